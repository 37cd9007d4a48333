package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMSurveySession;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

import java.util.ArrayList;

/**
 * SurveySessionDAO over the SurveySessions and SurveyEventLinks tables.
 */
public class SurveySessionDAOImpl implements SurveySessionDAO {

    private final QMContext mQMContext;
    private final QMLocaleManager mLocaleManager;
    private final QMDatabaseManager mDbManager;

    public SurveySessionDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        mQMContext = qmContext;
        mLocaleManager = localeManager;
        mDbManager = dbManager;
    }

    @Override
    public Cursor getSurveyEventLinksByEventId(String eventId) {
        return mDbManager.query("SELECT s.* FROM SurveySessions s JOIN SurveyEventLinks l"
                + " ON l.surveySessionId = s.objectId WHERE l.eventId = ? ORDER BY s.endTime", eventId);
    }

    @Override
    public ArrayList<QMSurveySession> convertToList(Cursor cursor) {
        ArrayList<QMSurveySession> sessions = new ArrayList<>();
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            sessions.add(new QMSurveySession(mQMContext, mDbManager, cursor));
        }
        return sessions;
    }

    @Override
    public QMSurveySession init(long id) {
        Cursor cursor = mDbManager.query("SELECT * FROM SurveySessions WHERE _id = ?", String.valueOf(id));
        cursor.moveToFirst();
        QMSurveySession session = new QMSurveySession(mQMContext, mDbManager, cursor);
        cursor.close();
        return session;
    }
}
