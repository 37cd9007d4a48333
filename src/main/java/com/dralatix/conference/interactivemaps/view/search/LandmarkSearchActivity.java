/*
 * Hosts a LandmarkSearchFragment in the content container and passes it the launching intent's
 * extras as its arguments.
 */
package com.dralatix.conference.interactivemaps.view.search;

import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;

public class LandmarkSearchActivity extends QMStandardListFragmentActivity {

    @Override
    protected void bindContents() {
        // newInstance turns null extras into an empty Bundle.
        QMFragment listFragment = LandmarkSearchFragment.newInstance(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.content, listFragment).commit();
    }
}
