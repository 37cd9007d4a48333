/*
 * Documents component: setup creates the document DAO, and getDocumentDAO exposes it. The
 * QMObjectDetailsComponent methods let the shared details activity load a document by row id and
 * show its title as the name and its description as the text.
 */
package com.dralatix.conference.documents;

import android.content.Context;
import android.content.Intent;

import com.dralatix.conference.documents.dao.DocumentDAO;
import com.dralatix.conference.documents.dao.DocumentDAOImpl;
import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.QMObjectDetailsActivity;
import com.dralatix.qmactivity.detailwidget.QMObjectDetailsComponent;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The event's documents; a document's detail is the shared detail screen.
 */
public class QMDocumentsComponent extends QMComponentBase implements QMObjectDetailsComponent {

    private DocumentDAO mDocumentDAO;

    public QMDocumentsComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Documents";
    }

    @Override
    public void setup(Context context) {
        // Must run before getDocumentDAO or getDetailObject is used; until then the DAO field is
        // null.
        mDocumentDAO = new DocumentDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMLocaleAccessor(), getDatabaseManager());
    }

    public DocumentDAO getDocumentDAO() {
        return mDocumentDAO;
    }

    @Override
    public Intent getDetailIntent(Context context, QMObject obj) {
        return QMObjectDetailsActivity.getIntent(context, this, obj);
    }

    @Override
    public QMObject getDetailObject(long id) {
        return mDocumentDAO.init(id);
    }

    @Override
    public String getDetailName(QMObject object) {
        // Casts to QMDocument; any other object throws ClassCastException, and the same holds in
        // getDetailText.
        return ((QMDocument) object).getTitle();
    }

    @Override
    public String getDetailText(QMObject object) {
        return ((QMDocument) object).getDescription();
    }
}
