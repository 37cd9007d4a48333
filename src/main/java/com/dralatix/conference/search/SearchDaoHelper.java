package com.dralatix.conference.search;

import com.dralatix.conference.interactivemaps.dao.LandmarkObjectBaseDAO;
import com.dralatix.core.loader.QMCustomLoaderQuery;

/**
 * One group of search results: the DAO that makes objects of the cursor its query gives, the
 * title shown over them, and the group's place among the groups (lower first).
 */
public class SearchDaoHelper {

    private final LandmarkObjectBaseDAO mDao;
    private final String mTitle;
    private final QMCustomLoaderQuery mQuery;
    private final int mOrder;

    public SearchDaoHelper(LandmarkObjectBaseDAO dao, String title, QMCustomLoaderQuery query, int order) {
        mDao = dao;
        mTitle = title;
        mQuery = query;
        mOrder = order;
    }

    public LandmarkObjectBaseDAO getDao() {
        return mDao;
    }

    public String getTitle() {
        return mTitle;
    }

    public QMCustomLoaderQuery getQuery() {
        return mQuery;
    }

    public int getOrder() {
        return mOrder;
    }
}
