package com.dralatix.core;

/**
 * Names one event app: its SQLite database file, its file folder and its log tag.
 */
public class QMContext {

    private final String appId;

    public QMContext(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getDatabaseName() {
        return "qm_" + appId + ".sqlite";
    }

    public String getFileFolderName() {
        return "qm_" + appId;
    }

    public String getLogTag() {
        return "QM-" + appId;
    }
}
