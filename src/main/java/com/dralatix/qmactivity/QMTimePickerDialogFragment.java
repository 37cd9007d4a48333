package com.dralatix.qmactivity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import com.dralatix.common.QMBundleKeys;

import java.util.Calendar;
import java.util.Date;

/**
 * A time picker opened on the bundle's QMBundleKeys.DIALOG_TIME_* time, in the device's 12 or 24
 * hour format. The picked time (today) goes to its target fragment, a TimePickerFragmentListener,
 * with the bundle's widget id.
 */
public class QMTimePickerDialogFragment extends QMDialogFragment {

    public static final String TAG = QMTimePickerDialogFragment.class.getName();

    /**
     * A screen whose widgets pick times.
     */
    public interface TimePickerFragmentListener {

        void onTimePicked(int widgetId, Date date);

        void launchTimePickerDialog(int widgetId, Date date);
    }

    public static QMTimePickerDialogFragment newInstance(Bundle bundle) {
        QMTimePickerDialogFragment dialog = new QMTimePickerDialogFragment();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        return new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.set(Calendar.MINUTE, minute);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                ((TimePickerFragmentListener) getListenerFragment())
                        .onTimePicked(args.getInt(QMBundleKeys.DIALOG_DATETIME_WIDGETID), cal.getTime());
            }
        }, args.getInt(QMBundleKeys.DIALOG_TIME_HOUR), args.getInt(QMBundleKeys.DIALOG_TIME_MIN),
                DateFormat.is24HourFormat(getActivity()));
    }
}
