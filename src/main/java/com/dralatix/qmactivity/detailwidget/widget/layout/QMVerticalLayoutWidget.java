/*
 * Holds child widgets in the order they were added and builds them into one LinearLayout.
 * setupView clears the layout, then runs createView and setupView on each child and adds its view.
 * bindView and styleView then go to each child in the same order, so children must be added before
 * setupView, and setupView must run before the other two.
 */
package com.dralatix.qmactivity.detailwidget.widget.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;

import java.util.ArrayList;

/**
 * A widget made of other widgets, one under another in mLayout. setupView creates and sets up
 * each child's view inside mLayout; bindView and styleView bind and style each child.
 */
public class QMVerticalLayoutWidget extends QMWidget {

    protected LinearLayout mLayout;
    private final ArrayList<QMWidget> mWidgets = new ArrayList<QMWidget>();

    public QMVerticalLayoutWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String contentDescriptor) {
        super(context, qmContext, styleSheet, contentDescriptor);
    }

    public void addWidget(QMWidget widget) {
        mWidgets.add(widget);
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_vertical_layout_widget;
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        mLayout = (LinearLayout) getView();
        // Clears views left by an earlier setup, so a repeated setupView does not add each child
        // twice.
        mLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (QMWidget widget : mWidgets) {
            View childView = widget.createView(mLayout, inflater);
            // Side by side, the children share the width equally.
            if (mLayout.getOrientation() == LinearLayout.HORIZONTAL) {
                // Width 0 with weight 1 makes the children share the row's width: three children
                // get a third each.
                childView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            widget.setupView(childView);
            mLayout.addView(childView);
        }
    }

    @Override
    public void bindView(View view) {
        for (QMWidget widget : mWidgets) {
            // Each child is bound to the view it got in setupView, not to the view passed in here.
            widget.bindView(widget.getView());
        }
    }

    @Override
    public void styleView() {
        for (QMWidget widget : mWidgets) {
            widget.styleView();
        }
    }
}
