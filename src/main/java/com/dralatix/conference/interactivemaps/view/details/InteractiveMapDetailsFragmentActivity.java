package com.dralatix.conference.interactivemaps.view.details;

import android.os.Bundle;

import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMToolbarFragmentActivity;

/**
 * The map screen: hosts InteractiveMapDetailsSingleFragment, whose arguments are this activity's
 * intent extras.
 */
public class InteractiveMapDetailsFragmentActivity extends QMToolbarFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_basic);
        setupActivity();
        styleViews();
        if (savedInstanceState == null) {
            bindContents();
        }
    }

    @Override
    protected void styleViews() {
    }

    @Override
    protected void bindContents() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, InteractiveMapDetailsSingleFragment.newInstance(getIntent().getExtras())).commit();
    }
}
