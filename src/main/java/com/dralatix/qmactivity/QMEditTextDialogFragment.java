/*
 * Shows the given text in an EditText inside an alert titled with the given title. OK sends the
 * edited text to the listener fragment. Cancel has no listener, so it only closes the dialog, and
 * the listener hears nothing. The button labels come from the localization table L.
 */
package com.dralatix.qmactivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import com.dralatix.quickstart.localization.L;

/**
 * A dialog editing one text under a title. The saved text goes to its target fragment, an
 * EditTextDialogFragmentListener.
 */
public class QMEditTextDialogFragment extends QMDialogFragment {

    public static final String TAG = QMEditTextDialogFragment.class.getName();

    private static final String TITLE = "title";
    private static final String TEXT = "text";

    /**
     * A screen with a text edited in this dialog.
     */
    public interface EditTextDialogFragmentListener {

        void launchEditTextDialog(String title, String text);

        void onEditTextDialogSaved(String text);
    }

    public static QMEditTextDialogFragment newInstance(String title, String text) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(TEXT, text);
        QMEditTextDialogFragment dialog = new QMEditTextDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Final so the OK handler reads its text at click time, not the text it started with.
        final EditText editText = new EditText(getActivity());
        // The arguments supply only the starting text; edits are never written back to them.
        editText.setText(getArguments().getString(TEXT));
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(TITLE))
                .setView(editText)
                .setPositiveButton(L.getString(L.BUTTON_OK), new DialogInterface.OnClickListener() {
                    // The listener fragment must implement EditTextDialogFragmentListener; it gets
                    // an empty string if all the text was deleted.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((EditTextDialogFragmentListener) getListenerFragment()).onEditTextDialogSaved(editText.getText().toString());
                    }
                })
                .setNegativeButton(L.getString(L.BUTTON_CANCEL), null)
                .create();
    }
}
