package com.dralatix.core.loader.helper;

import com.dralatix.adapter.QMArrayViewHolderAdapter2;

import java.util.ArrayList;

/**
 * Loader helper for a QMArrayViewHolderAdapter2 over a list. When it reuses its adapter, a new load
 * replaces the adapter's items; otherwise each load asks for a new adapter.
 */
public class ArrayViewHolderLoaderHelperImpl2<T> implements LoaderAdapterHelper<QMArrayViewHolderAdapter2<T>, ArrayList<T>> {

    private final boolean mReuseAdapter;
    private QMArrayViewHolderAdapter2<T> mAdapter;

    public ArrayViewHolderLoaderHelperImpl2(boolean reuseAdapter) {
        mReuseAdapter = reuseAdapter;
    }

    @Override
    public QMArrayViewHolderAdapter2<T> getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(QMArrayViewHolderAdapter2<T> adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean updateAdapter(ArrayList<T> contents) {
        if (mAdapter == null || !mReuseAdapter) {
            return false;
        }
        mAdapter.setNotifyOnChange(false);
        mAdapter.clear();
        mAdapter.addAll(contents);
        mAdapter.notifyDataSetChanged();
        return true;
    }
}
