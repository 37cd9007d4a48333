/*
 * Auto-complete input that completes each comma-separated entry separately, using a
 * MultiAutoCompleteTextView from its own layout. It declares its own mEditText, which hides the
 * parent's field. setupView fills both fields with the same view. bindView runs the parent's
 * binding through the parent's field, then sets the tokenizer through its own.
 */
package com.dralatix.qmactivity.detailwidget.widget.input;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.MultiAutoCompleteTextView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.picasso.QPicQMContext;

public class QMMultiAutoCompleteTextWidget extends QMAutoCompleteTextWidget {
	protected MultiAutoCompleteTextView mEditText;

	public QMMultiAutoCompleteTextWidget(Context context,
			QMContext qmContext, QMStyleSheet styleSheet,
			QPicQMContext pictureManager, ListAdapter autoCompleteAdapter,
			QMAutoCompleteTextWidgetDataMapper dataMapper, String contentDescriptor) {
		super(context, qmContext, styleSheet, pictureManager, autoCompleteAdapter, dataMapper, contentDescriptor);
	}
	
	@Override
	protected int getLayout() {
		return R.layout.qm_multi_auto_complete_text_widget;
	}

	@Override
	public void setupView(View view) {
        super.setupView(view);
        View thisView = getView();

		ViewHolder viewHolder = (ViewHolder)thisView.getTag();
		if(viewHolder != null) {
            mLayoutBackground = (ViewGroup) viewHolder.get(R.id.multiTextLayout);
            // The editText view in qm_multi_auto_complete_text_widget must be a
            // MultiAutoCompleteTextView, or this cast fails.
            mEditText = (MultiAutoCompleteTextView) viewHolder.get(R.id.editText);
		} else {
			QL.with(qmContext, this).e("ViewHolder should not be null at this point. Please verify createWidgetViewHolder() is implemented and correctly fills the viewHolder in this widget");
		}
    }

	@Override
	public void bindView(View v) {
		super.bindView(v);
		
		// CommaTokenizer makes suggestions apply to the text after the last comma, e.g. in "Anna,
		// Be" only "Be" is matched.
		mEditText.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
		
	}

}
