/*
 * setDataMapper puts the interest's name and its accessibility label into a mapper for the
 * standard row widget. bindView, after the superclass has bound the row, replaces the right action
 * view's background and gives it an accessibility description.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.view.View;

import com.dralatix.conference.likeminded.model.QMInterest;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * Row widget that shows the name of an interest, with a "Save" image on the right action view
 * tinted in the primary color.
 */
public class QMLikeMindedInterestWidget extends QMStandardRowWidget<QMInterest> {


    public QMLikeMindedInterestWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic, QMInterest qmInterest, String contentDescriptor) {
        super(context, qmContext, styleSheet, qPic, qmInterest, contentDescriptor);
    }

    @Override
    public void setDataMapper() {
        QMPresentationWidgetDataMapper<QMInterest> dataMapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
        // Without an interest the mapper is still installed, just with no text.
        if(mQMObject != null) {
            dataMapper.setTextView1Data(mQMObject.getName());
            dataMapper.setTextView1ContentDescription(mContext.getString(R.string.LIKEMINDED_INTEREST_NAME));
        }

        setDataMapper(dataMapper);
    }

    @Override
    public void bindView(View convertView) {
        super.bindView(convertView);
        // The background is set first because the tint call below styles whatever getBackground
        // returns; reordering would tint the previous drawable instead.
        mRightActionView.setBackgroundResource(R.drawable.button_save);
        mRightActionView.setContentDescription(mContext.getString(R.string.LIKEMINDED_INTEREST_SELECTOR));
        BitmapDrawableUtility.styleDrawable(mRightActionView.getBackground(), mStyleSheet.getPrimaryColor());
    }

}
