/*
 * Copies a snap event's row from containerQuickEvents into myContainerQuickEvents with one SQL
 * statement, so the device keeps it after the container list is replaced.
 */
package com.dralatix.core.data.dao;

import android.text.TextUtils;

import com.dralatix.core.QMContext;
import com.dralatix.core.data.model.QMContainerQuickEventBase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * MyContainerQuickEventDAO over the container's database. The context and locale manager are not
 * used.
 */
public class MyContainerQuickEventDAOImpl implements MyContainerQuickEventDAO {

    /**
     * Joins the shared column names with commas, as "appId, name, ..."; _id is not among them, so
     * the copy gets its own row id.
     */
    private static final String COLUMNS = TextUtils.join(", ", QMContainerQuickEventBase.COLUMNS);

    private final QMDatabaseManager mDBManager;

    public MyContainerQuickEventDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        mDBManager = dbManager;
    }

    @Override
    public void add(String appId) {
        mDBManager.getDatabase().execSQL("INSERT OR REPLACE INTO myContainerQuickEvents (" + COLUMNS + ") SELECT "
                + COLUMNS + " FROM containerQuickEvents WHERE appId = ?", new Object[]{appId});
    }
}
