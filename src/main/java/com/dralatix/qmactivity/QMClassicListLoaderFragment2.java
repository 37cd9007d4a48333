package com.dralatix.qmactivity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import com.dralatix.core.loader.helper.LoaderAdapterHelper;

/**
 * A list fragment whose contents a Loader reads: getLoaderContents runs off the main thread, then
 * the loader helper puts the contents in an adapter (createListAdapter makes one when needed) and
 * onLoaderFinish runs on the main thread. refresh loads again.
 *
 * @param <A> the list's adapter
 * @param <D> the loaded contents
 */
public abstract class QMClassicListLoaderFragment2<A, D> extends QMClassicListFragment implements LoaderManager.LoaderCallbacks<D> {

    protected LoaderAdapterHelper<A, D> mLoaderHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoaderHelper = getLoaderHelper();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLoadingProgressBarVisible(true);
        // A loader kept from before a re-creation reads the old fragment, so this one starts anew.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void refresh() {
        getLoaderManager().restartLoader(0, null, this);
    }

    /**
     * Reads the contents; runs off the main thread.
     */
    public abstract D getLoaderContents();

    protected abstract A createListAdapter(D contents);

    protected abstract void onLoaderFinish(D dataObject);

    protected abstract LoaderAdapterHelper<A, D> getLoaderHelper();

    @Override
    public Loader<D> onCreateLoader(int id, Bundle args) {
        return new ContentsLoader<>(mContext, this);
    }

    @Override
    public void onLoadFinished(Loader<D> loader, D data) {
        if (!mLoaderHelper.updateAdapter(data)) {
            mLoaderHelper.setAdapter(createListAdapter(data));
        }
        setLoadingProgressBarVisible(false);
        onLoaderFinish(data);
    }

    @Override
    public void onLoaderReset(Loader<D> loader) {
    }

    /**
     * Runs the fragment's getLoaderContents in the background each time it starts.
     */
    static class ContentsLoader<D> extends AsyncTaskLoader<D> {

        private final QMClassicListLoaderFragment2<?, D> mFragment;

        ContentsLoader(Context context, QMClassicListLoaderFragment2<?, D> fragment) {
            super(context);
            mFragment = fragment;
        }

        @Override
        protected void onStartLoading() {
            forceLoad();
        }

        @Override
        public D loadInBackground() {
            return mFragment.getLoaderContents();
        }
    }
}
