/*
 * Cursor-backed list of events that have session Q&A. Each cursor row is turned into a QMEvent by
 * the event DAO, drawn by a QMEventWidget in LIST mode, and grouped under a header of its
 * formatted event date. Tapping a row asks the session Q&A component to show its dialog for that
 * event id. Filtering reruns the DAO's title query on a background thread and reports the row
 * count before returning the new cursor.
 */
package com.dralatix.qmactivity.detailwidget.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;

import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.sessionqa.QMSessionQAComponent;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMEventWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.DateTimeExtensions;

public class SessionQAWidgetCursorAdapter extends QMWidgetCursorAdapter<QMEvent> {

    /**
     * The DAO builds the row objects and also reads the event at a given cursor position for
     * headers.
     */
    protected EventDAO eventDAO;

    public SessionQAWidgetCursorAdapter(Context context, Cursor data, QMQuickEvent qmQuickEvent, QMStyleSheet styleSheet, EventDAO eventDAO) {
        super(context, data, qmQuickEvent, styleSheet);
        this.eventDAO = eventDAO;
    }

    @Override
    protected QMEvent getCursorData(Cursor cursor) {
        return eventDAO.init(cursor);
    }

    @Override
    protected QMWidget initWidget(QMEvent object) {
        return new QMEventWidget(getContext(), mQMQuickEvent.getQMContext(), mStyleSheet, mQMQuickEvent.getQPicContext(), object, null, QMEventWidget.EventWidgetViewType.LIST);
    }

    @Override
    protected void bindContents(ViewHolder holder, Context context, Cursor cursor) {
        // The base bind runs first so that mWidget refers to this row's widget before the cast.
        // The cast holds because initWidget builds a QMEventWidget.
        super.bindContents(holder, context, cursor);
        if (isActionViewVisible()) {
            ((QMEventWidget) mWidget).showRightView();
        }
    }

    @Override
    public QMWidgetAction<QMEvent> getItemClickListener(QMEvent object) {
        return new QMWidgetAction<QMEvent>(mContext, object) {
            @Override
            public void click(View view, QMEvent obj) {
                // The component is fetched by name and cast, which assumes the session Q&A
                // component is registered.
                QMSessionQAComponent sessionQAComponent =  ((QMSessionQAComponent) mQMQuickEvent.getQMComponentsByName().get(QMSessionQAComponent.getComponentName()));
                sessionQAComponent.showSessionQADialog(obj.getId());
            }
        };
    }

    @Override
    public long getHeaderId(int position) {
        // Uppercasing before hashing gives header texts that differ only in letter case the same
        // id.
        return getHeaderViewText(position).toUpperCase().hashCode();
    }

    @Override
    protected String getHeaderViewText(int position) {
        // The event is read straight from the cursor at position, separately from the row object
        // the base class builds for binding.
        QMEvent qEvent = eventDAO.init(getCursor(), position);
        String eventDate = qEvent.getEventDate();
        // An empty or null date gives empty header text and skips the formatting call.
        return TextUtils.isEmpty(eventDate) ? "" : DateTimeExtensions.formatDateString(eventDate, "EEEE, MMMM d, yyyy");
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // constraint must be non-null, since toString is called on it. The count is reported
        // before the cursor is returned, so observers learn the filtered size.
        Cursor cursor = eventDAO.getEventsListWithSessionQAFilterByTitle(constraint.toString());
        notifyRowCountToObserver(cursor.getCount());
        return cursor;
    }
}
