/*
 * Styles a three-line row with a right-hand text. Base styling runs first, then padding, and then
 * each line's gravity, colour, size and face are fixed here, with no per-view override from a data
 * mapper.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;

import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;

/**
 * Widget used to display row with 3 lines of text.
 *
 * 14 point - Secondary Color
 * 22 point - Primary Color
 * 20 point - Primary Color, Italic
 */
public class QMTripleTextWidget extends QMSmartTextBlockWidget  {

    public QMTripleTextWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String baseContentDescriptor) {
        super(context, qmContext, styleSheet, null, baseContentDescriptor);
    }

    @Override
    public void styleView() {
        super.styleView();

        /** Set padding top=2, right=2, bottom=0, left=3 */
        textViewsLayout.setPadding(3, 2, 2, 0);
        // The right text gets no left padding, so it sits against the text block, with 2 pixels on
        // its other sides.
        rightTextView.setPadding(0, 2, 2, 2);

        textView2.setPadding(2, 2, 0, 0);
        textView3.setPadding(2, 2, 0, 0);

        TextUtility.setTextGravity(textView1, Gravity.LEFT);
        TextUtility.setTextColor(textView1, mStyleSheet.getSecondaryColor());
        TextUtility.setTextSize(textView1, 14);

        TextUtility.setTextGravity(textView2, Gravity.LEFT);
        TextUtility.setTextColor(textView2, mStyleSheet.getPrimaryColor());
        TextUtility.setTextSize(textView2, 22);

        TextUtility.setTextGravity(textView3, Gravity.LEFT);
        TextUtility.setTextColor(textView3, mStyleSheet.getPrimaryColor());
        TextUtility.setTextTypeFace(textView3, Typeface.ITALIC);
        TextUtility.setTextSize(textView3, 20);

        TextUtility.setTextColor(rightTextView, mStyleSheet.getSecondaryColor());
        TextUtility.setTextSize(rightTextView, 14);
    }
}
