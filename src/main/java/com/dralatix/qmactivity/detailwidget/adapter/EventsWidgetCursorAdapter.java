/*
 * Cursor adapter for events. The DAO turns each cursor row into an event, which is drawn by a
 * widget chosen by the view type: a WHATS_ON view type gets a what's-on widget, and every other
 * type gets an event widget. LIST and WHATS_ON rows also show the widget's right-hand action view.
 * Rows are grouped under a header per formatted event date, and tapping a row opens the events
 * component's detail screen with the event id under "ID".
 */
package com.dralatix.qmactivity.detailwidget.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.myschedule.QMMyScheduleComponent;
import com.dralatix.conference.whatsonnow.QMWhatsOnNowComponent;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMEventWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMWhatsOnWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.DateTimeExtensions;

import java.util.Map;

public class EventsWidgetCursorAdapter extends QMWidgetCursorAdapter<QMEvent> {
	
	/**
	 * Used both to build a row's event and to read an event at a given position for its header.
	 */
	protected EventDAO mEventDAO; 
	/**
	 * Fixed at construction. It picks the widget class and decides whether the action view shows.
	 */
	protected QMEventWidget.EventWidgetViewType mViewType;
	
	public EventsWidgetCursorAdapter(Context context, Cursor c,
			QMQuickEvent qmQuickEvent, QMStyleSheet styleSheet, EventDAO eventDAO, QMEventWidget.EventWidgetViewType viewType) {
		super(context, c, qmQuickEvent, styleSheet);
		this.mEventDAO = eventDAO;
		this.mViewType = viewType;
	}

	@Override
	protected QMEvent getCursorData(Cursor cursor) {
		return mEventDAO.init(cursor);
	}

	@Override
	protected QMWidget initWidget(QMEvent object) {
		// The schedule and what's-on components are looked up per widget and handed to it for its
		// own use.
		Map<String, QMComponent> components = mQMQuickEvent.getQMComponentsByName();
		QMMyScheduleComponent myScheduleComponent = (QMMyScheduleComponent) components.get(QMMyScheduleComponent.getComponentName());
		QMWhatsOnNowComponent whatsOnComponent = (QMWhatsOnNowComponent) components.get(QMWhatsOnNowComponent.getComponentName());
		if (QMEventWidget.EventWidgetViewType.WHATS_ON == mViewType) {
			return new QMWhatsOnWidget(getContext(), mQMQuickEvent.getQMContext(), mStyleSheet, mQMQuickEvent.getQPicContext(), object, null, mViewType, myScheduleComponent, whatsOnComponent, mEventDAO, mQMQuickEvent.getLocaler(), mQMQuickEvent.getQMUserManager());
		}
		return new QMEventWidget(getContext(), mQMQuickEvent.getQMContext(), mStyleSheet, mQMQuickEvent.getQPicContext(), object, null, mViewType, myScheduleComponent, whatsOnComponent, mEventDAO, mQMQuickEvent.getLocaler(), mQMQuickEvent.getQMUserManager());
	}
	
	@Override
	protected void bindContents(ViewHolder holder, Context context, Cursor cursor) {
		super.bindContents(holder, context, cursor);
		// The cast requires the widget built by initWidget to be a QMEventWidget.
		if(isActionViewVisible()) {
			((QMEventWidget) mWidget).showRightView();
		}
	}

	@Override
	public boolean isActionViewVisible() {
		// The LIST and WHATS_ON view types show the action view.
		return QMEventWidget.EventWidgetViewType.LIST == mViewType || QMEventWidget.EventWidgetViewType.WHATS_ON == mViewType;
	}

	@Override
	public QMWidgetAction<QMEvent> getItemClickListener(QMEvent object) {
		return new QMWidgetAction<QMEvent>(mContext, object) {
			@Override
			public void click(View view, QMEvent obj) {
				QMComponent detailComponent = mQMQuickEvent.getQMComponentsByName().get(QMEventsComponent.getComponentName());
				Intent intent = detailComponent.getDetailIntent(EventsWidgetCursorAdapter.this.mContext, null);
		    	Bundle b = new Bundle();
		    	b.putLong("ID", obj.getId());
		    	intent.putExtras(b);
		    	EventsWidgetCursorAdapter.this.mContext.startActivity(intent);
			}
		};
	}
	
	@Override
	public long getHeaderId(int position) {
		// Rows whose formatted dates match share a header id, so events on the same day sit under
		// one header.
		return this.getHeaderViewText(position).toUpperCase().hashCode();
	}

	@Override
	protected String getHeaderViewText(int position) {
		// Reads the event at the given position of the adapter's current cursor, not at the bound
		// row.
		QMEvent event = mEventDAO.init(getCursor(), position);
		// The pattern gives the full weekday, full month name, day of month and four-digit year.
		String date = DateTimeExtensions.formatDateString(event.getEventDate(), "EEEE, MMMM d, yyyy");
		// A null result becomes "", so getHeaderId never calls toUpperCase on null. Undated events
		// share one empty header.
		if(TextUtils.isEmpty(date) == true) {
			date = "";
		}
		return date;
	}
}
