package com.dralatix.conference.speakers;

import android.content.Context;

import com.dralatix.conference.speakers.dao.SpeakerDAO;
import com.dralatix.conference.speakers.dao.SpeakerDAOImpl;
import com.dralatix.core.dagger.Injector;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The event's speakers.
 */
public class QMSpeakersComponent extends QMComponentBase {

    private SpeakerDAO mSpeakerDAO;

    public QMSpeakersComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Speakers";
    }

    @Override
    public void setup(Context context) {
        mSpeakerDAO = new SpeakerDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMLocaleAccessor(), getDatabaseManager());
    }

    public SpeakerDAO getSpeakerDAO() {
        return mSpeakerDAO;
    }
}
