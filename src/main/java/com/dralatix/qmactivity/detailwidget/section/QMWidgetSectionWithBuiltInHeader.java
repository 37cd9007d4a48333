/*
 * Builds the section's view by taking the QMWidgetSection view as a LinearLayout and putting a
 * bold title at index 0, above the widget views. When the section is expandable, a tap on the
 * title flips the visibility of every child after it, so the widgets hide and show together while
 * the title stays.
 */
package com.dralatix.qmactivity.detailwidget.section;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralatix.qmstylesheet.QMStyleSheet;

/**
 * A section with a title over its widgets. An expandable section's title hides and shows the
 * widgets when tapped; contentDescriptor describes the title.
 */
public class QMWidgetSectionWithBuiltInHeader extends QMWidgetSection {

    private final QMStyleSheet mStyleSheet;
    private final String mTitle;
    private final boolean mIsExpandable;
    private final String mContentDescriptor;

    /**
     * This shorter form always makes the section expandable.
     */
    public QMWidgetSectionWithBuiltInHeader(Context context, QMStyleSheet styleSheet, String title, String contentDescriptor) {
        this(context, styleSheet, title, true, contentDescriptor);
    }

    public QMWidgetSectionWithBuiltInHeader(Context context, QMStyleSheet styleSheet, String title,
            boolean isExpandable, String contentDescriptor) {
        super(context);
        mStyleSheet = styleSheet;
        mTitle = title;
        mIsExpandable = isExpandable;
        mContentDescriptor = contentDescriptor;
    }

    @Override
    public View getView(ViewGroup parent, LayoutInflater inflater) {
        final LinearLayout layout = (LinearLayout) super.getView(parent, inflater);
        TextView header = new TextView(mContext);
        header.setText(mTitle);
        header.setTextColor(mStyleSheet.getPrimaryColor());
        header.setTextSize(mStyleSheet.getDefaultSectionHeaderTextSize());
        header.setTypeface(Typeface.DEFAULT_BOLD);
        // Padding is given in raw pixels (16 left and right, 24 top, 8 bottom), not converted from
        // dp.
        header.setPadding(16, 24, 16, 8);
        header.setContentDescription(mContentDescriptor);
        // Index 0 puts the title above the widgets already added, and the tap loop relies on it
        // being child 0.
        layout.addView(header, 0);
        if (mIsExpandable) {
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starting at 1 skips the title. Each child is flipped on its own, so a child
                    // that was already GONE becomes VISIBLE on the tap that hides the others.
                    for (int i = 1; i < layout.getChildCount(); i++) {
                        View child = layout.getChildAt(i);
                        child.setVisibility(child.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                }
            });
        }
        return layout;
    }
}
