/*
 * Renders a speaker as a row with display name, title, company and a circle-cropped profile image.
 * If the speaker has no small image URL and the first name passes
 * TextUtility.isFirstCharAlphanumeric, an initials circle in the style sheet's row-header colours
 * is built as the image drawable. In every other case the default attendee image resource is
 * passed instead. bindView then swaps the mapped name for the last-name-bold form and hides the
 * right action view.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.dralatix.conference.speakers.model.QMSpeaker;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.QMCircleTextDrawable;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.CropCircleTransformation;
import com.dralatix.utility.picasso.QPicQMContext;

public class QMSpeakerWidget extends QMStandardRowWidget<QMSpeaker> {

    public QMSpeakerWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet,
            QPicQMContext qPicQMContext, QMSpeaker speaker, String contentDescriptor) {
        super(context, qmContext, styleSheet, qPicQMContext, speaker, contentDescriptor);
        this.mStyleSheet = styleSheet;
    }

    @Override
    public void setDataMapper() {
        QMPresentationWidgetDataMapper mapper = new QMPresentationWidgetDataMapper(mStyleSheet);
        if (mQMObject != null) {
            mapper.setTextView1Data(mQMObject.getDisplayName());
            mapper.setTextView1ContentDescription(mContext.getString(R.string.SPEAKER_ROW_NAME));

            mapper.setTextView2Data(mQMObject.getTitle());
            mapper.setTextView2ContentDescription(mContext.getString(R.string.SPEAKER_ROW_TITLE));

            mapper.setTextView3Data(mQMObject.getCompany());
            mapper.setTextView3ContentDescription(mContext.getString(R.string.SPEAKER_ROW_COMPANY));

            // Both conditions must hold for the initials circle to be used; a non-empty URL or a
            // first name failing the check leads to image_attendee_default.
            if (TextUtils.isEmpty(mQMObject.getSmallImageUrl()) && TextUtility.isFirstCharAlphanumeric(mQMObject.getFirstName())) {
                QMCircleTextDrawable drawable = new QMCircleTextDrawable(mContext, getInitials(),
                        mStyleSheet.getRowHeaderTextColor(), mStyleSheet.getRowHeaderBackgroundColor());
                // The URL passed in this branch is empty, so the initials drawable is what this
                // call receives as the image source.
                mapper.setImageView1(mQMObject.getSmallImageUrl(), drawable, mContext.getString(R.string.SPEAKER_ROW_PROFILE_IMAGE), new CropCircleTransformation());
            } else {
                mapper.setImageView1(mQMObject.getSmallImageUrl(), R.drawable.image_attendee_default, mContext.getString(R.string.SPEAKER_ROW_PROFILE_IMAGE), new CropCircleTransformation());
            }
        }
        setDataMapper(mapper);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);

        if (mQMObject != null) {
            textView1.setText(mQMObject.getDisplayNameLastNameBold());
            // Speaker rows hide the right action view whenever a speaker is attached.
            mRightActionView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the first character of the first name and of the last name, skipping any part that is
     * null or empty. For example, "Jane"/"Doe" gives "JD", a missing last name gives "J", and both
     * missing give "". Case is kept as stored.
     */
    private String getInitials() {
        String initials = "";

        String firstName = mQMObject.getFirstName();
        String lastName = mQMObject.getLastName();

        if (!TextUtils.isEmpty(firstName)) {
            initials += firstName.charAt(0);
        }
        if (!TextUtils.isEmpty(lastName)) {
            initials += lastName.charAt(0);
        }
        return initials;
    }

    @Override
    public void styleView() {
        super.styleView();
        // Replaces the bold typeface that the base class gives textView2 with italic for the title
        // line.
        TextUtility.setTextTypeFace(textView2, Typeface.ITALIC);
    }
}
