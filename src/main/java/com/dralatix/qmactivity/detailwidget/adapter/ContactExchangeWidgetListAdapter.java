/*
 * List adapter for contact-exchange attendees. Each row is an attendee widget that maps its own
 * data, and rows are grouped under headers by the first letter of the last name. Tapping a row
 * opens the attendees component's detail screen with the attendee's id under "ID".
 */
package com.dralatix.qmactivity.detailwidget.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMAttendeeWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSmartTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.List;

public class ContactExchangeWidgetListAdapter extends QMWidgetListAdapter<QMAttendee> {

	public ContactExchangeWidgetListAdapter(QMQuickEvent qmEvent, Context context,
			int resource, int textViewResourceId, List<QMAttendee> objects, QMStyleSheet styleSheet) {
		super(qmEvent, context, resource, textViewResourceId, objects, styleSheet);
	}

	@Override
	public QMSmartTextBlockWidget createRowWidget(QMAttendee object) {
		// The widget gets the attendee and the event context and fills itself through the
		// argument-free setDataMapper call below.
		QMAttendeeWidget widget = new QMAttendeeWidget(getContext(), mQMQuickEvent.getQMContext(), mQMQuickEvent, mStyleSheet, mQMQuickEvent.getQPicContext(), object, "");
		widget.setDataMapper();
		return widget;
	}

	@Override
	public QMWidgetAction<QMAttendee> getItemClickListener(QMAttendee object) {
		return new QMWidgetAction<QMAttendee>(mContext, object) {
			@Override
			public void click(View view, QMAttendee obj) throws Exception {
				// The detail screen comes from the attendees component, looked up by name on each
				// click.
				QMComponent detailComponent = mQMQuickEvent.getQMComponentsByName().get(QMAttendeesComponent.getComponentName());
				Intent intent = detailComponent.getDetailIntent(ContactExchangeWidgetListAdapter.this.mContext, null);
		    	Bundle b = new Bundle();
		    	b.putLong("ID", obj.getId());
		    	intent.putExtras(b);
		    	ContactExchangeWidgetListAdapter.this.mContext.startActivity(intent);
			}
		};
	}
	
	@Override
	public long getHeaderId(int position) {
		// The header id is the hash of the upper-cased header text, so rows sharing an initial
		// share a header, "d" and "D" alike.
		return this.getHeaderViewText(position).toUpperCase().hashCode();
	}

	@Override
	public String getHeaderViewText(int position) {
		QMAttendee attendee = getItem(position);
		// For a last name "Dupont" this gives "D". A null attendee or an empty last name gives "",
		// so all such rows share one header.
		return attendee != null && !TextUtils.isEmpty(attendee.getLastName()) ? attendee.getLastName().substring(0, 1) : "";
	}

}
