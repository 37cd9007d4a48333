package com.dralatix.core.tools.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * The app's one Otto bus. Subscribers register on the main thread; a post from another thread
 * is handed to the main thread, so it reaches them there.
 */
public class QMEventBus extends Bus {

    private static final QMEventBus INSTANCE = new QMEventBus();

    public static QMEventBus getInstance() {
        return INSTANCE;
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    QMEventBus.super.post(event);
                }
            });
        }
    }
}
