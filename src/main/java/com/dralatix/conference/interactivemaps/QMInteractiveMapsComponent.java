package com.dralatix.conference.interactivemaps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.conference.interactivemaps.dao.LandmarkDAO;
import com.dralatix.conference.interactivemaps.dao.LandmarkDAOImpl;
import com.dralatix.conference.interactivemaps.dao.LandmarkObjectBaseDAO;
import com.dralatix.conference.interactivemaps.dao.MapDAO;
import com.dralatix.conference.interactivemaps.dao.MapDAOImpl;
import com.dralatix.conference.interactivemaps.model.QMLandmark;
import com.dralatix.conference.interactivemaps.view.MapsListFragment;
import com.dralatix.conference.interactivemaps.view.details.InteractiveMapDetailsFragmentActivity;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.dagger.Injector;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * The venue's maps, their landmarks, and the objects of other components linked to them.
 */
public class QMInteractiveMapsComponent extends QMComponentBase {

    private MapDAO mMapDAO;
    private LandmarkDAO mLandmarkDAO;
    private final Map<String, LandmarkObjectBaseDAO> mLandmarkMap = new HashMap<>();

    public QMInteractiveMapsComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Interactive Maps";
    }

    @Override
    public void setup(Context context) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        mMapDAO = new MapDAOImpl(quickEvent.getQMContext(), quickEvent.getQMEventLocaleManager(), getDatabaseManager());
        mLandmarkDAO = new LandmarkDAOImpl(quickEvent.getQMContext(), quickEvent.getQMEventLocaleManager(), getDatabaseManager());
    }

    /**
     * Once every component is set up, takes the DAOs of the configured components whose objects
     * can be linked to landmarks.
     */
    @Override
    public void onPostSetup(Context context) {
        QMComponent events = getQMQuickEvent().getQMComponentsByName().get(QMEventsComponent.getComponentName());
        if (events != null) {
            mLandmarkMap.put(QMEventsComponent.getComponentName(), ((QMEventsComponent) events).getEventDAO());
        }
        QMComponent exhibitors = getQMQuickEvent().getQMComponentsByName().get(QMExhibitorsComponent.getComponentName());
        if (exhibitors != null) {
            mLandmarkMap.put(QMExhibitorsComponent.getComponentName(), ((QMExhibitorsComponent) exhibitors).getExhibitorDAO());
        }
    }

    public MapDAO getMapDAO() {
        return mMapDAO;
    }

    public LandmarkDAO getLandmarkDAO() {
        return mLandmarkDAO;
    }

    /**
     * The DAOs of the components whose objects are linked to landmarks, by component name.
     */
    public Map<String, LandmarkObjectBaseDAO> getLandmarkMap() {
        return mLandmarkMap;
    }

    /**
     * The map screen: it shows the map whose row id the caller puts under "map_record_ID".
     */
    @Override
    public Intent getDetailIntent(Context context, QMObject obj) {
        return new Intent(context, InteractiveMapDetailsFragmentActivity.class)
                .putExtra("component_id", getComponentId())
                .putExtra("activity_title", getTitle());
    }

    /**
     * The map screen of the landmark's map with the landmark marked; null for no landmark.
     */
    public Intent launchMapWithLandmark(Context context, QMLandmark landmark) {
        if (landmark == null) {
            return null;
        }
        Intent intent = getDetailIntent(context, null);
        intent.putExtra("map_record_ID", mMapDAO.init(landmark.getMapId()).getId());
        intent.putExtra("landmark_record_ID", landmark.getId());
        return intent;
    }

    /**
     * The maps list.
     */
    @Override
    public QMFragment getMainFragment(Bundle bundle) {
        return MapsListFragment.newInstance(bundle);
    }
}
