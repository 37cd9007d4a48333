package com.dralatix.conference.exhibitors;

import android.content.Context;

import com.dralatix.conference.exhibitors.dao.ExhibitorDAO;
import com.dralatix.conference.exhibitors.dao.ExhibitorDAOImpl;
import com.dralatix.core.dagger.Injector;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The event's exhibitors.
 */
public class QMExhibitorsComponent extends QMComponentBase {

    private ExhibitorDAO mExhibitorDAO;

    public QMExhibitorsComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Exhibitors";
    }

    @Override
    public void setup(Context context) {
        mExhibitorDAO = new ExhibitorDAOImpl(getQMQuickEvent().getQMContext(),
                getQMQuickEvent().getQMEventLocaleManager(), getDatabaseManager());
    }

    public ExhibitorDAO getExhibitorDAO() {
        return mExhibitorDAO;
    }
}
