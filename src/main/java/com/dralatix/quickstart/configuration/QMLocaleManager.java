package com.dralatix.quickstart.configuration;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The locales an event offers, with their names, and the one selected, kept in the event's
 * preferences.
 */
public class QMLocaleManager {

    private static final String SELECTED_LOCALE = "selectedLocale";

    private final JSONObject mLocaleNames;

    private final SharedPreferences mPreferences;

    public QMLocaleManager(Context context, String appId, JSONObject localeNames) {
        mLocaleNames = localeNames != null ? localeNames : new JSONObject();
        mPreferences = context.getSharedPreferences("qm_locale_" + appId, Context.MODE_PRIVATE);
    }

    /**
     * The stored choice, else the device's language when the event offers it, else the event's
     * first locale.
     */
    public String getSelectedLocale() {
        String selected = mPreferences.getString(SELECTED_LOCALE, null);
        if (selected != null) {
            return selected;
        }
        String language = Locale.getDefault().getLanguage();
        if (mLocaleNames.has(language)) {
            return language;
        }
        Iterator<String> locales = mLocaleNames.keys();
        return locales.hasNext() ? locales.next() : language;
    }

    public void setSelectedLocale(String locale) {
        mPreferences.edit().putString(SELECTED_LOCALE, locale).apply();
    }

    /**
     * The event's locales, in their configured order.
     */
    public List<String> getLocales() {
        List<String> locales = new ArrayList<>();
        for (Iterator<String> keys = mLocaleNames.keys(); keys.hasNext(); ) {
            locales.add(keys.next());
        }
        return locales;
    }

    public String getLocaleName(String locale) {
        return mLocaleNames.optString(locale, locale);
    }
}
