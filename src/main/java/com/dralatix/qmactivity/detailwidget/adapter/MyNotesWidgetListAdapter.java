package com.dralatix.qmactivity.detailwidget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.conference.mynotes.model.QMMyNote;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMMyNoteWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSmartTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.List;

/**
 * The user's notes, one QMMyNoteWidget row each (time and text); a row does nothing when tapped.
 */
public class MyNotesWidgetListAdapter extends QMWidgetListAdapter<QMMyNote> {

    public MyNotesWidgetListAdapter(QMQuickEvent qmEvent, Context context, int resource, int textViewResourceId,
            List<QMMyNote> objects, QMStyleSheet styleSheet) {
        super(qmEvent, context, resource, textViewResourceId, objects, styleSheet);
    }

    @Override
    public QMSmartTextBlockWidget createRowWidget(QMMyNote object) {
        return new QMMyNoteWidget(getContext(), mQMQuickEvent.getQMContext(), mStyleSheet, mQMQuickEvent.getQPicContext(), object, null);
    }

    /**
     * As the base's rows, but bound to their view: QMMyNoteWidget marks the row it is bound to
     * long-clickable, so it must not get null.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QMSmartTextBlockWidget widget = createRowWidget(getItem(position));
        View rowView = widget.createView(parent, mLayoutInflater);
        widget.setupView(rowView);
        widget.bindView(rowView);
        widget.styleView();
        return rowView;
    }

    @Override
    public QMWidgetAction<QMMyNote> getItemClickListener(QMMyNote object) {
        return null;
    }
}
