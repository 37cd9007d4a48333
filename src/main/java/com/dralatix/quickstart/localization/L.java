/*
 * Names the text keys the app passes to getString and routes those lookups to the open event.
 * Because each value is its own name, one key finds both an event's configured text and an Android
 * string resource of the same name through Localer. The localer is one static for the whole
 * process. QMMultiEventManager swaps it whenever an event is opened, so every later call uses that
 * event's texts and locale.
 */
package com.dralatix.quickstart.localization;

/**
 * Localization keys; each is equal to its own name.
 */
public final class L {

    /**
     * Null until the first event is opened; shared by every caller.
     */
    private static Localer sLocaler;

    /**
     * The value is the lookup key both in the event's "strings" and as an app string resource
     * name, so changing it changes which text is found.
     */
    public static final String ALERT_CONFIRM_TITLE = "ALERT_CONFIRM_TITLE";

    public static final String ALERT_CONNECTING = "ALERT_CONNECTING";

    public static final String ALERT_CONNECTION_ERROR_MESSAGE = "ALERT_CONNECTION_ERROR_MESSAGE";

    public static final String ALERT_DOWNLOADING = "ALERT_DOWNLOADING";

    public static final String ALERT_DUPLICATE_CHECK_IN_MESSAGE = "ALERT_DUPLICATE_CHECK_IN_MESSAGE";

    public static final String ALERT_EMPTY_CODE_SUBMIT = "ALERT_EMPTY_CODE_SUBMIT";

    public static final String ALERT_ERROR_MESSAGE = "ALERT_ERROR_MESSAGE";

    public static final String ALERT_EVENT_NOT_AVAILABLE = "ALERT_EVENT_NOT_AVAILABLE";

    public static final String ALERT_INVALID_CODE = "ALERT_INVALID_CODE";

    public static final String ALERT_LOADING_MESSAGE = "ALERT_LOADING_MESSAGE";

    public static final String ALERT_LOGGING_IN_MESSAGE = "ALERT_LOGGING_IN_MESSAGE";

    public static final String ALERT_LOGIN_FAILED_TITLE = "ALERT_LOGIN_FAILED_TITLE";

    public static final String ALERT_LOGIN_INCORRECT_MESSAGE = "ALERT_LOGIN_INCORRECT_MESSAGE";

    public static final String ALERT_LOGIN_MISSING_FIELDS_MESSAGE = "ALERT_LOGIN_MISSING_FIELDS_MESSAGE";

    public static final String ALERT_LOGIN_REQUIRED_MESSAGE = "ALERT_LOGIN_REQUIRED_MESSAGE";

    public static final String ALERT_LOST_CHANGE_MESSAGE = "ALERT_LOST_CHANGE_MESSAGE";

    public static final String ALERT_NO = "ALERT_NO";

    public static final String ALERT_NO_CONNECTION_MESSAGE = "ALERT_NO_CONNECTION_MESSAGE";

    public static final String ALERT_YES = "ALERT_YES";

    public static final String BUTTON_CANCEL = "BUTTON_CANCEL";

    public static final String BUTTON_DONE = "BUTTON_DONE";

    public static final String BUTTON_LOGIN = "BUTTON_LOGIN";

    public static final String BUTTON_OK = "BUTTON_OK";

    public static final String BUTTON_REPORT = "BUTTON_REPORT";

    public static final String BUTTON_SCAN_QR = "BUTTON_SCAN_QR";

    public static final String BUTTON_SEARCH = "BUTTON_SEARCH";

    public static final String LABEL_ACCEPTED = "LABEL_ACCEPTED";

    public static final String LABEL_APPLICATION_SETTINGS = "LABEL_APPLICATION_SETTINGS";

    public static final String LABEL_CHECKED_IN = "LABEL_CHECKED_IN";

    public static final String LABEL_DECLINED = "LABEL_DECLINED";

    public static final String LABEL_DESCRIPTION = "LABEL_DESCRIPTION";

    public static final String LABEL_DETAILS = "LABEL_DETAILS";

    public static final String LABEL_EMPTY_SESSION_CHECK_IN_TITLE = "LABEL_EMPTY_SESSION_CHECK_IN_TITLE";

    public static final String LABEL_EXPIRES = "LABEL_EXPIRES";

    public static final String LABEL_INTERESTS = "LABEL_INTERESTS";

    public static final String LABEL_LANGUAGE = "LABEL_LANGUAGE";

    public static final String LABEL_LOGIN = "LABEL_LOGIN";

    public static final String LABEL_LOGIN_REQUIRED = "LABEL_LOGIN_REQUIRED";

    public static final String LABEL_LUMI_JOININ_TITLE = "LABEL_LUMI_JOININ_TITLE";

    public static final String LABEL_LUMI_SESSION_MESSAGE = "LABEL_LUMI_SESSION_MESSAGE";

    public static final String LABEL_NO_DETAILS_AVAILABLE = "LABEL_NO_DETAILS_AVAILABLE";

    public static final String LABEL_NO_EVENTS_AVAILABLE_NOW = "LABEL_NO_EVENTS_AVAILABLE_NOW";

    public static final String LABEL_OR = "LABEL_OR";

    public static final String LABEL_PASSWORD = "LABEL_PASSWORD";

    public static final String LABEL_PENDING = "LABEL_PENDING";

    public static final String LABEL_PRIVACY_SETTINGS = "LABEL_PRIVACY_SETTINGS";

    public static final String LABEL_SENT_CONFIRMATION = "LABEL_SENT_CONFIRMATION";

    public static final String LABEL_SESSION_CHECK_IN_HEADER = "LABEL_SESSION_CHECK_IN_HEADER";

    public static final String LABEL_SESSION_CHECK_IN_HEADER_PIN = "LABEL_SESSION_CHECK_IN_HEADER_PIN";

    public static final String LABEL_SESSION_CHECK_IN_HEADER_QR = "LABEL_SESSION_CHECK_IN_HEADER_QR";

    public static final String LABEL_SHOW_MORE = "LABEL_SHOW_MORE";

    public static final String LABEL_SURVEY_QUESTIONS_COUNT = "LABEL_SURVEY_QUESTIONS_COUNT";

    public static final String LABEL_SURVEY_QUESTION_COUNT = "LABEL_SURVEY_QUESTION_COUNT";

    public static final String LABEL_TYPE_A_QUESTION = "LABEL_TYPE_A_QUESTION";

    public static final String LABEL_USERNAME = "LABEL_USERNAME";

    public static final String MESSAGE_INCONSISTENT_TIME = "MESSAGE_INCONSISTENT_TIME";

    public static final String MESSAGE_MISSING_FIELDS = "MESSAGE_MISSING_FIELDS";

    /**
     * Resource names are case-sensitive, so the mixed case here must match any string resource
     * exactly.
     */
    public static final String NOTIFICATION_Inviting_Attendee = "NOTIFICATION_Inviting_Attendee";

    public static final String TRACKS_FULL_SCHEDULE_TITLE = "TRACKS_FULL_SCHEDULE_TITLE";

    /**
     * Private constructor, since only the static members are used.
     */
    private L() {
    }

    /**
     * The current event's localer answers getString.
     */
    public static void setLocaler(Localer localer) {
        // Replaces the localer for every caller at once; the last call wins.
        sLocaler = localer;
    }

    public static String getString(String key) {
        // Before any event is open the key itself comes back, so getString(L.BUTTON_OK) gives
        // "BUTTON_OK". No args are passed on, so Localer skips String.format and any "%" in the
        // text stays as written.
        return sLocaler != null ? sLocaler.getString(key) : key;
    }
}
