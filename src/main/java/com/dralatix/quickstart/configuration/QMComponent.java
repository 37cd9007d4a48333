/*
 * Describes one feature of an event app: its identity and access flags from the configuration, the
 * lifecycle calls and the intents or fragments that show it. QMQuickEvent creates implementations
 * by reflection and calls setup on all of them before onPostSetup on any.
 */
package com.dralatix.quickstart.configuration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;

/**
 * A feature of an event app, created from the event's configuration by its component name.
 */
public interface QMComponent {

    String getComponentId();

    String getTitle();

    boolean isConfigured();

    boolean isLoginRequired();

    boolean isPubliclyAvailable();

    void setup(Context context);

    void onPostSetup(Context context);

    void tearDown();

    void refresh();

    void refresh(QMCallback callback);

    Intent getDetailIntent(Context context, QMObject obj);

    QMFragment getDetailFragment(Context context, QMObject obj);

    Intent getMainViewIntent(Context context);

    QMFragment getMainFragment(Bundle bundle);

    Intent getSearchIntent(Context context);
}
