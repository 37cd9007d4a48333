/*
 * Base for detail fragments that list related objects. It builds row click listeners that open a
 * named component's detail screen for the tapped object, passing the object's id under "ID". When
 * that component requires login, the listener instead shows a yes/no dialog whose yes button opens
 * the user manager's logon view. Subclasses may fill the shared cursor, which the fragment closes
 * when it is destroyed.
 */
package com.dralatix.qmactivity.details;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.core.database.QMObject;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.localization.L;

public abstract class QMDetailsListPartialFragment extends QMDetailsFragment{
	
	/**
	 * Filled by subclasses. The fragment owns it and closes it in onDestroy, so its rows must not
	 * be read after that.
	 */
	protected Cursor mCursor;

    @Override
    protected void styleViews() {
    }
    
    protected View.OnClickListener getItemClickListener (final QMObject object, final String qpComponentName){
    	return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The component is looked up by name on every click, so the listener reflects the
				// configuration at click time.
				QMComponent detailComponent = qmQuickEvent.getQMComponentsByName().get(qpComponentName);
				// An unknown component name gives null and matches neither branch, so the click
				// does nothing.
				if (detailComponent!=null && detailComponent.isLoginRequired()==false){		
					Intent intent = detailComponent.getDetailIntent(mContext, null);
			    	Bundle bundle = new Bundle();
			    	bundle.putLong("ID", object.getId());
			    	intent.putExtras(bundle);
			    	startActivity(intent);
				} else if (detailComponent != null) {
					AlertDialog loginDialog = new AlertDialog.Builder(mContext)//prompt to go to logon screen
					.setMessage(localer.getString(L.ALERT_LOGIN_REQUIRED_MESSAGE, detailComponent.getTitle()))
					.setTitle(localer.getString(L.LABEL_LOGIN_REQUIRED))
					.setPositiveButton(localer.getString(L.ALERT_YES), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							// Open the logon view if yes is clicked
							Bundle bundle = new Bundle();
							// Marks the logon screen as opened by a login request rather than by a
							// normal start.
							bundle.putBoolean(QMBundleKeys.APPLICATION_START_REQUEST_FOR_LOGIN, true);
							
							Intent logOnIntent = qmQuickEvent.getQMUserManager().getLogOnView();
							// Copies the logon intent's own component_id extra into the bundle, so
							// it is carried in the extras merged below.
							bundle.putString("component_id", logOnIntent.getStringExtra("component_id"));
							
							logOnIntent.putExtras(bundle);
							startActivity(logOnIntent);
						}
					})
					.setNegativeButton(localer.getString(L.ALERT_NO), new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int id){
						// If no is clicked, dismiss it
							dialog.dismiss();
						}
					})
					.create();
					loginDialog.show();
				}
			}
		};
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// The cursor may never have been assigned if no subclass filled it.
    	if(mCursor!=null) {
    		mCursor.close();
    	}
    }

}
