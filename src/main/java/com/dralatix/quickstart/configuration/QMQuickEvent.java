/*
 * Turns one event's configuration JSON into that event's services. The constructor builds, in
 * order, the context holding the app id, the style sheet, the locale manager, the Localer chained
 * to the container's, and the user manager. createComponents must then be called with the
 * Injector: it builds the components reflectively, keeps them by name in configured order, and
 * runs setup on all before onPostSetup on any. The database manager is made lazily on first
 * request, and settings are read from and written to the same in-memory configuration object.
 */
package com.dralatix.quickstart.configuration;

import android.content.Context;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.myschedule.QMMyScheduleComponent;
import com.dralatix.conference.mynotes.QMMyNotesComponent;
import com.dralatix.conference.speakers.QMSpeakersComponent;
import com.dralatix.conference.venues.QMVenuesComponent;
import com.dralatix.conference.whatsonnow.QMWhatsOnNowComponent;
import com.dralatix.conference.sessionqa.QMSessionQAComponent;
import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.conference.interactivemaps.QMInteractiveMapsComponent;
import com.dralatix.conference.joinin.QMJoinInComponent;
import com.dralatix.conference.leadgeneration.QMLeadGenerationComponent;
import com.dralatix.conference.likeminded.QMLikeMindedComponent;
import com.dralatix.conference.quickmeetings.QMQuickMeetingsComponent;
import com.dralatix.conference.sessioncheckin.QMSessionCheckInComponent;
import com.dralatix.conference.settings.QMSettingsComponent;
import com.dralatix.conference.speakouts.QMSpeakoutsComponent;
import com.dralatix.conference.surveys.QMSurveysComponent;
import com.dralatix.conference.tracks.QMTracksComponent;
import com.dralatix.conference.infobooths.QMInfoBoothsComponent;
import com.dralatix.conference.sponsors.QMSponsorsComponent;
import com.dralatix.conference.videos.QMVideosComponent;
import com.dralatix.conference.twitter.QMTwitterComponent;
import com.dralatix.core.QMContext;
import com.dralatix.core.conference.container.QMContainerComponent;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.tools.download.FileDownloader;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.picasso.QPicQMContext;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One event app's configuration and services, read from its configuration JSON: "appId", "style"
 * (the QMStyleSheet.STYLE_* keys), "locales" (locale to name), "strings" (locale to texts by
 * key), "settings", "globalLogin", "containerEnabled" and "components".
 */
public class QMQuickEvent {

    /**
     * The component classes the app has; a configured component is created from the class whose
     * static getComponentName() gives its "name".
     */
    static final List<Class<? extends QMComponentBase>> COMPONENT_CLASSES = Arrays.asList(
            QMLogonComponent.class,
            QMEventsComponent.class,
            QMSpeakersComponent.class,
            QMDocumentsComponent.class,
            QMVenuesComponent.class,
            QMMyNotesComponent.class,
            QMMyScheduleComponent.class,
            QMWhatsOnNowComponent.class,
            QMSessionQAComponent.class,
            QMSurveysComponent.class,
            QMInteractiveMapsComponent.class,
            QMExhibitorsComponent.class,
            QMTracksComponent.class,
            QMJoinInComponent.class,
            QMAttendeesComponent.class,
            QMLikeMindedComponent.class,
            QMQuickMeetingsComponent.class,
            QMLeadGenerationComponent.class,
            QMSessionCheckInComponent.class,
            QMSpeakoutsComponent.class,
            QMInfoBoothsComponent.class,
            QMSponsorsComponent.class,
            QMVideosComponent.class,
            QMTwitterComponent.class,
            QMContainerComponent.class,
            QMSettingsComponent.class);

    /**
     * The application context, not the one passed in, so the event does not keep hold of a
     * caller's Activity.
     */
    private final Context mContext;

    private final JSONObject mConfiguration;

    private final QMContext mQMContext;

