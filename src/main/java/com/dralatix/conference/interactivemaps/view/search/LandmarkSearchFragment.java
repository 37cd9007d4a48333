/*
 * Provides a search screen scoped to landmarks on one map, built on the universal search fragment.
 * It uses a landmark-specific adapter fed with search helpers. Each helper's loader asks the
 * landmark DAO, registered under a component name, for nearby objects filtered by the current
 * query and the map id. An exhibitors helper is added only when that component exists and is
 * public, and an events helper only when isEventSearchAvailable allows it. The map id comes from
 * resolving the map record id in the arguments.
 */
package com.dralatix.conference.interactivemaps.view.search;

import android.os.Bundle;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.dao.EventDAOImpl;
import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.conference.exhibitors.dao.ExhibitorDAO;
import com.dralatix.conference.exhibitors.dao.ExhibitorDAOImpl;
import com.dralatix.conference.interactivemaps.QMInteractiveMapsComponent;
import com.dralatix.conference.interactivemaps.adapter.LandmarkSearchExpandableWidgetListAdapter;
import com.dralatix.conference.interactivemaps.dao.LandmarkObjectBaseDAO;
import com.dralatix.conference.search.SearchDaoHelper;
import com.dralatix.conference.search.view.UniversalSearchFragment;
import com.dralatix.conference.tracks.QMTracksComponent;
import com.dralatix.core.loader.QMCustomLoaderQuery;
import com.dralatix.quickstart.configuration.QMComponent;

import java.util.ArrayList;
import java.util.Map;

public class LandmarkSearchFragment extends UniversalSearchFragment {

    /**
     * A null argument is replaced with an empty Bundle, so fragments made here always have
     * arguments.
     */
    public static LandmarkSearchFragment newInstance(Bundle args) {
        if(args == null){
            args = new Bundle();
        }
        LandmarkSearchFragment fragment = new LandmarkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUI(){
        super.initUI();
        // The adapter and the header click listener share mSearchDaoHelpers and the same adapter
        // instance.
        mAdapter = new LandmarkSearchExpandableWidgetListAdapter(mContext, qmQuickEvent, styleSheet, mSearchDaoHelpers);
        setListViewAdapter(mAdapter);
        mListView.setOnHeaderClickListener(getOnHeaderClickListener(mAdapter));
    }

    @Override
    protected void initializeSearchHelpers(){
        // A new list is made on each call, so helpers from an earlier call are dropped.
        mSearchDaoHelpers = new ArrayList<>();
        final Map<String,QMComponent> componentMap = getQMQuickEvent().getQMComponentsByName();

        // get returns null for a component that is not configured; exhibitors are null-checked
        // here, and events and tracks are checked in isEventSearchAvailable.
        final QMEventsComponent eventsComponent = (QMEventsComponent) componentMap.get(QMEventsComponent.getComponentName());
        final QMExhibitorsComponent exhibitorsComponent = (QMExhibitorsComponent) componentMap.get(QMExhibitorsComponent.getComponentName());
        final QMInteractiveMapsComponent mappingComponent = (QMInteractiveMapsComponent) componentMap.get(QMInteractiveMapsComponent.getComponentName());
        final QMTracksComponent tracksComponent = (QMTracksComponent) componentMap.get(QMTracksComponent.getComponentName());

        String mapId = "";
        if(getArguments() != null){
           // A missing key gives -1, and that value is still passed to getMapIdByRecordId.
           long id = getArguments().getLong("map_record_ID", -1);
           mapId = mappingComponent.getMapDAO().getMapIdByRecordId(id);
        }

        // mapId is reassigned above, so the anonymous loaders need this final copy to capture it.
        final String fMapId = mapId;

        if((exhibitorsComponent != null) && (exhibitorsComponent.isPubliclyAvailable())){
            ExhibitorDAO exhibitorDAO = new ExhibitorDAOImpl(qmQuickEvent.getQMContext(), qmQuickEvent.getQMLocaleAccessor(), getDatabaseManager());
            // The loader reads query when it runs, so results follow the search text at load time.
            // They come from the landmark DAO stored under the exhibitors name and are limited to
            // this map.
            mSearchDaoHelpers.add(new SearchDaoHelper(exhibitorDAO, getQMComponentByName(QMExhibitorsComponent.getComponentName()).getTitle(), new QMCustomLoaderQuery() {
                @Override
                public Object getLoaderContents() {
                    return ((LandmarkObjectBaseDAO) mappingComponent.getLandmarkMap().get(QMExhibitorsComponent.getComponentName())).getNearbyObjectsToLandmarkFilteredBy(query, fMapId);
                }
            }, 3));
        }

        if(isEventSearchAvailable(eventsComponent,tracksComponent)){
            EventDAO eventDAO = new EventDAOImpl(qmQuickEvent.getQMContext(), qmQuickEvent.getQMLocaleAccessor(), getDatabaseManager());
            // Works like the exhibitor helper, but uses the landmark DAO stored under the events
            // component name.
            mSearchDaoHelpers.add(new SearchDaoHelper(eventDAO, getQMComponentByName(QMEventsComponent.getComponentName()).getTitle(), new QMCustomLoaderQuery() {
                @Override
                public Object getLoaderContents() {
                    return ((LandmarkObjectBaseDAO) mappingComponent.getLandmarkMap().get(QMEventsComponent.getComponentName())).getNearbyObjectsToLandmarkFilteredBy(query, fMapId);
                }
            }, 2));
        }
    }

}
