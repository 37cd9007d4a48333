/*
 * Works like the parent auto-complete input but inflates a layout with a label beside the field.
 * The mapper's text view 1 data and style go to the label (multiTextRow1), and its text view 2
 * data and style go to the editable field. super.setupView caches the edit text, then this class
 * caches the label into the inherited textView1 field. bindView replaces the parent's binding
 * instead of extending it.
 */
package com.dralatix.qmactivity.detailwidget.widget.input;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

public class QMAutoCompleteTextWithLabelWidget<T extends ListAdapter & Filterable> extends QMAutoCompleteTextWidget<T> {

	public QMAutoCompleteTextWithLabelWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext pictureManager, T autoCompleteAdapter, QMAutoCompleteTextWidgetDataMapper dataMapper, String contentDescriptor) {
		super(context, qmContext, styleSheet, pictureManager, autoCompleteAdapter, dataMapper, contentDescriptor);

	}
	
	@Override
	public ViewHolder createWidgetViewHolder() {
		ViewHolder viewHolder = new ViewHolder();
		// Registers the label instead of multiTextLayout, so the parent's setupView looks up
		// multiTextLayout in a holder that was not given that view.
		viewHolder.putViewFromParent(getView(), R.id.multiTextRow1);
		viewHolder.putViewFromParent(getView(), R.id.editText);
		return viewHolder;
	}

	@Override
	public void setupView(View view) {
        super.setupView(view);
        View thisView = getView();
		ViewHolder viewHolder = (ViewHolder) thisView.getTag();
		if (viewHolder != null) {
            textView1 = (TextView) viewHolder.get(R.id.multiTextRow1);
		} else {
			QL.with(qmContext, this).e("ViewHolder should not be null at this point. Please verify createWidgetViewHolder() is implemented and correctly fills the viewHolder in this widget");
		}
	}
	
	@Override
	public void styleView() {
		// The parent has already styled mEditText from text view 1's style or its defaults. The
		// block below then overwrites it with text view 2's style, or with left gravity, primary
		// colour and default text size, leaving any typeface the parent set in place.
		super.styleView();
		if (mDataMapper.getTextView1Style() == null) {
			TextUtility.setTextGravity(textView1, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			TextUtility.setTextColor(textView1, mStyleSheet.getPrimaryColor());
			TextUtility.setTextSize(textView1, mStyleSheet.getDefaultTextSize());
		} else {
			setTextStyle(textView1, mDataMapper.getTextView1Style());
		}
		if (mDataMapper.getTextView2Style() == null) {
			TextUtility.setTextGravity(mEditText, Gravity.LEFT | Gravity.CENTER_VERTICAL);
			TextUtility.setTextColor(mEditText, mStyleSheet.getPrimaryColor());
			TextUtility.setTextSize(mEditText, mStyleSheet.getDefaultTextSize());
		} else {
			setTextStyle(mEditText, mDataMapper.getTextView2Style());
		}
	}

	@Override
	public void bindView(View v) {
		// Does not call super.bindView: it repeats the parent's steps but fills the field from
		// text view 2 data, so changes to the parent's bind logic are not picked up here.
		TextUtility.setText(textView1, getDataMapper().getTextView1Data());
		String editTextValue = getDataMapper().getTextView2Data();
        mEditText.setHint(getDataMapper().getEditTextHint());
        mEditText.setText(editTextValue);

        if (!TextUtils.isEmpty(editTextValue)) {
            mEditText.setSelection(mEditText.getText().toString().length());
        }

        mEditText.setAdapter(mAutoCompleterAdapter);
		
		if(getDataMapper().isEditTextShouldRequestFocus()){
			mEditText.requestFocus();
		}
		
		mEditText.setEnabled(getDataMapper().isEditTextIsEnabled());
		mEditText.setContentDescription(getDataMapper().getEditTextContentDescription());
	}

	@Override
	protected int getLayout() {
		return R.layout.qm_left_label_auto_complete_text_widget;
	}
}
