/*
 * Lists snap events read from a DAO cursor, lets the user narrow them by name through a search
 * field, and asks the hosting activity to download an event when its row action is clicked.
 * initData fetches the DAOs, then initUI builds the views and handler, binds the adapter from a
 * fresh cursor and starts an online fetch through a SnapFactory that reports back to this
 * fragment. Typing runs the adapter's Filter, whose worker step swaps mCursor for a name query and
 * whose publish step rewrites the adapter; a listener then picks the list or the empty view.
 * mCursor is shared by bindListViewContents, performFiltering and onDestroy, and each closes the
 * old cursor before replacing it.
 */
package com.dralatix.snap;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.conference.container.QMContainerComponent;
import com.dralatix.core.data.dao.ContainerQuickEventDAO;
import com.dralatix.core.data.dao.MyContainerQuickEventDAO;
import com.dralatix.core.data.model.QMContainerQuickEvent;
import com.dralatix.qmactivity.QMClassicListFragment;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implements the SnapFactory callback so the factory built in setupFragment can report fetch
 * success or failure here.
 */
public class ContainerFindEventsFragment extends QMClassicListFragment implements SnapFactory.SnapFactoryGetSnapEventsCallback {

    public static final String TAG = ContainerFindEventsFragment.class.getName();

    private QMContainerComponent mQPContainerComponent;

    private ContainerQuickEventHeaderAdapter mAdapter;

    private MyContainerQuickEventDAO mMyContainerQuickEventDAO;
    private ContainerQuickEventDAO mContainerQuickEventDAO;

    private SnapFactory mFactory;

    /**
     * Handed to the adapter; each message's obj text becomes mFilter, and refresh() is then
     * called.
     */
    private Handler mHandlerFilter = null;
    /**
     * Null or blank means bindListViewContents loads the full listing; any other text makes it
     * query events by that name.
     */
    private String mFilter = null;

    private SnapEventDownloadListener mSnapEventDownloadListener;

    /**
     * At most one cursor is held: it is closed before each reassignment and again in onDestroy.
     */
    private Cursor mCursor;

    public interface SnapEventDownloadListener {
        void downloadSnapEvent(String appId, String referrerString);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Any failure of the cast is rethrown as IllegalArgumentException naming the activity
        // class and the required interface, so a wrong host fails at attach time.
        try {
            mSnapEventDownloadListener = (SnapEventDownloadListener) activity;
        } catch (Exception e) {
            throw new IllegalArgumentException(activity.getClass().getSimpleName() + " must implement " + SnapEventDownloadListener.class.getSimpleName());
        }
    }

    public static ContainerFindEventsFragment newInstance(){
        return new ContainerFindEventsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qComponentAnalyticsNameOverride = "SnapApp";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases whichever cursor the last bind or filter opened.
        if (mCursor != null) {
            mCursor.close();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Assumes the base component is a QMContainerComponent; any other type throws
        // ClassCastException here.
        mQPContainerComponent = (QMContainerComponent) qmComponent;
        mContainerQuickEventDAO = mQPContainerComponent.getSnapEventDAO();
        mMyContainerQuickEventDAO =  mQPContainerComponent.getMySnapEventDAO();
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Order matters: setupFragment creates the handler, factory and views that
        // bindListViewContents and update use, and both need the DAOs set in initData.
        setupFragment(mView);
        bindListViewContents();
        styleViews();
        update();
    }

    private RelativeLayout mSearchContainer;
    private EditText mSearchEditText;
    private ViewGroup loadingViewGroup = null;
    private TextView mLoadingTv;

    @Override
    protected int getFragmentLayout() {
        return R.layout.container_find_events;
    }

    @Override
    protected void setupFragment(View view) {
        super.setupFragment(view);
        // Starts each setup with no filter, so the first bind shows the full listing.
        mFilter = null;
        mHandlerFilter = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.obj must be non-null, or toString() throws.
                mFilter = msg.obj.toString();
                refresh();
            }
        };
        // Needs mMyContainerQuickEventDAO, so initData must have run first.
        mFactory = new SnapFactory(mContext, mMyContainerQuickEventDAO, this, null, null);

        mSearchContainer = (RelativeLayout) view.findViewById(R.id.snap_menu);
        mSearchContainer.setBackgroundColor(getQMQuickEvent().getStyleSheet().getBarTintColor());

        mSearchEditText = (EditText) view.findViewById(R.id.search_editText);
        mSearchEditText.setHintTextColor(getQMQuickEvent().getStyleSheet().getTransparentBarTintColor());
        mSearchEditText.setTextColor(getQMQuickEvent().getStyleSheet().getRowHeaderTextColor());

