package com.dralatix.snap;

import com.dralatix.quickstart.QMApplication;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The app as a container: its container's event is read from container.json beside this class
 * instead of the shipped single event, which stays the current event until one is opened.
 */
public class ContainerTestApplication extends QMApplication {

    private QMMultiEventManager mMultiEventManager;

    @Override
    public void onCreate() {
        super.onCreate();
        try (InputStream in = ContainerTestApplication.class.getResourceAsStream("container.json")) {
            QMQuickEvent container = new QMQuickEvent(this, new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()), null);
            container.createComponents(getInjector());
            QMQuickEvent current = super.getMultiEventManager().getCurrentQuickEvent();
            mMultiEventManager = new QMMultiEventManager(container);
            mMultiEventManager.setCurrentQuickEvent(current);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read container.json", e);
        }
    }

    @Override
    public QMMultiEventManager getMultiEventManager() {
        return mMultiEventManager;
    }
}
