/*
 * Builds an invitee row from a meeting link. setDataMapper loads the attendee for the link's
 * attendee id through the DAO and fills the mapper from both the attendee and the link, with the
 * meeting supplying the localization key for the status. styleView only changes the status line to
 * bold italic.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.quickmeetings.model.QMAttendeeMeetingsLink;
import com.dralatix.conference.quickmeetings.model.QMMeeting;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.QMCircleTextDrawable;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.CropCircleTransformation;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * Row widget for a meeting invitee: a circular profile image (or initials placeholder), the
 * invitee's name, the localized response status and the response message.
 */
public class QMQuickMeetingAttendeeWidget extends QMStandardRowWidget<QMAttendeeMeetingsLink> {

    /**
     * Used on every setDataMapper call to fetch the attendee; mMeeting maps a link status to a
     * localization key.
     */
    protected AttendeeDAO mAttendeeDAO;
    protected QMMeeting mMeeting;

    public QMQuickMeetingAttendeeWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic, QMAttendeeMeetingsLink meetingLink, AttendeeDAO qmAttendeeDAO, QMMeeting qmMeeting, String contentDescriptor) {
        super(context, qmContext, styleSheet, qPic, meetingLink, contentDescriptor);
        this.mStyleSheet = styleSheet;
        this.mMeeting = qmMeeting;
        this.mAttendeeDAO = qmAttendeeDAO;
    }

    @Override
    public void setDataMapper() {
        // mQMObject is used without a null check here, so this widget needs a link object whenever
        // the mapper is built.
        QMAttendee attendee = mAttendeeDAO.init(mQMObject.getAttendeeId());
        QMPresentationWidgetDataMapper<QMAttendeeMeetingsLink> dataMapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);

        // The initials circle, in the row header colours, is chosen only when the small image URL
        // is empty and isFirstCharAlphanumeric accepts the first name; otherwise the default
        // attendee drawable is the placeholder. Both branches still pass the URL and crop the
        // image to a circle.
        if (TextUtils.isEmpty(attendee.getSmallImageUrl())
                && TextUtility.isFirstCharAlphanumeric(attendee.getFirstName())){
           QMCircleTextDrawable placeholder =  new QMCircleTextDrawable(
                   mContext,attendee.getInitials(), mStyleSheet.getRowHeaderTextColor(),
                   mStyleSheet.getRowHeaderBackgroundColor());
            dataMapper.setImageView1(attendee.getSmallImageUrl(), placeholder, mContext.getString(R.string.QUICKMEETING_DETAIL_INVITEE_PROFILE_IMAGE),
                    new CropCircleTransformation());
        } else {
        dataMapper.setImageView1(attendee.getSmallImageUrl(), R.drawable.image_attendee_default,
                mContext.getString(R.string.QUICKMEETING_DETAIL_INVITEE_PROFILE_IMAGE),
                new CropCircleTransformation());}
        dataMapper.setTextView1Data(attendee.getFullName());
        dataMapper.setTextView1ContentDescription(mContext.getString(R.string.QUICKMEETING_DETAIL_INVITEE_NAME));

        // The status is not shown as it stands: the meeting turns it into a key, and L.getString
        // looks up the text for that key.
        dataMapper.setTextView2Data(L.getString(mMeeting.meetingResponseKey(mQMObject.getStatus())));
        dataMapper.setTextView2ContentDescription(mContext.getString(R.string.QUICKMEETING_DETAIL_INVITEE_RESPONSE_STATUS));

        dataMapper.setTextView3Data(mQMObject.getResponse());
        dataMapper.setTextView3ContentDescription(mContext.getString(R.string.QUICKMEETING_DETAIL_INVITEE_RESPONSE_MESSAGE));

        setDataMapper(dataMapper);
        // Called last, after every value has been copied out of attendee into the mapper.
        attendee.invalidate();
    }

    @Override
    public void styleView() {
        super.styleView();
        TextUtility.setTextTypeFace(textView2, Typeface.BOLD_ITALIC);
    }

}
