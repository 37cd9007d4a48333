/*
 * Renders a ListAdapter's rows straight into a LinearLayout, asking the adapter for a fresh view
 * of each row on every bind. createWidgetViewHolder records the layout's views and setupView reads
 * them into fields. bindView rebuilds the rows, showing at most COLLAPSED_ROWS until "show more"
 * is tapped; the tap sets mIsExpanded and reruns setupView and bindView on the shown view. This
 * class only looks up the empty-state views and leaves them to subclasses.
 */
package com.dralatix.qmactivity.detailwidget.widget.list;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.TextUtility;

/**
 * A list adapter's rows shown one under another inside a section, each with its own tap action.
 * Past COLLAPSED_ROWS rows, only those show, with a localized "show more" under them that shows
 * the rest. T is the type of the adapter's objects.
 */
public class QMBaseListWidget<T> extends QMWidget {

    /**
     * With 5 rows, 3 show and "show more" appears; with 3 or fewer, all rows show and it stays
     * hidden.
     */
    private static final int COLLAPSED_ROWS = 3;

    protected ListAdapter mAdapter;
    protected Localer mLocaler;
    protected LinearLayout mListLayout;
    protected View mEmptyLayout;
    protected ImageView mEmptyImage;
    protected TextView mEmptyTitle;
    protected TextView mEmptySubtitle;
    private TextView mShowMoreButton;
    private final String mShowMoreContentDescriptor;
    /**
     * Nothing here sets it back to false, so every later bind of this widget shows all rows.
     */
    private boolean mIsExpanded;

    public QMBaseListWidget(Context context, QMContext qmContext, ListAdapter adapter, QMStyleSheet styleSheet,
            Localer localer, String contentDescriptor, String showMoreContentDescriptor) {
        super(context, qmContext, styleSheet, contentDescriptor);
        mAdapter = adapter;
        mLocaler = localer;
        mShowMoreContentDescriptor = showMoreContentDescriptor;
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_list_widget;
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        ViewHolder holder = new ViewHolder();
        for (int id : new int[] {R.id.listLayout, R.id.emptyLayout, R.id.emptyImage, R.id.emptyTitle,
                R.id.emptySubtitle, R.id.showMoreButton}) {
            // Each id is looked up inside the view that createView has just inflated.
            holder.putViewFromParent(getView(), id);
        }
        return holder;
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        ViewHolder holder = (ViewHolder) getView().getTag();
        mListLayout = (LinearLayout) holder.get(R.id.listLayout);
        mEmptyLayout = holder.get(R.id.emptyLayout);
        mEmptyImage = (ImageView) holder.get(R.id.emptyImage);
        mEmptyTitle = (TextView) holder.get(R.id.emptyTitle);
        mEmptySubtitle = (TextView) holder.get(R.id.emptySubtitle);
        mShowMoreButton = (TextView) holder.get(R.id.showMoreButton);
    }

    @Override
    public void bindView(View view) {
        // Removes the previous bind's rows. Passing null as convertView makes the adapter build
        // each row view anew.
        mListLayout.removeAllViews();
        int count = mAdapter.getCount();
        // With a count of 7, collapsed gives min(7, 3) = 3 rows and expanded gives all 7. A count
        // of 0 gives no rows and no "show more".
        int shown = mIsExpanded ? count : Math.min(count, COLLAPSED_ROWS);
        for (int i = 0; i < shown; i++) {
            mListLayout.addView(mAdapter.getView(i, null, mListLayout));
        }
        // Shown only while rows are hidden: 3 < 7 shows it, and 7 < 7 hides it.
        mShowMoreButton.setVisibility(shown < count ? View.VISIBLE : View.GONE);
        mShowMoreButton.setText(mLocaler.getString(L.LABEL_SHOW_MORE));
        mShowMoreButton.setContentDescription(mShowMoreContentDescriptor);
        mShowMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view is the one shown, even when the widget has made a newer one.
                View shownView = (View) v.getParent();
                // setupView points the fields back at the shown view's parts before bindView
                // rebuilds it with every row, which also hides the button.
                mIsExpanded = true;
                setupView(shownView);
                bindView(shownView);
            }
        });
    }

    @Override
    public void styleView() {
        // Uses the same bottom-rounded selectable background as a section's last row.
        mShowMoreButton.setBackgroundResource(getActionBackgroundDrawableResource());
        TextUtility.setTextStyle(mShowMoreButton, mContext.getResources().getInteger(R.integer.normal_text_size),
                mStyleSheet.getPrimaryColor(), Typeface.BOLD);
    }
}
