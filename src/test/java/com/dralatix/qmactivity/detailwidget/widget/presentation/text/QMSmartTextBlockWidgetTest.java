/*
 * Robolectric tests of a text block widget that takes its three texts from a presentation data
 * mapper and runs an item action on tap. setUp builds a fresh style sheet, widget and mapper for
 * each test, with the middle text left empty, and show then runs create, setup, bind and style.
 * One test checks the texts, their visibility and the title colour. The other attaches its action
 * before calling show and checks that a tap hands the action its object.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QMSmartTextBlockWidgetTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private QMStyleSheet styleSheet;
    private QMSmartTextBlockWidget widget;

    @Before
    public void setUp() {
        styleSheet = new QMStyleSheet();
        styleSheet.init();
        widget = new QMSmartTextBlockWidget(context, new QMContext("t1"), styleSheet, null, "Row");
        QMPresentationWidgetDataMapper<String> mapper = new QMPresentationWidgetDataMapper<>(styleSheet);
        mapper.setTextView1Data("Keynote");
        // An empty string for the second text makes the widget hide that view instead of showing
        // it blank.
        mapper.setTextView2Data("");
        mapper.setTextView3Data("Hall B");
        widget.setDataMapper(mapper);
    }

    private void show() {
        View view = widget.createView(new FrameLayout(context), LayoutInflater.from(context));
        widget.setupView(view);
        widget.bindView(null);
        widget.styleView();
    }

    private TextView text(int id) {
        return (TextView) widget.getView().findViewById(id);
    }

    @Test
    public void showsTheMappersTextsAndHidesAnEmptyOne() {
        show();
        TextView title = text(R.id.textView1);
        assertEquals("Keynote", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        // The title uses the style sheet's primary colour.
        assertEquals(styleSheet.getPrimaryColor(), title.getCurrentTextColor());
        assertEquals(View.GONE, text(R.id.textView2).getVisibility());
        assertEquals("Hall B", text(R.id.textView3).getText().toString());
        // No image data is mapped, so the image view is gone.
        assertEquals(View.GONE, widget.getView().findViewById(R.id.imageView1).getVisibility());
    }

    @Test
    public void aTapRunsTheActionWithItsObject() {
        final Object[] clicked = new Object[1];
        // The action is built with the object speaker-7 and records what click receives in a
        // one-slot array, because the anonymous class can only write through a final reference.
        widget.setItemClick(new QMWidgetAction<String>(context, "speaker-7") {
            @Override
            public void click(View view, String object) {
                clicked[0] = object;
            }
        });
        show();
        widget.getView().performClick();
        // assertSame proves that the instance handed to the action's constructor is the one passed
        // back on the tap.
        assertSame("speaker-7", clicked[0]);
    }
}