        loadingViewGroup = (ViewGroup) view.findViewById(R.id.loader_viewgroup);
        mLoadingTv = (TextView) view.findViewById(R.id.progressBarTV);
    }

    @Override
    public void refresh() {
        super.refresh();
        // getString needs an attached fragment, and refresh can arrive through runOnUiThread after
        // detach.
        if(isAdded()){
            mSearchEditText.setHint(localer.getContainerString(L.BUTTON_SEARCH, getString(R.string.BUTTON_SEARCH)));
            mLoadingTv.setText(localer.getContainerString(L.ALERT_LOADING_MESSAGE, getString(R.string.ALERT_LOADING_MESSAGE)));
        }
    }

    public void hideSearch() {
        // Clearing a non-empty field fires onTextChanged, which reruns the filter with an empty
        // string.
        mSearchEditText.setText("");
        TextUtility.hideKeyboardFromTextView(mSearchEditText);
    }

    public void update() {
        mSearchEditText.setText("");
        // Fetches only when online. While offline, the loader is hidden and the list keeps
        // whatever the cursor gave.
        if (ActivityUtility.isOnlineForAction(mContext)) {
            QMContainerComponent containerComponent = (QMContainerComponent) qmComponent;
            containerComponent.getEvents(mFactory.getGetSnapEventCallback());

            TextUtility.showToast(mContext,
                    localer.getContainerString(L.ALERT_CONNECTING, getString(R.string.ALERT_CONNECTING)));

            // The loading view replaces the list only when nothing is shown yet; an existing list
            // stays visible during a refetch.
            if (mAdapter == null || mAdapter.isEmpty()) {
                loadingViewGroup.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }
        } else {
            loadingViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showListView() {
        // The exact opposite of showEmptyTextView; both hide the loader and the progress bar.
        TextUtility.setViewVisibility(mListView, View.VISIBLE);
        TextUtility.setViewVisibility(loadingViewGroup, View.GONE);
        TextUtility.setViewVisibility(mEmptyListTextView, View.GONE);
        TextUtility.setViewVisibility(mEmptyDetailsView, View.GONE);
        TextUtility.setViewVisibility(mListLoadingProgressBar, View.GONE);
    }

    @Override
    protected void showEmptyTextView() {
        TextUtility.setViewVisibility(mListView, View.GONE);
        TextUtility.setViewVisibility(loadingViewGroup, View.GONE);
        TextUtility.setViewVisibility(mEmptyListTextView, View.VISIBLE);
        TextUtility.setViewVisibility(mEmptyDetailsView, View.VISIBLE);
        TextUtility.setViewVisibility(mListLoadingProgressBar, View.GONE);
    }

    @Override
    protected void bindContents() {
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(mAdapter != null) {
                    // Filters on any change. For example, setText("") on an already empty field
                    // reports before 0, count 0 and is skipped. Clearing "abc" reports before 3,
                    // count 0 and runs the filter.
                    if (before + count > 0) {
                        // Android's Filter runs performFiltering on a worker thread, then
                        // publishResults and the listener on the UI thread.
                        mAdapter.getFilter().filter(s, getFilterCallback());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private Filter.FilterListener getFilterCallback() {
        return new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {

                // Reapplies the adapter with the same empty-state title after each filter, so the
                // header matches the filtered result.
                String title  = localer.getContainerString(L.LABEL_NO_EVENTS_AVAILABLE_NOW,  getString(R.string.LABEL_NO_EVENTS_AVAILABLE_NOW));
                String subText = "";
                setListAdapter(mAdapter,  R.drawable.bg_my_events, null, title, subText);

                // Chosen from the adapter's contents after publishResults. For example, a search
                // with no match empties the adapter and shows the empty view.
                if (mAdapter.isEmpty()) {
                    showEmptyTextView();
                } else {
                    showListView();
                }
            }
        };
    }

    private ContainerQuickEventHeaderAdapter.SnapActionClickCallback getSnapActionClickCallback() {
        return new ContainerQuickEventHeaderAdapter.SnapActionClickCallback() {
            @Override
            public void onActionButtonClick(long id) {
                // Loads the event for the clicked row id, passes its app id with an empty referrer
                // to the host, then invalidates the loaded model.
                QMContainerQuickEvent sEvent = (QMContainerQuickEvent) mContainerQuickEventDAO.init(id);
                mSnapEventDownloadListener.downloadSnapEvent(sEvent.getAppId(), "");
                sEvent.invalidate();
            }
        };
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ContainerQuickEventHeaderAdapter adap = (ContainerQuickEventHeaderAdapter) mListView.getAdapter();
                // A row tap only expands or collapses the description; downloads come from the
                // action button callback.
                adap.toggleDescription(position);
                QMContainerQuickEvent event = (QMContainerQuickEvent) mContainerQuickEventDAO.init(id);
                // Analytics are reported only when the row id resolved to an existing event.
                if(event.exists()){
                    reportAnalytics("details:primary", event.getAppId());
                }
                event.invalidate();
            }
        };
    }

    @Override
    protected void styleViews() {
        mView.setBackgroundResource(R.drawable.bg_master_app);
    }

    @Override
    public void getEventsDidFinishWithLists(ArrayList<QMContainerQuickEvent> lists, Bundle data) {
        // Callbacks may arrive off the main thread. The returned lists are ignored, and the view
        // is refreshed from stored data.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    @Override
    public void getEventsDidFailWithMessage(String message, final Bundle data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On failure the loader is dropped and the list is shown again, whether or not it
                // has rows.
                loadingViewGroup.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);

                // A true "appDeletedFromQP" flag in data selects the not-available message;
                // otherwise the generic error is shown.
                if (data != null && data.getBoolean("appDeletedFromQP")) {
                    ActivityUtility.showShortToastMessage(mContext,
                            localer.getContainerString(L.ALERT_EVENT_NOT_AVAILABLE, getString(R.string.ALERT_EVENT_NOT_AVAILABLE)));
                } else {
                    ActivityUtility.showShortToastMessage(mContext,
                            localer.getContainerString(L.ALERT_ERROR_MESSAGE, getString(R.string.ALERT_ERROR_MESSAGE)));
                }
                refresh();
            }
        });
    }

    private Filter getSearchFilter() {
        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Now we have to inform the adapter about the new
                // list filtered
                ArrayList<Object> resultingList = (ArrayList<Object>) results.values;
                // Copies the results first, so clearing the adapter cannot change the list being
                // iterated.
                ArrayList<Object> tempList = new ArrayList<Object>(resultingList);

                mAdapter.clear();
                Iterator iter = tempList.iterator();

                while (iter.hasNext()) {
                    Object qObj = iter.next();
                    mAdapter.add(qObj);
                }
                mAdapter.notifyDataSetChanged();
                // Sets the adapter again after the bulk replace so the list view rebinds to the
                // new rows.
                mListView.setAdapter(mAdapter);

            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                // We implement here the filter logic
                if (mCursor != null) {
                    mCursor.close();
                }
                // An empty constraint, as sent when the field is cleared, is still passed to the
                // name query rather than falling back to getListingData.
                mCursor = mContainerQuickEventDAO.getSnapEventsFilterByName(constraint.toString());

                ArrayList<Object> searchListItems = mContainerQuickEventDAO.convertToMixedObjectList(mCursor);

                // Set result to filter list
                results.values = searchListItems;
                results.count = searchListItems.size();

                return results;
            }
        };
    }

    @Override
    protected void bindListViewContents() {

        if (mCursor != null) {
            mCursor.close();
        }

        // Trims only for the test. For example, "  " counts as no filter and loads the listing,
        // while " ab" is queried untrimmed.
        boolean hasFilter = mFilter != null && !TextUtils.isEmpty(mFilter.trim());

        if (hasFilter) {
            mCursor = mContainerQuickEventDAO.getSnapEventsFilterByName(mFilter);
        } else {
            mCursor = mContainerQuickEventDAO.getListingData();
        }

        String title  = localer.getContainerString(L.LABEL_NO_EVENTS_AVAILABLE_NOW,  getString(R.string.LABEL_NO_EVENTS_AVAILABLE_NOW));
        String  subText = "";
        ArrayList<Object> list = mContainerQuickEventDAO.convertToMixedObjectList(mCursor);
        // A new adapter is built on each bind, so earlier filter results and row state are
        // discarded.
        mAdapter = new ContainerQuickEventHeaderAdapter(
                mContext,
                qmQuickEvent,
                mContainerQuickEventDAO,
                mMyContainerQuickEventDAO,
                R.layout.container_event_row,
                list,
                true,
                getSnapActionClickCallback(),
                mHandlerFilter,
                false,
                null);

        mAdapter.setShowDetails(true);
        // Replaces the adapter's filter with the DAO-backed one, so searches query the database
        // rather than the in-memory list.
        mAdapter.setFilter(getSearchFilter());

        setListAdapter(mAdapter,  R.drawable.bg_my_events, null, title, subText);

        // Set after setListAdapter so the row tap handler is attached to the list that now shows
        // this adapter.
        mListView.setOnItemClickListener(getOnItemClickListener());
    }

    @Override
    protected void setListHeaderMessage(int imageResource, Drawable imageDrawable, String title, String message) {
        super.setListHeaderMessage(imageResource, imageDrawable, title, message);
        // Keeps the fragment background showing behind the empty-state details.
        mEmptyDetailsView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected String getAnalyticsViewKey() {
        // Key this listing screen reports under for view analytics.
        return "listing:primary";
    }

    @Override
    public boolean shouldReportFragmentIsActiveAnalytics(){
        // Opts this fragment into the base class's active-fragment analytics.
        return true;
    }

}
