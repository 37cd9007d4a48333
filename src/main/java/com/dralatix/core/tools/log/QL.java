package com.dralatix.core.tools.log;

import android.util.Log;

import com.dralatix.core.QMContext;

/**
 * Logs to Android's log under the event app's log tag, each message prefixed with the caller's
 * class name and an optional key: QL.with(qmContext, this).key("Maps").e("...").
 */
public class QL {

    private final String mTag;

    private String mPrefix;

    private QL(QMContext qmContext, Object caller) {
        mTag = qmContext.getLogTag();
        mPrefix = caller.getClass().getSimpleName() + ": ";
    }

    public static QL with(QMContext qmContext, Object caller) {
        return new QL(qmContext, caller);
    }

    public QL key(String key) {
        mPrefix = mPrefix + "[" + key + "] ";
        return this;
    }

    public void d(String message, Throwable throwable) {
        Log.d(mTag, mPrefix + message, throwable);
    }

    public void i(String message) {
        Log.i(mTag, mPrefix + message);
    }

    public void w(String message) {
        Log.w(mTag, mPrefix + message);
    }

    public void e(String message) {
        Log.e(mTag, mPrefix + message);
    }

    public void e(String message, Throwable throwable) {
        Log.e(mTag, mPrefix + message, throwable);
    }
}
