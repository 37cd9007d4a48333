package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.QMCircleTextDrawable;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.CropCircleTransformation;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * Row for an attendee: a circular image (the initials in a circle when there is none), the name
 * with the last name in bold, the title and the company. Its right action view is shown, empty,
 * for subclasses to make a button of.
 */
public class QMAttendeeWidget extends QMStandardRowWidget<QMAttendee> {

    public QMAttendeeWidget(Context context, QMContext qmContext, QMQuickEvent qmQuickEvent, QMStyleSheet styleSheet,
            QPicQMContext qPic, QMAttendee qmAttendee, String contentDescriptor) {
        super(context, qmContext, styleSheet, qPic, qmAttendee, contentDescriptor);
    }

    @Override
    public void setDataMapper() {
        QMPresentationWidgetDataMapper<QMAttendee> mapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
        mapper.setTextView1Data(mQMObject.getFullName());
        mapper.setTextView1ContentDescription(mContext.getString(R.string.ATTENDEE_ROW_NAME));
        mapper.setTextView2Data(mQMObject.getTitle());
        mapper.setTextView2ContentDescription(mContext.getString(R.string.ATTENDEE_ROW_TITLE));
        mapper.setTextView3Data(mQMObject.getCompany());
        mapper.setTextView3ContentDescription(mContext.getString(R.string.ATTENDEE_ROW_COMPANY));
        // As for invitees: initials only without an image and with a name starting with a letter or
        // digit, else the default attendee image; both cropped to a circle.
        if (TextUtils.isEmpty(mQMObject.getSmallImageUrl()) && TextUtility.isFirstCharAlphanumeric(mQMObject.getFirstName())) {
            QMCircleTextDrawable placeholder = new QMCircleTextDrawable(mContext, mQMObject.getInitials(),
                    mStyleSheet.getRowHeaderTextColor(), mStyleSheet.getRowHeaderBackgroundColor());
            mapper.setImageView1(mQMObject.getSmallImageUrl(), placeholder, mContext.getString(R.string.ATTENDEE_ROW_PROFILE_IMAGE),
                    new CropCircleTransformation());
        } else {
            mapper.setImageView1(mQMObject.getSmallImageUrl(), R.drawable.image_attendee_default,
                    mContext.getString(R.string.ATTENDEE_ROW_PROFILE_IMAGE), new CropCircleTransformation());
        }
        setDataMapper(mapper);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        textView1.setText(mQMObject.getFullNameLastNameBold());
        mRightActionView.setVisibility(View.VISIBLE);
    }
}
