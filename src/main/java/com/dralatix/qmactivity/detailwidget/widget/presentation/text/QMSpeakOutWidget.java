/*
 * Renders one speak-out message as a list row showing how long ago it was sent, the author's name,
 * the message text and a flag image. The author is looked up by id through the attendees component
 * reached via the quick event, once in setDataMapper and again in bindView, and each looked-up
 * attendee is invalidated after its fields are read. The base bindView calls setDataMapper before
 * the parent binds, so the plain full name is mapped first. This class's bindView then replaces it
 * with the last-name-bold form, or hides the name row when the attendee is not published.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.speakouts.model.QMSpeakOut;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.DateTimeExtensions;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

public class QMSpeakOutWidget extends QMStandardRowWidget<QMSpeakOut> {

    /**
     * Quick event used only to reach the attendees component when resolving a speak-out's author.
     */
    QMQuickEvent mQuickEvent;

    public QMSpeakOutWidget(Context context, QMContext qmContext, QMQuickEvent quickEvent,
            QMStyleSheet styleSheet, QPicQMContext qPicQMContext, QMSpeakOut speakOut, String contentDescription) {
        super(context, qmContext, styleSheet, qPicQMContext, speakOut, contentDescription);
        this.mQuickEvent = quickEvent;
    }

    @Override
    public void styleView() {
        super.styleView();

        // These paddings are raw pixels; the larger top padding on textView4 separates the message
        // body from the time and author lines above it.
        textViewsLayout.setPadding(3, 2, 2, 0);
        textView2.setPadding(2, 2, 0, 0);
        textView3.setPadding(2, 2, 0, 0);
        textView4.setPadding(2, 18, 0, 0);

        // textView1 carries the relative send time, textView2 the author and textView4 the
        // message; textView3 is styled here, but setDataMapper maps no text to it.
        TextUtility.setTextGravity(textView1, Gravity.LEFT);
        TextUtility.setTextColor(textView1, mStyleSheet.getTertiaryColor());
        TextUtility.setTextSize(textView1, mStyleSheet.getCardTimeTextSize());

        TextUtility.setTextGravity(textView2, Gravity.LEFT);
        TextUtility.setTextColor(textView2, mStyleSheet.getPrimaryColor());
        TextUtility.setTextTypeFace(textView2, Typeface.NORMAL);
        TextUtility.setTextSize(textView2, mStyleSheet.getDefaultTextSize());

        TextUtility.setTextGravity(textView3, Gravity.LEFT);
        TextUtility.setTextColor(textView3, mStyleSheet.getPrimaryColor());
        TextUtility.setTextSize(textView3, mStyleSheet.getAttendeeSecondaryTextSize());

        TextUtility.setTextGravity(textView4, Gravity.LEFT);
        TextUtility.setTextColor(textView4, mStyleSheet.getSecondaryColor());
        TextUtility.setTextSize(textView4, mStyleSheet.getDefaultTextSize());
    }

    @Override
    public void setDataMapper() {
        QMPresentationWidgetDataMapper mapper = new QMPresentationWidgetDataMapper(mStyleSheet);
        // With no speak-out attached, an empty mapper is still passed to setDataMapper(mapper).
        if (mQMObject != null) {
            QMAttendee attendee = getAttendeeBySpeakout(mQMObject);
            long sentTime = mQMObject.getSentTime();
            // The stored send time is turned into a label relative to now, and trim() removes any
            // leading or trailing whitespace before display.
            String delayTime = DateTimeExtensions.showDelayedTimeFromDateTime(sentTime);
            mapper.setTextView1Data(delayTime.trim());
            mapper.setTextView1ContentDescription(mContext.getString(R.string.SPEAKOUT_ROW_DATE));

            mapper.setTextView2Data(attendee.getFullName());
            mapper.setTextView2ContentDescription(mContext.getString(R.string.SPEAKOUT_ROW_AUTHOR));

            mapper.setTextView4Data(mQMObject.getContent());
            mapper.setTextView4ContentDescription(mContext.getString(R.string.SPEAKOUT_ROW_MESSAGE));

            // Passes an empty URL together with the flag drawable resource and no transformation.
            mapper.setImageView2("", R.drawable.icon_flag, mContext.getString(R.string.SPEAKOUT_ROW_FLAG), null);
            // Releases the attendee loaded above once its name has been copied into the mapper;
            // bindView loads and releases its own instance.
            attendee.invalidate();
        }
        setDataMapper(mapper);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);

        if (mQMObject != null) {
            QMAttendee attendee = getAttendeeBySpeakout(mQMObject);

            // For an unpublished author, setting the name row to GONE removes it from the layout
            // instead of leaving a blank line.
            boolean attendeePublic = attendee.getPublish();
            if (attendeePublic) {
                textView2.setText(attendee.getFullNameLastNameBold());
            } else {
                TextUtility.setViewVisibility(textView2, View.GONE);
            }
            attendee.invalidate();
        }
    }

    /**
     * Looks up the attendees component in the quick event's component map by its registered name,
     * then loads the attendee by id through that component's DAO. Both callers here invalidate the
     * returned attendee once they are done with it.
     */
    protected QMAttendee getAttendeeBySpeakout(QMSpeakOut speakOut) {
        String attendeeId = speakOut.getAttendeeId();
        QMAttendeesComponent attendeesComponent = (QMAttendeesComponent) mQuickEvent.getQMComponentsByName().get(QMAttendeesComponent.getComponentName());
        AttendeeDAO attendeeDAO = attendeesComponent.getQPAttendeeDAO();
        return attendeeDAO.init(attendeeId);
    }

    /**
     * Makes the right action view visible on speak-out rows.
     */
    @Override
    public void showRightView() {
        TextUtility.setViewVisibility(mRightActionView, View.VISIBLE);
    }

    /**
     * Returns rightMenuView so code outside the widget can reach it.
     */
    public ImageView getReportFlagView() {
        return rightMenuView;
    }

    @Override
    protected int getLayout() {
        // Speak-out rows use their own layout instead of the base qm_row_widget layout.
        return R.layout.qm_speakout_row_widget;
    }

}
