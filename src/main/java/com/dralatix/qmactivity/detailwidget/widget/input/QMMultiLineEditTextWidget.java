/*
 * Edit text widget that inflates qm_edittext_multiline_widget instead of the default layout and
 * otherwise keeps QMEditTextWidget's data mapper, styling and binding.
 */
package com.dralatix.qmactivity.detailwidget.widget.input;

import android.content.Context;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;

public class QMMultiLineEditTextWidget extends QMEditTextWidget {

	
	public QMMultiLineEditTextWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String displayText, String hintText, int typeface, String contentDescriptor) {
		super(context, qmContext, styleSheet, typeface, contentDescriptor);
	}
	
	@Override
	protected int getLayout() {
		return R.layout.qm_edittext_multiline_widget;
	}

}
