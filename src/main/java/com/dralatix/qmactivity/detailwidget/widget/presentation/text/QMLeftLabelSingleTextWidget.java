/*
 * Label-and-value row: getLayout supplies its own layout, and styleView styles the two text views.
 * Each view uses the style carried by the data mapper when there is one, and a default otherwise.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.view.Gravity;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

public class QMLeftLabelSingleTextWidget extends QMSmartTextBlockWidget {

    public QMLeftLabelSingleTextWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic, String contentDescriptor) {
        super(context, qmContext, styleSheet, qPic, contentDescriptor);
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_left_label_single_text_widget;
    }

    @Override
    public void styleView() {
        super.styleView();
        // The mapper is read here, so it must be set before styleView runs; a null style for a
        // view selects the default branch for that view only.
        if (dataMapper.getTextView1Style() == null) {
            // By default the label is right-aligned and the value left-aligned, both vertically
            // centred, in the primary colour at the normal text size.
            TextUtility.setTextGravity(textView1, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            TextUtility.setTextColor(textView1, mStyleSheet.getPrimaryColor());
            TextUtility.setTextSize(textView1, mContext.getResources().getInteger(R.integer.normal_text_size));

        } else {
            setTextStyle(textView1, dataMapper.getTextView1Style());
        }

        if (dataMapper.getTextView2Style() == null) {
            TextUtility.setTextGravity(textView2, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            TextUtility.setTextColor(textView2, mStyleSheet.getPrimaryColor());
            TextUtility.setTextSize(textView2, mContext.getResources().getInteger(R.integer.normal_text_size));
        } else {
            setTextStyle(textView2, dataMapper.getTextView2Style());
        }
    }
}
