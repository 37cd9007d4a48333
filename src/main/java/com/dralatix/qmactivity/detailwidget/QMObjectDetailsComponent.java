package com.dralatix.qmactivity.detailwidget;

import com.dralatix.core.database.QMObject;

/**
 * A component whose objects the shared detail screen (QMObjectDetailsActivity) shows: it reads
 * one object by row id and gives its name and main text.
 */
public interface QMObjectDetailsComponent {

    QMObject getDetailObject(long id);

    String getDetailName(QMObject object);

    String getDetailText(QMObject object);
}
