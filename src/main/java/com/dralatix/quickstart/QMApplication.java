/*
 * Builds, at process start, the container event from the JSON in assets/config.json and the
 * objects that serve it. onCreate reads the whole file into one string and makes the container
 * QMQuickEvent. It wraps that event in QMMultiEventManager, builds the Injector over the manager,
 * creates the event's components and then makes the container the current event. Any failure stops
 * start-up with an IllegalStateException.
 */
package com.dralatix.quickstart;

import android.app.Application;
import android.content.Context;

import com.dralatix.core.dagger.Injector;
import com.dralatix.core.dagger.QMApplicationModule;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Creates, once, the multi-event manager, the container's event from the app's configuration
 * (assets/config.json), the current event and the Injector. The app's own event is the current
 * one until a downloaded event app is opened.
 */
public class QMApplication extends Application {

    public static final String CONFIGURATION_FILE = "config.json";

    private QMMultiEventManager mMultiEventManager;

    private Injector mInjector;

    public static QMApplication get(Context context) {
        return (QMApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try (InputStream in = getAssets().open(CONFIGURATION_FILE)) {
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // file as one token; an empty file makes next() throw, which the catch below turns
            // into the start-up error.
            JSONObject configuration = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            QMQuickEvent containerQuickEvent = new QMQuickEvent(this, configuration, null);
            mMultiEventManager = new QMMultiEventManager(containerQuickEvent);
            mInjector = new Injector(new QMApplicationModule(mMultiEventManager));
            // createComponents needs the Injector, which needs the manager, so these steps must
            // run in this order.
            containerQuickEvent.createComponents(mInjector);
            // Done last; it also points L.getString at the container's texts.
            mMultiEventManager.setCurrentQuickEvent(containerQuickEvent);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the app's configuration", e);
        }
    }

    public QMMultiEventManager getMultiEventManager() {
        return mMultiEventManager;
    }

    public Injector getInjector() {
        return mInjector;
    }
}
