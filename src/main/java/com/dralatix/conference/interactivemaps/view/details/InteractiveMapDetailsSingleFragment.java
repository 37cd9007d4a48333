/*
 * Shows the details of one interactive map, picked by a record id in the fragment arguments, with
 * no map picker. handleArguments builds a single QMapModel from the map record and an optional
 * landmark record id. bindContents then either shows the empty view or sets up the map, the detail
 * sections and the map image from that model. Otto subscriber methods react only to download
 * events tagged with the model's tag id and refresh a determinate progress bar on the UI thread.
 * Analytics report the map id, plus the landmark id when a landmark was passed.
 */
package com.dralatix.conference.interactivemaps.view.details;

import android.os.Bundle;
import android.view.View;

import com.dralatix.conference.interactivemaps.model.QMLandmark;
import com.dralatix.conference.interactivemaps.model.QMMap;
import com.dralatix.conference13.R;
import com.dralatix.core.tools.download.FileDownloader;
import com.dralatix.core.tools.download.event.QMOnFileDownloadCompleteEvent;
import com.dralatix.core.tools.download.event.QMOnFileDownloadProgressUpdateEvent;
import com.dralatix.core.tools.file.QMFileManager;
import com.dralatix.core.tools.file.QMFileManagerCore;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.view.map.QMapModel;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;
import com.squareup.otto.Subscribe;

public class InteractiveMapDetailsSingleFragment extends InteractiveMapDetailsBaseFragment {

    private QMapModel mMapModel;

    /**
     * Arguments are attached only when non-null, so a fragment made with null has no arguments;
     * handleArguments and getMenuItemIsVisible both allow for that.
     */
    public static InteractiveMapDetailsSingleFragment newInstance(Bundle args){
        InteractiveMapDetailsSingleFragment frag = new InteractiveMapDetailsSingleFragment();
        if(args != null){
            frag.setArguments(args);
        }
        return frag;
    }

    @Override
    protected void initData() {
        // The base class initialises first, then handleArguments uses mapDAO to build mMapModel.
        super.initData();
        handleArguments();
    }

    @Override
    protected void setupFragment(View layout) {
        super.setupFragment(layout);
        // Only one map is shown, so the map chooser is hidden.
        mMapSpinner.setVisibility(View.GONE);
    }

    @Override
    protected void bindContents(){
        // mMapModel stays null when the map record could not be loaded, and the empty detail view
        // is shown instead.
        if (mMapModel == null) {
            bindEmptyDetailView();
        }else {
            setupMapView();
            setupDetailSectionList();
            loadMapImage(mMapModel);
        }
    }

    /**
     *  handles passed arguments and sets up data model
     */
    protected void handleArguments(){
        long mapRecordId = configureBundle();

        // -1 means no landmark was passed; getAnalyticsParams checks for this value.
        long landmarkId = -1;
        if(getArguments() != null && getArguments().containsKey("landmark_record_ID")){
            landmarkId = getArguments().getLong("landmark_record_ID");
        }

        QMFileManager fileManager = new QMFileManagerCore(getActivity().getApplicationContext());
        // If init returns null, mMapModel is not set.
        QMMap map = mapDAO.init(mapRecordId);

        if(map != null){
            // The local image path is the file manager's base path joined directly with the file
            // name built from the map name.
            mMapModel = new QMapModel(map.getId(), map.getMapId(), map.getName(),
                    map.getImageURL(), fileManager.getBaseFilePath() + getFileName(map.getName()), "", landmarkId );
            // The record's values are already copied into the model, so the map object is released
            // here.
            map.invalidate();
        }
    }

    /**
     *  method loads the maps regions for given map objects
     */
    @Override
    protected void loadMapRegions() {
        loadRegions(mMapModel);
    }

    /**
     * @param itemId the menu item identifier
     * @return if the menu item should be visible
     */
    @Override
    protected boolean getMenuItemIsVisible(int itemId) {
        // Search shows only when the map is not a seating map and both mapDAO and the model exist;
        // missing arguments count as not a seating map. Other items defer to the base class.
        boolean visible;
        switch (itemId){
            case R.id.search:
                boolean isSeatingMap = false;
                if(getArguments() != null){
                    isSeatingMap = getArguments().getBoolean("is_seating_map");
                }
                visible = !isSeatingMap && mapDAO != null && mMapModel != null;
                break;
            default:
                visible = super.getMenuItemIsVisible(itemId);
                break;
        }
        return visible;
    }

    @Subscribe
    public void onFileDownloadProgressUpdate(QMOnFileDownloadProgressUpdateEvent event) {
        // Events for other downloads are ignored by comparing tags.
        if (mMapModel.getTagId().equals(event.tag)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateFileDownloadStatusView();
                }
            });
        }
    }

    @Subscribe
    public void onFileDownloadComplete(QMOnFileDownloadCompleteEvent event) {

        if (mMapModel.getTagId().equals(event.tag)) {

            // A failure is either an exception or isSuccess being false; the error is logged only
            // when an exception exists, but the toast shows in both cases.
            if (event.exception != null || !event.isSuccess) {

                if (event.exception != null) {
                    QL.with(qmContext, this).key("InteractiveMap")
                            .e("Could not download file at " + mMapModel.getUrl(), event.exception);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ActivityUtility.showShortToastMessage(mContext, localer.getString(L.ALERT_CONNECTION_ERROR_MESSAGE));
                    }
                });

            }

            // The status view is refreshed after every matching completion, whether it succeeded
            // or failed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateFileDownloadStatusView();
                }
            });
        }
    }

    /**
     * The progress is read on the calling thread, then the views are updated on the UI thread. A
     * negative value hides the progress layout, and zero or more shows it with that progress, for
     * example 40 sets the bar to 40.
     */
    protected void updateFileDownloadStatusView() {

        FileDownloader fileDownloader = qmQuickEvent.getFileDownloader();
        final int progressOfDownload = fileDownloader.getDownloadFileProgress(mMapModel.getTagId());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressOfDownload >= 0) {
                    TextUtility.setViewVisibility(mLoadingProgressLayout, View.VISIBLE);
                    mLoadingProgressBarDeterminate.setProgress(progressOfDownload);
                } else {
                    TextUtility.setViewVisibility(mLoadingProgressLayout, View.GONE);
                }
            }
        });
    }

    @Override
    protected String getAnalyticsViewKey() {
        return "details:primary";
    }

    @Override
    public String[] getAnalyticsParams() {

        // With no model, the map id stays an empty string.
        String mapId = "";
        String landmarkId = "";
        long landmarksRecordId = -1;
        if(mMapModel != null){
            mapId = mMapModel.getMapId();
            // The landmark is looked up only when a landmark id was given and landmarkDAO exists.
            if(mMapModel.getLandmarkId() != -1 && landmarkDAO != null) {
                landmarksRecordId = mMapModel.getLandmarkId();
                QMLandmark landmark = landmarkDAO.init(landmarksRecordId);
                landmarkId = landmark.getLandmarkId();
                landmark.invalidate();
            }
        }

        // Returns two items, map id then landmark id, when a landmark was found; otherwise returns
        // a single item with the map id.
        if(landmarksRecordId != -1){
            return new String[]{mapId,landmarkId};
        }
        return new String[]{mapId};
    }
}
