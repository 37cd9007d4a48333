/*
 * Holds bundle key strings as constants, so the side that puts a value and the side that reads it
 * use the same name.
 */
package com.dralatix.common;

/**
 * Keys of the values that screens and dialogs pass each other in bundles.
 */
public final class QMBundleKeys {

    public static final String APPLICATION_START_REQUEST_FOR_LOGIN = "application_start_request_for_login";

    public static final String DIALOG_DATETIME_WIDGETID = "dialog_datetime_widgetid";

    public static final String DIALOG_DATE_YEAR = "dialog_date_year";

    public static final String DIALOG_DATE_MONTH = "dialog_date_month";

    public static final String DIALOG_DATE_DAY = "dialog_date_day";

    public static final String DIALOG_TIME_HOUR = "dialog_time_hour";

    public static final String DIALOG_TIME_MIN = "dialog_time_min";

    /**
     * Private, so the class is never instantiated; it only holds constants.
     */
    private QMBundleKeys() {
    }
}