    /**
     * init() runs in the constructor before any colour is set, so the sheet has values even when
     * the configuration has no "style".
     */
    private final QMStyleSheet mStyleSheet = new QMStyleSheet();

    private final QMLocaleManager mLocaleManager;

    private final Localer mLocaler;

    private final QMUserManager mUserManager;

    /**
     * LinkedHashMap keeps the order of the "components" array; a second entry with the same name
     * replaces the component but keeps the first entry's place.
     */
    private final Map<String, QMComponent> mComponentsByName = new LinkedHashMap<>();

    private final FileDownloader mFileDownloader = new FileDownloader();

    /**
     * Null until getDatabaseManager first runs.
     */
    private QMDatabaseManager mDatabaseManager;

    private final QPicQMContext mQPicContext = new QPicQMContext();

    /**
     * container is the container's event, whose texts answer getContainerString; null for the
     * container itself.
     */
    public QMQuickEvent(Context context, JSONObject configuration, QMQuickEvent container) {
        mContext = context.getApplicationContext();
        mConfiguration = configuration;
        // A missing "appId" gives the empty string, which then also names this event's locale
        // preferences.
        mQMContext = new QMContext(configuration.optString("appId"));
        mStyleSheet.init();
        JSONObject style = configuration.optJSONObject("style");
        if (style != null) {
            // optString gives the empty string for a missing key, and that string is passed to the
            // setter as it is.
            mStyleSheet.setBarTintColor(style.optString(QMStyleSheet.STYLE_BAR_TINT_RGB_COLOR));
            mStyleSheet.setBackgroundColor(style.optString(QMStyleSheet.STYLE_BACKGROUND_DEFAULT_RGB_COLOR));
            mStyleSheet.setNavigationBackgroundColor(style.optString(QMStyleSheet.STYLE_NAVIGATION_BACKGROUND_RGB_COLOR));
            mStyleSheet.setNavigationTextColor(style.optString(QMStyleSheet.STYLE_NAVIGATION_TEXT_RGB_COLOR));
            mStyleSheet.setPrimaryColor(style.optString(QMStyleSheet.STYLE_PRIMARY_RGB_COLOR));
            mStyleSheet.setSecondaryColor(style.optString(QMStyleSheet.STYLE_SECONDARY_RGB_COLOR));
            mStyleSheet.setTertiaryColor(style.optString(QMStyleSheet.STYLE_TERTIARY_RGB_COLOR));
            mStyleSheet.setQuaternaryColor(style.optString(QMStyleSheet.STYLE_QUATERNARY_RGB_COLOR));
            mStyleSheet.setQuinaryColor(style.optString(QMStyleSheet.STYLE_QUINARY_RGB_COLOR));
            // A missing flag reads as false.
            mStyleSheet.setTransparency(style.optBoolean(QMStyleSheet.STYLE_USE_TRANSPARENT_VIEW));
        }
        // getAppId already works here because mQMContext was set above; the app id names the
        // preferences file, so each event keeps its own selected locale.
        mLocaleManager = new QMLocaleManager(mContext, getAppId(), configuration.optJSONObject("locales"));
        // Passing the container's Localer lets this event's getContainerString read the
        // container's texts; with a null container it reads its own.
        mLocaler = new Localer(mContext, mLocaleManager, configuration.optJSONObject("strings"),
                container != null ? container.getLocaler() : null);
        mUserManager = new QMUserManager(mContext, this);
    }

