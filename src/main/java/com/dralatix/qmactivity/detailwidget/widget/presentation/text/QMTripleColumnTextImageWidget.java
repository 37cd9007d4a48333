/*
 * Triple-column text row: the base text-block widget unchanged except that it inflates the
 * multi-column layout. Unlike most siblings, it passes the image context through to the base.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * Widget used to display row with 3 columns displaying text.
 */
public class QMTripleColumnTextImageWidget extends QMSmartTextBlockWidget {

    public QMTripleColumnTextImageWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic, String baseContentDescriptor) {
        super(context, qmContext, styleSheet, qPic, baseContentDescriptor);
    }

    @Override
    protected int getLayout() {
        // Swapping the layout is the only customisation here, so the layout must supply the views
        // the base widget binds.
        return R.layout.qm_multi_column_widget;
    }

}
