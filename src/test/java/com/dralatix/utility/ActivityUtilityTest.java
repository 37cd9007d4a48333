/*
 * Switches the shadow ConnectivityManager between no network and a connected Wi-Fi network. It
 * checks that isOnlineForAction returns false and shows a toast when offline, and returns true
 * without any toast when online.
 */
package com.dralatix.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dralatix.quickstart.QMApplication;
import com.dralatix.quickstart.localization.L;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A null NetworkInfo leaves the device with no active network.
     */
    private void setNetwork(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void offlineActionTellsTheUserInTheEventsLanguage() {
        setNetwork(null);
        assertFalse(ActivityUtility.isOnlineForAction(context));
        // The expected text comes from the current event's localizer, not from Android resources,
        // so the test holds whatever language that event uses.
        String expected = QMApplication.get(context).getMultiEventManager().getCurrentQuickEvent()
                .getLocaler().getString(L.ALERT_NO_CONNECTION_MESSAGE);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineActionGoesAheadSilently() {
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(ActivityUtility.isOnlineForAction(context));
        // A null latest toast shows that no toast was shown at all.
        assertNull(ShadowToast.getLatestToast());
    }
}