    /**
     * Creates and sets up the configured components that the app has; others are skipped.
     */
    public void createComponents(Injector injector) throws ReflectiveOperationException {
        JSONArray components = mConfiguration.optJSONArray("components");
        // Without a "components" array nothing is created, and the setup passes below run over an
        // empty map.
        for (int i = 0; components != null && i < components.length(); i++) {
            JSONObject configuration = components.optJSONObject(i);
            String name = configuration.optString("name");
            // The loop does not stop on a match, so every listed class whose name matches is
            // instantiated, and the last one stays in the map.
            for (Class<? extends QMComponentBase> componentClass : COMPONENT_CLASSES) {
                // getComponentName is invoked as a static method with null as the receiver; a
                // class without a public one makes getMethod throw NoSuchMethodException, which
                // leaves this method.
                if (name.equals(componentClass.getMethod("getComponentName").invoke(null))) {
                    // Each class needs a public constructor taking exactly (Context, QMQuickEvent,
                    // Injector), since getConstructor finds no other.
                    QMComponentBase component = componentClass
                            .getConstructor(Context.class, QMQuickEvent.class, Injector.class)
                            .newInstance(mContext, this, injector);
                    // Configured before it is stored and before setup, so its getters already see
                    // its own JSON.
                    component.configure(configuration);
                    mComponentsByName.put(name, component);
                }
            }
        }
        // Two passes: every component's setup runs before any component's onPostSetup, so
        // onPostSetup can count on all the others being set up.
        for (QMComponent component : mComponentsByName.values()) {
            component.setup(mContext);
        }
        for (QMComponent component : mComponentsByName.values()) {
            component.onPostSetup(mContext);
        }
    }

    public String getAppId() {
        return mQMContext.getAppId();
    }

    public QMContext getQMContext() {
        return mQMContext;
    }

    public QMStyleSheet getStyleSheet() {
        return mStyleSheet;
    }

    public Localer getLocaler() {
        return mLocaler;
    }

    public QMLocaleManager getQMEventLocaleManager() {
        return mLocaleManager;
    }

    /**
     * Returns the same object as getQMEventLocaleManager.
     */
    public QMLocaleManager getQMLocaleAccessor() {
        return mLocaleManager;
    }

    public QMUserManager getQMUserManager() {
        return mUserManager;
    }

    public QPicQMContext getQPicContext() {
        return mQPicContext;
    }

    /**
     * The components in their configured order, by component name.
     */
    public Map<String, QMComponent> getQMComponentsByName() {
        // A read-only view over the live map, so components added later show through it, but
        // callers cannot add or remove any.
        return Collections.unmodifiableMap(mComponentsByName);
    }

    /**
     * Synchronized so that threads racing on the first call share one QMDatabaseManager instead of
     * each making its own.
     */
    public synchronized QMDatabaseManager getDatabaseManager() {
        if (mDatabaseManager == null) {
            mDatabaseManager = new QMDatabaseManager(mContext, mQMContext);
        }
        return mDatabaseManager;
    }

    public FileDownloader getFileDownloader() {
        return mFileDownloader;
    }

    public String getSetting(String key) {
        JSONObject settings = mConfiguration.optJSONObject("settings");
        // Null when there is no "settings" object or when it lacks the key.
        return settings != null ? settings.optString(key, null) : null;
    }

    /**
     * Changes a setting for this run, such as the platform's base URL.
     */
    public void setSetting(String key, String value) {
        try {
            JSONObject settings = mConfiguration.optJSONObject("settings");
            // JSONObject.put returns the object it changed, so this one statement updates the
            // existing "settings" or fills a new one and stores it; the file in assets is not
            // written.
            mConfiguration.put("settings", (settings != null ? settings : new JSONObject()).put(key, value));
        } catch (org.json.JSONException e) {
            // org.json throws JSONException for a null key, which is rethrown here with the key as
            // the message.
            throw new IllegalArgumentException(key, e);
        }
    }

    public boolean isGlobalLogin() {
        return mConfiguration.optBoolean("globalLogin", false);
    }

    /**
     * Both flags default to false when missing.
     */
    public boolean isContainerEnabled() {
        return mConfiguration.optBoolean("containerEnabled", false);
    }

    /**
     * Logs the user out and forgets them.
     */
    public void reset() {
        mUserManager.reset();
    }
}
