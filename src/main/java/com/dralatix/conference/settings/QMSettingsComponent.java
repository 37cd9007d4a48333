/*
 * Registers the settings feature under the name "Settings" and opens the profile screen as its
 * main screen, with no state of its own.
 */
package com.dralatix.conference.settings;

import android.content.Context;
import android.os.Bundle;

import com.dralatix.conference.settings.view.details.MyProfileDetailsFragment;
import com.dralatix.core.dagger.Injector;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The user's settings: its main view is the profile screen with the language choice.
 */
public class QMSettingsComponent extends QMComponentBase {

    public QMSettingsComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Settings";
    }

    @Override
    public QMFragment getMainFragment(Bundle bundle) {
        // A new profile screen is made on each call; the bundle is not read.
        return new MyProfileDetailsFragment();
    }
}
