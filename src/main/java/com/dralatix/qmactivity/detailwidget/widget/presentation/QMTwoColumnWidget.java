/*
 * Shows a label and its value side by side, both read by key ("Text1", "Text2") from a
 * QMMultiTextDataMapper given through setDataMapper. setDataMapper must be called before bindView
 * and styleView, since both read that mapper directly. styleView first applies the normal-size
 * defaults, then lets any style the mapper holds for a key override the parts it sets.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.datamapper.QMMultiTextDataMapper;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * A label ("Text1") on the left and its value ("Text2") on the right, from a multi-text mapper;
 * a tap runs the action given to setItemClick.
 */
public class QMTwoColumnWidget extends QMPresentationWidget {

    private QMMultiTextDataMapper mMultiTextDataMapper;

    public QMTwoColumnWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet,
            QPicQMContext qPicQMContext, String contentDescriptor) {
        super(context, qmContext, styleSheet, qPicQMContext, contentDescriptor);
    }

    /**
     * Overloads rather than overrides the base setDataMapper: the multi-text mapper goes into its
     * own field and the inherited dataMapper is left untouched.
     */
    public void setDataMapper(QMMultiTextDataMapper multiTextDataMapper) {
        mMultiTextDataMapper = multiTextDataMapper;
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_two_column_widget;
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        // This holder lists only the two text views, so setupView can find just those.
        ViewHolder holder = new ViewHolder();
        holder.putViewFromParent(getView(), R.id.textView1);
        holder.putViewFromParent(getView(), R.id.textView2);
        return holder;
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        ViewHolder holder = (ViewHolder) getView().getTag();
        textView1 = (TextView) holder.get(R.id.textView1);
        textView2 = (TextView) holder.get(R.id.textView2);
    }

    @Override
    public void bindView(View view) {
        textView1.setText(mMultiTextDataMapper.getData("Text1"));
        textView1.setContentDescription(mMultiTextDataMapper.getContentDescriptor("Text1"));
        textView2.setText(mMultiTextDataMapper.getData("Text2"));
        textView2.setContentDescription(mMultiTextDataMapper.getContentDescriptor("Text2"));
    }

    /**
     * Without a style from the mapper, the label is in the primary colour and the value in the
     * secondary one, both at the normal size.
     */
    @Override
    public void styleView() {
        int size = mContext.getResources().getInteger(R.integer.normal_text_size);
        TextUtility.setTextStyle(textView1, size, mStyleSheet.getPrimaryColor(), Typeface.NORMAL);
        TextUtility.setTextStyle(textView2, size, mStyleSheet.getSecondaryColor(), Typeface.NORMAL);
        // Runs after the defaults so a mapper style overrides them; setTextStyle skips a null
        // style and any zero size, zero colour or NO_GRAVITY, keeping the default for that part.
        setTextStyle(textView1, mMultiTextDataMapper.getStyle("Text1"));
        setTextStyle(textView2, mMultiTextDataMapper.getStyle("Text2"));
    }
}
