package com.dralatix.qmactivity.detailwidget.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.TextUtility;

/**
 * A button showing its mapper's first text; a tap runs the action given to setItemClick. T is the
 * type of object the mapper is filled from.
 */
public class QMButtonWidget<T> extends QMWidget {

    private QMPresentationWidgetDataMapper<T> mDataMapper;
    private Button mButton;

    public QMButtonWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String contentDescriptor) {
        super(context, qmContext, styleSheet, contentDescriptor);
    }

    public void setDataMapper(QMPresentationWidgetDataMapper<T> dataMapper) {
        mDataMapper = dataMapper;
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_button_widget;
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        mButton = (Button) getView();
    }

    @Override
    public void bindView(View view) {
        mButton.setText(mDataMapper.getTextView1Data());
    }

    /**
     * The mapper's style where it has one, else the normal size in the style sheet's button text
     * colour, on a rounded selectable background in the bar tint (as the log-in button).
     */
    @Override
    public void styleView() {
        Drawable background = mContext.getResources().getDrawable(R.drawable.bg_opaque_rounded_selector);
        BitmapDrawableUtility.styleDrawable(background, mStyleSheet.getBarTintColor());
        mButton.setBackgroundDrawable(background);
        QMWidgetStyle style = mDataMapper.getTextView1Style();
        TextUtility.setTextSize(mButton, style != null && style.getTextSize() != 0 ? style.getTextSize()
                : mContext.getResources().getInteger(R.integer.normal_text_size));
        TextUtility.setTextColor(mButton, style != null && style.getTextColor() != 0 ? style.getTextColor()
                : mStyleSheet.getButtonTextColor());
    }
}
