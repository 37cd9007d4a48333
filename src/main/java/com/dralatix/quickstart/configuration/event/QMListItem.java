package com.dralatix.quickstart.configuration.event;

import org.json.JSONObject;

/**
 * One configured item of a component's list: a field name, its title, the key of the title's
 * localized text and its own fields.
 */
public class QMListItem {

    private final String name;

    private final String title;

    private final String titleStringKey;

    private final JSONObject fields;

    public QMListItem(JSONObject item) {
        name = item.optString("name");
        title = item.optString("title");
        titleStringKey = item.optString("titleStringKey");
        fields = item.optJSONObject("fields") != null ? item.optJSONObject("fields") : new JSONObject();
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleStringKey() {
        return titleStringKey;
    }

    public String getField(String key) {
        return fields.optString(key, null);
    }
}
