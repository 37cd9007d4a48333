/*
 * Styles a two-line row in which the first line is a small primary-coloured text and the second a
 * large secondary-coloured text cut to two lines. Base styling runs first; padding, gravity,
 * colours, sizes and truncation are then set on the two views.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;

/**
 * Widget used to display a line item consisting of two textViews,
 * with the second view truncated to at most two lines.
 */
public class QMTwoTextTruncatedWidget extends QMSmartTextBlockWidget {

    public QMTwoTextTruncatedWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String baseContentDescriptor) {
        super(context, qmContext, styleSheet, null, baseContentDescriptor);
    }

    @Override
    public void styleView() {
        // Runs first so that the padding and truncation below are not replaced by base settings.
        super.styleView();


        textView1.setPadding(2, 2, 2, 2);
        // The second line is indented 8 pixels on the left, with no top padding, so it sits
        // directly under the first.
        textView2.setPadding(8, 0, 2, 2);

        Resources res = mContext.getResources();

        TextUtility.setTextGravity(textView1, Gravity.LEFT);
        TextUtility.setTextColor(textView1, mStyleSheet.getPrimaryColor());
        TextUtility.setTextSize(textView1, res.getInteger(R.integer.timestamp_text_size));

        TextUtility.setTextGravity(textView2, Gravity.LEFT);
        TextUtility.setTextColor(textView2, mStyleSheet.getSecondaryColor());
        TextUtility.setTextSize(textView2, res.getInteger(R.integer.large_text_size));

        // Ellipsis at the end plus a two-line cap: text running to five lines shows two, the
        // second ending in an ellipsis.
        textView2.setEllipsize(TextUtils.TruncateAt.END);
        textView2.setMaxLines(2);

    }
}
