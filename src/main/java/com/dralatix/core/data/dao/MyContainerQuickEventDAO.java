package com.dralatix.core.data.dao;

/**
 * Keeps the snap events this device downloaded.
 */
public interface MyContainerQuickEventDAO {

    /**
     * Records the container's event of that app id as downloaded, replacing an earlier record.
     */
    void add(String appId);
}
