/*
 * Wraps one speakers-table row, exposes its columns through getters, and builds a display name
 * from the first and last names, plus a styled copy with the last name in bold.
 */
package com.dralatix.conference.speakers.model;

import android.database.Cursor;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;

/**
 * A speaker: a row of the speakers table.
 */
public class QMSpeaker extends QMObject {

    public static final String TABLE_NAME = "speakers";

    public QMSpeaker(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public String getFirstName() {
        return getString("firstName");
    }

    public String getLastName() {
        return getString("lastName");
    }

    public String getTitle() {
        return getString("title");
    }

    public String getCompany() {
        return getString("company");
    }

    public String getSmallImageUrl() {
        return getString("smallImageUrl");
    }

    public String getBio() {
        return getString("bio");
    }

    /**
     * First and last name joined by a space; a missing part is left out.
     */
    public String getDisplayName() {
        // Null or empty parts become "". A speaker with only the last name "Smith" gives " Smith",
        // which is trimmed to "Smith"; with neither name the result is "".
        String firstName = TextUtils.isEmpty(getFirstName()) ? "" : getFirstName();
        String lastName = TextUtils.isEmpty(getLastName()) ? "" : getLastName();
        return (firstName + " " + lastName).trim();
    }

    /**
     * getDisplayName() with the last name in bold.
     */
    public CharSequence getDisplayNameLastNameBold() {
        String displayName = getDisplayName();
        SpannableString text = new SpannableString(displayName);
        // Without a last name no span is set and the text stays plain.
        if (!TextUtils.isEmpty(getLastName())) {
            // The last name ends the display name, so its span starts at the length difference:
            // "Ada Lovelace" (12) minus "Lovelace" (8) gives 4, so characters 4 to 12 are bold.
            int start = displayName.length() - getLastName().length();
            text.setSpan(new StyleSpan(Typeface.BOLD), start, displayName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
