/*
 * Styles the four text views of a smart text block as left-aligned lines in the style sheet's
 * primary colour. These settings are applied after super.styleView, so they take precedence over
 * the superclass styling.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;

import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

public class QMLeftImageFourTextWidget extends QMSmartTextBlockWidget {

    public QMLeftImageFourTextWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic, String contentDescriptor) {
        super(context, qmContext, styleSheet, qPic, contentDescriptor);
    }

    @Override
    public void styleView() {
        super.styleView();
        TextUtility.setTextGravity(textView1, Gravity.LEFT);
        TextUtility.setTextColor(textView1, mStyleSheet.getPrimaryColor());
        // Sizes are fixed literals rather than resources: 24 for the first two lines and 20 for
        // the last two. The second line is bold and the third italic; the others keep the typeface
        // the superclass left.
        TextUtility.setTextSize(textView1, 24f);

        TextUtility.setTextGravity(textView2, Gravity.LEFT);
        TextUtility.setTextColor(textView2, mStyleSheet.getPrimaryColor());
        TextUtility.setTextTypeFace(textView2, Typeface.BOLD);
        TextUtility.setTextSize(textView2, 24f);

        TextUtility.setTextGravity(textView3, Gravity.LEFT);
        TextUtility.setTextColor(textView3, mStyleSheet.getPrimaryColor());
        TextUtility.setTextTypeFace(textView3, Typeface.ITALIC);
        TextUtility.setTextSize(textView3, 20f);

        TextUtility.setTextGravity(textView4, Gravity.LEFT);
        TextUtility.setTextColor(textView4, mStyleSheet.getPrimaryColor());
        TextUtility.setTextSize(textView4, 20f);
    }
}
