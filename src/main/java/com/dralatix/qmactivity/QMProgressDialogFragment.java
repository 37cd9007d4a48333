/*
 * Shows only a spinner with a message until it is dismissed. It extends DialogFragment directly
 * and reports nothing back.
 */
package com.dralatix.qmactivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * An indeterminate progress dialog with a message.
 */
public class QMProgressDialogFragment extends DialogFragment {

    public static final String TAG = QMProgressDialogFragment.class.getName();

    private static final String MESSAGE = "message";

    public static QMProgressDialogFragment newInstance(String message, boolean cancelable) {
        Bundle args = new Bundle();
        args.putString(MESSAGE, message);
        QMProgressDialogFragment dialog = new QMProgressDialogFragment();
        dialog.setArguments(args);
        // Set on the fragment, not in the arguments; false makes back presses and outside touches
        // leave it open.
        dialog.setCancelable(cancelable);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getArguments().getString(MESSAGE));
        // The spinner runs endlessly, with no progress value to set.
        dialog.setIndeterminate(true);
        return dialog;
    }
}
