package com.dralatix.qmactivity.detailwidget.widget.layout;

import android.content.Context;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;

/**
 * The same as QMVerticalLayoutWidget, with the children side by side in equal widths.
 */
public class QMHorizontalLayoutWidget extends QMVerticalLayoutWidget {

    public QMHorizontalLayoutWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String contentDescriptor) {
        super(context, qmContext, styleSheet, contentDescriptor);
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_horizontal_layout_widget;
    }
}
