/*
 * Provides the speakers feature. setup builds the speaker DAO over the event's database, the main
 * fragment lists speakers, and the detail-component methods give the shared details activity a
 * speaker's name and bio. The DAO field is set only in setup, so getSpeakerDAO and getDetailObject
 * depend on setup having run first. SpeakersListFragment finds this component by the name
 * "Speakers" and reads its DAO.
 */
package com.dralatix.conference.speakers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.speakers.dao.SpeakerDAO;
import com.dralatix.conference.speakers.dao.SpeakerDAOImpl;
import com.dralatix.conference.speakers.model.QMSpeaker;
import com.dralatix.conference.speakers.view.SpeakersListFragment;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.QMObjectDetailsActivity;
import com.dralatix.qmactivity.detailwidget.QMObjectDetailsComponent;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The event's speakers: its main view lists them, a speaker's detail is the shared detail screen.
 */
public class QMSpeakersComponent extends QMComponentBase implements QMObjectDetailsComponent {

    /**
     * Null until setup runs; shared by the list fragment and getDetailObject.
     */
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

    @Override
    public Intent getDetailIntent(Context context, QMObject obj) {
        return QMObjectDetailsActivity.getIntent(context, this, obj);
    }

    @Override
    public QMFragment getMainFragment(Bundle bundle) {
        return new SpeakersListFragment();
    }

    /**
     * Loads the speaker by its row id through the DAO.
     */
    @Override
    public QMObject getDetailObject(long id) {
        return mSpeakerDAO.init(id);
    }

    /**
     * The object must be a QMSpeaker, as built by getDetailObject; any other type fails the cast.
     */
    @Override
    public String getDetailName(QMObject object) {
        return ((QMSpeaker) object).getDisplayName();
    }

    @Override
    public String getDetailText(QMObject object) {
        return ((QMSpeaker) object).getBio();
    }
}
