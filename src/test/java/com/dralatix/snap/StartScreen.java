package com.dralatix.snap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dralatix.core.platform.PlatformRequest;
import com.dralatix.quickstart.QMApplication;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import platform.PlatformStandIn;

/**
 * Not a test: starts one screen by its Intent, as Android would, against the platform stand-in,
 * prints what it shows and saves a screenshot. Run with -Dtest=StartScreen and
 * -Dstart.activity=class (default: the manifest's MAIN/LAUNCHER activity),
 * -Dstart.extras=key=value,... and -Dstart.screenshot=file (default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartScreen {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port.
        PlatformStandIn platform = new PlatformStandIn(new File("stubs/platform"), 0);
        QMMultiEventManager manager = QMApplication.get(app).getMultiEventManager();
        manager.getContainerQuickEvent().setSetting(PlatformRequest.BASE_URL_SETTING, platform.getBaseUrl());
        manager.getCurrentQuickEvent().setSetting(PlatformRequest.BASE_URL_SETTING, platform.getBaseUrl());

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String activity = System.getProperty("start.activity");
        if (activity != null) {
            // An explicit class replaces the launcher intent entirely, so the action and category
            // are dropped.
            intent = new Intent().setClassName(app, activity);
        } else {
            // Resolves the package's MAIN/LAUNCHER activity and names it as the component, which
            // the build call below needs.
            intent.setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        }
        // An unset property gives one empty entry, which is skipped, as is any entry without "=".
        // The key runs up to the first "=" and the rest is the value, so "a=b=c" adds key a with
        // value "b=c". Every extra is added as a String.
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Unlike await, this has no condition: 100 rounds give about 1 s of real time and 2 s of
        // looper time.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        View root = screen.getWindow().getDecorView();
        // The window is measured and laid out at exactly the bitmap's size so that draw fills the
        // whole screenshot.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        System.out.println("Screen " + intent.getComponent().getClassName() + " shows:");
        print(root);
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("Started next: " + shadowOf(screen).peekNextStartedActivity());
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File shot = new File(System.getProperty("start.screenshot", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + shot.getAbsolutePath());
        platform.stop();
    }

    /**
     * Walks the tree depth-first and skips any view that is not VISIBLE, together with all its
     * children. EditText is tested before TextView because it is one, and its text and hint are
     * printed even when empty; other TextViews are printed only when they have text.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            System.out.println("  [" + ((EditText) view).getText() + "] (" + ((EditText) view).getHint() + ")");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
