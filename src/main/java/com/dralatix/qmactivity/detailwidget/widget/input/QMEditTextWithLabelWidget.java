/*
 * Edit text widget with a label beside the field, using one QMLeftLabelEditTextDataMapper both for
 * the parent's field data and for the label's text and style. The parent's holder, setup, styling
 * and binding run first, then each override adds the label (multiTextRow1).
 */
package com.dralatix.qmactivity.detailwidget.widget.input;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.datamapper.QMLeftLabelEditTextDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;

public class QMEditTextWithLabelWidget extends QMEditTextWidget {

	/**
	 * Shadows the parent's mDataMapper. The constructor stores the same object in both fields, so
	 * the parent's methods and this class read one mapper.
	 */
	protected QMLeftLabelEditTextDataMapper mDataMapper;
	protected TextView mLabelText;
	
	public QMEditTextWithLabelWidget(
			Context context,
			QMContext qmContext,
			QMStyleSheet styleSheet,
			int typeface,
			QMLeftLabelEditTextDataMapper dataMapper,
			String contentDescriptor
			) {
		super(context, qmContext, styleSheet, typeface, contentDescriptor);
		setDataMapper(dataMapper);
		this.mDataMapper = dataMapper;
	}
	
	@Override
	public ViewHolder createWidgetViewHolder() {
		ViewHolder viewHolder = super.createWidgetViewHolder();
		viewHolder.putViewFromParent(getView(), R.id.multiTextRow1);
		return viewHolder;
	}

	@Override
	public void setupView(View view) {
        super.setupView(view);
        View thisView = getView();
		ViewHolder viewHolder = (ViewHolder) thisView.getTag();
        // Unlike the parent, there is no null check here: a missing ViewHolder in the tag throws
        // at this line.
        mLabelText = (TextView) viewHolder.get(R.id.multiTextRow1);
	}
	
	@Override
	public void styleView() {
		super.styleView();
		if (mDataMapper.getLabelTextStyle() == null) {
			TextUtility.setTextStyle(mLabelText, mContext.getResources().getInteger(R.integer.normal_text_size), mStyleSheet.getPrimaryColor(), mTypeface);
		}
	}

	@Override
	public void bindView(View v) {
		super.bindView(v);
		TextUtility.setText(mLabelText, mDataMapper.getLabelText());
	}

	/**
	 * Always returns the labelled layout; the constructor offers no layout argument, so the
	 * parent's mLayout stays 0 and is not consulted.
	 */
	@Override
	protected int getLayout() {
		return R.layout.qm_left_label_edittext_widget;
	}

}
