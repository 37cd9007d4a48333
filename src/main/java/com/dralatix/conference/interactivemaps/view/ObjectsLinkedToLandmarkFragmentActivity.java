/*
 * Shows the list of objects linked to a landmark inside a toolbar activity, passing the launching
 * intent's extras to the list fragment. The fragment is added only on first creation.
 */
package com.dralatix.conference.interactivemaps.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMToolbarFragmentActivity;

public class ObjectsLinkedToLandmarkFragmentActivity extends QMToolbarFragmentActivity {

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_activity_basic);
		this.setupActivity();
		// A re-created activity keeps its restored fragment.
		if (savedInstanceState == null) {
			this.bindContents();
		}
		// Does nothing, since styleViews has an empty body.
		this.styleViews();
	}
	
    @Override
    protected void styleViews() {
    }

    @Override
    protected void bindContents() {
        FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction fTransaction = fManager.beginTransaction();
        
        // Forwards the intent extras unchanged so the fragment receives the same arguments the
        // activity was launched with.
        ObjectsLinkedToLandmarkListFragment listFragment = ObjectsLinkedToLandmarkListFragment.newInstance(getIntent().getExtras());
        fTransaction.add(R.id.content, listFragment);

		fTransaction.commit();
    }
}
