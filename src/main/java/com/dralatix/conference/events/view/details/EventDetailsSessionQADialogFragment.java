/*
 * Builds a dialog titled with the event's title, read by row id from the "ID" argument, where the
 * attendee types a question for the session Q&A component. send checks the text, disables the
 * button and hands the question to the component. The component's callback is moved to the main
 * thread, where it either reports an error or notifies the listener and dismisses.
 */
package com.dralatix.conference.events.view.details;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dralatix.conference.events.dao.EventDAOImpl;
import com.dralatix.conference.sessionqa.QMSessionQAComponent;
import com.dralatix.qmactivity.QMDialogFragment;
import com.dralatix.qmactivity.detailwidget.listener.QMTextFieldWidgetListener;
import com.dralatix.quickstart.QMApplication;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;

/**
 * A text box and send for a question about the event whose row id is under "ID". An empty
 * question is refused with a message; a sent one goes to the listener (when there is one) and
 * closes the dialog.
 */
public class EventDetailsSessionQADialogFragment extends QMDialogFragment {

    /**
     * Set only by newInstance. When it is null, a sent question still closes the dialog, but no
     * one is told.
     */
    private QMTextFieldWidgetListener mListener;
    private EditText mQuestion;

    /**
     * The listener is not kept when the dialog is made again.
     */
    public static EventDetailsSessionQADialogFragment newInstance(QMTextFieldWidgetListener listener, Bundle args) {
        EventDetailsSessionQADialogFragment dialog = new EventDetailsSessionQADialogFragment();
        dialog.mListener = listener;
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        QMQuickEvent quickEvent = QMApplication.get(getActivity()).getMultiEventManager().getCurrentQuickEvent();
        final QMSessionQAComponent component = (QMSessionQAComponent) quickEvent.getQMComponentsByName()
                .get(QMSessionQAComponent.getComponentName());
        final Localer localer = quickEvent.getLocaler();
        mQuestion = new EditText(getActivity());
        // Giving the view an id lets Android save and restore the typed text with the dialog's
        // view state.
        mQuestion.setId(android.R.id.edit);
        mQuestion.setHint(localer.getString(L.LABEL_TYPE_A_QUESTION));
        // The title comes from a fresh EventDAOImpl with no locale manager. It uses the same "ID"
        // argument that send later passes to the component.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(new EventDAOImpl(quickEvent.getQMContext(), null, quickEvent.getDatabaseManager())
                        .init(getArguments().getLong("ID")).getTitle())
                .setView(mQuestion)
                .setPositiveButton(localer.getString("BUTTON_SEND"), null)
                .setNegativeButton(localer.getString(L.BUTTON_CANCEL), null)
                .create();
        // The send button's own listener keeps the dialog open until the question is sent.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // The button is fetched here rather than after create() because the dialog's
                // buttons only exist once it is shown.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        send(component, localer, v);
                    }
                });
            }
        });
        return dialog;
    }

    private void send(QMSessionQAComponent component, final Localer localer, final View sendButton) {
        // Trimming makes a question of only spaces count as empty, so "   " is refused just like
        // "".
        final String question = mQuestion.getText().toString().trim();
        if (question.isEmpty()) {
            mQuestion.setError(localer.getString(L.MESSAGE_MISSING_FIELDS));
            return;
        }
        // The button stays disabled until the callback runs, so repeated taps cannot send the same
        // question twice.
        sendButton.setEnabled(false);
        component.sendQuestion(getArguments().getLong("ID"), question, new QMCallback<Boolean>() {
            @Override
            public void done(final Boolean sent, Exception e) {
                // The callback may arrive on another thread, so the views are only touched from
                // the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        sendButton.setEnabled(true);
                        if (!sent) {
                            // On failure the dialog stays open with the text kept, and the button,
                            // already re-enabled, allows a retry.
                            mQuestion.setError(localer.getString(L.ALERT_CONNECTION_ERROR_MESSAGE));
                            return;
                        }
                        if (mListener != null) {
                            mListener.onTextEntered(question);
                        }
                        // Allows state loss because the answer can arrive after the activity has
                        // saved its state, where a plain dismiss would throw.
                        dismissAllowingStateLoss();
                    }
                });
            }
        });
    }
}
