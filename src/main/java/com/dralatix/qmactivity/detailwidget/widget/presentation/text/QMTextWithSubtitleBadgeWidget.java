/*
 * Styles a two-line text row with a badge on the right: the title is large in the primary colour,
 * the subtitle smaller and italic in the secondary colour, and the right-hand text in the
 * secondary colour. Base styling runs first and is then overridden here.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;

/**
 * Widget used to display line items where you want the subtitle line to be lower gray and italic
 * Displays a Badge View to the right of the display
 */
public class QMTextWithSubtitleBadgeWidget extends QMSmartTextBlockWidget  {

    public QMTextWithSubtitleBadgeWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String baseContentDescriptor) {
        super(context, qmContext, styleSheet, null, baseContentDescriptor);
    }

    @Override
    public void styleView() {
        // Runs first so that the settings below replace whatever the base widget applied.
        super.styleView();
        Resources res = mContext.getResources();
        
        // The right action view is always forced visible here, whatever the base styling left it
        // as.
        TextUtility.setViewVisibility(mRightActionView, View.VISIBLE);

        TextUtility.setTextGravity(textView1, Gravity.LEFT);
        TextUtility.setTextColor(textView1, mStyleSheet.getPrimaryColor());
        // Sizes come from integer resources rather than fixed numbers, so they follow the resource
        // values.
        TextUtility.setTextSize(textView1, res.getInteger(R.integer.large_text_size));

        TextUtility.setTextGravity(textView2, Gravity.LEFT);
        TextUtility.setTextColor(textView2, mStyleSheet.getSecondaryColor());
        TextUtility.setTextTypeFace(textView2, Typeface.ITALIC);
        TextUtility.setTextSize(textView2, res.getInteger(R.integer.normal_text_size));

        TextUtility.setTextColor(rightTextView, mStyleSheet.getSecondaryColor());
        TextUtility.setTextSize(rightTextView, res.getInteger(R.integer.normal_text_size));

        // View.setPadding order is left, top, right, bottom, in pixels: 3 on the left, 2 on top
        // and right, and none at the bottom.
        textViewsLayout.setPadding(3, 2, 2, 0);
    }
}
