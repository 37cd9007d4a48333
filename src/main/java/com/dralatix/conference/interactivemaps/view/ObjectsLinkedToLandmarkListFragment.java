/*
 * Lists what is placed on one landmark. initData loads the landmark by row id, then keeps its
 * linked-objects cursor and the maps component's map of landmark DAOs. Each row shows the object's
 * name and its component's title, and a tap loads the object through the DAO for that component
 * name.
 */
package com.dralatix.conference.interactivemaps.view;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.exhibitors.dao.ExhibitorDAO;
import com.dralatix.conference.interactivemaps.QMInteractiveMapsComponent;
import com.dralatix.conference.interactivemaps.dao.LandmarkDAO;
import com.dralatix.conference.interactivemaps.dao.LandmarkObjectBaseDAO;
import com.dralatix.conference.interactivemaps.model.QMLandmark;
import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.details.QMDetailsListPartialFragment;
import com.dralatix.quickstart.configuration.QMComponent;

import java.util.Map;

/**
 * The events and exhibitors linked to the landmark whose row id is the "landmark_record_ID"
 * argument: a row each, its name over its component's title, that opens its component's detail.
 */
public class ObjectsLinkedToLandmarkListFragment extends QMDetailsListPartialFragment {

    /**
     * Maps component names to DAOs and is filled by the maps component once all components are set
     * up; getObject picks its DAO from here.
     */
    private Map<String, LandmarkObjectBaseDAO> mLandmarkMap;

    public static ObjectsLinkedToLandmarkListFragment newInstance(Bundle args) {
        ObjectsLinkedToLandmarkListFragment fragment = new ObjectsLinkedToLandmarkListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        QMInteractiveMapsComponent maps = (QMInteractiveMapsComponent) getQMComponentByName(QMInteractiveMapsComponent.getComponentName());
        LandmarkDAO landmarkDAO = maps.getLandmarkDAO();
        mLandmarkMap = maps.getLandmarkMap();
        QMLandmark landmark = landmarkDAO.init(getArguments().getLong("landmark_record_ID"));
        // The link table is keyed by the landmark's object id, not its row id, which is why the
        // landmark is loaded before the query. It is invalidated once that id has been read.
        mCursor = landmarkDAO.getObjectsLinkedToLandmark(landmark.getLandmarkId());
        landmark.invalidate();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.qm_list_fragment;
    }

    @Override
    protected void initUI() {
        super.initUI();
        ((ListView) mView.findViewById(R.id.list)).setAdapter(new CursorAdapter(mContext, mCursor, 0) {
            @Override
            public View newView(Context context, Cursor cursor, ViewGroup parent) {
                return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
            }

            @Override
            public void bindView(View view, Context context, Cursor cursor) {
                // Columns follow that query: 0 is the row id, 1 the component name, 2 the name.
                // For a row (12, "Exhibitors", name), text2 shows the exhibitors component's title
                // and a tap opens exhibitor row 12.
                String componentName = cursor.getString(1);
                QMComponent component = getQMComponentByName(componentName);
                ((TextView) view.findViewById(android.R.id.text1)).setText(cursor.getString(2));
                ((TextView) view.findViewById(android.R.id.text2)).setText(component != null ? component.getTitle() : "");
                // A component not configured for this event gets a blank subtitle and no click
                // listener.
                view.setOnClickListener(component != null ? getItemClickListener(getObject(componentName, cursor.getLong(0)), componentName) : null);
            }
        });
    }

    /**
     * The linked object of the component with this row id.
     */
    private QMObject getObject(String componentName, long id) {
        LandmarkObjectBaseDAO dao = mLandmarkMap.get(componentName);
        // Anything that is not an EventDAO is read as an ExhibitorDAO, matching the two kinds of
        // DAO the maps component puts in the map.
        return dao instanceof EventDAO ? ((EventDAO) dao).init(id) : ((ExhibitorDAO) dao).init(id);
    }
}
