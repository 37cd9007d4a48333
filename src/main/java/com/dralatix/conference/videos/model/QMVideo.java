package com.dralatix.conference.videos.model;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;

/**
 * A video: a row of the videos table. The duration is in seconds; imageUrl is its thumbnail.
 */
public class QMVideo extends QMObject {

    public static final String TABLE_NAME = "videos";

    public QMVideo(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public String getTitle() {
        return getString("title");
    }

    public int getDuration() {
        return getInt("duration");
    }

    public String getImageUrl() {
        return getString("imageUrl");
    }
}
