/*
 * Shows a single auto-complete input field whose text, hint, focus, enabled state and styling come
 * from a QMAutoCompleteTextWidgetDataMapper and whose suggestions come from the adapter passed in.
 * createWidgetViewHolder collects the multiTextLayout and editText views from getView(). setupView
 * then reads that ViewHolder from the root view's tag and caches both views in fields, and
 * styleView and bindView work on those cached fields. bindView calls mEditText directly, so
 * setupView must have found the holder before bindView runs.
 */
package com.dralatix.qmactivity.detailwidget.widget.input;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ListAdapter;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.widget.presentation.QMPresentationWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * The bound ListAdapter & Filterable is the type AutoCompleteTextView.setAdapter accepts, so the
 * same adapter object can be handed straight to the field in bindView.
 */
public class QMAutoCompleteTextWidget<T extends ListAdapter & Filterable> extends QMPresentationWidget {

	protected QMAutoCompleteTextWidgetDataMapper mDataMapper;
	protected T mAutoCompleterAdapter;

    protected AutoCompleteTextView mEditText;
    protected ViewGroup mLayoutBackground;

	public QMAutoCompleteTextWidget(Context context, QMContext qmContext,
			QMStyleSheet styleSheet, QPicQMContext pictureManager,
			T autoCompleteAdapter, QMAutoCompleteTextWidgetDataMapper dataMapper, String contentDescriptor) {
		super(context, qmContext, styleSheet, pictureManager, contentDescriptor);

        this.mContext = context;
        this.mAutoCompleterAdapter = autoCompleteAdapter;
        this.mDataMapper = dataMapper;

	}

	public QMAutoCompleteTextWidgetDataMapper getDataMapper() {
		return mDataMapper;
	}

	@Override
	public ViewHolder createWidgetViewHolder() {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.putViewFromParent(getView(), R.id.multiTextLayout);
		viewHolder.putViewFromParent(getView(), R.id.editText);
		return viewHolder;
	}

	@Override
	public void setupView(View view) {
        super.setupView(view);
        View thisView = getView();
		// If the tag holds no ViewHolder, the error is logged and mLayoutBackground and mEditText
		// keep their old values, which are null on a fresh widget.
		ViewHolder viewHolder = (ViewHolder) thisView.getTag();
		if (viewHolder != null) {
            mLayoutBackground = (ViewGroup) viewHolder.get(R.id.multiTextLayout);
            mEditText = (AutoCompleteTextView) viewHolder.get(R.id.editText);
		} else {
			QL.with(qmContext, this).e("ViewHolder should not be null at this point. Please verify createWidgetViewHolder() is implemented and correctly fills the viewHolder in this widget");
		}
	}

	@Override
	public void styleView() {
		super.styleView();

        TextUtility.setTextBackgroundColor(mLayoutBackground, mStyleSheet.getBackgroundColor());

        // With no mapper style for text view 1 the field gets defaults: the stylesheet primary
        // colour, the normal_text_size integer resource and a normal typeface. Otherwise
        // setTextStyle applies the mapper's style.
        if (getDataMapper().getTextView1Style() == null){
            TextUtility.setTextColor(mEditText, mStyleSheet.getPrimaryColor());
            TextUtility.setTextSize(mEditText, mContext.getResources().getInteger(R.integer.normal_text_size));
            TextUtility.setTextTypeFace(mEditText, Typeface.NORMAL);
        } else {
            setTextStyle(mEditText, getDataMapper().getTextView1Style());
        }
	}

	@Override
	public void bindView(View v) {
		String editTextValue = getDataMapper().getTextView1Data();
        mEditText.setHint(getDataMapper().getEditTextHint());
        mEditText.setText(editTextValue);

        // Puts the cursor after the prefilled text, e.g. a value of "Berlin" gives a selection
        // index of 6; an empty or null value skips this step.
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
		return R.layout.qm_auto_complete_text_widget;
	}

	/**
	 * Returns null until setupView has cached the field, otherwise the current text, which may be
	 * empty.
	 */
	public String getInputText() {
		return mEditText != null ? mEditText.getText().toString() : null ;
	}

	public AutoCompleteTextView getEditText(){
		return this.mEditText;
	}
}
