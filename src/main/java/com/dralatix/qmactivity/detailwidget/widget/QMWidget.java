package com.dralatix.qmactivity.detailwidget.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.core.QMContext;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmstylesheet.QMStyleSheet;

/**
 * Base of all widgets: one piece of a detail screen or list row, made from its layout. A host
 * calls createView (inflates getLayout() and tags the view with createWidgetViewHolder()), then
 * setupView (finds the views), bindView (fills them) and styleView (colours and sizes them).
 */
public abstract class QMWidget {

    protected Context mContext;
    protected QMContext qmContext;
    protected QMStyleSheet mStyleSheet;
    protected String mContentDescriptor;

    private View mView;
    private QMWidgetAction mItemClick;
    private int mBackgroundResource;

    public QMWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String contentDescriptor) {
        this.mContext = context;
        this.qmContext = qmContext;
        this.mStyleSheet = styleSheet;
        this.mContentDescriptor = contentDescriptor;
    }

    protected abstract int getLayout();

    public abstract void bindView(View view);

    public View createView(ViewGroup parent, LayoutInflater inflater) {
        mView = inflater.inflate(getLayout(), parent, false);
        mView.setTag(createWidgetViewHolder());
        if (mBackgroundResource != 0) {
            mView.setBackgroundResource(mBackgroundResource);
        }
        return mView;
    }

    /**
     * The holder put on the view's tag; subclasses fill it with the views they look up.
     */
    public ViewHolder createWidgetViewHolder() {
        return new ViewHolder();
    }

    /**
     * Takes view (made by createView, possibly by another widget of the same class) as this
     * widget's view, and attaches the tap action.
     */
    public void setupView(View view) {
        mView = view;
        mView.setContentDescription(mContentDescriptor);
        bindWidgetActionListener();
    }

    public void styleView() {
    }

    public View getView() {
        return mView;
    }

    /**
     * Redraws the widget's view.
     */
    public void refresh() {
        if (mView != null) {
            mView.invalidate();
        }
    }

    /**
     * A tap on the widget runs action; it takes effect at setupView or bindWidgetActionListener.
     */
    public void setItemClick(QMWidgetAction action) {
        mItemClick = action;
    }

    protected void bindWidgetActionListener() {
        if (mView != null && mItemClick != null) {
            mView.setOnClickListener(mItemClick);
        }
    }

    public void setBackgroundResource(int resource) {
        mBackgroundResource = resource;
        if (mView != null) {
            mView.setBackgroundResource(resource);
        }
    }

    /**
     * The style sheet's selectable background, rounded at the bottom like a section's last row.
     */
    public int getActionBackgroundDrawableResource() {
        return mStyleSheet.getWidgetBackground(WidgetBackgroundRoundedType.bottom, true);
    }
}
