package com.dralatix.core.tools.file;

import com.dralatix.core.QMContext;

/**
 * Where an event app keeps its local files.
 */
public interface QMFileManager {

    /**
     * The folders an event keeps its files in.
     */
    enum LOCAL_STORAGE_FOLDER_TYPE {
        Artifacts
    }

    /**
     * The current event's file folder, ending with a separator, so a file name can be appended.
     */
    String getBaseFilePath();

    /**
     * The file of that name in that folder of the event, as a file: URI (what Picasso loads).
     */
    String getCompleteFilePath(QMContext qmContext, LOCAL_STORAGE_FOLDER_TYPE folderType, String fileName);
}
