package com.dralatix.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.io.File;

/**
 * Finds the drawables an event may provide: the event's own image of a name (the file
 * name + ".png" in the event's file folder), else the app's resource.
 */
public class DrawableUtility {

    /**
     * The event's image of this name, or null when the event has none.
     */
    public static Drawable getDrawable(Context context, String name, QMQuickEvent qmQuickEvent) {
        File folder = new File(context.getFilesDir(), qmQuickEvent.getQMContext().getFileFolderName());
        Bitmap bitmap = BitmapFactory.decodeFile(new File(folder, name + ".png").getPath());
        return bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : null;
    }

    /**
     * The event's image of this name, else the resource resourceId (when not 0), else null.
     */
    public static Drawable getDrawable(Context context, String name, int resourceId, QMQuickEvent qmQuickEvent) {
        Drawable drawable = getDrawable(context, name, qmQuickEvent);
        if (drawable == null && resourceId != 0) {
            drawable = context.getDrawable(resourceId);
        }
        return drawable;
    }
}
