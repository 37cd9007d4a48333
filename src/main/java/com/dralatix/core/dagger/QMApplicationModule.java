package com.dralatix.core.dagger;

import com.dralatix.conference.logon.view.LoginActivity;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the app's multi-event manager. Its generated adapter, QMApplicationModule$$ModuleAdapter,
 * lists the classes it injects.
 */
@Module(injects = LoginActivity.class, library = true)
public class QMApplicationModule {

    private final QMMultiEventManager mMultiEventManager;

    public QMApplicationModule(QMMultiEventManager multiEventManager) {
        mMultiEventManager = multiEventManager;
    }

    @Provides
    QMMultiEventManager provideMultiEventManager() {
        return mMultiEventManager;
    }
}
