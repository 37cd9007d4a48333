package com.dralatix.qmactivity.detailwidget.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.BitmapDrawableUtility;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Base of the cursor-backed widget lists with sticky headers. Subclasses read a row's object
 * (getCursorData), make its widget (initWidget) and its tap action (getItemClickListener); the
 * header id and text default to one untitled header.
 */
public abstract class QMWidgetCursorAdapter<T> extends CursorAdapter implements StickyListHeadersAdapter {

    /**
     * Told how many rows a filter query found; called on the filter's background thread.
     */
    public interface RowCountObserver {
        void onRowCount(int count);
    }

    protected QMQuickEvent mQMQuickEvent;
    protected QMStyleSheet mStyleSheet;
    /** The widget of the row bound last. */
    protected QMWidget mWidget;

    private View mRowView;
    private RowCountObserver mRowCountObserver;

    public QMWidgetCursorAdapter(Context context, Cursor cursor, QMQuickEvent qmQuickEvent, QMStyleSheet styleSheet) {
        super(context, cursor, 0);
        mQMQuickEvent = qmQuickEvent;
        mStyleSheet = styleSheet;
    }

    protected abstract T getCursorData(Cursor cursor);

    protected abstract QMWidget initWidget(T object);

    public abstract QMWidgetAction<T> getItemClickListener(T object);

    public Context getContext() {
        return mContext;
    }

    public QMStyleSheet getStyleSheet() {
        return mStyleSheet;
    }

    /**
     * Subclasses return true to show the widgets' right views.
     */
    public boolean isActionViewVisible() {
        return false;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return initWidget(getCursorData(cursor)).createView(parent, LayoutInflater.from(context));
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        mRowView = view;
        bindContents((ViewHolder) view.getTag(), context, cursor);
    }

    /**
     * Makes the widget of the cursor's row, leaves it in mWidget, and shows it in the row's view
     * (whose tag is holder), with its tap action.
     */
    protected void bindContents(ViewHolder holder, Context context, Cursor cursor) {
        T object = getCursorData(cursor);
        mWidget = initWidget(object);
        mWidget.setItemClick(getItemClickListener(object));
        mWidget.setupView(mRowView);
        mWidget.bindView(mRowView);
        mWidget.styleView();
    }

    @Override
    public long getHeaderId(int position) {
        return 0;
    }

    protected String getHeaderViewText(int position) {
        return "";
    }

    /**
     * The header bar in the bar tint with white or dark text, whichever reads better; a
     * transparent theme uses its own bar tint and the bar tint as text colour.
     */
    @Override
    public View getHeaderView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_view_widget_header, parent, false);
        }
        TextView header = (TextView) view.findViewById(R.id.rowHeaderText);
        int barTintColor = mStyleSheet.getBarTintColor();
        if (mStyleSheet.isThemeTransparent()) {
            ((GradientDrawable) header.getBackground()).setColor(mStyleSheet.getTransparentBarTintColor());
            header.setTextColor(barTintColor);
        } else {
            ((GradientDrawable) header.getBackground()).setColor(barTintColor);
            header.setTextColor(BitmapDrawableUtility.isColorDark(barTintColor) ? Color.WHITE
                    : mContext.getResources().getColor(R.color.section_header_dark_text));
        }
        header.setText(getHeaderViewText(position).toUpperCase());
        return view;
    }

    public void setRowCountObserver(RowCountObserver observer) {
        mRowCountObserver = observer;
    }

    protected void notifyRowCountToObserver(int count) {
        if (mRowCountObserver != null) {
            mRowCountObserver.onRowCount(count);
        }
    }
}
