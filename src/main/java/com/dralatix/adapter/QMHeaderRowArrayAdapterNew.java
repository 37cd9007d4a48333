package com.dralatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.model.Header;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Array adapter over a list that mixes Header rows with object rows, all in one row layout that
 * bindViews fills for the row's item. Without headers displayed, the Header rows are left out.
 * setFilter replaces the adapter's filter.
 */
public abstract class QMHeaderRowArrayAdapterNew<T> extends ArrayAdapter<T> {

    protected QMQuickEvent qmQuickEvent;
    protected QMStyleSheet styleSheet;
    /**
     * The adapter's items themselves: clear and add change it.
     */
    protected ArrayList<T> qList;

    private final int mRowResourceId;
    private Filter mFilter;

    public QMHeaderRowArrayAdapterNew(Context context, QMQuickEvent quickEvent, int rowResourceId, ArrayList<T> objects, boolean displayHeaders) {
        super(context, rowResourceId, objects);
        qmQuickEvent = quickEvent;
        styleSheet = quickEvent.getStyleSheet();
        qList = objects;
        mRowResourceId = rowResourceId;
        if (!displayHeaders) {
            for (Iterator<T> iterator = objects.iterator(); iterator.hasNext(); ) {
                if (iterator.next() instanceof Header) {
                    iterator.remove();
                }
            }
        }
    }

    protected abstract void bindViews(View view, int position);

    public boolean isHeader(int position) {
        return getItem(position) instanceof Header;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(mRowResourceId, parent, false);
        bindViews(view, position);
        return view;
    }

    public void setFilter(Filter filter) {
        mFilter = filter;
    }

    @Override
    public Filter getFilter() {
        return mFilter != null ? mFilter : super.getFilter();
    }
}
