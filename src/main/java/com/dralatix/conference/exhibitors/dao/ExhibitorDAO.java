/*
 * Loads an exhibitor by row id or from a cursor's current row, and adds the landmark search of
 * LandmarkObjectBaseDAO.
 */
package com.dralatix.conference.exhibitors.dao;

import android.database.Cursor;

import com.dralatix.conference.exhibitors.model.QMExhibitor;
import com.dralatix.conference.interactivemaps.dao.LandmarkObjectBaseDAO;

/**
 * Reads exhibitors.
 */
public interface ExhibitorDAO extends LandmarkObjectBaseDAO {

    QMExhibitor init(long recordId);

    QMExhibitor init(Cursor cursor);
}
