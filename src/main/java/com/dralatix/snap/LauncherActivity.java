/*
 * Starts the app. With the container enabled, it points the intent at the container's event and
 * component, shows the container's main fragment, and builds a SnapFactory whose progress drives a
 * dialog. A download request from the fragment shows the dialog and starts the factory. The
 * factory's finish or fail callback, which arrives off the UI thread, closes the dialog. Without a
 * container, the screen opens its own event's home and finishes.
 */
package com.dralatix.snap;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference13.R;
import com.dralatix.core.conference.container.QMContainerComponent;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMToolbarFragmentActivity;
import com.dralatix.qmactivity.tabs.QMFragmentPagerActivity;
import com.dralatix.quickstart.QMApplication;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;

/**
 * The app's start. With a container in the configuration it lists the container's snap events
 * (ContainerFindEventsFragment); a finished download makes that event the current one and opens
 * its home. Without a container it opens the event's home at once.
 */
public class LauncherActivity extends QMToolbarFragmentActivity implements
        ContainerFindEventsFragment.SnapEventDownloadListener, SnapFactory.SnapFactoryDownloadCallback {

    /**
     * Built in bindContents with this screen as its download callback and no list callback.
     */
    private SnapFactory mFactory;

    /**
     * Created anew by each download request and closed by downloadDidFinish or downloadDidFail;
     * the progress callback writes into it.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        QMQuickEvent container = QMApplication.get(this).getMultiEventManager().getContainerQuickEvent();
        if (container.isContainerEnabled()) {
            // The screen's event and component are the container's, as its fragment reads them
            // from the intent.
            getIntent().putExtra("snapEventAppId", container.getAppId()).putExtra("component_id",
                    container.getQMComponentsByName().get(QMContainerComponent.getComponentName()).getComponentId());
        }
        super.onCreate(savedInstanceState);
        if (!container.isContainerEnabled()) {
            // The pager is started before finish removes this screen, so the launcher does not
            // stay behind it.
            openHome(qmQuickEvent);
            finish();
            return;
        }
        setContentView(R.layout.fragment_activity_basic);
        setupActivity();
        // The start has nothing to go up to.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        styleViews();
        bindContents();
    }

    @Override
    protected void styleViews() {
    }

    @Override
    protected void bindContents() {
        QMContainerComponent component = (QMContainerComponent) getQMComponent();
        // Progress arrives on the download thread, so the dialog is updated on the UI thread: 0
        // when the download starts, then for example 50 after the first of two tables.
        mFactory = new SnapFactory(this, component.getMySnapEventDAO(), null, this, new QMCallback<Integer>() {
            @Override
            public void done(final Integer progress, Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressDialog.setProgress(progress);
                    }
                });
            }
        });
        // The same content area is looked up again in downloadDidFinish to refresh this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, component.getMainFragment(null)).commit();
    }

    @Override
    public void downloadSnapEvent(String appId, String referrerString) {
        // The dialog exists before the factory starts, because the factory's first progress call,
        // made on its new thread, already writes to it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage(localer.getString(L.ALERT_DOWNLOADING));
        // Not cancelable, so it stays until the download finishes or fails.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        mFactory.downloadSnapEvent(appId);
    }

    @Override
    public void downloadDidFinish(final QMQuickEvent quickEvent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.dismiss();
                try {
                    // The factory hands over the event without components, so they are created
                    // here before anything uses it; a reflective failure is rethrown unchecked.
                    quickEvent.createComponents(QMApplication.get(LauncherActivity.this).getInjector());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create the components of " + quickEvent.getAppId(), e);
                }
                // Set as current before the refresh and the home screen so both see the new event.
                getMultiEventManager().setCurrentQuickEvent(quickEvent);
                ((QMFragment) getSupportFragmentManager().findFragmentById(R.id.content)).refresh();
                openHome(quickEvent);
            }
        });
    }

    @Override
    public void downloadDidFail(String appId, Exception e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.dismiss();
                ActivityUtility.showShortToastMessage(LauncherActivity.this, localer.getString(L.ALERT_ERROR_MESSAGE));
            }
        });
    }

    /**
     * Opens the event's home: the screen of its first configured component.
     */
    private void openHome(QMQuickEvent quickEvent) {
        Intent intent = new Intent(this, QMFragmentPagerActivity.class);
        // Iterator.next throws NoSuchElementException when the event has no components.
        intent.putExtra("component_id", quickEvent.getQMComponentsByName().values().iterator().next().getComponentId());
        startActivity(intent);
    }
}
