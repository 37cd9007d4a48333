package com.dralatix.core.view;

import android.util.SparseArray;
import android.view.View;

/**
 * Keeps a row's child views by id, so they are looked up once when the row's view is made.
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    /**
     * Finds the view with this id in parent and keeps it.
     */
    public void putViewFromParent(View parent, int id) {
        mViews.put(id, parent.findViewById(id));
    }

    /**
     * The kept view with this id, or null.
     */
    public View get(int id) {
        return mViews.get(id);
    }
}
