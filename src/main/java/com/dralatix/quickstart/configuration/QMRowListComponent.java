/*
 * Lets a subclass show a database query as a tappable list by giving only the query and a widget
 * per row. The main fragment runs the query on the event's database, builds one widget section per
 * cursor row and records each row's "_id" at the same index. On a tap, the position picks the id
 * that goes into the detail intent.
 */
package com.dralatix.quickstart.configuration;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.AdapterView;

import com.dralatix.core.dagger.Injector;
import com.dralatix.qmactivity.QMClassicListFragment;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetAdapter;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;

import java.util.ArrayList;

/**
 * A component whose main view lists the rows of its query, each through its row widget; a tap on
 * a row opens the component's detail intent, if any, with the row's id under "ID".
 */
public abstract class QMRowListComponent extends QMComponentBase {

    private final String mQuery;

    protected QMRowListComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector, String query) {
        super(context, qmQuickEvent, injector);
        mQuery = query;
    }

    /**
     * Called while the cursor sits on the row to draw; moving the cursor here would make
     * bindContents skip rows.
     */
    protected abstract QMWidget getRowWidget(Context context, QMQuickEvent e, Cursor row);

    protected Cursor getRows() {
        return getDatabaseManager().query(mQuery);
    }

    @Override
    public QMFragment getMainFragment(Bundle bundle) {
        // A new fragment on each call; the bundle is not used.
        return new RowListFragment();
    }

    /**
     * The main view: one list of the component's rows.
     */
    public static class RowListFragment extends QMClassicListFragment {

        /**
         * Index i holds the id of list row i, since both are filled in the same loop.
         */
        private final ArrayList<Long> mIds = new ArrayList<>();

        @Override
        protected void bindContents() {
            QMRowListComponent component = (QMRowListComponent) qmComponent;
            ArrayList<QMWidgetSectionInterface> rows = new ArrayList<>();
            Cursor cursor = component.getRows();
            while (cursor.moveToNext()) {
                QMWidgetSection row = new QMWidgetSection(mContext);
                row.addWidget(component.getRowWidget(mContext, qmQuickEvent, cursor));
                rows.add(row);
                // getColumnIndexOrThrow throws IllegalArgumentException when the query has no
                // "_id" column.
                mIds.add(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
            }
            cursor.close();
            setListAdapter(new QMWidgetAdapter(mContext, qmQuickEvent, rows));
        }

        @Override
        protected AdapterView.OnItemClickListener getOnItemClickListener() {
            return (parent, view, position, id) -> {
                // No object is passed; the row is identified only by the "ID" extra added below.
                Intent detail = qmComponent.getDetailIntent(mContext, null);
                // The base getDetailIntent returns null, so tapping a row of a component that does
                // not override it does nothing.
                if (detail != null) {
                    startActivity(detail.putExtra("ID", mIds.get(position)));
                }
            };
        }
    }
}
