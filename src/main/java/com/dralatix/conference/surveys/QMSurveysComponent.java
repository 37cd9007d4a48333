package com.dralatix.conference.surveys;

import android.content.Context;

import com.dralatix.conference.surveys.dao.SurveySessionDAO;
import com.dralatix.conference.surveys.dao.SurveySessionDAOImpl;
import com.dralatix.core.dagger.Injector;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Surveys and quizzes offered to attendees, in sessions linked to events.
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
}
