package com.dralatix.conference.sessioncheckin;

import android.content.Context;

import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.dao.EventDAOImpl;
import com.dralatix.conference.sessioncheckin.dao.MySessionCheckInDAO;
import com.dralatix.conference.sessioncheckin.dao.MySessionCheckInDAOImpl;
import com.dralatix.core.dagger.Injector;
import com.dralatix.qmactivity.codedLists.CodeType;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.TextUtility;

/**
 * Session check-in: the user checks in to a session with its code. The "sync" field ("true")
 * sends codes to the platform instead of checking them locally; "codeType" is a CodeType name.
 */
public class QMSessionCheckInComponent extends QMComponentBase {

    private MySessionCheckInDAO mMySessionCheckInDAO;

    private EventDAO mEventDAO;

    public QMSessionCheckInComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Session Check In";
    }

    @Override
    public void setup(Context context) {
        mMySessionCheckInDAO = new MySessionCheckInDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMLocaleAccessor(), getDatabaseManager());
        mEventDAO = new EventDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMLocaleAccessor(), getDatabaseManager());
    }

    public boolean isSync() {
        return TextUtility.parseString(getField("sync"), false);
    }

    /**
     * The configured code type; null when none or an unknown one is configured.
     */
    public CodeType getComponentCodeType() {
        for (CodeType codeType : CodeType.values()) {
            if (codeType.name().equals(getField("codeType"))) {
                return codeType;
            }
        }
        return null;
    }

    public MySessionCheckInDAO getMySessionCheckInDAO() {
        return mMySessionCheckInDAO;
    }

    public EventDAO getEventDAO() {
        return mEventDAO;
    }
}
