package com.dralatix.snap;

/**
 * Reads the status the platform gives a snap event.
 */
public class SnapEventStatusUtil {

    private static final SnapEventStatusUtil INSTANCE = new SnapEventStatusUtil();

    public static SnapEventStatusUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the event can be downloaded: its status is "active".
     */
    public boolean isActive(String status) {
        return "active".equals(status);
    }
}
