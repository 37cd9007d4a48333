package com.dralatix.core.view.map;

/**
 * What a map screen shows: the map's image (its URL and local file, downloaded under the tag)
 * and the landmark to mark, -1 for none.
 */
public class QMapModel {

    private final String mMapId;
    private final String mUrl;
    private final String mFilePath;
    private final String mTagId;
    private final long mLandmarkId;

    /**
     * An empty tagId makes the local file path the tag.
     */
    public QMapModel(long recordId, String mapId, String name, String url, String filePath, String tagId,
                     long landmarkId) {
        mMapId = mapId;
        mUrl = url;
        mFilePath = filePath;
        mTagId = tagId == null || tagId.isEmpty() ? filePath : tagId;
        mLandmarkId = landmarkId;
    }

    public String getMapId() {
        return mMapId;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getTagId() {
        return mTagId;
    }

    /**
     * The landmark's row id.
     */
    public long getLandmarkId() {
        return mLandmarkId;
    }
}
