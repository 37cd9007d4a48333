/*
 * Shows a tappable placeholder field with a hint, and a tap opens a session Q&A dialog. setupView
 * fills the container and text view from the ViewHolder that createWidgetViewHolder builds, and
 * styleView and bindView use them afterwards. The listener passed in is handed to the dialog, and
 * updateText lets other code set the text shown in the field.
 */
package com.dralatix.qmactivity.detailwidget.widget.input;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralatix.conference.events.view.details.EventDetailsSessionQADialogFragment;
import com.dralatix.conference.sessionqa.QMSessionQAComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.listener.QMTextFieldWidgetListener;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;

public class QMTextFieldWidget extends QMWidget{
	private ViewGroup mEditTextContainer;
	private TextView mEditText;
	private String hintStr;
	private FragmentManager mFragmentManager;
	private EventDetailsSessionQADialogFragment mDialog;
	/**
	 * Used both as the component check in bindView and as the fragment tag when the dialog is
	 * shown.
	 */
	private String mTag;
	private QMTextFieldWidgetListener mCallback;
	/**
	 * Put into the dialog's arguments under the key "ID".
	 */
	private long recordId;

	public QMTextFieldWidget(Context context, QMContext qmContext, String hint, QMStyleSheet styleSheet,
							 FragmentManager fm, String tag, QMTextFieldWidgetListener callback, long recordId, String contentDescriptor) {
		super(context, qmContext, styleSheet, contentDescriptor);
		mContext = context;
		hintStr = hint;
		mFragmentManager = fm;
		mTag = tag;
		this.mCallback = callback;
		this.recordId = recordId;
	}

	@Override
	public ViewHolder createWidgetViewHolder() {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.putViewFromParent(getView(), R.id.textfield_bg);
		viewHolder.putViewFromParent(getView(), R.id.textfieldPlaceholder);
		return viewHolder;
	}

	@Override
	public void setupView(View view) {
		super.setupView(view);

		View v = getView();
		ViewHolder viewHolder = (ViewHolder) v.getTag();

		if (viewHolder != null) {
			mEditTextContainer = (ViewGroup) viewHolder.get(R.id.textfield_bg);
			mEditText = (TextView) viewHolder.get(R.id.textfieldPlaceholder);

		} else {
			QL.with(qmContext, this).e("ViewHolder should not be null at this point. Please verify createWidgetViewHolder() is implemented and correctly fills the viewHolder in this widget");
		}
	}

	@Override
	public void styleView() {
		mEditTextContainer.setBackgroundResource(getActionBackgroundDrawableResource());
		mEditText.setTextSize(mContext.getResources().getInteger(
				R.integer.normal_text_size));
		// The hint, not the text, takes the primary color; the size comes from the
		// normal_text_size integer resource.
		mEditText.setHintTextColor(mStyleSheet.getPrimaryColor());
		mEditText.setHint(hintStr);
	}

	@Override
	public void bindView(View v) {
		mEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mTag must be non-null here; taps do nothing unless it equals the session Q&A
				// component name.
				if(mTag.equals(QMSessionQAComponent.getComponentName())){
					Bundle args = new Bundle();
					args.putLong("ID", recordId);
					// Each tap creates a new dialog and replaces the previous reference in
					// mDialog.
					mDialog = EventDetailsSessionQADialogFragment.newInstance(mCallback, args);
					mDialog.show(mFragmentManager, mTag);
				}
			}
		});
	}

	@Override
	protected int getLayout() {
		return R.layout.qm_textfield_widget;
	}

	public void updateText(String text) {
		// Replaces the shown text; the hint appears only while the text is empty.
		mEditText.setText(text);
	}

}
