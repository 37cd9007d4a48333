/*
 * Shows events in a sticky-header list grouped by event date, with each row drawn by a
 * QMEventWidget in LIST mode. Tapping a row opens the events component's detail screen for that
 * event's id. The header text is the full formatted date and the header id is that text's hash, so
 * adjacent events on the same day share one header.
 */
package com.dralatix.qmactivity.detailwidget.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMEventWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSmartTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.DateTimeExtensions;

import java.util.List;

public class SessionCheckInWidgetListAdapter extends QMWidgetListAdapter<QMEvent> {

    public SessionCheckInWidgetListAdapter(QMQuickEvent qmEvent, Context context, int resource, int textViewResourceId, List<QMEvent> objects, QMStyleSheet styleSheet) {
        super(qmEvent, context, resource, textViewResourceId, objects, styleSheet);
    }

    @Override
    public QMSmartTextBlockWidget createRowWidget(QMEvent object) {
        // The widget gets an empty string as its sixth argument. setDataMapper runs before the
        // widget is returned, so it runs before the base getView creates and binds the view.
        QMEventWidget widget = new QMEventWidget(getContext(), mQMQuickEvent.getQMContext(), mStyleSheet, mQMQuickEvent.getQPicContext(), object, "", QMEventWidget.EventWidgetViewType.LIST);
        widget.setDataMapper();
        return widget;
    }

    @Override
    public QMWidgetAction<QMEvent> getItemClickListener(QMEvent object) {
        return new QMWidgetAction<QMEvent>(mContext, object) {
            @Override
            public void click(View view, QMEvent obj) throws Exception {

                // The events component is looked up by name and asked for a detail intent, and the
                // event id travels under the extra key "ID". The lookup expects the component to
                // be registered; click is declared to throw.
                QMComponent detailComponent = mQMQuickEvent.getQMComponentsByName().get(QMEventsComponent.getComponentName());
                Intent intent = detailComponent.getDetailIntent(mContext, null);
                Bundle b = new Bundle();
                b.putLong("ID", obj.getId());
                intent.putExtras(b);
                mContext.startActivity(intent);

            }
        };
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose items give the same header text share an id. A null item gives the empty
        // string, whose hash is 0, which is also the base class's single header id.
        return getHeaderViewText(position).hashCode();
    }

    @Override
    public String getHeaderViewText(int position) {
        QMEvent event = getItem(position);
        // The pattern yields the full weekday name, full month name, day of month and four-digit
        // year.
        return event != null ? DateTimeExtensions.formatDateString(event.getEventDate(), "EEEE, MMMM d, yyyy") : "";
    }
}
