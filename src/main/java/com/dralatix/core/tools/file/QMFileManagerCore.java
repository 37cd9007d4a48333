/*
 * Places each event's files under the app's private files directory, in a folder named by the
 * event's QMContext file folder name. getCompleteFilePath nests one more folder inside it, named
 * after the folder type's constant. getBaseFilePath looks up the current event through the
 * application's multi-event manager at each call, so it follows whichever event is current then.
 */
package com.dralatix.core.tools.file;

import android.content.Context;
import android.net.Uri;

import com.dralatix.core.QMContext;
import com.dralatix.quickstart.QMApplication;

import java.io.File;

/**
 * Keeps each event's files under the app's files directory, in the event's file folder.
 */
public class QMFileManagerCore implements QMFileManager {

    private final Context mContext;

    public QMFileManagerCore(Context context) {
        mContext = context;
    }

    @Override
    public String getBaseFilePath() {
        QMContext qmContext = QMApplication.get(mContext).getMultiEventManager().getCurrentQuickEvent().getQMContext();
        return getEventFolder(qmContext).getPath() + File.separator;
    }

    @Override
    public String getCompleteFilePath(QMContext qmContext, LOCAL_STORAGE_FOLDER_TYPE folderType, String fileName) {
        // The enum constant's name is the folder name, so Artifacts with "map.png" gives
        // files/eventFolder/Artifacts/map.png.
        File folder = new File(getEventFolder(qmContext), folderType.name());
        return Uri.fromFile(new File(folder, fileName)).toString();
    }

    private File getEventFolder(QMContext qmContext) {
        return new File(mContext.getFilesDir(), qmContext.getFileFolderName());
    }
}
