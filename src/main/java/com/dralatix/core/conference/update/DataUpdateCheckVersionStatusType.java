package com.dralatix.core.conference.update;

/**
 * An app's status as the platform gives it.
 */
public enum DataUpdateCheckVersionStatusType {
    active,
    archived
}
