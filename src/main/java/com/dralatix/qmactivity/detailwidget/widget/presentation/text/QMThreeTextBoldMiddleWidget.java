/*
 * Styles a three-line row, letting a per-view style from the data mapper replace each line's
 * default. For each of the three text views, a null style from the mapper selects the defaults
 * shown in the class comment; otherwise the mapper's style is applied as given. The data mapper
 * must already be set before styleView runs, since every line reads from it.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;

import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;

/**
 * Widget used to display a specially formatted line item.
 *
 * 20 point - Secondary Color
 * 20 point - Primary Color, Bold
 * 20 point - Primary Color
 */
public class QMThreeTextBoldMiddleWidget extends QMSmartTextBlockWidget {

    public QMThreeTextBoldMiddleWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String baseContentDescriptor) {
        super(context, qmContext, styleSheet, null, baseContentDescriptor);
    }

    @Override
    public void styleView() {
        super.styleView();

        /** Set padding top=2, right=2, bottom=0, left=3 */
        textViewsLayout.setPadding(3, 2, 2, 0);
        // The right text view gets no left padding and 2 pixels on the other sides.
        rightTextView.setPadding(0, 2, 2, 2);

        textView2.setPadding(2, 2, 0, 0);
        textView3.setPadding(2, 2, 0, 0);

        // Each view is decided on its own. A mapper with a style only for view 2 leaves views 1
        // and 3 on their defaults.
        if(dataMapper.getTextView1Style() == null){
            // Default Style
            TextUtility.setTextGravity(textView1, Gravity.LEFT);
            TextUtility.setTextColor(textView1, mStyleSheet.getSecondaryColor());
            TextUtility.setTextSize(textView1, 20);
        }else{
            // When a style is present, none of the default gravity, colour, size or bold is
            // applied. Only what setTextStyle does with that style takes effect.
            setTextStyle(textView1, dataMapper.getTextView1Style());
        }

        if(dataMapper.getTextView2Style() == null){
            // Default Style
            TextUtility.setTextGravity(textView2, Gravity.LEFT);
            TextUtility.setTextColor(textView2, mStyleSheet.getPrimaryColor());
            TextUtility.setTextTypeFace(textView2, Typeface.BOLD);
            TextUtility.setTextSize(textView2, 20);
        }else{
            setTextStyle(textView2, dataMapper.getTextView2Style());
        }

        if(dataMapper.getTextView3Style() == null){
            // Default Style
            TextUtility.setTextGravity(textView3, Gravity.LEFT);
            TextUtility.setTextColor(textView3, mStyleSheet.getPrimaryColor());
            TextUtility.setTextSize(textView3, 20);
        }else{
            setTextStyle(textView3, dataMapper.getTextView3Style());
        }
    }
}
