package com.dralatix.conference.surveys.model;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;

/**
 * An attendee's completion of a survey session, with its quiz score, and whether it was sent to
 * the platform.
 */
public class QMCompletedSurvey extends QMObject {

    public static final String TABLE_NAME = "CompletedSurveys";

    public QMCompletedSurvey(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public double getScore() {
        Double score = values.getAsDouble("score");
        return score == null ? -1 : score;
    }

    public boolean isSent() {
        return getBoolean("sent");
    }
}
