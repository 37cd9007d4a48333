/*
 * Robolectric tests for a list widget that lays its adapter's rows out as child views of a
 * LinearLayout. It caps the rows until the show-more button is tapped, and it shows an empty-state
 * title when the adapter has no rows. A shared helper builds the widget with a freshly initialised
 * style sheet and a plain ArrayAdapter, attaches it under the activity's content root, and then
 * runs the create, setup, bind and style steps in that order.
 */
package com.dralatix.qmactivity.detailwidget.widget.list;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QMListWidgetWithBackgroundTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Returns the widget's root view after the full lifecycle, and each passed row becomes one
     * simple_list_item_1 TextView.
     */
    private View show(List<String> rows) {
        QMStyleSheet styleSheet = new QMStyleSheet();
        styleSheet.init();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows);
        QMListWidgetWithBackground<String> widget = new QMListWidgetWithBackground<>(activity, new QMContext("t1"),
                adapter, styleSheet, new Localer(activity, new QMLocaleManager(activity, "t1", null), null, null),
                null, "No check-ins yet", null, "Sessions", "Show more sessions");
        // The root is made the content view and the widget view is added to it before setupView,
        // so the view is already attached to the activity's window while it is configured.
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        View view = widget.createView(root, activity.getLayoutInflater());
        root.addView(view);
        widget.setupView(view);
        widget.bindView(view);
        widget.styleView();
        return view;
    }

    @Test
    public void showsAFewRowsThenAllOfThemOnShowMore() {
        View view = show(Arrays.asList("Keynote", "Lunch", "Panel", "Workshop", "Closing"));
        LinearLayout list = (LinearLayout) view.findViewById(R.id.listLayout);
        // With five rows, only three children are laid out at first, which pins the widget's
        // initial limit at three for this input.
        assertEquals(3, list.getChildCount());
        assertEquals("Keynote", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.emptyLayout).getVisibility());

        // After the click, all five rows are present and the button hides, because nothing is left
        // to reveal.
        view.findViewById(R.id.showMoreButton).performClick();
        assertEquals(5, list.getChildCount());
        assertEquals("Closing", ((TextView) list.getChildAt(4)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.showMoreButton).getVisibility());
    }

    @Test
    public void showsTheEmptyTitleWhenThereAreNoRows() {
        // With an empty list, no rows are added, the empty layout shows the title passed to the
        // constructor, and no show-more button is offered.
        View view = show(Collections.<String>emptyList());
        assertEquals(0, ((LinearLayout) view.findViewById(R.id.listLayout)).getChildCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals("No check-ins yet", ((TextView) view.findViewById(R.id.emptyTitle)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.showMoreButton).getVisibility());
    }
}
