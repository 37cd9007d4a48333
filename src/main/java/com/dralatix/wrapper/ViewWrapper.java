package com.dralatix.wrapper;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View calls that older platform versions named differently.
 */
public class ViewWrapper {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
