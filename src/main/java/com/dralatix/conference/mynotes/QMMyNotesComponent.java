/*
 * Registers the notes feature as a component of the event: once setup runs, it holds a single
 * MyNoteDAOImpl built from the event's context and database manager, and callers then fetch that
 * DAO through getMyNoteDAO.
 */
package com.dralatix.conference.mynotes;

import android.content.Context;

import com.dralatix.conference.mynotes.dao.MyNoteDAO;
import com.dralatix.conference.mynotes.dao.MyNoteDAOImpl;
import com.dralatix.core.dagger.Injector;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The user's notes on the event's objects.
 */
public class QMMyNotesComponent extends QMComponentBase {

    /**
     * The kind of object a note is written on; stored by name.
     */
    public enum NoteType {
        EVENT_TYPE,
        LEAD_GENERATION_TYPE
    }

    private MyNoteDAO mMyNoteDAO;

    public QMMyNotesComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "My Notes";
    }

    @Override
    public void setup(Context context) {
        mMyNoteDAO = new MyNoteDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMLocaleAccessor(), getDatabaseManager());
    }

    /**
     * Returns null until setup has been called; each later setup call replaces the DAO with a new
     * one.
     */
    public MyNoteDAO getMyNoteDAO() {
        return mMyNoteDAO;
    }
}
