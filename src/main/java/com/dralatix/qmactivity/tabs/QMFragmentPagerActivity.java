/*
 * Hosts one fragment. onCreate inflates the basic layout, then runs setupActivity, styleViews and
 * bindContents in that order, and bindContents puts the component's main fragment into the content
 * container.
 */
package com.dralatix.qmactivity.tabs;

import android.os.Bundle;

import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMToolbarFragmentActivity;

public class QMFragmentPagerActivity extends QMToolbarFragmentActivity {
	
	protected QMFragment mFragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_activity_basic);

		setupActivity();

		styleViews();

		bindContents();
		
	}

	@Override
	protected void setupActivity() {
		super.setupActivity();
	}

	@Override
	protected void styleViews(){

	}

	@Override
	protected void bindContents(){
		mFragment = getQMComponent().getMainFragment(null);
		// This runs after setContentView, so the content container exists when the fragment is
		// placed into it.
		getSupportFragmentManager().beginTransaction().replace(R.id.content, mFragment).commit();
	}
	
}
