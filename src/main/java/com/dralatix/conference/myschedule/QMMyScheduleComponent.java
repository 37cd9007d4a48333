package com.dralatix.conference.myschedule;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.dralatix.conference.events.view.EventsListFragment;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The user's own schedule: the events they added, kept by event objectId in the mySchedule table
 * of the event's database. The "readOnly" field ("true") keeps the user from changing it.
 */
public class QMMyScheduleComponent extends QMComponentBase {

    public QMMyScheduleComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "My Schedule";
    }

    public boolean isMyScheduleReadOnly() {
        return Boolean.parseBoolean(getField("readOnly"));
    }

    public boolean isInMySchedule(String eventId) {
        Cursor cursor = getDatabaseManager().query("SELECT _id FROM mySchedule WHERE eventId = ?", eventId);
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public void addToMySchedule(String eventId) {
        ContentValues values = new ContentValues();
        values.put("eventId", eventId);
        getDatabaseManager().getDatabase().insertWithOnConflict("mySchedule", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Takes the event off, then posts this component on QMEventBus, so its list shows the change.
     */
    public void removeFromMySchedule(String eventId) {
        getDatabaseManager().getDatabase().delete("mySchedule", "eventId = ?", new String[]{eventId});
        QMEventBus.getInstance().post(this);
    }

    /**
     * The events in My Schedule, in the events list.
     */
    @Override
    public QMFragment getMainFragment(Bundle bundle) {
        return new EventsListFragment();
    }
}
