/*
 * Robolectric test of a text block widget that starts cut to a few lines with a show-more button
 * and reveals the full text on a tap. A ten-line text is built, and the widget goes through
 * create, setup, bind and style under an attached content root. The main looper is idled after
 * setup and again after the click, so posted layout work runs before lines are counted.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMLocaleManager;
import com.dralatix.quickstart.localization.Localer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QMExpandableTextBlockWidgetTest {

    @Test
    public void aCutTextShowsAllItsLinesOnShowMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QMStyleSheet styleSheet = new QMStyleSheet();
        styleSheet.init();
        StringBuilder text = new StringBuilder("Line 1");
        for (int i = 2; i <= 10; i++) {
            text.append("\nLine ").append(i);
        }
        QMExpandableTextBlockWidget widget = new QMExpandableTextBlockWidget(activity, new QMContext("t1"),
                styleSheet, text.toString(), true, null, localer(activity), "Description", "Show more description");
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        View view = widget.createView(root, activity.getLayoutInflater());
        root.addView(view);
        widget.setupView(view);
        widget.bindView(view);
        widget.styleView();
        ShadowLooper.idleMainLooper();

        TextView textView = (TextView) view.findViewById(R.id.textView1);
        TextView showMore = (TextView) view.findViewById(R.id.showMoreButton);
        // While cut, the text view is capped at four lines, and the button carries the
        // accessibility text passed to the constructor.
        assertEquals(4, textView.getMaxLines());
        assertEquals(View.VISIBLE, showMore.getVisibility());
        assertEquals("Show more description", showMore.getContentDescription());

        showMore.performClick();
        ShadowLooper.idleMainLooper();
        // After the tap, all ten lines are laid out and the button hides.
        assertEquals(10, textView.getLineCount());
        assertEquals(View.GONE, showMore.getVisibility());
    }

    /**
     * Builds a Localer for app id t1 from only the context and a locale manager, with the other
     * arguments null.
     */
    private static Localer localer(Context context) {
        return new Localer(context, new QMLocaleManager(context, "t1", null), null, null);
    }
}
