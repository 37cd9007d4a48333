/*
 * Styles a two-line row: a 24-size left-aligned title and a 20-size italic subtitle, both in the
 * primary colour. The right menu view and the right action view are shown.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;

/**
 * Widget used to display line items where you want the subtitle line to be italic
 */
public class QMTextWithSubtitleItalicWidget extends QMSmartTextBlockWidget {

    public QMTextWithSubtitleItalicWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String baseContentDescriptor) {
        super(context, qmContext, styleSheet, null, baseContentDescriptor);
    }

    @Override
    public void styleView() {
        // Base styling first, so the fixed sizes and colours below win.
        super.styleView();

        TextUtility.setTextGravity(textView1, Gravity.LEFT);
        TextUtility.setTextColor(textView1, mStyleSheet.getPrimaryColor());
        // These are literal sizes, unlike the resource-driven sizes used by sibling widgets.
        TextUtility.setTextSize(textView1, 24);

        TextUtility.setTextGravity(textView2, Gravity.LEFT);
        TextUtility.setTextColor(textView2, mStyleSheet.getPrimaryColor());
        TextUtility.setTextTypeFace(textView2, Typeface.ITALIC);
        TextUtility.setTextSize(textView2, 20);

        // Both right-side views are made visible on every styling pass.
        TextUtility.setViewVisibility(rightMenuView, View.VISIBLE);
        TextUtility.setViewVisibility(mRightActionView, View.VISIBLE);

        textViewsLayout.setPadding(3, 2, 2, 0);
        // No left padding, so the action view sits flush with the text block; 2 pixels on the top,
        // right and bottom.
        mRightActionView.setPadding(0, 2, 2, 2);
    }
}
