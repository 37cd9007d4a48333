/*
 * Shows one survey session's questions with their answers and sends the attendee's choices.
 * initData loads the session, its survey and every answer, and builds one section per question
 * holding a list widget over that question's answers; getLoaderContents hands those sections to
 * the base fragment. A tap selects one answer within its question. The send item checks that every
 * question is answered, stores a completion row with an optional quiz score, then posts it with
 * the answer ids on a worker thread and marks the row sent.
 */
package com.dralatix.conference.surveys.view;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dralatix.conference.surveys.QMSurveysComponent;
import com.dralatix.conference.surveys.dao.SurveyDAOImpl;
import com.dralatix.conference.surveys.model.QMSurvey;
import com.dralatix.conference.surveys.model.QMSurveyAnswer;
import com.dralatix.conference.surveys.model.QMSurveySession;
import com.dralatix.conference13.R;
import com.dralatix.core.platform.PlatformRequest;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetListAdapter;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionWithBuiltInHeader;
import com.dralatix.qmactivity.detailwidget.widget.list.QMBaseListWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSingleChoiceWidget;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The survey of the survey session in the "ID" extra: each question over its answers, one of which
 * a tap selects. Send keeps the completion (pending, with a quiz's percent of right answers), sends
 * the answers to the platform and marks it sent.
 */
public class SurveyDetailsFragment extends QMDetailsViewFragment {

    private QMSurvey mSurvey;
    /**
     * Every answer of the survey across all questions, in cursor order; send scans it for the
     * selected ones.
     */
    private final ArrayList<QMSurveyAnswer> mAnswers = new ArrayList<>();
    /**
     * One section per question; its size is the question count used by the completeness check and
     * the score.
     */
    private final ArrayList<QMWidgetSectionInterface> mSections = new ArrayList<>();

    @Override
    protected void initData() {
        mDetailObject = ((QMSurveysComponent) qmComponent).getSurveySessionDAO().init(getActivity().getIntent().getLongExtra("ID", 0));
        SurveyDAOImpl surveyDAO = new SurveyDAOImpl(qmContext, null, getDatabaseManager());
        mSurvey = surveyDAO.init(((QMSurveySession) mDetailObject).getSurveyId());
        getActivity().setTitle(mSurvey.getTitle());
        Cursor cursor = surveyDAO.getAnswersBySurveyId(mSurvey.getSurveyId());
        ArrayList<QMSurveyAnswer> answers = null;
        while (cursor.moveToNext()) {
            QMSurveyAnswer answer = new QMSurveyAnswer(qmContext, getDatabaseManager(), cursor);
            // A section starts whenever the answer's question differs from the current list's
            // first answer, so the cursor must give each question's answers consecutively; a
            // question whose answers came in two runs would get two sections.
            if (answers == null || !answers.get(0).getQuestionId().equals(answer.getQuestionId())) {
                answers = new ArrayList<>();
                QMWidgetSectionInterface section = new QMWidgetSectionWithBuiltInHeader(mContext, styleSheet,
                        cursor.getString(cursor.getColumnIndexOrThrow("question")), false, null);
                // The adapter holds the same list that the following rows of this question are
                // added to.
                section.addWidget(new QMBaseListWidget<>(mContext, qmContext, getAnswersAdapter(answers), styleSheet, localer, null, null));
                mSections.add(section);
            }
            answers.add(answer);
            mAnswers.add(answer);
        }
        cursor.close();
    }

    @Override
    public ArrayList<QMWidgetSectionInterface> getLoaderContents() {
        return mSections;
    }

    private QMWidgetListAdapter<QMSurveyAnswer> getAnswersAdapter(final ArrayList<QMSurveyAnswer> answers) {
        return new QMWidgetListAdapter<QMSurveyAnswer>(qmQuickEvent, mContext, 0, 0, answers, styleSheet) {
            @Override
            public QMSingleChoiceWidget createRowWidget(QMSurveyAnswer answer) {
                return new QMSingleChoiceWidget(mContext, qmContext, mStyleSheet, qmQuickEvent.getQPicContext(), answer, null);
            }

            @Override
            public QMWidgetAction<QMSurveyAnswer> getItemClickListener(QMSurveyAnswer answer) {
                return new QMWidgetAction<QMSurveyAnswer>(mContext, answer) {
                    @Override
                    public void click(View view, QMSurveyAnswer chosen) {
                        // Identity comparison within this question's list only: the tapped answer
                        // is selected and its siblings cleared, so each question has at most one
                        // selection.
                        for (QMSurveyAnswer answer : answers) {
                            answer.selected = answer == chosen;
                        }
                        mLoaderHelper.getAdapter().notifyDataSetChanged();
                    }
                };
            }

            @Override
            public boolean isActionViewVisible() {
                return true;
            }
        };
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_send, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final JSONArray answerIds = new JSONArray();
        int right = 0;
        for (QMSurveyAnswer answer : mAnswers) {
            if (answer.selected) {
                answerIds.put(answer.getObjectId());
                right += answer.isCorrect() ? 1 : 0;
            }
        }
        // With at most one selection per question, fewer ids than sections means some question is
        // unanswered; nothing is stored, and returning true still consumes the menu event.
        if (answerIds.length() < mSections.size()) {
            ActivityUtility.showShortToastMessage(mContext, localer.getString(L.MESSAGE_MISSING_FIELDS));
            return true;
        }
        final ContentValues values = new ContentValues();
        values.put("surveySessionId", ((QMSurveySession) mDetailObject).getSurveySessionId());
        values.put("attendeeId", qmQuickEvent.getQMUserManager().getUserAttendeeId());
        if (mSurvey.isQuiz()) {
            // Percent of questions answered right: 3 right of 4 questions gives 100.0 * 3 / 4 =
            // 75.0; the 100.0 keeps the division floating point.
            values.put("score", 100.0 * right / mSections.size());
        }
        // The row is stored before sending, without the sent flag; its returned row id is the key
        // for marking it sent below.
        final String id = String.valueOf(getDatabaseManager().getDatabase().insert("CompletedSurveys", null, values));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The request carries the answer ids plus the columns just stored: session id,
                    // attendee id and, for a quiz, the score.
                    JSONObject request = new JSONObject().put("answers", answerIds);
                    for (String key : values.keySet()) {
                        request.put(key, values.get(key));
                    }
                    PlatformRequest.post(qmQuickEvent, "/surveys", request);
                    // values is reused only after the request was built from it; it now holds just
                    // the sent flag, so the update changes only that column.
                    values.clear();
                    values.put("sent", 1);
                    getDatabaseManager().getDatabase().update("CompletedSurveys", values, "_id = ?", new String[]{id});
                } catch (Exception e) {
                    QL.with(qmContext, this).e("The survey was not sent.", e);
                }
                getActivity().finish();
            }
        }).start();
        return true;
    }
}
