package com.dralatix.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.dralatix.quickstart.QMApplication;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;

/**
 * Activity helpers: the connection state, toasts and the window's size.
 */
public class ActivityUtility {

    private static Toast sSmartToast;

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * As isOnline, but when offline tells the user so in the current event's language (the
     * container's while no event is open).
     */
    public static boolean isOnlineForAction(Context context) {
        boolean online = isOnline(context);
        if (!online) {
            QMMultiEventManager manager = QMApplication.get(context).getMultiEventManager();
            QMQuickEvent event = manager.getCurrentQuickEvent() != null
                    ? manager.getCurrentQuickEvent() : manager.getContainerQuickEvent();
            showSmartToastMessage(context, event.getLocaler().getString(L.ALERT_NO_CONNECTION_MESSAGE));
        }
        return online;
    }

    public static void showShortToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the message at once, replacing the toast this method showed before instead of queueing
     * behind it.
     */
    public static void showSmartToastMessage(Context context, String message) {
        if (sSmartToast != null) {
            sSmartToast.cancel();
        }
        sSmartToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        sSmartToast.show();
    }

    /**
     * The window's height in pixels.
     */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
