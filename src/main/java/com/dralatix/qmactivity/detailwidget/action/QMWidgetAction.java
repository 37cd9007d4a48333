package com.dralatix.qmactivity.detailwidget.action;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * What a tap on a widget does. The action is made with the object it acts on, and a tap calls
 * click(view, object). An exception thrown by click is logged, so a failed tap does not end the
 * app.
 */
public abstract class QMWidgetAction<T> implements View.OnClickListener {

    protected Context mContext;
    private final T mObject;

    public QMWidgetAction(Context context, T object) {
        mContext = context;
        mObject = object;
    }

    public abstract void click(View view, T object) throws Exception;

    @Override
    public void onClick(View view) {
        try {
            click(view, mObject);
        } catch (Exception e) {
            Log.e(mContext.getPackageName(), "Widget action failed", e);
        }
    }
}
