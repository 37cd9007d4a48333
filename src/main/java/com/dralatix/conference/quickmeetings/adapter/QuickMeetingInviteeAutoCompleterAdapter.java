package com.dralatix.conference.quickmeetings.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.qmstylesheet.QMStyleSheet;

/**
 * The invitee suggestions of the new-meeting screen: the published attendees whose name contains
 * the typed text. Picking one puts its full name in the field and reports the name and attendee id
 * to the listener.
 */
public class QuickMeetingInviteeAutoCompleterAdapter extends CursorAdapter {

    /**
     * Hears the attendees picked from the suggestions.
     */
    public interface QuickMeetingInviteeAutoCompleterListener {
        void onAttendeeSelected(String attendeeName, String attendeeId);
    }

    private final QMStyleSheet mStyleSheet;
    private final AttendeeDAO mAttendeeDAO;
    private final QuickMeetingInviteeAutoCompleterListener mListener;

    public QuickMeetingInviteeAutoCompleterAdapter(Context context, QMStyleSheet styleSheet, Cursor cursor,
            AttendeeDAO attendeeDAO, QuickMeetingInviteeAutoCompleterListener listener) {
        super(context, cursor, 0);
        mStyleSheet = styleSheet;
        mAttendeeDAO = attendeeDAO;
        mListener = listener;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView text = (TextView) view;
        text.setText(mAttendeeDAO.init(cursor).getFullName());
        text.setTextColor(mStyleSheet.getPrimaryColor());
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        return mAttendeeDAO.getListingData(constraint != null ? constraint.toString() : "");
    }

    /**
     * The text a pick puts in the field; the field asks for it only when a suggestion is picked,
     * so the pick is reported here.
     */
    @Override
    public CharSequence convertToString(Cursor cursor) {
        QMAttendee attendee = mAttendeeDAO.init(cursor);
        mListener.onAttendeeSelected(attendee.getFullName(), attendee.getAttendeeId());
        return attendee.getFullName();
    }
}
