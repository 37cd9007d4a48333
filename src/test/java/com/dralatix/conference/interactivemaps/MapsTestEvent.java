/*
 * Builds the maps test event as an anonymous QMQuickEvent. Its component map is a fresh copy on
 * each call, with an events component added to the two components the JSON configures. Rows then
 * go straight into the database. maps looks up the Interactive Maps component, and await polls a
 * condition while draining the main looper.
 */
package com.dralatix.conference.interactivemaps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.core.database.QMObject;
import com.dralatix.quickstart.QMApplication;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Opens an event with maps, events and exhibitors: the maps Hall (landmarks Room A, Room B) and
 * Expo (Booth 1), whose images the platform stand-in at platformUrl serves, and Broken, whose image
 * it has not. Room A holds the event Keynote and the exhibitor Acme. The event's Events component
 * answers a marker detail intent, standing in for the events detail screen.
 */
public class MapsTestEvent {

    /**
     * Action of the intent that the added events component returns, so tests can recognise a tap
     * on an event marker.
     */
    public static final String EVENT_DETAIL = "test.EVENT_DETAIL";

    public static QMQuickEvent open(String platformUrl) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        QMQuickEvent event = new QMQuickEvent(app, new JSONObject("{appId:'maps', style:{barTintColor:'#1F4E79', navigationTextColor:'#FFFFFF'}, components:["
                + "{name:'Interactive Maps', id:'maps', title:'Maps'}, {name:'Exhibitors', id:'exhibitors', title:'Exhibitors'}]}"), null) {
            // Created once per event object, so every call to getQMComponentsByName hands out this
            // same instance.
            private final QMEventsComponent mEvents = new QMEventsComponent(app, this, null) {
                @Override
                public String getTitle() {
                    return "Sessions";
                }

                @Override
                public Intent getDetailIntent(Context context, QMObject obj) {
                    return new Intent(EVENT_DETAIL);
                }
            };

            @Override
            public Map<String, QMComponent> getQMComponentsByName() {
                // Copies the parent's map so that the added entry doesn't change it. The
                // LinkedHashMap keeps the configured order and puts Events after the configured
                // ones.
                Map<String, QMComponent> components = new LinkedHashMap<>(super.getQMComponentsByName());
                components.put(QMEventsComponent.getComponentName(), mEvents);
                return components;
            }
        };
        // The added events component is set up here, since it only exists through the override.
        event.getQMComponentsByName().get(QMEventsComponent.getComponentName()).setup(app);
        event.createComponents(null);
        QMApplication.get(app).getMultiEventManager().setCurrentQuickEvent(event);

        SQLiteDatabase db = event.getDatabaseManager().getDatabase();
        // One parameterised insert is reused for each map; the image URLs point at paths under
        // platformUrl.
        String maps = "INSERT INTO Maps (objectId, name, description, imageUrl) VALUES (?, ?, ?, ?)";
        db.execSQL(maps, new Object[]{"m1", "Hall", "Ground floor rooms", platformUrl + "/maps/hall.png"});
        db.execSQL(maps, new Object[]{"m2", "Expo", "Exhibition floor", platformUrl + "/maps/expo.png"});
        db.execSQL(maps, new Object[]{"m3", "Broken", "No image", platformUrl + "/maps/missing.png"});
        // Regions are given as left, top, right and bottom: Room A spans 20 to 180 across and 20
        // to 140 down, and Room B 220 to 380 across.
        db.execSQL("INSERT INTO Landmarks (objectId, mapId, name, regionLeft, regionTop, regionRight, regionBottom) VALUES"
                + " ('l1', 'm1', 'Room A', 20, 20, 180, 140), ('l2', 'm1', 'Room B', 220, 20, 380, 140),"
                + " ('l3', 'm2', 'Booth 1', 40, 160, 200, 280)");
        db.execSQL("INSERT INTO events (objectId, title) VALUES ('e1', 'Keynote')");
        db.execSQL("INSERT INTO Exhibitors (objectId, name) VALUES ('x1', 'Acme')");
        // Links are by component name, so Room A holds both the event e1 and the exhibitor x1.
        db.execSQL("INSERT INTO LandmarkObjects (landmarkId, componentName, objectId) VALUES"
                + " ('l1', 'Events', 'e1'), ('l1', 'Exhibitors', 'x1')");
        return event;
    }

    public static QMInteractiveMapsComponent maps(QMQuickEvent event) {
        return (QMInteractiveMapsComponent) event.getQMComponentsByName().get(QMInteractiveMapsComponent.getComponentName());
    }

    /**
     * Checks the condition up to 500 times, 10 ms apart, idling the main looper between checks; it
     * fails if the condition never holds.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
