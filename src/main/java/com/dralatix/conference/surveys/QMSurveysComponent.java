package com.dralatix.conference.surveys;

import android.content.Context;
import android.content.Intent;

import com.dralatix.conference.surveys.dao.SurveySessionDAO;
import com.dralatix.conference.surveys.dao.SurveySessionDAOImpl;
import com.dralatix.conference.surveys.view.SurveyDetailsFragment;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.QMObjectDetailsActivity;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Surveys and quizzes offered to attendees, in sessions linked to events. A session's detail is the
 * shared detail screen.
 */
public class QMSurveysComponent extends QMComponentBase {

    private SurveySessionDAO mSurveySessionDAO;

    public QMSurveysComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Surveys";
    }

    @Override
    public void setup(Context context) {
        mSurveySessionDAO = new SurveySessionDAOImpl(getQMQuickEvent().getQMContext(),
                getQMQuickEvent().getQMEventLocaleManager(), getDatabaseManager());
    }

    public SurveySessionDAO getSurveySessionDAO() {
        return mSurveySessionDAO;
    }

    /**
     * The shared detail screen for this component; the caller puts the session's row id under "ID".
     */
    @Override
    public Intent getDetailIntent(Context context, QMObject obj) {
        return QMObjectDetailsActivity.getIntent(context, this, obj);
    }

    @Override
    public QMFragment getDetailFragment(Context context, QMObject obj) {
        return new SurveyDetailsFragment();
    }
}
