/*
 * Keeps the event and its style sheet in fields for subclasses to use while building rows. The
 * layout resource given to ArrayAdapter is 0, so rows never come from ArrayAdapter's own
 * inflation: getView is abstract, and each concrete subclass must build and bind its own row.
 */
package com.dralatix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.List;

/**
 * Array adapter over an event's objects; subclasses make and bind each row's view in getView.
 */
public abstract class QMArrayViewHolderAdapter2<T> extends ArrayAdapter<T> {

    protected QMQuickEvent qmQuickEvent;
    protected QMStyleSheet styleSheet;

    public QMArrayViewHolderAdapter2(Context context, QMQuickEvent quickEvent, List<T> objects) {
        super(context, 0, objects);
        qmQuickEvent = quickEvent;
        styleSheet = quickEvent.getStyleSheet();
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
}
