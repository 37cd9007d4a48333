/*
 * Shows two left-aligned lines in the primary colour, both at the large resource size. Styling is
 * applied in bindView right after the base binding, so it is reapplied on every bind instead of in
 * a separate styling pass.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;

/**
 * Widget used to display a line item of two lines of text in large font.
 */
public class QMTwoTextWidget extends QMSmartTextBlockWidget {

    public QMTwoTextWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String baseContentDescriptor) {
        super(context, qmContext, styleSheet, null, baseContentDescriptor);
    }

    @Override
    public void bindView(View convertView) {
        Resources res = mContext.getResources();
        // Base binding runs first; the gravity, colour and size below then override whatever it
        // set on the two views.
        super.bindView(convertView);
        TextUtility.setTextGravity(textView1, Gravity.LEFT);
        TextUtility.setTextColor(textView1, mStyleSheet.getPrimaryColor());
        TextUtility.setTextSize(textView1, res.getInteger(R.integer.large_text_size));

        TextUtility.setTextGravity(textView2, Gravity.LEFT);
        TextUtility.setTextColor(textView2, mStyleSheet.getPrimaryColor());
        TextUtility.setTextSize(textView2, res.getInteger(R.integer.large_text_size));

        // Padding of 3 on the left and 2 on top and right, with none at the bottom, reapplied on
        // each bind.
        textViewsLayout.setPadding(3, 2, 2, 0);
    }
}
