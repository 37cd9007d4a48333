package com.dralatix.conference.speakouts;

import android.content.Context;

import com.dralatix.conference.myflaggedcontent.dao.MyFlaggedContentDAO;
import com.dralatix.conference.myflaggedcontent.dao.MyFlaggedContentDAOImpl;
import com.dralatix.conference.speakouts.dao.SpeakOutDAO;
import com.dralatix.conference.speakouts.dao.SpeakOutDAOImpl;
import com.dralatix.core.dagger.Injector;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Speak-outs: short messages attendees post to everyone, which users may report (flag).
 */
public class QMSpeakoutsComponent extends QMComponentBase {

    private SpeakOutDAO mSpeakOutDAO;

    private MyFlaggedContentDAO mMyFlaggedContentDAO;

    public QMSpeakoutsComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Speak Outs";
    }

    @Override
    public void setup(Context context) {
        mSpeakOutDAO = new SpeakOutDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMLocaleAccessor(), getDatabaseManager());
        mMyFlaggedContentDAO = new MyFlaggedContentDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMLocaleAccessor(), getDatabaseManager());
    }

    public SpeakOutDAO getSpeakOutDAO() {
        return mSpeakOutDAO;
    }

    public MyFlaggedContentDAO getMyFlaggedContentDAO() {
        return mMyFlaggedContentDAO;
    }
}
