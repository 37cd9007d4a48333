package com.dralatix.conference.interactivemaps.view.details;

import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;

/**
 * The map screen: hosts InteractiveMapDetailsSingleFragment, whose arguments are this activity's
 * intent extras.
 */
public class InteractiveMapDetailsFragmentActivity extends QMStandardListFragmentActivity {

    @Override
    protected void bindContents() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, InteractiveMapDetailsSingleFragment.newInstance(getIntent().getExtras())).commit();
    }
}
