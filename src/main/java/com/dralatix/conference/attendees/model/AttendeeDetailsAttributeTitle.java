package com.dralatix.conference.attendees.model;

/**
 * The attendee's profile fields and permission flags, by the name a configured profile item
 * gives them.
 */
public enum AttendeeDetailsAttributeTitle {
    firstName,
    lastName,
    title,
    company,
    phone,
    email,
    website,
    bio,
    allowMessage,
    allowEmail,
    allowPhone
}
