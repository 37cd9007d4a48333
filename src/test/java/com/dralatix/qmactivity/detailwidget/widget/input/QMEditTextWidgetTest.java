/*
 * Checks that QMEditTextWidget shows the text held by its QMEditTextDataMapper and writes each
 * edit straight back to it. The widget is driven through createView, setupView, bindView and
 * styleView in that order before anything is read.
 */
package com.dralatix.qmactivity.detailwidget.widget.input;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMEditTextDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QMEditTextWidgetTest {

    @Test
    public void typedTextIsWrittenBackToTheMapper() {
        Context context = RuntimeEnvironment.getApplication();
        QMStyleSheet styleSheet = new QMStyleSheet();
        styleSheet.init();
        QMEditTextWidget widget = new QMEditTextWidget(context, new QMContext("t1"), styleSheet, 0, "Company");
        // "Acme" is the starting text that bindView should place in the field.
        QMEditTextDataMapper mapper = new QMEditTextDataMapper("company", "Acme", "Company", true);
        widget.setDataMapper(mapper);

        View view = widget.createView(new FrameLayout(context), LayoutInflater.from(context));
        widget.setupView(view);
        widget.bindView(view);
        widget.styleView();
        assertEquals("Acme", widget.getText());

        // The field's Editable is changed in place, with no looper idling, so the next line shows
        // the mapper is updated synchronously by the edit itself.
        widget.mEditText.getText().append(" Ltd");
        assertEquals("Acme Ltd", mapper.getText());
    }
}
