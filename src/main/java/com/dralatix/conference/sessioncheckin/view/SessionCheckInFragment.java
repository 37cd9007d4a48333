package com.dralatix.conference.sessioncheckin.view;

import android.app.Activity;
import android.content.Intent;

import com.dralatix.conference.sessioncheckin.QMSessionCheckInComponent;
import com.dralatix.qmactivity.ButtonActionProvider;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;

/**
 * The check-in screen, with SessionCheckInViewFragmentHelper's sections: the code is typed in,
 * or the scan button asks a QR scanner app for it, and either is submitted.
 */
public class SessionCheckInFragment extends QMDetailsViewFragment implements ButtonActionProvider {

    public static final String SCAN_ACTION = "com.google.zxing.client.android.SCAN";

    private static final int REQUEST_SCAN = 1;

    private SessionCheckInViewFragmentHelper mHelper;

    @Override
    protected void initData() {
        QMSessionCheckInComponent component = (QMSessionCheckInComponent) qmComponent;
        mHelper = new SessionCheckInViewFragmentHelper(qmQuickEvent, component, component.getEventDAO());
        mHelper.attachFragment(this);
        mDetailViewFragmentHelper = mHelper;
    }

    @Override
    public void onButtonClicked() {
        startActivityForResult(new Intent(SCAN_ACTION).putExtra("SCAN_MODE", "QR_CODE_MODE"), REQUEST_SCAN);
    }

    /**
     * Submits the code the scanner read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            mHelper.submitPIN(data.getStringExtra("SCAN_RESULT"));
        }
    }
}
