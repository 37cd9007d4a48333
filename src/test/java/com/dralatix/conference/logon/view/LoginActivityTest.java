/*
 * Logs in through LoginActivity against a PlatformStandIn whose data folder is built for each test
 * from the stub accounts file plus an apps file that marks this app as archived. setUp points the
 * application's current event at the platform's base URL and creates the event's file folder.
 * logIn opens the user manager's log-on intent, types the credentials and presses the button.
 * await then runs the main looper until the asynchronous outcome can be seen, and tearDown stops
 * the platform.
 */
package com.dralatix.conference.logon.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.dralatix.conference.MandatoryUpdateActivity;
import com.dralatix.conference13.R;
import com.dralatix.core.platform.PlatformRequest;
import com.dralatix.quickstart.QMApplication;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import platform.PlatformStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest {

    private PlatformStandIn platform;

    private QMQuickEvent quickEvent;

    @Before
    public void setUp() throws Exception {
        // A fresh temporary folder keeps each test's platform files apart from the shared stubs
        // folder.
        File data = Files.createTempDirectory("platform").toFile();
        Files.copy(new File("stubs/platform/accounts.json").toPath(), new File(data, "accounts.json").toPath());
        // The apps file gives the app id conference13 an archived status. The wrong-credentials
        // test expects this to end in the mandatory update screen.
        Files.write(new File(data, "apps.json").toPath(), "{\"conference13\": {\"status\": \"archived\"}}".getBytes());
        platform = new PlatformStandIn(data, 0);
        quickEvent = QMApplication.get(RuntimeEnvironment.getApplication()).getMultiEventManager().getCurrentQuickEvent();
        quickEvent.setSetting(PlatformRequest.BASE_URL_SETTING, platform.getBaseUrl());
        // As a downloaded event's: its file folder exists, without the logo.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), quickEvent.getQMContext().getFileFolderName()).mkdirs();
    }

    @After
    public void tearDown() {
        platform.stop();
    }

    private LoginActivity logIn(String user, String password) {
        Intent intent = quickEvent.getQMUserManager().getLogOnView();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.loginUsername)).setText(user);
        ((EditText) activity.findViewById(R.id.loginPassword)).setText(password);
        Button login = activity.findViewById(R.id.login_button);
        // Checks that filled fields have enabled the button before it is pressed.
        assertTrue(login.isEnabled());
        login.performClick();
        return activity;
    }

    /**
     * Checks the condition at most 500 times, with a 10 ms sleep and a main-looper idle between
     * checks, which is about five seconds, so work posted back to the main thread gets handled.
     * The final assertion fails the test if the condition never became true.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void rightCredentialsLogTheUserInAndReturnTheIntent() throws Exception {
        LoginActivity activity = logIn("ann", "conference");
        // The activity's multiEventManager field must be the application's own instance, not a
        // separate one.
        assertSame(QMApplication.get(activity).getMultiEventManager(), activity.multiEventManager);
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries back the same intent the activity was started with.
        assertSame(activity.getIntent(), shadowOf(activity).getResultIntent());
        assertTrue(quickEvent.getQMUserManager().getUserLoggedIn());
        // After login, the user manager holds the attendee ID taken from the accounts data.
        assertEquals("1001", quickEvent.getQMUserManager().getUserAttendeeId());
    }

    @Test
    public void wrongCredentialsShowTheFailureAndAnArchivedAppIsLeft() throws Exception {
        LoginActivity activity = logIn("ann", "wrong");
        // Waits until some activity has been started. By then the failure dialog is also expected
        // to exist and the user to be still logged out.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(quickEvent.getQMUserManager().getUserLoggedIn());
        Intent archived = shadowOf(activity).getNextStartedActivity();
        assertEquals(MandatoryUpdateActivity.class.getName(), archived.getComponent().getClassName());
        // The started intent names the archived app by its id.
        assertEquals("conference13", archived.getStringExtra("snapEventAppId"));
    }
}
