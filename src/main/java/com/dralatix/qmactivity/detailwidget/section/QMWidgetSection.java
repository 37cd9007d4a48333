/*
 * Groups widgets and, on each getView call, builds a fresh vertical LinearLayout of their views in
 * the order the widgets were added. Before it is added, each widget's view goes through
 * createView, setupView, bindView and styleView, the same order the list adapters use.
 */
package com.dralatix.qmactivity.detailwidget.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dralatix.qmactivity.detailwidget.widget.QMWidget;

import java.util.ArrayList;

/**
 * A section without a header: its widgets in the order they were added.
 */
public class QMWidgetSection implements QMWidgetSectionInterface {

    protected Context mContext;
    protected ArrayList<QMWidget> mWidgets = new ArrayList<QMWidget>();

    public QMWidgetSection(Context context) {
        mContext = context;
    }

    @Override
    public void addWidget(QMWidget widget) {
        mWidgets.add(widget);
    }

    @Override
    public View getView(ViewGroup parent, LayoutInflater inflater) {
        // A new layout is built on every call and no view is reused, so each row shows its
        // widgets' current data.
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (QMWidget widget : mWidgets) {
            View view = widget.createView(layout, inflater);
            widget.setupView(view);
            widget.bindView(view);
            widget.styleView();
            layout.addView(view);
        }
        return layout;
    }
}
