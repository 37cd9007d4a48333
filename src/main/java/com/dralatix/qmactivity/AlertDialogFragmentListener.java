package com.dralatix.qmactivity;

import android.os.Bundle;

/**
 * Receives the button a QMAlertDialogFragment was closed with, with its dialog id and bundle.
 */
public interface AlertDialogFragmentListener {

    void onPositiveButtonClicked(int dialogId, Bundle bundle);

    void onNegativeButtonClicked(int dialogId, Bundle bundle);
}
