package com.dralatix.qmactivity.detailwidget.widget.presentation;

import android.content.Context;
import android.view.View;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSmartTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * A large image over up to three lines of text, all from its mapper. actionView lies behind them
 * and takes the pressed state of the whole widget, so its background can show a tap.
 */
public class QMLargeImageWidget extends QMSmartTextBlockWidget {

    protected View actionView;

    public QMLargeImageWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet,
            QPicQMContext qPicQMContext, String contentDescriptor) {
        super(context, qmContext, styleSheet, qPicQMContext, contentDescriptor);
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_large_image_widget;
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        ViewHolder holder = super.createWidgetViewHolder();
        holder.putViewFromParent(getView(), R.id.actionView);
        return holder;
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        actionView = ((ViewHolder) getView().getTag()).get(R.id.actionView);
    }
}
