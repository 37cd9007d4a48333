/*
 * Attendee row accessor: each getter reads a column of the row loaded from the cursor through
 * QMObject's getString and getBoolean, and each setter puts a value under the same column name.
 * getFullName, getFullNameLastNameBold and getInitials build display text from the first and last
 * names, treating null and empty parts alike.
 */
package com.dralatix.conference.attendees.model;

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
 * An attendee: a row of the attendees table. publish tells whether the attendee may be shown to
 * others; allowMessage, allowEmail and allowPhone are their privacy flags.
 */
public class QMAttendee extends QMObject {

    /**
     * Also returned by getTableName, and the same name that AttendeeDAOImpl gives its base class.
     */
    public static final String TABLE_NAME = "attendees";

    public QMAttendee(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * The platform's id of the attendee; the same value as getObjectId().
     */
    public String getAttendeeId() {
        return getObjectId();
    }

    public String getFirstName() {
        return getString("firstName");
    }

    public void setFirstName(String firstName) {
        put("firstName", firstName);
    }

    public String getLastName() {
        return getString("lastName");
    }

    public void setLastName(String lastName) {
        put("lastName", lastName);
    }

    public String getTitle() {
        return getString("title");
    }

    public void setTitle(String title) {
        put("title", title);
    }

    public String getCompany() {
        return getString("company");
    }

    public void setCompany(String company) {
        put("company", company);
    }

    public String getPhone() {
        return getString("phone");
    }

    public void setPhone(String phone) {
        put("phone", phone);
    }

    public String getEmail() {
        return getString("email");
    }

    public void setEmail(String email) {
        put("email", email);
    }

    public String getWebsite() {
        return getString("website");
    }

    public void setWebsite(String website) {
        put("website", website);
    }

    public String getBio() {
        return getString("bio");
    }

    public void setBio(String bio) {
        put("bio", bio);
    }

    /**
     * The image URLs and publish flag have getters only, so their values come from the stored row.
     */
    public String getSmallImageUrl() {
        return getString("smallImageUrl");
    }

    public String getLargeImageUrl() {
        return getString("largeImageUrl");
    }

    public boolean getPublish() {
        return getBoolean("publish");
    }

    public boolean getAllowMessage() {
        return getBoolean("allowMessage");
    }

    public void setAllowMessage(boolean allowMessage) {
        put("allowMessage", allowMessage);
    }

    public boolean getAllowEmail() {
        return getBoolean("allowEmail");
    }

    public void setAllowEmail(boolean allowEmail) {
        put("allowEmail", allowEmail);
    }

    public boolean getAllowPhone() {
        return getBoolean("allowPhone");
    }

    public void setAllowPhone(boolean allowPhone) {
        put("allowPhone", allowPhone);
    }

    /**
     * First and last name joined by a space; a missing part is left out.
     */
    public String getFullName() {
        // TextUtils.isEmpty covers both null and "", so a null part becomes "" rather than the
        // text "null" in the concatenation.
        String firstName = TextUtils.isEmpty(getFirstName()) ? "" : getFirstName();
        String lastName = TextUtils.isEmpty(getLastName()) ? "" : getLastName();
        // trim removes the joining space when one part is empty: first name "Ada" with last name
        // null gives "Ada ", which trims to "Ada".
        return (firstName + " " + lastName).trim();
    }

    /**
     * getFullName() with the last name in bold.
     */
    public CharSequence getFullNameLastNameBold() {
        String fullName = getFullName();
        SpannableString text = new SpannableString(fullName);
        // Without a last name there is nothing to bold, and the plain text is returned.
        if (!TextUtils.isEmpty(getLastName())) {
            // The span counts the last name's length back from the end of the full name. For "Ada
            // Lovelace" (12 chars) and "Lovelace" (8 chars), it runs from 4 to 12.
            text.setSpan(new StyleSpan(Typeface.BOLD), fullName.length() - getLastName().length(),
                    fullName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * The first letters of the first and last names, upper-cased, e.g. "AL" for Ada Lovelace.
     */
    public String getInitials() {
        String initials = "";
        if (!TextUtils.isEmpty(getFirstName())) {
            // Takes only the first char of each part; an attendee with neither name gives "".
            initials += getFirstName().charAt(0);
        }
        if (!TextUtils.isEmpty(getLastName())) {
            initials += getLastName().charAt(0);
        }
        // toUpperCase() uses the device's default locale.
        return initials.toUpperCase();
    }
}
