/*
 * Registers exhibitors under the name "Exhibitors" and builds their DAO in setup. It serves the
 * shared detail screen: getDetailObject loads an exhibitor by row id, and the name and text
 * getters read it back as a QMExhibitor.
 */
package com.dralatix.conference.exhibitors;

import android.content.Context;
import android.content.Intent;

import com.dralatix.conference.exhibitors.dao.ExhibitorDAO;
import com.dralatix.conference.exhibitors.dao.ExhibitorDAOImpl;
import com.dralatix.conference.exhibitors.model.QMExhibitor;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.QMObjectDetailsActivity;
import com.dralatix.qmactivity.detailwidget.QMObjectDetailsComponent;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The event's exhibitors; an exhibitor's detail is the shared detail screen.
 */
public class QMExhibitorsComponent extends QMComponentBase implements QMObjectDetailsComponent {

    /**
     * Null until setup runs. The interactive maps component reads it through getExhibitorDAO only
     * after every component is set up.
     */
    private ExhibitorDAO mExhibitorDAO;

    public QMExhibitorsComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        // This is also the componentName value that LandmarkObjects rows carry for exhibitors,
        // which the landmark queries filter on.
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

    @Override
    public Intent getDetailIntent(Context context, QMObject obj) {
        return QMObjectDetailsActivity.getIntent(context, this, obj);
    }

    @Override
    public QMObject getDetailObject(long id) {
        return mExhibitorDAO.init(id);
    }

    @Override
    public String getDetailName(QMObject object) {
        // Only objects built by this component's DAO can be passed here; any other QMObject type
        // fails the cast.
        return ((QMExhibitor) object).getName();
    }

    @Override
    public String getDetailText(QMObject object) {
        return ((QMExhibitor) object).getDescription();
    }
}
