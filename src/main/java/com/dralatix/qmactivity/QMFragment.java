package com.dralatix.qmactivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filterable;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Arrays;

/**
 * Base of the app's fragments. It takes its event and component from the host activity's intent
 * (as QMToolbarFragmentActivity does), calls initData when created, and initUI once
 * getFragmentLayout is inflated into mView.
 */
public abstract class QMFragment extends Fragment {

    /**
     * The host that takes a screen back to where it was.
     */
    public interface QMFragmentManager {
        void requestReturnToPreviousState();
    }

    protected Context mContext;
    protected View mView;
    protected QMQuickEvent qmQuickEvent;
    protected QMContext qmContext;
    protected QMComponent qmComponent;
    protected QMStyleSheet styleSheet;
    protected Localer localer;
    protected QMFragmentManager mQMFragmentManager;
    /**
     * The component name that analytics reports, when not the component's title.
     */
    protected String qComponentAnalyticsNameOverride;

    private Target mBackgroundTarget;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof QMFragmentManager) {
            mQMFragmentManager = (QMFragmentManager) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qmQuickEvent = getQMQuickEvent();
        qmContext = qmQuickEvent.getQMContext();
        styleSheet = qmQuickEvent.getStyleSheet();
        localer = qmQuickEvent.getLocaler();
        qmComponent = QMToolbarFragmentActivity.findComponent(qmQuickEvent, getActivity().getIntent());
        setHasOptionsMenu(providesOptionsMenu());
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(getFragmentLayout(), container, false);
        initUI();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldReportFragmentIsActiveAnalytics()) {
            reportAnalytics(getAnalyticsViewKey(), getAnalyticsParams());
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setVisible(getMenuItemIsVisible(item.getItemId()));
        }
    }

    protected abstract int getFragmentLayout();

    /**
     * Reads what the fragment shows; runs in onCreate.
     */
    protected void initData() {
    }

    /**
     * Sets up the views of mView; runs in onCreateView.
     */
    protected void initUI() {
    }

    protected void setupFragment(View view) {
    }

    protected void styleViews() {
    }

    protected void bindContents() {
    }

    /**
     * Shows the fragment's contents again.
     */
    public void refresh() {
    }

    protected boolean providesOptionsMenu() {
        return false;
    }

    /**
     * Whether the menu item with this id shows; by default the host activity decides.
     */
    protected boolean getMenuItemIsVisible(int itemId) {
        return !(getActivity() instanceof QMToolbarFragmentActivity)
                || ((QMToolbarFragmentActivity) getActivity()).getMenuItemIsVisible(itemId);
    }

    public void invalidateOptionsMenu() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Runs the task on the UI thread, unless the fragment has left its activity.
     */
    public void runOnUiThread(Runnable task) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(task);
        }
    }

    /**
     * Shows or hides the layout's loading_progress_bar; callable from any thread.
     */
    public void setLoadingProgressBarVisible(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View bar = mView != null ? mView.findViewById(R.id.loading_progress_bar) : null;
                if (bar != null) {
                    bar.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public void requestReturnToPreviousState() {
        mQMFragmentManager.requestReturnToPreviousState();
    }

    public QMQuickEvent getQMQuickEvent() {
        return QMToolbarFragmentActivity.findQuickEvent(getActivity(), getActivity().getIntent());
    }

    public QMStyleSheet getStyleSheet() {
        return qmQuickEvent.getStyleSheet();
    }

    public QMDatabaseManager getDatabaseManager() {
        return qmQuickEvent.getDatabaseManager();
    }

    public QMComponent getQMComponentByName(String componentName) {
        return qmQuickEvent.getQMComponentsByName().get(componentName);
    }

    /**
     * A picture target that makes the loaded picture the background of mView.
     */
    protected Target getBackgroundQPicTarget() {
        // Kept in a field: the picture loader holds its targets weakly.
        if (mBackgroundTarget == null) {
            mBackgroundTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (mView != null) {
                        mView.setBackground(new BitmapDrawable(mView.getResources(), bitmap));
                    }
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
        }
        return mBackgroundTarget;
    }

    protected String getAnalyticsViewKey() {
        return null;
    }

    public String[] getAnalyticsParams() {
        return new String[0];
    }

    /**
     * Whether resuming the fragment reports getAnalyticsViewKey with getAnalyticsParams.
     */
    public boolean shouldReportFragmentIsActiveAnalytics() {
        return false;
    }

    /**
     * Analytics has no host: the event is logged with the component's name.
     */
    public void reportAnalytics(String action, String... params) {
        String componentName = qComponentAnalyticsNameOverride != null ? qComponentAnalyticsNameOverride
                : qmComponent != null ? qmComponent.getTitle() : "";
        QL.with(qmContext, this).key("Analytics").i(componentName + " " + action + " " + Arrays.toString(params));
    }

    /**
     * Filters the adapter with the search box's text as it changes.
     */
    protected void filterOnSearch(EditText search, final Filterable adapter) {
        search.setHint(localer.getString(L.BUTTON_SEARCH));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.getFilter().filter(s.toString());
            }
        });
    }
}
