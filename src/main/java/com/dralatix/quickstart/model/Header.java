package com.dralatix.quickstart.model;

/**
 * A header row in a list of mixed rows.
 */
public class Header {

    private final String title;

    public Header(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
