/*
 * Hosts the new-meeting fragment in a toolbar activity, passing the launching intent's extras as
 * the fragment's arguments. For up navigation it returns false, so the fragment's own handler can
 * decide whether to confirm discarding input.
 */
package com.dralatix.conference.quickmeetings.view.details;

import android.os.Bundle;
import android.view.MenuItem;

import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMToolbarFragmentActivity;

public class QuickMeetingNewMeetingDetailsFragmentActivity extends QMToolbarFragmentActivity {

    /**
     * Set only in bindContents, so it stays null when the activity is recreated with a restored
     * fragment.
     */
    QuickMeetingNewMeetingDetailsFragment mNewMeetingFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_basic);
        setupActivity();
        // A re-created activity keeps its restored fragment.
        if (savedInstanceState == null) {
            bindContents();
        }
        styleViews();
    }

    @Override
    protected void styleViews() {
        
    }
    
    @Override
    protected void bindContents() {
        mNewMeetingFragment = QuickMeetingNewMeetingDetailsFragment.newInstance(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.content, mNewMeetingFragment).commit();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returning false lets the up item reach the fragment's onOptionsItemSelected,
                // which checks for unsaved input before leaving.
                handled = false;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
