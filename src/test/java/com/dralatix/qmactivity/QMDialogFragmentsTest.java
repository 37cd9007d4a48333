/*
 * Robolectric test of the app's dialog fragments: alert, date picker, time picker and edit text.
 * setUp adds a headless ListenerFragment to a bare FragmentActivity. Each dialog is shown in that
 * fragment's child manager with the fragment as its target. A button is clicked, and the test
 * checks the line the listener recorded, such as "yes 5 r1" or "date 3 2024-03-15 00:00".
 */
package com.dralatix.qmactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dralatix.common.QMBundleKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QMDialogFragmentsTest {

    /**
     * A screen that records the answers its dialogs hand it.
     */
    public static class ListenerFragment extends Fragment implements AlertDialogFragmentListener,
            QMDatePickerDialogFragment.DatePickerFragmentListener, QMTimePickerDialogFragment.TimePickerFragmentListener,
            QMEditTextDialogFragment.EditTextDialogFragmentListener {

        /**
         * Each callback appends one line here, so a test can compare the whole list as a string.
         */
        final List<String> answers = new ArrayList<>();

        @Override
        public void onPositiveButtonClicked(int dialogId, Bundle bundle) {
            // Records the dialog id and the "row" value from the returned bundle, proving that the
            // caller's bundle came back.
            answers.add("yes " + dialogId + " " + bundle.getString("row"));
        }

        @Override
        public void onNegativeButtonClicked(int dialogId, Bundle bundle) {
            answers.add("no " + dialogId + " " + bundle.getString("row"));
        }

        @Override
        public void onDatePicked(int widgetId, Date date) {
            // Formats with the default time zone, so the picked midnight prints as 00:00.
            answers.add("date " + widgetId + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
        }

        @Override
        public void onTimePicked(int widgetId, Date date) {
            answers.add("time " + widgetId + " " + new SimpleDateFormat("HH:mm").format(date));
        }

        @Override
        public void onEditTextDialogSaved(String text) {
            answers.add("text " + text);
        }

        /**
         * The launch callbacks are part of the listener interfaces but are not exercised here, so
         * they do nothing.
         */
        @Override
        public void launchDatePickerDialog(int widgetId, Date date) {
        }

        @Override
        public void launchTimePickerDialog(int widgetId, Date date) {
        }

        @Override
        public void launchEditTextDialog(String title, String text) {
        }
    }

    private ListenerFragment screen;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen = new ListenerFragment();
        // commitNow attaches the fragment at once, before any dialog uses it as a target or uses
        // its child manager.
        activity.getSupportFragmentManager().beginTransaction().add(screen, "screen").commitNow();
    }

    /**
     * Shows the dialog as the screens do (in the screen's child manager, the screen as target) and
     * clicks one of its buttons.
     */
    private AlertDialog showAndClick(DialogFragment dialog, int button) {
        // The target fragment is what the dialogs report back to. Request code 1 is not checked by
        // any test.
        dialog.setTargetFragment(screen, 1);
        // showNow creates the dialog synchronously, so getDialog() can be used on the next line.
        dialog.showNow(screen.getChildFragmentManager(), "dialog");
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        shown.getButton(button).performClick();
        // Runs any callbacks the click posted to the main thread before the test reads the
        // answers.
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void alertHandsYesAndNoToItsTargetWithItsDialogId() {
        Bundle bundle = new Bundle();
        bundle.putString("row", "r1");
        showAndClick(QMAlertDialogFragment.newInstance(5, bundle, "Discard?", "Changes are lost", "Yes", "No"),
                DialogInterface.BUTTON_POSITIVE);
        // A second dialog with a different id shares the same bundle. The expected answers tell
        // the two apart only by the dialog id and yes or no.
        showAndClick(QMAlertDialogFragment.newInstance(6, bundle, "Discard?", "Changes are lost", "Yes", "No"),
                DialogInterface.BUTTON_NEGATIVE);

        assertEquals("[yes 5 r1, no 6 r1]", screen.answers.toString());
    }

    @Test
    public void datePickerHandsPickedDateToItsTargetWithTheWidgetId() {
        Bundle bundle = new Bundle();
        bundle.putInt(QMBundleKeys.DIALOG_DATE_YEAR, 2024);
        // Months are zero-based here, so month 2 is March, as the expected "2024-03-15" shows.
        bundle.putInt(QMBundleKeys.DIALOG_DATE_MONTH, 2);
        bundle.putInt(QMBundleKeys.DIALOG_DATE_DAY, 15);
        bundle.putInt(QMBundleKeys.DIALOG_DATETIME_WIDGETID, 3);

        showAndClick(QMDatePickerDialogFragment.newInstance(bundle), DialogInterface.BUTTON_POSITIVE);

        // The date picker reports the chosen day at 00:00.
        assertEquals("[date 3 2024-03-15 00:00]", screen.answers.toString());
    }

    @Test
    public void timePickerHandsPickedTimeToItsTargetWithTheWidgetId() {
        Bundle bundle = new Bundle();
        bundle.putInt(QMBundleKeys.DIALOG_TIME_HOUR, 14);
        bundle.putInt(QMBundleKeys.DIALOG_TIME_MIN, 30);
        bundle.putInt(QMBundleKeys.DIALOG_DATETIME_WIDGETID, 4);

        showAndClick(QMTimePickerDialogFragment.newInstance(bundle), DialogInterface.BUTTON_POSITIVE);

        assertEquals("[time 4 14:30]", screen.answers.toString());
    }

    @Test
    public void editTextHandsEditedTextToItsTarget() {
        QMEditTextDialogFragment dialog = QMEditTextDialogFragment.newInstance("Bio", "Old bio");
        dialog.setTargetFragment(screen, 1);
        dialog.showNow(screen.getChildFragmentManager(), "dialog");
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        // The EditText is the first child of the alert's custom view container. It is prefilled
        // with the text passed to newInstance.
        EditText editText = (EditText) ((ViewGroup) shown.findViewById(android.R.id.custom)).getChildAt(0);
        assertEquals("Old bio", editText.getText().toString());
        editText.setText("New bio");
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[text New bio]", screen.answers.toString());
    }
}
