package com.dralatix.conference.attendees.model;

/**
 * The fields of a configured profile item (a QMListItem of the attendees component), stored by
 * name: "true" or "1" sets them.
 */
public enum AttendeeDetailsAttribute {
    isVisible,
    isEditable
}
