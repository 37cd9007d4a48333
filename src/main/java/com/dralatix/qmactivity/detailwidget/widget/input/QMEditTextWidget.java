/*
 * Shows a single EditText whose text, hint, enabled state, focus and content description come from
 * a QMEditTextDataMapper set through setDataMapper. createWidgetViewHolder collects
 * layoutBackground and editText, and setupView caches them from the root view's tag. styleView
 * applies default styling, and bindView pushes mapper values into the field and copies typed text
 * back into the mapper. setDataMapper, setMaxNumberOfCharacters and setOnClickListener only store
 * values, so they must be called before bindView to take effect. styleView reads mDataMapper
 * without a null check, so the mapper must be set before styling.
 */
package com.dralatix.qmactivity.detailwidget.widget.input;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.datamapper.QMEditTextDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;

public class QMEditTextWidget extends QMWidget {

	protected EditText mEditText;
    protected ViewGroup mLayoutBackground;
	/**
	 * Zero means the default qm_edittext_widget layout is used; see getLayout.
	 */
	protected int mLayout;
	/**
	 * Zero means bindView applies no length limit.
	 */
	protected int mMaxCharCount;
	protected View.OnClickListener mListener;
	protected int mTypeface;
	protected boolean mIsEnabled;
	protected QMEditTextDataMapper mDataMapper;

	/**
	 * Passes layout 0 so getLayout falls back to the default layout.
	 */
	public QMEditTextWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, int typeface, String contentDescriptor) {
		this(context, qmContext, styleSheet, typeface, 0, contentDescriptor);
	}

	public QMEditTextWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, int typeface, int layout, String contentDescriptor) {
		super(context, qmContext, styleSheet, contentDescriptor);

		this.mContext = context;
		this.mTypeface = typeface;
		this.mLayout = layout;
	}
	
	
	@Override
	public ViewHolder createWidgetViewHolder() {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.putViewFromParent(getView(), R.id.layoutBackground);
		viewHolder.putViewFromParent(getView(), R.id.editText);
		return viewHolder;
	}

	@Override
	public void setupView(View view) {
        super.setupView(view);
        View thisView = getView();
		ViewHolder viewHolder = (ViewHolder) thisView.getTag();
		if (viewHolder != null) {
            mLayoutBackground = (ViewGroup) viewHolder.get(R.id.layoutBackground);
            mEditText = (EditText) viewHolder.get(R.id.editText);
		} else {
			QL.with(qmContext, this).e("ViewHolder should not be null at this point. Please verify createWidgetViewHolder() is implemented and correctly fills the viewHolder in this widget");
		}
	}

	@Override
	public void styleView() {
		super.styleView();
        TextUtility.setTextBackgroundColor(mLayoutBackground, mStyleSheet.getBackgroundColor());

        // Defaults (normal_text_size, primary colour, the constructor typeface) apply only when
        // the mapper has no text style; with a style, nothing is set here.
        if (mDataMapper.getTextStyle() == null) {
            TextUtility.setTextStyle(mEditText, mContext.getResources().getInteger(R.integer.normal_text_size), mStyleSheet.getPrimaryColor(), mTypeface);
        }
	}

	@Override
	public void bindView(View v) {

		// setFilters replaces every existing input filter with this single LengthFilter, e.g. a
		// limit of 140 stops input at 140 characters.
		if(mMaxCharCount != 0) {
			InputFilter[] filterArray = new InputFilter[1];
			filterArray[0] = new InputFilter.LengthFilter(mMaxCharCount);
			mEditText.setFilters(filterArray);
		}

		if(mDataMapper != null) {
            String editTextValue = mDataMapper.getText();
            String hintString = mDataMapper.getTextHint();
            boolean isEnabled = mDataMapper.getIsEditable();
            mEditText.setText(editTextValue);
            mEditText.setHint(hintString);
            mEditText.setEnabled(isEnabled);

            if(mDataMapper.isTextShouldRequestFocus()){
                mEditText.requestFocus();
            }

            // Each text change copies the field's full text into the mapper, keeping
            // mapper.getText() in step with what the user typed.
            mEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mDataMapper.setText(mEditText.getText().toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // With a click listener the field is made non-focusable, so a tap runs the listener
            // instead of opening the keyboard for typing.
            if(mListener != null) {
                mEditText.setFocusable(false);
                mEditText.setOnClickListener(mListener);
            }

            mEditText.setContentDescription(mDataMapper.getTextViewContentDescription());
        }
	}

	public String getText() {
		return mEditText.getText().toString();
	}
	
	public void setText(String text){
		mEditText.setText(text);
	}

	@Override
	protected int getLayout() {
		return mLayout != 0 ? mLayout : R.layout.qm_edittext_widget;
	}
	
	public void setDataMapper(QMEditTextDataMapper dataMapper) {
		this.mDataMapper = dataMapper;
	}
	
	public QMEditTextDataMapper getDataMapper(){
		return this.mDataMapper;
	}

	public void setMaxNumberOfCharacters(int maxCharCount) {
		mMaxCharCount = maxCharCount;
	}

	public void setOnClickListener(View.OnClickListener listener){
		mListener = listener;
	}
	
	/**
	 * Needs setupView to have run first, since it calls mEditText directly.
	 */
	public void setTextChangeListener(TextWatcher watcher){
		mEditText.addTextChangedListener(watcher);
	}
}
