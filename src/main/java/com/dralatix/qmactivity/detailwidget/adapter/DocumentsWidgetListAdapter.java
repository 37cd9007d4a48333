/*
 * List adapter for documents. Each row is a two-text widget whose first text is the document
 * title. Tapping a row opens the documents component's detail screen with the document's id under
 * "ID". If that component requires login, the tap opens the logon component's main view instead.
 */
package com.dralatix.qmactivity.detailwidget.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSmartTextBlockWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTwoTextWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.List;

public class DocumentsWidgetListAdapter extends QMWidgetListAdapter<QMDocument> {
	
	public DocumentsWidgetListAdapter(
			QMQuickEvent qmEvent,
			Context context,
			int resource,
			int textViewResourceId, List<QMDocument> objects, QMStyleSheet styleSheet) {
		super(qmEvent, context, resource, textViewResourceId, objects, styleSheet);
	}

	@Override
	public QMSmartTextBlockWidget createRowWidget(QMDocument object) {
		QMTwoTextWidget widget = new QMTwoTextWidget(getContext(), mQMQuickEvent.getQMContext(), mStyleSheet, "");
		// Only the first text is mapped, so any second line in the widget gets no data from this
		// adapter.
		QMPresentationWidgetDataMapper dataMapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
		dataMapper.setTextView1Data(object.getTitle());
		widget.setDataMapper(dataMapper);
		return widget;
	}

	@Override
	public QMWidgetAction<QMDocument> getItemClickListener(QMDocument object) {
		return new QMWidgetAction<QMDocument>(mContext, object) {
			@Override
			public void click(View view, QMDocument obj) throws Exception {
				
				QMComponent detailComponent = mQMQuickEvent.getQMComponentsByName().get(QMDocumentsComponent.getComponentName());
				// The login requirement is checked on every click, so a configuration change is
				// honoured without rebuilding the rows.
				if(detailComponent.isLoginRequired()){
					QMLogonComponent logonComponent = (QMLogonComponent) mQMQuickEvent.getQMComponentsByName().get(QMLogonComponent.getComponentName());
					// No document id is passed in this branch; the logon view opens without it.
					Intent intent = logonComponent.getMainViewIntent(DocumentsWidgetListAdapter.this.mContext);
					DocumentsWidgetListAdapter.this.mContext.startActivity(intent);
				} else {
					Intent intent = detailComponent.getDetailIntent(DocumentsWidgetListAdapter.this.mContext, null);
					Bundle bundle = new Bundle();
					bundle.putLong("ID", obj.getId());
					intent.putExtras(bundle);
					DocumentsWidgetListAdapter.this.mContext.startActivity(intent);
				}
			}
		};
	}

}
