/*
 * Base ArrayAdapter for sticky-header lists in which a subclass supplies, for each item, a
 * QMSmartTextBlockWidget and that row's click action. getView builds a new widget for every
 * position and runs it through create, setup, bind and style before returning its view, so
 * convertView is never reused. Header views work the other way: a recycled header view is kept,
 * and bindHeaderViews recolours it from the style sheet and refills it with the uppercased
 * getHeaderViewText. By default every row shares header id 0 and empty header text, and subclasses
 * override both to group rows.
 */
package com.dralatix.qmactivity.detailwidget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSmartTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.TextUtility;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public abstract class QMWidgetListAdapter<T> extends ArrayAdapter<T> implements
        StickyListHeadersAdapter {

    protected LayoutInflater mLayoutInflater;
    protected Context mContext;
    protected QMQuickEvent mQMQuickEvent;
    protected QMStyleSheet mStyleSheet;
    protected Localer mLocaler;

    public QMWidgetListAdapter(QMQuickEvent qmEvent, Context context, int resource,
            int textViewResourceId, List<T> objects, QMStyleSheet styleSheet) {
        super(context, resource, textViewResourceId, objects);
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mQMQuickEvent = qmEvent;
        mStyleSheet = styleSheet;
        // mQMQuickEvent must be non-null here, because getLocaler is called on it during
        // construction.
        mLocaler = mQMQuickEvent.getLocaler();
    }

    public abstract QMSmartTextBlockWidget createRowWidget(T object);

    public abstract QMWidgetAction<T> getItemClickListener(T object);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T object = getItem(position);
        QMSmartTextBlockWidget widget = createRowWidget(object);
        // The click action is handed to the widget before its view is created, set up, bound and
        // styled.
        widget.setItemClick(getItemClickListener(object));
        View rowView = widget.createView(parent, mLayoutInflater);
        widget.setupView(rowView);
        widget.bindView(null);
        widget.styleView();
        // isActionViewVisible returns false here, so the right-hand view appears only in
        // subclasses that override it to return true.
        if (isActionViewVisible()) {
            widget.showRightView();
        }
     
        return widget.getView();
    }
    
    public boolean isActionViewVisible(){
    	return false;
    }


    /**
     * Returning the same id for every position puts all rows under one header. Subclasses return a
     * value derived from getHeaderViewText so that rows with equal text share a header.
     */
    @Override
    public long getHeaderId(int position) {
        return 0;
    }

    public String getHeaderViewText(int position) {
        return "";
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup viewGroup) {
        // A header view is inflated only when the list passes null, and a recycled view skips
        // straight to rebinding. The inflater is rebuilt from getContext if it is null.
        if (view == null) {
            if (mLayoutInflater == null) {
                mLayoutInflater = LayoutInflater.from(getContext());
            }
            // Inflating with no parent and attach set to false returns the layout's own root view,
            // unattached.
            view = mLayoutInflater.inflate(getHeaderViewLayoutResource(), null, false);
        }
        bindHeaderViews(view, position);


        return view;
    }

    protected void bindHeaderViews(View view, int position) {
        // The header layout must hold a TextView with id rowHeaderText whose background is a
        // GradientDrawable, or this cast throws.
        TextView headerTextView = (TextView) view.findViewById(R.id.rowHeaderText);
        GradientDrawable headerDrawable = (GradientDrawable) headerTextView
                .getBackground();

        int barTintColor = mStyleSheet.getBarTintColor();
        // With an opaque theme the fill is the bar tint, and the text is white on a dark tint or
        // section_header_dark_text on a light one. With a transparent theme the fill is the
        // transparent tint and the text takes the bar tint colour.
        if (!mStyleSheet.isThemeTransparent()) {
            headerDrawable.setColor(barTintColor);
            boolean isHeaderColorDark = BitmapDrawableUtility.isColorDark(barTintColor);
            if (isHeaderColorDark)
                TextUtility.setTextColor(headerTextView, Color.WHITE);
            else{
                int titleColor = mContext.getResources().getColor(R.color.section_header_dark_text);
                TextUtility.setTextColor(headerTextView, titleColor);
            }
        } else {
            headerDrawable.setColor(mStyleSheet.getTransparentBarTintColor());
            TextUtility.setTextColor(headerTextView, barTintColor);
        }
        String headerViewText = getHeaderViewText(position);
        // Only non-empty text is uppercased, so a header text "Speakers" is shown as "SPEAKERS".
        if (!TextUtility.isEmpty(headerViewText)) {
            headerViewText = headerViewText.toUpperCase();
        }
        TextUtility.setText(headerTextView, headerViewText);
        TextUtility.setTextSize(headerTextView, mContext.getResources().getInteger(R.integer.large_text_size));
        if (headerTextView != null) {
            // Screen readers announce a fixed section-header string rather than the header text
            // itself.
            headerTextView.setContentDescription(mContext.getString(R.string.LIST_VIEW_SECTION_HEADER));
        }
    }

    /**
     * A subclass may return another layout, but it must still contain rowHeaderText for
     * bindHeaderViews.
     */
    protected int getHeaderViewLayoutResource() {
        return R.layout.list_view_widget_header;
    }
}
