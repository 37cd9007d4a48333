package com.dralatix.qmactivity.detailwidget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.adapter.QMArrayViewHolderAdapter2;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.ArrayList;

/**
 * The list adapter of a detail screen: one row per widget section. Each row's view is built anew
 * by its section, so the widgets always show their current data.
 */
public class QMWidgetAdapter extends QMArrayViewHolderAdapter2<QMWidgetSectionInterface> {

    private final LayoutInflater mInflater;

    public QMWidgetAdapter(Context context, QMQuickEvent quickEvent, ArrayList<QMWidgetSectionInterface> sections) {
        super(context, quickEvent, sections);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position).getView(parent, mInflater);
    }
}
