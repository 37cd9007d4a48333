package com.dralatix.core.tools.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's one Otto bus. Events posted off the main thread reach subscribers on the main thread.
 */
public class QMEventBus {

    private static final QMEventBus INSTANCE = new QMEventBus();

    private final Bus mBus = new Bus(ThreadEnforcer.ANY);

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static QMEventBus getInstance() {
        return INSTANCE;
    }

    public void register(Object object) {
        mBus.register(object);
    }

    public void unregister(Object object) {
        mBus.unregister(object);
    }

    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mBus.post(event);
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mBus.post(event);
                }
            });
        }
    }
}
