package com.dralatix.conference.interactivemaps.view.details;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.dralatix.conference.interactivemaps.QMInteractiveMapsComponent;
import com.dralatix.conference.interactivemaps.dao.LandmarkDAO;
import com.dralatix.conference.interactivemaps.dao.MapDAO;
import com.dralatix.conference.interactivemaps.model.QMLandmark;
import com.dralatix.conference.interactivemaps.view.ObjectsLinkedToLandmarkFragmentActivity;
import com.dralatix.conference.interactivemaps.view.search.LandmarkSearchActivity;
import com.dralatix.conference13.R;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.download.event.QMOnFileDownloadCompleteEvent;
import com.dralatix.core.view.map.QMapModel;
import com.dralatix.qmactivity.details.QMDetailsFragment;
import com.dralatix.quickstart.localization.L;
import com.squareup.otto.Subscribe;

import java.io.File;

/**
 * Base of the map screens: the map image, from its local file or downloaded first with a progress
 * bar, with its landmarks' regions drawn and the passed landmark marked and named below the map. A
 * tapped region opens the objects linked to its landmark. While shown, the fragment (so its
 * subclass's @Subscribe methods) is on QMEventBus.
 */
public abstract class InteractiveMapDetailsBaseFragment extends QMDetailsFragment {

    protected Spinner mMapSpinner;
    protected MapDAO mapDAO;
    protected LandmarkDAO landmarkDAO;
    protected View mLoadingProgressLayout;
    protected ProgressBar mLoadingProgressBarDeterminate;
    protected InteractiveMapView mMapView;
    protected TextView mDetailSection;
    protected TextView mEmptyView;

    private QMapModel mDownloadingModel;

    /**
     * Shows the map once its download succeeds. Otto reads only a class's own methods, so the
     * base subscribes through this object and leaves the fragment's methods to the subclass.
     */
    private final Object mDownloadListener = new Object() {
        @Subscribe
        public void onFileDownloadComplete(QMOnFileDownloadCompleteEvent event) {
            if (mDownloadingModel != null && mDownloadingModel.getTagId().equals(event.tag) && event.isSuccess) {
                showMapImage(mDownloadingModel);
            }
        }
    };

    @Override
    protected void initData() {
        super.initData();
        QMInteractiveMapsComponent maps = (QMInteractiveMapsComponent) getQMComponentByName(QMInteractiveMapsComponent.getComponentName());
        mapDAO = maps.getMapDAO();
        landmarkDAO = maps.getLandmarkDAO();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.interactive_map_details;
    }

    @Override
    protected void initUI() {
        super.initUI();
        setupFragment(mView);
        styleViews();
        bindContents();
    }

    @Override
    protected void setupFragment(View layout) {
        super.setupFragment(layout);
        mMapSpinner = (Spinner) layout.findViewById(R.id.map_spinner);
        mLoadingProgressLayout = layout.findViewById(R.id.loading_progress_layout);
        mLoadingProgressBarDeterminate = (ProgressBar) layout.findViewById(R.id.loading_progress_bar_determinate);
        mMapView = (InteractiveMapView) layout.findViewById(R.id.map_view);
        mDetailSection = (TextView) layout.findViewById(R.id.map_detail_section);
        mEmptyView = (TextView) layout.findViewById(R.id.empty_text);
        ((TextView) layout.findViewById(R.id.loading_progress_text)).setText(localer.getString(L.ALERT_DOWNLOADING));
    }

    @Override
    protected boolean providesOptionsMenu() {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_interactive_map, menu);
    }

    /**
     * Search opens the search of the shown map's landmarks.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.search) {
            return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(mContext, LandmarkSearchActivity.class)
                .putExtra("map_record_ID", configureBundle())
                .putExtra("activity_title", localer.getString(L.BUTTON_SEARCH)));
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        QMEventBus.getInstance().register(this);
        QMEventBus.getInstance().register(mDownloadListener);
    }

    @Override
    public void onPause() {
        QMEventBus.getInstance().unregister(mDownloadListener);
        QMEventBus.getInstance().unregister(this);
        super.onPause();
    }

    /**
     * The row id of the map to show, from the "map_record_ID" argument; -1 without it.
     */
    protected long configureBundle() {
        return getArguments() != null ? getArguments().getLong("map_record_ID", -1) : -1;
    }

    /**
     * The local file name of the image of the map with this name.
     */
    protected String getFileName(String name) {
        return "map_" + String.valueOf(name).replaceAll("[^A-Za-z0-9]", "_");
    }

    /**
     * Makes a tapped region open the objects linked to its landmark.
     */
    protected void setupMapView() {
        mMapView.setOnRegionClickListener(new InteractiveMapView.OnRegionClickListener() {
            @Override
            public void onRegionClick(QMLandmark landmark) {
                Intent intent = new Intent(mContext, ObjectsLinkedToLandmarkFragmentActivity.class);
                intent.putExtra("landmark_record_ID", landmark.getId());
                intent.putExtra("activity_title", landmark.getName());
                startActivity(intent);
            }
        });
    }

    /**
     * The section below the map, which names the marked landmark; hidden until one is.
     */
    protected void setupDetailSectionList() {
        mDetailSection.setVisibility(View.GONE);
    }

    /**
     * Shows the map's local image, else downloads it under the model's tag and shows the progress.
     */
    protected void loadMapImage(QMapModel model) {
        if (new File(model.getFilePath()).exists()) {
            showMapImage(model);
        } else {
            mDownloadingModel = model;
            mLoadingProgressBarDeterminate.setProgress(0);
            mLoadingProgressLayout.setVisibility(View.VISIBLE);
            qmQuickEvent.getFileDownloader().downloadFile(model.getUrl(), model.getFilePath(), model.getTagId());
        }
    }

    private void showMapImage(QMapModel model) {
        mMapView.setImageBitmap(BitmapFactory.decodeFile(model.getFilePath()));
        loadMapRegions();
    }

    /**
     * Draws the regions of the map's landmarks, marking and naming the model's landmark.
     */
    protected void loadRegions(QMapModel model) {
        mMapView.setRegions(landmarkDAO.getMapLandmarks(model.getMapId()), model.getLandmarkId());
        if (model.getLandmarkId() != -1) {
            QMLandmark landmark = landmarkDAO.init(model.getLandmarkId());
            mDetailSection.setText(landmark.getName());
            mDetailSection.setVisibility(View.VISIBLE);
            landmark.invalidate();
        }
    }

    /**
     * Shows that there is no map in place of the map.
     */
    protected void bindEmptyDetailView() {
        mMapView.setVisibility(View.GONE);
        mEmptyView.setText(localer.getString(L.LABEL_NO_DETAILS_AVAILABLE));
        mEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Draws the regions of the shown map; called once its image is shown.
     */
    protected abstract void loadMapRegions();
}
