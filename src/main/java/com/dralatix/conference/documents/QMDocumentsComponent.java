package com.dralatix.conference.documents;

import android.content.Context;

import com.dralatix.conference.documents.dao.DocumentDAO;
import com.dralatix.conference.documents.dao.DocumentDAOImpl;
import com.dralatix.core.dagger.Injector;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The event's documents.
 */
public class QMDocumentsComponent extends QMComponentBase {

    private DocumentDAO mDocumentDAO;

    public QMDocumentsComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Documents";
    }

    @Override
    public void setup(Context context) {
        mDocumentDAO = new DocumentDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMLocaleAccessor(), getDatabaseManager());
    }

    public DocumentDAO getDocumentDAO() {
        return mDocumentDAO;
    }
}
