/*
 * Stores the platform's like-minded sets, their interests and each attendee's chosen interests in
 * the database, and reads them back as model objects. saveLikeMinded replaces every set and
 * interest in one transaction, and getLikeMindedSets and getInterests read them back ordered by
 * _id. setMyInterests rewrites one attendee's rows in myInterests, which getMyInterests joins back
 * to interests by objectId.
 */
package com.dralatix.conference.likeminded;

import android.content.Context;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dralatix.conference.likeminded.model.QMInterest;
import com.dralatix.conference.likeminded.model.QMLikeMinded;
import com.dralatix.core.dagger.Injector;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.TextUtility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Like-minded attendees: sets of interests that attendees choose from. The
 * "showInterestsInProfile" field ("false") keeps the interests out of the profile.
 */
public class QMLikeMindedComponent extends QMComponentBase {

    public QMLikeMindedComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Like Minded";
    }

    public boolean shouldDisplayInterestSectionInProfile() {
        return TextUtility.parseString(getField("showInterestsInProfile"), true);
    }

    /**
     * The interests the attendee chose, by name.
     */
    public ArrayList<QMInterest> getMyInterests(String attendeeId) {
        // COLLATE NOCASE orders names without regard to case, e.g. "art" sorts before "Biking".
        Cursor cursor = getDatabaseManager().query("SELECT i.* FROM interests i JOIN myInterests m"
                + " ON m.interestId = i.objectId WHERE m.attendeeId = ? ORDER BY i.name COLLATE NOCASE", attendeeId);
        ArrayList<QMInterest> interests = new ArrayList<>();
        while (cursor.moveToNext()) {
            interests.add(new QMInterest(getQMQuickEvent().getQMContext(), getDatabaseManager(), cursor));
        }
        // The cursor never leaves this method, so it is closed here once every row has been
        // wrapped.
        cursor.close();
        return interests;
    }

    /**
     * The names of the attendee's interests joined by ", "; the edit text when they chose none.
     */
    public String getProfileInterestButtonText(String attendeeId) {
        ArrayList<String> names = new ArrayList<>();
        for (QMInterest interest : getMyInterests(attendeeId)) {
            names.add(interest.getName());
        }
        // The prompt replaces an empty join, both when the attendee chose nothing and when none of
        // their choices match a stored interest.
        return names.isEmpty() ? getLocaler().getString("LIKEMINDED_INTEREST_EDIT") : TextUtils.join(", ", names);
    }

    /**
     * Replaces the stored sets and their interests with the platform's:
     * [{"objectId", "name", "interests": [{"objectId", "name"}]}].
     */
    public void saveLikeMinded(JSONArray sets) throws JSONException {
        SQLiteDatabase db = getDatabaseManager().getDatabase();
        // All deletes and inserts share one transaction, so a JSONException midway leaves
        // setTransactionSuccessful uncalled and endTransaction rolls back, keeping the old sets.
        db.beginTransaction();
        try {
            // myInterests is not cleared, so attendees' choices survive a refresh and rematch by
            // interest objectId.
            db.delete(QMLikeMinded.TABLE_NAME, null, null);
            db.delete(QMInterest.TABLE_NAME, null, null);
            for (int i = 0; i < sets.length(); i++) {
                JSONObject set = sets.getJSONObject(i);
                db.insert(QMLikeMinded.TABLE_NAME, null, row(set));
                // A set without an "interests" array throws here and aborts the whole save.
                JSONArray interests = set.getJSONArray("interests");
                for (int j = 0; j < interests.length(); j++) {
                    ContentValues interest = row(interests.getJSONObject(j));
                    // Links each interest to its set by the set's objectId, the value getInterests
                    // filters on.
                    interest.put("likeMindedId", set.getString("objectId"));
                    db.insert(QMInterest.TABLE_NAME, null, interest);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Copies only objectId and name; any other keys are ignored, and a missing one throws
     * JSONException.
     */
    private static ContentValues row(JSONObject object) throws JSONException {
        ContentValues values = new ContentValues();
        values.put("objectId", object.getString("objectId"));
        values.put("name", object.getString("name"));
        return values;
    }

    /**
     * The stored sets, in the platform's order.
     */
    public ArrayList<QMLikeMinded> getLikeMindedSets() {
        Cursor cursor = getDatabaseManager().query("SELECT * FROM likeMinded ORDER BY _id");
        ArrayList<QMLikeMinded> sets = new ArrayList<>();
        while (cursor.moveToNext()) {
            sets.add(new QMLikeMinded(getQMQuickEvent().getQMContext(), getDatabaseManager(), cursor));
        }
        cursor.close();
        return sets;
    }

    /**
     * The interests of the set with this objectId, in the platform's order.
     */
    public ArrayList<QMInterest> getInterests(String likeMindedId) {
        Cursor cursor = getDatabaseManager().query("SELECT * FROM interests WHERE likeMindedId = ? ORDER BY _id", likeMindedId);
        ArrayList<QMInterest> interests = new ArrayList<>();
        while (cursor.moveToNext()) {
            interests.add(new QMInterest(getQMQuickEvent().getQMContext(), getDatabaseManager(), cursor));
        }
        cursor.close();
        return interests;
    }

    /**
     * Makes these interests (objectIds) the attendee's choice.
     */
    public void setMyInterests(String attendeeId, Collection<String> interestIds) {
        SQLiteDatabase db = getDatabaseManager().getDatabase();
        // Deleting first makes this a replace: an empty collection leaves the attendee with no
        // interests.
        db.delete("myInterests", "attendeeId = ?", new String[]{attendeeId});
        for (String interestId : interestIds) {
            ContentValues values = new ContentValues();
            values.put("attendeeId", attendeeId);
            values.put("interestId", interestId);
            // Each element is inserted, so a repeated id gives two rows, and that interest then
            // appears twice in getMyInterests.
            db.insert("myInterests", null, values);
        }
    }
}
