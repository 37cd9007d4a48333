package com.dralatix.core.loader;

/**
 * A query that a loader runs off the main thread.
 */
public interface QMCustomLoaderQuery {

    Object getLoaderContents();
}
