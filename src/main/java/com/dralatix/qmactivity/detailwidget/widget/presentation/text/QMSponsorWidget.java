/*
 * Shows a sponsor as a large-image row: the company name is the only text, and the logo comes from
 * the sponsor's image URL, with a placeholder drawable supplied by the caller. The layout choice
 * flag, localizer and placeholder are all handed to the large-image base class. If no sponsor is
 * attached, an empty mapper is installed instead.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dralatix.conference.sponsors.model.QMSponsor;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.picasso.QPicQMContext;

public class QMSponsorWidget extends QMLargeImageRowWidget<QMSponsor> {

    public QMSponsorWidget(Context context, QMContext qmContext,
            QMStyleSheet styleSheet, QPicQMContext qPicQMContext, Localer localer, QMSponsor qMSponsor,
            Drawable placeholderDrawable, boolean useListLayout, String contentDescription) {
        super(context, qmContext, styleSheet, qPicQMContext, localer, qMSponsor, placeholderDrawable,
                useListLayout, contentDescription);
        this.mStyleSheet = styleSheet;
    }

    @Override
    protected void setDataMapper() {
        QMPresentationWidgetDataMapper mapper = new QMPresentationWidgetDataMapper(mStyleSheet);
        if (mQMObject != null) {
            mapper.setTextView1Data(mQMObject.getCompany());
            mapper.setTextView1ContentDescription(mContext.getString(R.string.SPONSOR_ROW_COMPANY_NAME));
            // The null transformation requests no cropping, unlike the circle-cropped speaker
            // image.
            mapper.setImageView1(mQMObject.getImageUrl(), mPlaceholderDrawable, mContext.getString(R.string.SPONSOR_ROW_LOGO), null);
        }
        setDataMapper(mapper);
    }
}
