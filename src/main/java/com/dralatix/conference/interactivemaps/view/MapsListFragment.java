/*
 * Shows every map in a list through MapsWidgetCursorAdapter, backed by the map DAO's listing
 * cursor. A later bind swaps a fresh cursor into the same adapter, and onDestroy lets the last
 * cursor go.
 */
package com.dralatix.conference.interactivemaps.view;

import android.os.Bundle;

import com.dralatix.conference.interactivemaps.QMInteractiveMapsComponent;
import com.dralatix.conference.interactivemaps.adapter.MapsWidgetCursorAdapter;
import com.dralatix.conference.interactivemaps.dao.MapDAO;
import com.dralatix.qmactivity.QMClassicListFragment;

/**
 * The maps component's main screen: the event's maps, each a row that opens its map.
 */
public class MapsListFragment extends QMClassicListFragment {

    private MapsWidgetCursorAdapter mAdapter;

    public static MapsListFragment newInstance(Bundle args) {
        MapsListFragment fragment = new MapsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUI() {
        super.initUI();
        bindListViewContents();
    }

    @Override
    protected void bindListViewContents() {
        MapDAO mapDAO = ((QMInteractiveMapsComponent) getQMComponentByName(QMInteractiveMapsComponent.getComponentName())).getMapDAO();
        // The first bind builds the adapter. Later binds query again, so the list reflects the
        // current table while reusing the adapter.
        if (mAdapter == null) {
            mAdapter = new MapsWidgetCursorAdapter(mContext, mapDAO.getListingData(), qmQuickEvent, styleSheet, mapDAO);
        } else {
            mAdapter.changeCursor(mapDAO.getListingData());
        }
        setListAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // Handing the adapter null drops its hold on the listing cursor when the screen goes
            // away.
            mAdapter.changeCursor(null);
        }
    }
}
