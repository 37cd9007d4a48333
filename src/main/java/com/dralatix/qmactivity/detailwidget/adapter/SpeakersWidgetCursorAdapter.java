/*
 * Cursor-backed list of speakers, with each cursor row built by the speaker DAO and drawn by a
 * QMSpeakerWidget. Rows are grouped under the first letter of the speaker's last name. A tap opens
 * the logon screen when the speakers component requires login, and otherwise the speaker's detail
 * screen. Filtering runs the DAO's universal speakers query and reports the row count.
 */
package com.dralatix.qmactivity.detailwidget.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.conference.speakers.QMSpeakersComponent;
import com.dralatix.conference.speakers.dao.SpeakerDAO;
import com.dralatix.conference.speakers.model.QMSpeaker;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSpeakerWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

public class SpeakersWidgetCursorAdapter extends QMWidgetCursorAdapter<QMSpeaker> {

    protected SpeakerDAO mSpeakerDAO;

    public SpeakersWidgetCursorAdapter(Context context, Cursor data, QMQuickEvent qmEvent, QMStyleSheet styleSheet, SpeakerDAO speakerDAO) {
        super(context, data, qmEvent, styleSheet);
        this.mSpeakerDAO = speakerDAO;
    }

    @Override
    protected QMSpeaker getCursorData(Cursor cursor) {
        return mSpeakerDAO.init(cursor);
    }

    @Override
    protected QMWidget initWidget(QMSpeaker object) {
        return new QMSpeakerWidget(getContext(), mQMQuickEvent.getQMContext(), mStyleSheet, mQMQuickEvent.getQPicContext(), object, null);
    }

    @Override
    protected void bindContents(ViewHolder holder, Context context, Cursor cursor) {
        super.bindContents(holder, context, cursor);
        // The cast relies on initWidget building a QMSpeakerWidget, and the right view appears
        // only when isActionViewVisible is true.
        if (isActionViewVisible()) {
            ((QMSpeakerWidget) mWidget).showRightView();
        }
    }

    @Override
    public QMWidgetAction<QMSpeaker> getItemClickListener(QMSpeaker object) {
        return new QMWidgetAction<QMSpeaker>(mContext, object) {
            @Override
            public void click(View view, QMSpeaker obj) {
                QMComponent detailComponent = mQMQuickEvent.getQMComponentsByName().get(QMSpeakersComponent.getComponentName());
                // The login flag is read from the component on every tap. When it is set, the user
                // is sent to the logon component's main view, and this code does not open the
                // speaker afterwards.
                if (detailComponent.isLoginRequired()) {
                    QMLogonComponent logonComponent = ((QMLogonComponent) mQMQuickEvent.getQMComponentsByName().get(QMLogonComponent.getComponentName()));
                    Intent intent = logonComponent.getMainViewIntent(mContext);
                    mContext.startActivity(intent);
                }
                else {
                    Intent intent = detailComponent.getDetailIntent(mContext, null);
                    Bundle bundle = new Bundle();
                    // The speaker's id travels under the extra key "ID" to the detail screen.
                    bundle.putLong("ID", obj.getId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        };
    }

    @Override
    public long getHeaderId(int position) {
        // For example, "Smith" gives "S" and "smith" gives "s", which uppercases to "S", so both
        // speakers share one header id.
        return getHeaderViewText(position).toUpperCase().hashCode();
    }

    @Override
    protected String getHeaderViewText(int position) {
        QMSpeaker qSpeaker = mSpeakerDAO.init(getCursor(), position);
        String lastName = qSpeaker.getLastName();
        // Only the first character is kept, and a null or empty last name gives empty header text.
        return TextUtils.isEmpty(lastName) ? "" : lastName.substring(0, 1);
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // constraint must be non-null for toString. The count goes to the observer before the
        // filtered cursor is returned.
        Cursor cursor = mSpeakerDAO.getUniversalSpeakersListFilter(constraint.toString());
        notifyRowCountToObserver(cursor.getCount());
        return cursor;
    }
}
