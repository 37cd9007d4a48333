/*
 * Builds a two-button alert from the arguments that newInstance stores, so the dialog can be
 * rebuilt from them when it is re-created. Either button reports to the listener fragment with the
 * same dialog id and caller bundle, so one listener can tell several dialogs apart by their ids.
 */
package com.dralatix.qmactivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A yes/no alert whose answer goes to its target fragment, an AlertDialogFragmentListener, with
 * the dialog id and bundle it was made with.
 */
public class QMAlertDialogFragment extends QMDialogFragment {

    public static final String TAG = QMAlertDialogFragment.class.getName();

    private static final String DIALOG_ID = "dialog_id";
    private static final String BUNDLE = "bundle";
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String POSITIVE = "positive";
    private static final String NEGATIVE = "negative";

    public static QMAlertDialogFragment newInstance(int dialogId, Bundle bundle, String title, String message,
            String positiveText, String negativeText) {
        Bundle args = new Bundle();
        args.putInt(DIALOG_ID, dialogId);
        // The caller's bundle is handed back unchanged on either button, so it can carry whatever
        // the listener needs to act; null goes back as null.
        args.putBundle(BUNDLE, bundle);
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(POSITIVE, positiveText);
        args.putString(NEGATIVE, negativeText);
        QMAlertDialogFragment dialog = new QMAlertDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // Read once outside the click handlers, which capture it along with the final args.
        final int dialogId = args.getInt(DIALOG_ID);
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString(TITLE))
                .setMessage(args.getString(MESSAGE))
                .setPositiveButton(args.getString(POSITIVE), new DialogInterface.OnClickListener() {
                    // The listener fragment must implement AlertDialogFragmentListener, since the
                    // click casts it.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((AlertDialogFragmentListener) getListenerFragment()).onPositiveButtonClicked(dialogId, args.getBundle(BUNDLE));
                    }
                })
                .setNegativeButton(args.getString(NEGATIVE), new DialogInterface.OnClickListener() {
                    // Mirrors the positive button; closing the dialog by back or an outside touch
                    // calls neither method.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((AlertDialogFragmentListener) getListenerFragment()).onNegativeButtonClicked(dialogId, args.getBundle(BUNDLE));
                    }
                })
                .create();
    }
}
