/*
 * Checks that QMPinWidget's four boxes combine into one PIN: focus moves to the next box after
 * each digit, and the callback fires once with the joined digits when the fourth box is filled.
 * After a delay the boxes clear. Writing digits back with setFullPinData does not submit again.
 */
package com.dralatix.qmactivity.detailwidget.widget.input;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMMultiTextDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMMultiTextVisibilityMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class QMPinWidgetTest {

    @Test
    public void joinsTheFourBoxesAndSubmitsOnceTheFourthIsFilled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QMStyleSheet styleSheet = new QMStyleSheet();
        styleSheet.init();
        // Each callback result is recorded, so the list's size counts submissions. The exception
        // argument is ignored.
        final List<String> submitted = new ArrayList<>();
        QMPinWidget widget = new QMPinWidget(activity, new QMContext("t1"), styleSheet, 0,
                new QMMultiTextDataMapper(new Hashtable<String, String>()), new QMMultiTextVisibilityMapper(),
                new QMCallback<String>() {
                    @Override
                    public void done(String result, Exception e) {
                        submitted.add(result);
                    }
                }, "PIN");
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        View view = widget.createView(root, activity.getLayoutInflater());
        root.addView(view);
        widget.setupView(view);
        widget.bindView(view);
        widget.styleView();
        // Runs work the setup calls posted to the main looper before any typing begins.
        ShadowLooper.idleMainLooper();

        // Each digit goes into the box that has the focus, as typing would.
        widget.mPin1Text.requestFocus();
        // Each digit goes to whichever box holds focus. The joined "4702" shows focus moved
        // forward after each one.
        for (String digit : new String[] {"4", "7", "0"}) {
            ((EditText) root.findFocus()).setText(digit);
        }
        // Three boxes filled, so nothing has been submitted yet.
        assertEquals(0, submitted.size());
        ((EditText) root.findFocus()).setText("2");
        assertEquals(1, submitted.size());
        assertEquals("4702", submitted.get(0));

        // The boxes are cleared after a moment, which submits nothing more.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("", widget.getFullPinData());
        widget.setFullPinData("12", 2);
        // The count is still 1, so setFullPinData does not trigger the callback.
        assertEquals(1, submitted.size());
    }
}
