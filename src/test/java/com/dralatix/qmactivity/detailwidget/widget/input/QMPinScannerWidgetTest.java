/*
 * Places a QMPinScannerWidget in a QMWidgetSection, attached to the activity's content view, and
 * checks which part appears. Visibility key "Text2" controls the PIN boxes and "Text5" the scan
 * button, whose label comes from the data under "Text5". A hidden part is left out of the view
 * tree altogether, not just hidden. The scan action counts its clicks in the shared clicks field.
 */
package com.dralatix.qmactivity.detailwidget.widget.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.datamapper.QMMultiTextVisibilityMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMMultiTextWithButtonDataMapper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Hashtable;

@RunWith(RobolectricTestRunner.class)
public class QMPinScannerWidgetTest {

    /**
     * Both fields are per test, since JUnit builds a new instance for each test, so clicks starts
     * at 0.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private int clicks;

    /**
     * The widget shown in a section, as a detail screen shows it.
     */
    private ViewGroup show(boolean showPin, boolean showScan) {
        QMStyleSheet styleSheet = new QMStyleSheet();
        styleSheet.init();
        Hashtable<String, String> data = new Hashtable<>();
        data.put("Text5", "Scan QR code");
        QMMultiTextVisibilityMapper visibility = new QMMultiTextVisibilityMapper();
        visibility.setVisibility("Text2", showPin);
        visibility.setVisibility("Text5", showScan);
        // Counts calls and ignores its view and object arguments.
        QMWidgetAction<QMWidget> scan = new QMWidgetAction<QMWidget>(activity, null) {
            @Override
            public void click(View view, QMWidget object) {
                clicks++;
            }
        };
        QMWidgetSection section = new QMWidgetSection(activity);
        section.addWidget(new QMPinScannerWidget(activity, new QMContext("t1"), styleSheet, 0,
                new QMMultiTextWithButtonDataMapper(data, null, null), visibility, scan, null, "Unlocker"));
        FrameLayout root = new FrameLayout(activity);
        // The root is set as the content view, so the section's view is attached to the activity's
        // window once added.
        activity.setContentView(root);
        ViewGroup view = (ViewGroup) section.getView(root, activity.getLayoutInflater());
        root.addView(view);
        // The section holds the scanner, which holds its parts.
        return (ViewGroup) view.getChildAt(0);
    }

    @Test
    public void showsOnlyThePinBoxesWhenScanningIsHidden() {
        ViewGroup scanner = show(true, false);
        // With scanning hidden, the scanner holds a single child, and the PIN boxes are inside it.
        assertEquals(1, scanner.getChildCount());
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.pin1Text).getVisibility());
        assertEquals(0, clicks);
    }

    @Test
    public void showsOnlyTheScanButtonWhichRunsItsAction() {
        ViewGroup scanner = show(false, true);
        assertEquals(1, scanner.getChildCount());
        // The PIN boxes are absent from the tree, not merely hidden.
        assertNull(scanner.findViewById(R.id.pin1Text));
        // The only child is the button itself, labelled from "Text5".
        Button button = (Button) scanner.getChildAt(0);
        assertEquals("Scan QR code", button.getText().toString());
        button.performClick();
        assertEquals(1, clicks);
    }
}
