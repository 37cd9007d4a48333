package com.dralatix.qmactivity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralatix.conference13.R;

/**
 * A fragment showing one list, with an empty text and an empty details view (picture and message)
 * in its place when the list is empty. Its layout holds the ids list, empty_text, empty_details
 * (with empty_image and empty_message) and loading_progress_bar.
 */
public abstract class QMClassicListFragment extends QMFragment {

    protected AbsListView mListView;
    protected TextView mEmptyListTextView;
    protected View mEmptyDetailsView;
    protected ProgressBar mListLoadingProgressBar;

    @Override
    protected void initUI() {
        super.initUI();
        mListView = (AbsListView) mView.findViewById(R.id.list);
        mEmptyListTextView = (TextView) mView.findViewById(R.id.empty_text);
        mEmptyDetailsView = mView.findViewById(R.id.empty_details);
        mListLoadingProgressBar = (ProgressBar) mView.findViewById(R.id.loading_progress_bar);
    }

    /**
     * Binds the contents (bindContents) once the view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindContents();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.qm_list_fragment;
    }

    /**
     * Binds the list's contents; refresh binds them again.
     */
    protected void bindListViewContents() {
    }

    @Override
    public void refresh() {
        super.refresh();
        bindListViewContents();
    }

    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return null;
    }

    /**
     * Shows the adapter's rows, or the empty views when it has none.
     */
    protected void setListAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(getOnItemClickListener());
        if (adapter == null || adapter.isEmpty()) {
            showEmptyTextView();
        } else {
            showListView();
        }
    }

    /**
     * As setListAdapter(adapter), with what the empty views say.
     */
    protected void setListAdapter(ListAdapter adapter, int imageResource, Drawable imageDrawable, String title, String message) {
        setListHeaderMessage(imageResource, imageDrawable, title, message);
        setListAdapter(adapter);
    }

    /**
     * Sets the empty views: the title in the empty text, the picture (the drawable, else the
     * resource when not 0) and the message in the empty details view.
     */
    protected void setListHeaderMessage(int imageResource, Drawable imageDrawable, String title, String message) {
        mEmptyListTextView.setText(title);
        ImageView image = (ImageView) mEmptyDetailsView.findViewById(R.id.empty_image);
        if (imageDrawable != null) {
            image.setImageDrawable(imageDrawable);
        } else if (imageResource != 0) {
            image.setImageResource(imageResource);
        }
        ((TextView) mEmptyDetailsView.findViewById(R.id.empty_message)).setText(message);
    }

    protected void showListView() {
        mListView.setVisibility(View.VISIBLE);
        mEmptyListTextView.setVisibility(View.GONE);
        mEmptyDetailsView.setVisibility(View.GONE);
        mListLoadingProgressBar.setVisibility(View.GONE);
    }

    protected void showEmptyTextView() {
        mListView.setVisibility(View.GONE);
        mEmptyListTextView.setVisibility(View.VISIBLE);
        mEmptyDetailsView.setVisibility(View.VISIBLE);
        mListLoadingProgressBar.setVisibility(View.GONE);
    }
}
