/*
 * Renders one survey session as a row showing its expiry, the survey title, the question count and
 * a badge for the current user's progress. setDataMapper loads the survey, asks the session for
 * its state for the logged-in attendee, and from that state picks the badge text and whether the
 * row gets a click action. When the surveys component requires login, a click opens the logon
 * screen. Otherwise a click opens the survey detail screen with the session id, unless the survey
 * is completed and is not a quiz. Survey and completed-survey objects loaded while mapping are
 * invalidated after use.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.conference.surveys.QMSurveysComponent;
import com.dralatix.conference.surveys.dao.CompletedSurveyDAO;
import com.dralatix.conference.surveys.dao.SurveyDAO;
import com.dralatix.conference.surveys.dao.SurveyQuestionsSurveyDAO;
import com.dralatix.conference.surveys.model.QMCompletedSurvey;
import com.dralatix.conference.surveys.model.QMSurvey;
import com.dralatix.conference.surveys.model.QMSurveySession;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.DateTimeExtensions;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

public class QMSurveySessionWidget extends QMStandardRowWidget<QMSurveySession> {

    /**
     * Loads the survey behind the session, both while mapping and again on each click.
     */
    private final SurveyDAO mSurveyDAO;
    /**
     * Used to find the session state, the quiz score and whether the survey is completed on click.
     */
    private CompletedSurveyDAO mCompletedSurveyDAO;
    /**
     * Counts the survey's questions for the third text line.
     */
    private SurveyQuestionsSurveyDAO mSurveyQuestionsSurveyDAO;
    /**
     * Supplies localized labels for the expiry, question count and badge text.
     */
    private Localer mLocaler;
    /**
     * Supplies the current user's attendee id and the surveys and logon components.
     */
    private final QMQuickEvent mQMQuickEvent;

    public QMSurveySessionWidget(Context context, QMContext qmContext,

            QMStyleSheet styleSheet, QPicQMContext qPicQMContext, QMSurveySession qMSurveySession,
            SurveyDAO surveyDAO, String contentDescription, CompletedSurveyDAO completedSurveyDAO,
            SurveyQuestionsSurveyDAO surveyQuestionsSurveyDAO, Localer localer, QMQuickEvent quickEvent) {
        super(context, qmContext, styleSheet, qPicQMContext, qMSurveySession, contentDescription);
        mSurveyDAO = surveyDAO;
        mCompletedSurveyDAO = completedSurveyDAO;
        mSurveyQuestionsSurveyDAO = surveyQuestionsSurveyDAO;
        mLocaler = localer;
        mQMQuickEvent = quickEvent;
    }

    @Override
    public void setDataMapper() {
        // Reads mQMObject directly, so a session must be attached before bindView triggers this
        // method.
        final QMSurvey survey = mSurveyDAO.init(mQMObject.getSurveyId());
        QMPresentationWidgetDataMapper mapper = new QMPresentationWidgetDataMapper(mStyleSheet);

        // Splits the stored end time at spaces, taking part 0 as the date and part 1 as the time;
        // if there is no space, the time is null.
        String[] endDateTime = mQMObject.getEndTime().split(" ");
        String endDate = endDateTime != null && endDateTime.length > 0 ? endDateTime[0] : null;
        String endTime = endDateTime != null && endDateTime.length > 1 ? endDateTime[1] : null;
        // Formats the date with a month-day-year pattern followed by the device's current time
        // format, then places the result into the localized expiry label.
        mapper.setTextView1Data(mLocaler.getString(
                L.LABEL_EXPIRES,
                DateTimeExtensions.formatDateString(endDate, endTime,
                        "MMM d, yyyy, " + DateTimeExtensions.getCurrentTimeFormat(mContext))
                ));
        mapper.setTextView1ContentDescription(mContext.getString(R.string.SURVEY_ROW_EXPIRY));

        mapper.setTextView2Data(survey.getTitle());
        mapper.setTextView2ContentDescription(mContext.getString(R.string.SURVEY_ROW_TITLE));

        int qCount = mSurveyQuestionsSurveyDAO.getNumberOfQuestionsBySurveyId(survey.getSurveyId());
        mapper.setTextView3Data(getSurveyQuestionCountRowText(qCount));
        mapper.setTextView3ContentDescription(mContext.getString(R.string.SURVEY_ROW_NUMBER_OF_QUESTIONS));

        String attendeeId = mQMQuickEvent.getQMUserManager().getUserAttendeeId();
        // The state is worked out for the current user's attendee id, with null as the first
        // argument.
        QMSurveySession.SURVEY_STATE state = mQMObject.getState(null, mSurveyDAO, mCompletedSurveyDAO, attendeeId);
        // Set Badging with corresponding text
        if (QMSurveySession.SURVEY_STATE.sent.equals(state)) {
            // A sent quiz shows its stored score as a rounded percentage (87.6 becomes "88%") and
            // stays clickable so it can be opened again. A sent survey that is not a quiz gets the
            // done label and no click action from this method.
            if (survey.isQuiz()) {
                QMCompletedSurvey completedSurvey = mCompletedSurveyDAO.getCompletedSurveysWithSurveySessionId(mQMObject.getSurveySessionId(), attendeeId);
                // A score of exactly 0 still shows "0%".
                if (completedSurvey.getScore() >= 0) {
                    mapper.setBadgeText(String.format("%d%%", Math.round(completedSurvey.getScore())));
                } else {
                    // A negative score leaves the badge empty
                    mapper.setBadgeText("");
                }
                completedSurvey.invalidate();
                setItemClick(getItemClickListener(mQMObject));
            } else {
                mapper.setBadgeText(mLocaler.getString(L.BUTTON_DONE));
            }
        } else if (QMSurveySession.SURVEY_STATE.pending.equals(state)) {
            // A pending session always shows the pending label, but only quizzes get a click
            // action in this state.
            if (survey.isQuiz()) {
                setItemClick(getItemClickListener(mQMObject));
            }
            mapper.setBadgeText(mLocaler.getString(L.LABEL_PENDING));
        } else {
            // Any other state, including null, sets no badge text and makes the row clickable.
            setItemClick(getItemClickListener(mQMObject));
        }
        // Bind action listener
        bindWidgetActionListener();
        // The survey is released only after every read of it above, including getSurveyId and
        // isQuiz.
        survey.invalidate();
        setDataMapper(mapper);
    }

    /**
     * Uses the plural label unless count is exactly 1, so 0 questions also uses the plural form.
     */
    private String getSurveyQuestionCountRowText(int count) {
        return count != 1 ?
                mLocaler.getString(L.LABEL_SURVEY_QUESTIONS_COUNT, String.valueOf(count))
                : mLocaler.getString(L.LABEL_SURVEY_QUESTION_COUNT, String.valueOf(count));
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);

        // Hides the right action view at bind time, overriding the VISIBLE value that styleView
        // sets whenever bind runs after styling.
        mRightActionView.setVisibility(View.GONE);
    }

    @Override
    public void styleView() {
        super.styleView();
        Resources res = mContext.getResources();
        TextUtility.setViewVisibility(mRightActionView, View.VISIBLE);

        TextUtility.setTextGravity(textView1, Gravity.LEFT);
        TextUtility.setTextColor(textView1, mStyleSheet.getPrimaryColor());
        TextUtility.setTextSize(textView1, res.getInteger(R.integer.subtitle_text_size));

        TextUtility.setTextGravity(textView2, Gravity.LEFT);
        TextUtility.setTextColor(textView2, mStyleSheet.getSecondaryColor());
        TextUtility.setTextTypeFace(textView2, Typeface.BOLD);
        TextUtility.setTextSize(textView2, res.getInteger(R.integer.normal_text_size));

        TextUtility.setTextTypeFace(textView3, Typeface.ITALIC);

        TextUtility.setTextColor(rightTextView, mStyleSheet.getSecondaryColor());
        TextUtility.setTextSize(rightTextView, res.getInteger(R.integer.normal_text_size));

        textViewsLayout.setPadding(3, 2, 2, 0);
    }

    /**
     * Builds the click action for a session. Each click looks up the components again and reloads
     * the survey, so the decision uses the state at click time, not at bind time.
     */
    public QMWidgetAction<QMSurveySession> getItemClickListener(QMSurveySession object) {

        return new QMWidgetAction<QMSurveySession>(mContext, object) {

            @Override
            public void click(View view, QMSurveySession object) {
                QMSurveysComponent detailComponent = (QMSurveysComponent) mQMQuickEvent.
                        getQMComponentsByName().get(QMSurveysComponent.getComponentName());
                // Login takes priority: while login is required, this click never opens the detail
                // screen.
                if (detailComponent.isLoginRequired()) {
                    // Take user to logon view if login is required
                    QMLogonComponent logonComponent = (QMLogonComponent) mQMQuickEvent.
                            getQMComponentsByName().get(QMLogonComponent.getComponentName());
                    Intent logonViewIntent = logonComponent.getMainViewIntent(mContext);
                    mContext.startActivity(logonViewIntent);
                } else {
                    Bundle bundle = new Bundle();
                    QMSurvey survey = mSurveyDAO.init(object.getSurveyId());
                    // The detail screen opens for a survey the current user has not completed, and
                    // for a quiz even when it is completed; clicking a completed survey that is
                    // not a quiz does nothing.
                    if (!object.isCompleted("", mSurveyDAO, mCompletedSurveyDAO,
                            mQMQuickEvent.getQMUserManager().getUserAttendeeId()) || survey.isQuiz()) {
                        Intent iDetailViewer = detailComponent.getDetailIntent(mContext, null);
                        // The session's database id goes into the intent extras under the key
                        // "ID".
                        bundle.putLong("ID", object.getId());
                        iDetailViewer.putExtras(bundle);
                        mContext.startActivity(iDetailViewer);
                    }
                }
            }
        };
    }

    @Override
    protected int getLayout() {
        // Survey rows use the event row layout instead of the base row layout.
        return R.layout.qm_event_widget;
    }

}
