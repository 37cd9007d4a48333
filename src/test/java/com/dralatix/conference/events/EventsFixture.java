package com.dralatix.conference.events;

import android.content.ContentValues;

import com.dralatix.quickstart.QMApplication;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * Test event apps: the current event made from the given components, and its events.
 */
public final class EventsFixture {

    private EventsFixture() {
    }

    /**
     * Opens an event app with these components (a JSON array) as the current event.
     */
    public static QMQuickEvent open(String components) throws Exception {
        QMQuickEvent quickEvent = new QMQuickEvent(RuntimeEnvironment.getApplication(),
                new JSONObject("{appId:'events', components:" + components + "}"), null);
        quickEvent.createComponents(null);
        QMApplication.get(RuntimeEnvironment.getApplication()).getMultiEventManager().setCurrentQuickEvent(quickEvent);
        return quickEvent;
    }

    /**
     * Four events: two on 2024-05-01, one on 2024-05-02 and one undated; e1 and e4 allow questions.
     * Gives the row id of each, in the order listed.
     */
    public static long[] insertEvents(QMQuickEvent quickEvent) {
        return new long[]{
                insert(quickEvent, "e1", "Keynote", "2024-05-02", "09:00:00", "10:00:00", "Hall A", 1),
                insert(quickEvent, "e2", "Lunch", "2024-05-01", "12:00:00", null, "Foyer", 0),
                insert(quickEvent, "e3", "Undated workshop", null, null, null, "Room 2", 0),
                insert(quickEvent, "e4", "Opening Q&A", "2024-05-01", "08:00:00", "08:30:00", "Hall B", 1)};
    }

    public static long insert(QMQuickEvent quickEvent, String objectId, String title, String date, String start,
            String end, String room, int allowQA) {
        ContentValues values = new ContentValues();
        values.put("objectId", objectId);
        values.put("title", title);
        values.put("eventDate", date);
        values.put("startTime", start);
        values.put("endTime", end);
        values.put("room", room);
        values.put("allowSessionQA", allowQA);
        return quickEvent.getDatabaseManager().getDatabase().insert("events", null, values);
    }
}
