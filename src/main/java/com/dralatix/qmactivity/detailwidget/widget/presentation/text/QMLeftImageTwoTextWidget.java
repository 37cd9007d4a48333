/*
 * Styles the two text views of a smart text block as left-aligned lines in the style sheet's
 * primary colour. They are applied after the superclass styling, so these settings take
 * precedence.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;

import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

public class QMLeftImageTwoTextWidget extends QMSmartTextBlockWidget {

    public QMLeftImageTwoTextWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic, String contentDescriptor) {
        super(context, qmContext, styleSheet, qPic, contentDescriptor);
    }

    @Override
    public void styleView() {
        super.styleView();
        TextUtility.setTextGravity(textView1, Gravity.LEFT);
        TextUtility.setTextColor(textView1, mStyleSheet.getPrimaryColor());
        // Fixed literal sizes: 24 for the first line and 20 for the italic second line. The first
        // line's typeface is left as the superclass set it.
        TextUtility.setTextSize(textView1, 24f);

        TextUtility.setTextGravity(textView2, Gravity.LEFT);
        TextUtility.setTextColor(textView2, mStyleSheet.getPrimaryColor());
        TextUtility.setTextTypeFace(textView2, Typeface.ITALIC);
        TextUtility.setTextSize(textView2, 20f);
    }
}
