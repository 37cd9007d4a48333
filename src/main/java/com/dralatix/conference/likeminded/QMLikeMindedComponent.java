package com.dralatix.conference.likeminded;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.dralatix.conference.likeminded.model.QMInterest;
import com.dralatix.core.dagger.Injector;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.TextUtility;

import java.util.ArrayList;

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
        Cursor cursor = getDatabaseManager().query("SELECT i.* FROM interests i JOIN myInterests m"
                + " ON m.interestId = i.objectId WHERE m.attendeeId = ? ORDER BY i.name COLLATE NOCASE", attendeeId);
        ArrayList<QMInterest> interests = new ArrayList<>();
        while (cursor.moveToNext()) {
            interests.add(new QMInterest(getQMQuickEvent().getQMContext(), getDatabaseManager(), cursor));
        }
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
        return names.isEmpty() ? getLocaler().getString("LIKEMINDED_INTEREST_EDIT") : TextUtils.join(", ", names);
    }
}
