package com.dralatix.qmactivity;

import android.os.Bundle;

import com.dralatix.conference13.R;

/**
 * A screen hosting one list fragment, which bindContents adds into R.id.content.
 */
public abstract class QMStandardListFragmentActivity extends QMToolbarFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_basic);
        setupActivity();
        styleViews();
        // A re-created screen keeps the fragment that its fragment manager restores.
        if (savedInstanceState == null) {
            bindContents();
        }
    }

    @Override
    protected void styleViews() {
    }
}
