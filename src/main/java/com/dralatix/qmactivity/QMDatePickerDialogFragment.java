/*
 * The arguments are the caller's bundle as given, so it must hold the year, month, day and widget
 * id keys; a missing key reads as 0. The picked day is rebuilt in a Calendar and passed to the
 * listener fragment with the widget id.
 */
package com.dralatix.qmactivity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import com.dralatix.common.QMBundleKeys;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker opened on the bundle's QMBundleKeys.DIALOG_DATE_* date (month from 0). The picked
 * date goes to its target fragment, a DatePickerFragmentListener, with the bundle's widget id.
 */
public class QMDatePickerDialogFragment extends QMDialogFragment {

    public static final String TAG = QMDatePickerDialogFragment.class.getName();

    /**
     * A screen whose widgets pick dates.
     */
    public interface DatePickerFragmentListener {

        void onDatePicked(int widgetId, Date date);

        void launchDatePickerDialog(int widgetId, Date date);
    }

    public static QMDatePickerDialogFragment newInstance(Bundle bundle) {
        QMDatePickerDialogFragment dialog = new QMDatePickerDialogFragment();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        return new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar cal = Calendar.getInstance();
                // clear drops the current time that getInstance filled in, so the Date is midnight
                // of the picked day in the default time zone.
                cal.clear();
                // The month is 0-based, as the picker reports it, so 0 means January.
                cal.set(year, month, day);
                ((DatePickerFragmentListener) getListenerFragment())
                        .onDatePicked(args.getInt(QMBundleKeys.DIALOG_DATETIME_WIDGETID), cal.getTime());
            }
        }, args.getInt(QMBundleKeys.DIALOG_DATE_YEAR), args.getInt(QMBundleKeys.DIALOG_DATE_MONTH),
                args.getInt(QMBundleKeys.DIALOG_DATE_DAY));
    }
}
