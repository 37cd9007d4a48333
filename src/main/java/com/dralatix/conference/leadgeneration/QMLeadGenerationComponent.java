package com.dralatix.conference.leadgeneration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.leadgeneration.dao.MyLeadGenerationDAO;
import com.dralatix.conference.leadgeneration.dao.MyLeadGenerationDAOImpl;
import com.dralatix.conference.leadgeneration.view.LeadGenerationListFragment;
import com.dralatix.conference.mynotes.QMMyNotesComponent;
import com.dralatix.conference.mynotes.view.MyNoteEditActivity;
import com.dralatix.core.dagger.Injector;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Lead generation: the user keeps leads, with notes, on the attendees they meet. Its main view
 * lists the user's leads.
 */
public class QMLeadGenerationComponent extends QMComponentBase {

    private MyLeadGenerationDAO mMyLeadGenerationDAO;

    public QMLeadGenerationComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Lead Generation";
    }

    @Override
    public void setup(Context context) {
        mMyLeadGenerationDAO = new MyLeadGenerationDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMLocaleAccessor(), getDatabaseManager());
    }

    public MyLeadGenerationDAO getMyLeadGenerationDAO() {
        return mMyLeadGenerationDAO;
    }

    /**
     * The note editor for a new note of the user, of lead type; the caller names the lead in the
     * "activeRecordObjectID" extra.
     */
    public Intent getEditNotesIntent(Context context) {
        return MyNoteEditActivity.getIntent(context, getQMQuickEvent().getQMComponentsByName().get(QMMyNotesComponent.getComponentName()),
                getQMQuickEvent().getQMUserManager().getUserAttendeeId(), null, QMMyNotesComponent.NoteType.LEAD_GENERATION_TYPE);
    }

    @Override
    public QMFragment getMainFragment(Bundle bundle) {
        return new LeadGenerationListFragment();
    }
}
