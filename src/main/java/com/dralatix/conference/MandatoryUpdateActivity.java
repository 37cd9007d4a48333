/*
 * Shows one centred message telling the user the event is not available. The TextView is built in
 * code, placed in the basic fragment-activity layout's content container, and styled from the
 * event's style sheet.
 */
package com.dralatix.conference;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMToolbarFragmentActivity;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.TextUtility;

/**
 * Says that the event app named by the "snapEventAppId" extra is no longer available.
 */
public class MandatoryUpdateActivity extends QMToolbarFragmentActivity {

    private TextView mMessageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_basic);
        setupActivity();
        mMessageView = new TextView(this);
        mMessageView.setGravity(Gravity.CENTER);
        // setPadding takes pixels, not dp.
        mMessageView.setPadding(48, 48, 48, 48);
        ((ViewGroup) findViewById(R.id.content)).addView(mMessageView);
        // The message view is added before styleViews and bindContents run, because both use
        // mMessageView.
        styleViews();
        bindContents();
    }

    @Override
    protected void styleViews() {
        TextUtility.setTextColor(mMessageView, styleSheet.getPrimaryColor());
        TextUtility.setTextSize(mMessageView, styleSheet.getDefaultTextSize());
    }

    @Override
    protected void bindContents() {
        TextUtility.setText(mMessageView, localer.getString(L.ALERT_EVENT_NOT_AVAILABLE));
    }
}
