/*
 * Survey answer row whose right action view shows a tinted check mark when the answer is selected.
 * setDataMapper puts the answer title in the first text view. bindView reads the answer's selected
 * flag and either draws and describes the check mark or clears both.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.dralatix.conference.surveys.model.QMSurveyAnswer;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * Single Choice Input for a QMSurveyAnswer
 */
public class QMSingleChoiceWidget extends QMStandardRowWidget<QMSurveyAnswer>{


    public QMSingleChoiceWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet,
            QPicQMContext qPic, QMSurveyAnswer qmSurveyAnswer, String contentDescriptor) {
        super(context, qmContext, styleSheet, qPic, qmSurveyAnswer, contentDescriptor);
        this.mStyleSheet = styleSheet;
    }


    @Override
    public void setDataMapper() {
        QMPresentationWidgetDataMapper<QMSurveyAnswer> dataMapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
        // A null answer yields a mapper with no title, still installed.
        if(mQMObject != null) {
            dataMapper.setTextView1Data(mQMObject.getTitle());
            dataMapper.setTextView1ContentDescription(mContext.getString(R.string.SURVEY_DETAIL_ANSWER_CHOICE));
        }
        setDataMapper(dataMapper);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);

        // Unlike setDataMapper, this dereferences mQMObject without a null check, so binding needs
        // an answer object.
        if (mQMObject.selected) {
            mRightActionView.setBackgroundResource(R.drawable.image_indicator_check);
            mRightActionView.setContentDescription(mContext.getString(R.string.SURVEY_DETAIL_ANSWER_SELECT));
            // White is used on a transparent theme and the primary colour otherwise; the
            // background is set before getBackground so the tint reaches the check mark.
            BitmapDrawableUtility.styleDrawable(mRightActionView.getBackground(),
                    (mStyleSheet.isThemeTransparent()) ? Color.WHITE : mStyleSheet.getPrimaryColor());
        } else {
            // Resource id 0 removes the background, and the description is cleared too, so a
            // rebound row does not keep a previous answer's check mark.
            mRightActionView.setBackgroundResource(0);
            mRightActionView.setContentDescription(null);
        }
    }

    /**
     * Always shows the right action view, since its content is set in bindView
     */
    @Override
    public void showRightView() {
        TextUtility.setViewVisibility(mRightActionView, View.VISIBLE);
    }


}
