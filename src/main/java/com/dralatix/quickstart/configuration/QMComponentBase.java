/*
 * Gives components a default implementation of QMComponent backed by one configuration object,
 * which QMQuickEvent hands over through configure right after construction. The getters read that
 * JSON with defaults, and the lifecycle methods do nothing, so subclasses override only what they
 * need. Services such as the localer and the database come through the owning event.
 */
package com.dralatix.quickstart.configuration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.core.dagger.Injector;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.event.QMListItem;
import com.dralatix.quickstart.localization.Localer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Base of the components: holds the component's configuration ("id", "title", "loginRequired",
 * "publiclyAvailable", its "fields" and "listItems"). A view getter that a component does not
 * answer gives null.
 */
public abstract class QMComponentBase implements QMComponent {

    protected final Context mContext;

    private final QMQuickEvent mQuickEvent;

    protected final Injector mInjector;

    /**
     * Starts empty so the getters answer before configure: with no "id", isConfigured is false.
     */
    private JSONObject mConfiguration = new JSONObject();

    public QMComponentBase(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        mContext = context;
        mQuickEvent = qmQuickEvent;
        mInjector = injector;
    }

    /**
     * Package-private; QMQuickEvent.createComponents calls it before storing the component and
     * before setup.
     */
    void configure(JSONObject configuration) {
        mConfiguration = configuration;
    }

    @Override
    public String getComponentId() {
        // optString with a null default gives null for a missing "id", which isConfigured depends
        // on.
        return mConfiguration.optString("id", null);
    }

    @Override
    public String getTitle() {
        // A missing "title" gives the empty string, not null.
        return mConfiguration.optString("title");
    }

    public String getField(String key) {
        JSONObject fields = mConfiguration.optJSONObject("fields");
        // Null when there is no "fields" object or when it lacks the key.
        return fields != null ? fields.optString(key, null) : null;
    }

    /**
     * The items of the configuration's "listItems", in their order.
     */
    protected ArrayList<QMListItem> getListItems() {
        ArrayList<QMListItem> items = new ArrayList<>();
        JSONArray array = mConfiguration.optJSONArray("listItems");
        // A missing "listItems" array fails the loop test at once and gives an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new QMListItem(array.optJSONObject(i)));
        }
        return items;
    }

    @Override
    public boolean isConfigured() {
        return getComponentId() != null;
    }

    @Override
    public boolean isLoginRequired() {
        // Missing flags mean login is not required (here) and the component is publicly available
        // (below).
        return mConfiguration.optBoolean("loginRequired", false);
    }

    @Override
    public boolean isPubliclyAvailable() {
        return mConfiguration.optBoolean("publiclyAvailable", true);
    }

    public QMQuickEvent getQMQuickEvent() {
        return mQuickEvent;
    }

    public Localer getLocaler() {
        return mQuickEvent.getLocaler();
    }

    public QMDatabaseManager getDatabaseManager() {
        return mQuickEvent.getDatabaseManager();
    }

    @Override
    public void setup(Context context) {
    }

    @Override
    public void onPostSetup(Context context) {
    }

    @Override
    public void tearDown() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void refresh(QMCallback callback) {
    }

    @Override
    public Intent getDetailIntent(Context context, QMObject obj) {
        return null;
    }

    @Override
    public QMFragment getDetailFragment(Context context, QMObject obj) {
        return null;
    }

    @Override
    public Intent getMainViewIntent(Context context) {
        return null;
    }

    @Override
    public QMFragment getMainFragment(Bundle bundle) {
        return null;
    }

    @Override
    public Intent getSearchIntent(Context context) {
        return null;
    }
}
