/*
 * Lists maps from a cursor, one two-line row per map showing its name and description. The map DAO
 * turns each cursor row into a QMMap, and that model is used both to build the row widget and to
 * create its click action. Clicking a row opens the interactive maps component's detail screen,
 * passing the map's record id in the intent extras.
 */
package com.dralatix.conference.interactivemaps.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import com.dralatix.conference.interactivemaps.QMInteractiveMapsComponent;
import com.dralatix.conference.interactivemaps.dao.MapDAO;
import com.dralatix.conference.interactivemaps.model.QMMap;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetCursorAdapter;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTwoTextWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

public class MapsWidgetCursorAdapter extends QMWidgetCursorAdapter<QMMap> {
    /*
     * ------------------------------------------------------------------------
     * Member Vars
     * ------------------------------------------------------------------------
     */
    private MapDAO mMapDAO;

    /*
     * ------------------------------------------------------------------------
     * Constructor
     * ------------------------------------------------------------------------
     */
    public MapsWidgetCursorAdapter(Context context, Cursor data, QMQuickEvent qmEvent, QMStyleSheet styleSheet, MapDAO mapDAO) {
        super(context, data, qmEvent, styleSheet);
        this.mMapDAO = mapDAO;
    }

    @Override
    protected QMMap getCursorData(Cursor cursor) {
        // Builds the map model from the cursor through the DAO, giving the QMMap that initWidget
        // and the click action work with.
        return mMapDAO.init(cursor);
    }

    @Override
    protected QMWidget initWidget(QMMap object) {
        // The row uses the MAP_ROW style name from resources to pick its styling from the
        // stylesheet.
        QMTwoTextWidget mapsWidget = new QMTwoTextWidget(mContext, mQMQuickEvent.getQMContext(), getStyleSheet(), mContext.getString(R.string.MAP_ROW));
        QMPresentationWidgetDataMapper mapper = new QMPresentationWidgetDataMapper(getStyleSheet());

        // The first text view shows the map name, and each text view also gets a content
        // description that accessibility services read.
        mapper.setTextView1Data(object.getName());
        mapper.setTextView1ContentDescription(mContext.getString(R.string.MAP_ROW_NAME));

        String description = object.getDescription();
        mapper.setTextView2Data(description);
        mapper.setTextView2ContentDescription(mContext.getString(R.string.MAP_ROW_DESCRIPTION));

        // The widget only shows the name and description after this mapper is attached.
        mapsWidget.setDataMapper(mapper);
        return mapsWidget;
    }

    @Override
    public QMWidgetAction<QMMap> getItemClickListener(final QMMap object) {
        return new QMWidgetAction<QMMap>(mContext, object) {

            @Override
            public void click(View v, QMMap data) throws Exception {
                //Get the intent for detail page
                QMComponent detailComponent = mQMQuickEvent.getQMComponentsByName().get(QMInteractiveMapsComponent.getComponentName());
                // The interactive maps component is looked up by name, and its detail intent is
                // built with null as the second argument.
                Intent intent = detailComponent.getDetailIntent(mContext, null);
                //Attach the record ID into bundle and intent
                Bundle bundle = new Bundle();
                // Uses the id of the clicked map passed to click, stored under "map_record_ID".
                bundle.putLong("map_record_ID", data.getId());
                intent.putExtras(bundle);

                //Go to detail page
                mContext.startActivity(intent);
            }
        };
    }
}
