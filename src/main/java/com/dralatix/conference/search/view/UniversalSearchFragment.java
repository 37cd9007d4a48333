package com.dralatix.conference.search.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.search.SearchDaoHelper;
import com.dralatix.conference.search.adapter.UniversalSearchExpandableWidgetListAdapter;
import com.dralatix.conference.tracks.QMTracksComponent;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.localization.L;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A search box over a list of results grouped under headers: each change of the box's text
 * becomes the query that every search helper runs, and a tapped header folds or opens its group.
 * Subclasses make the helpers (initializeSearchHelpers, when created) and, after initUI, the
 * adapter, which they set with setListViewAdapter.
 */
public abstract class UniversalSearchFragment extends QMFragment {

    /**
     * The search box's text, which the helpers' queries read when they run.
     */
    protected String query = "";
    protected ArrayList<SearchDaoHelper> mSearchDaoHelpers;
    protected UniversalSearchExpandableWidgetListAdapter mAdapter;
    protected StickyListHeadersListView mListView;

    @Override
    protected int getFragmentLayout() {
        return R.layout.universal_search_fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        initializeSearchHelpers();
    }

    @Override
    protected void initUI() {
        super.initUI();
        mListView = (StickyListHeadersListView) mView.findViewById(R.id.list);
        EditText searchText = (EditText) mView.findViewById(R.id.search_text);
        searchText.setHint(localer.getString(L.BUTTON_SEARCH));
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                query = s.toString().trim();
                mAdapter.search();
            }
        });
    }

    /**
     * Makes mSearchDaoHelpers.
     */
    protected abstract void initializeSearchHelpers();

    /**
     * Shows the adapter's results for the current query (all, while the box is empty).
     */
    protected void setListViewAdapter(UniversalSearchExpandableWidgetListAdapter adapter) {
        mListView.setAdapter(adapter);
        adapter.search();
    }

    protected StickyListHeadersListView.OnHeaderClickListener getOnHeaderClickListener(final UniversalSearchExpandableWidgetListAdapter adapter) {
        return new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                adapter.toggleGroup(headerId);
            }
        };
    }

    /**
     * Events can be searched when the event has them and they are open to all, directly or
     * through its tracks.
     */
    protected boolean isEventSearchAvailable(QMEventsComponent eventsComponent, QMTracksComponent tracksComponent) {
        return eventsComponent != null && (eventsComponent.isPubliclyAvailable()
                || (tracksComponent != null && tracksComponent.isPubliclyAvailable()));
    }
}
