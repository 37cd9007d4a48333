package com.dralatix.quickstart.localization;

import android.content.Context;

import com.dralatix.quickstart.configuration.QMLocaleManager;

import org.json.JSONObject;

/**
 * Gives an event's text for a key in the selected locale, else the app's string resource of that
 * name, formatted with the args.
 */
public class Localer {

    private final Context mContext;

    private final QMLocaleManager mLocaleManager;

    private final JSONObject mStrings;

    private final Localer mContainerLocaler;

    /**
     * strings maps each locale to its texts by key. The container's localer, when there is one,
     * answers getContainerString.
     */
    public Localer(Context context, QMLocaleManager localeManager, JSONObject strings, Localer containerLocaler) {
        mContext = context.getApplicationContext();
        mLocaleManager = localeManager;
        mStrings = strings != null ? strings : new JSONObject();
        mContainerLocaler = containerLocaler;
    }

    public String getString(String key, Object... args) {
        String text = getEventString(key);
        if (text == null) {
            int id = mContext.getResources().getIdentifier(key, "string", mContext.getPackageName());
            text = id != 0 ? mContext.getString(id) : key;
        }
        return args.length > 0 ? String.format(text, args) : text;
    }

    /**
     * The container's text for the key, else the given default.
     */
    public String getContainerString(String key, String defaultValue) {
        Localer localer = mContainerLocaler != null ? mContainerLocaler : this;
        String text = localer.getEventString(key);
        return text != null ? text : defaultValue;
    }

    private String getEventString(String key) {
        JSONObject texts = mStrings.optJSONObject(mLocaleManager.getSelectedLocale());
        return texts != null && texts.has(key) ? texts.optString(key) : null;
    }
}
