package com.dralatix.core.loader.helper;

/**
 * Keeps the adapter of a loader fragment's list and puts newly loaded contents in it.
 *
 * @param <A> the adapter
 * @param <D> the loaded contents
 */
public interface LoaderAdapterHelper<A, D> {

    A getAdapter();

    void setAdapter(A adapter);

    /**
     * Puts the contents in the adapter held; false when they need a new adapter.
     */
    boolean updateAdapter(D contents);
}
