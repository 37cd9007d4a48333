/*
 * Handles clicks on search results by opening the interactive map at a landmark tied to the
 * clicked object. The click handler gets the interactive maps component from the event's
 * components by name and asks its landmark DAO for a matching landmark. It then has the component
 * build a map intent, titles that intent with the map's name read through the map DAO, and starts
 * the activity. Every map and landmark model it loads is invalidated once it has been used.
 */
package com.dralatix.conference.interactivemaps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.conference.interactivemaps.QMInteractiveMapsComponent;
import com.dralatix.conference.interactivemaps.dao.LandmarkDAO;
import com.dralatix.conference.interactivemaps.dao.MapDAO;
import com.dralatix.conference.interactivemaps.model.QMLandmark;
import com.dralatix.conference.interactivemaps.model.QMMap;
import com.dralatix.conference.search.SearchDaoHelper;
import com.dralatix.conference.search.adapter.UniversalSearchExpandableWidgetListAdapter;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.ArrayList;

public class LandmarkSearchExpandableWidgetListAdapter extends UniversalSearchExpandableWidgetListAdapter {
    /*
     * ------------------------------------------------------------------------
     * Constructors
     * ------------------------------------------------------------------------
     */

    public LandmarkSearchExpandableWidgetListAdapter(Context context, QMQuickEvent qmEvent, QMStyleSheet styleSheet, ArrayList<SearchDaoHelper> daoHelpers) {
        super(context, qmEvent, styleSheet, daoHelpers);
    }

    /**
     * Ignores componentName: the handler always searches events first and exhibitors second,
     * whatever component the result came from.
     */
    @Override
    public QMWidgetAction<QMObject> getItemClickListener(final QMObject object, final String componentName) {
        // The action is built over the row's object, and click receives the object to act on as
        // qmObject.
        return new QMWidgetAction<QMObject>(mContext, object) {
            @Override
            public void click(View view, QMObject qmObject) {
                // The component map is keyed by component name, and the result is cast to the
                // interactive maps component to reach its DAOs and landmark map.
                QMInteractiveMapsComponent interactiveMapsComponent = (QMInteractiveMapsComponent) mQMQuickEvent.getQMComponentsByName().get(QMInteractiveMapsComponent.getComponentName());
                LandmarkDAO landmarkDAO = interactiveMapsComponent.getLandmarkDAO();
                // try to find a landmark associated to event with object id
                QMLandmark landmark = landmarkDAO.getFirstLandmarkForObject(QMEventsComponent.getComponentName(), qmObject.getObjectId(), interactiveMapsComponent.getLandmarkMap());
                // Exhibitors are queried only when no event landmark exists, so an event match
                // always wins over an exhibitor match with the same object id.
                if (landmark == null) {
                    // try to find another landmark associated to an exhibitor with the object id
                    landmark = landmarkDAO.getFirstLandmarkForObject(QMExhibitorsComponent.getComponentName(), qmObject.getObjectId(), interactiveMapsComponent.getLandmarkMap());
                }
                // put the map name in the intent extra
                Intent mapIntent = interactiveMapsComponent.launchMapWithLandmark(mContext, landmark);
                // A null intent means nothing is launched, but the landmark is still invalidated
                // below.
                if (mapIntent != null) {
                    MapDAO mapDAO = interactiveMapsComponent.getMapDAO();
                    if (mapDAO != null) {
                        // The map is loaded from the landmark's map id only to read its name, then
                        // invalidated once the title extra is set.
                        QMMap map = mapDAO.init(landmark.getMapId());
                        String mapName = map.getName();
                        mapIntent.putExtra("activity_title", mapName);
                        map.invalidate();
                    }
                    // Without a map DAO the activity still starts, just without the
                    // "activity_title" extra.
                    mContext.startActivity(mapIntent);
                }
                //free references to these DAO objects.
                if (landmark != null) {
                    landmark.invalidate();
                }
            }
        };
    }
}
