/*
 * Shows a login form, sends the typed credentials to the logon component and returns the outcome
 * to the calling activity as a result. onCreate runs setupActivity first, which injects members,
 * finds the views and builds the status-check callback; styleViews runs next and themes those same
 * views. A text watcher enables the login button only when both fields have text. The logon
 * callback finishes with RESULT_OK on success; on failure it shows an error dialog and runs a
 * version status check, which opens the update screen when the app is archived. Cancel, back and
 * the home item in container mode all go through cancelLogin.
 */
package com.dralatix.conference.logon.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dralatix.conference.MandatoryUpdateActivity;
import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.conference.update.DataUpdateCheckVersionStatusType;
import com.dralatix.core.conference.update.QMVersionStatusChecker;
import com.dralatix.qmactivity.QMToolbarFragmentActivity;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.DrawableUtility;
import com.dralatix.utility.TextUtility;

import javax.inject.Inject;


public class LoginActivity extends QMToolbarFragmentActivity {
	
	/**
	 * Dialog ids for the showDialog/onCreateDialog pair; each must stay distinct, since
	 * onCreateDialog switches on them.
	 */
	private static final int DIALOG_INVALID_LOGIN_FORM = 4;
	private static final int DIALOG_LOGIN_PROGRESS = 5;
	private static final int DIALOG_LOGIN_FAIL = 6;
	/**
	 * Set when the progress dialog is created, so the success callback can dismiss that exact
	 * instance.
	 */
	ProgressDialog dialog = null;
	private EditText mUserNameEditText, mPasswordEditText;
	private Button mLoginButton;
	private Button mCancelButton;
	private ImageView mLogoImageView;
	private View mBackgroundView;
	private Localer mLocaler;
	/**
	 * The launching intent, handed back unchanged through setResult on both success and cancel.
	 */
	private Intent originalIntent;
	
	/**
	 * Filled by the generated inject adapter during setupActivity; until then it is null.
	 */
	@Inject QMMultiEventManager multiEventManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
    	
		originalIntent = getIntent();
        // Must run before styleViews, which uses the background view, fields and buttons that
        // setupActivity looks up.
        setupActivity();
        styleViews();

        // Set the visibility of soft up navigation from the intent extras
        if(originalIntent != null && originalIntent.getExtras()!= null){
        	// One extra drives both the home icon and the up arrow, so they are shown or hidden
        	// together.
        	if(originalIntent.getExtras().containsKey("setDisplayShowHomeEnabled") ){
        		if(getSupportActionBar() != null){
        			getSupportActionBar().setDisplayShowHomeEnabled(originalIntent.getExtras().getBoolean("setDisplayShowHomeEnabled"));
        			getSupportActionBar().setDisplayHomeAsUpEnabled(originalIntent.getExtras().getBoolean("setDisplayShowHomeEnabled"));
        		}
        	}
        }
        
        setTitle(localer.getString(L.LABEL_LOGIN));
	}
	
	public boolean isMultiEvent(){
		// Reports false while the manager is not yet injected; otherwise it reports whether
		// container mode is on.
		return multiEventManager != null? multiEventManager.getContainerQuickEvent().isContainerEnabled(): false;
	}
	
	/**
	 * Handles the result of the logon attempt.
	 */
	private QMCallback<Boolean> updateUICallback() {
		// The logon component may call done off the main thread, so each branch posts its view
		// work through runOnUiThread.
		return new QMCallback<Boolean>() {
			@Override
			public void done(Boolean successful, Exception exception) {
				if (successful) {
					reportAnalytics("success:primary", qmQuickEvent.getQMUserManager().getUserAttendeeId());
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The caller gets RESULT_OK along with its own original intent.
							setResult(RESULT_OK, originalIntent);
							finish();
							dialog.dismiss();
						}
					});
				} else {
					reportAnalytics("failure:primary");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Replaces the progress dialog with the failure alert, then checks the
							// app's version status using the callback built in setupActivity.
							dismissDialog(DIALOG_LOGIN_PROGRESS);
							showDialog(DIALOG_LOGIN_FAIL);
							
							
							new QMVersionStatusChecker(getQMQuickEvent(), getQMQuickEvent(), mGetStatusResponse).execute(new String[]{});
							
						}
					});
				}
			}
		};
	}
	
	/**
	 * Built at the end of setupActivity and used only by the failed-logon branch.
	 */
	private QMVersionStatusChecker.SimpleStatusCheckCallback mGetStatusResponse;
	
	private QMCallback<Integer> updateProgressCallback() {
		// Progress updates from the logon are received and ignored.
		return new QMCallback<Integer>() {
			@Override
			public void done(Integer object, Exception exception) {
			}
		};
	}
	
	/**
	 * Marks the user as logged out and returns RESULT_CANCELED. With a global login, container
	 * mode resets the event, and single-event mode sends the task to the back instead.
	 */
	private void cancelLogin() {
		qmQuickEvent.getQMUserManager().setUserLoggedIn(false);
        setResult(RESULT_CANCELED, originalIntent);
        finish();
		if(multiEventManager.getContainerQuickEvent().isContainerEnabled()){
			if(qmQuickEvent.isGlobalLogin()){
				qmQuickEvent.reset();
			}
		}else{
			if(qmQuickEvent.isGlobalLogin()){
				moveTaskToBack(true);
			}			 
		}
	}
	
	@Override
	public void onBackPressed() {
		// Routes back through the cancel button, so back and cancel share the same handler.
		mCancelButton.performClick();
	}
	
	protected void setupActivity() {
		super.setupActivity();
		
		// Injection has to come before isMultiEvent below; otherwise multiEventManager is still
		// null and the cancel button would always be hidden.
		inject(this);
		
		// Set the background view.
		mBackgroundView = findViewById(R.id.layout);
		// Cache various objects.
		mLocaler = qmQuickEvent.getLocaler();
		
		mLoginButton = (Button) findViewById(R.id.login_button);
		mLoginButton.setOnClickListener(new OnLoginListener());
		mLoginButton.setText(localer.getString(L.BUTTON_LOGIN));
		mCancelButton = (Button) findViewById(R.id.cancelLoginButton);
		mCancelButton.setOnClickListener(new OnCancelLoginListener());
		
        TextUtility.setText(mCancelButton, mLocaler.getString(L.BUTTON_CANCEL));
        // The cancel button is shown only in container (multi-event) mode.
        TextUtility.setTextVisibility(mCancelButton, isMultiEvent() ? View.VISIBLE : View.GONE);
		
		mUserNameEditText = (EditText)findViewById(R.id.loginUsername);
		mUserNameEditText.setHint(localer.getString(L.LABEL_USERNAME));
		mUserNameEditText.addTextChangedListener(getEditTextWatcher());
		
		mPasswordEditText = (EditText)findViewById(R.id.loginPassword);
		mPasswordEditText.setHint(localer.getString(L.LABEL_PASSWORD));
		mPasswordEditText.addTextChangedListener(getEditTextWatcher());
		
		mLogoImageView = (ImageView) findViewById(R.id.logoImage);
		
		Drawable main_logo = DrawableUtility.getDrawable(this, "image_main_logo", getQMQuickEvent());
		// The rounded opaque backing is applied only when a main logo image exists.
		if(main_logo != null){
			mLogoImageView.setBackgroundResource(R.drawable.bg_opaque_rounded);
			mLogoImageView.setImageDrawable(main_logo);
		}
		
		mGetStatusResponse = getStatusCheckCallback();
	}
	
	private QMVersionStatusChecker.SimpleStatusCheckCallback getStatusCheckCallback() {
		return new QMVersionStatusChecker.SimpleStatusCheckCallback() {

			@Override
			public void appStatusResponse(DataUpdateCheckVersionStatusType status) {
				
				// Only the archived status causes an action: the container app id goes to the
				// mandatory update screen under "snapEventAppId", the new task and clear-top flags
				// are added, and this activity finishes. Every other status is ignored.
				if(status == DataUpdateCheckVersionStatusType.archived){		
					Intent archivedScreenIntent = new Intent(LoginActivity.this, MandatoryUpdateActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("snapEventAppId", getMultiEventManager().getContainerAppId());
					archivedScreenIntent.putExtras(bundle);
					archivedScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
             				 		Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(archivedScreenIntent);	
					finish();
				}
			}
		};
	}
	
	/**
	 * Each field gets its own watcher, and each one checks both fields. For example, username "a"
	 * with an empty password disables the button, and typing one password character enables it.
	 */
	private TextWatcher getEditTextWatcher(){
		return new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!TextUtils.isEmpty(mUserNameEditText.getText().toString()) && 
						!TextUtils.isEmpty(mPasswordEditText.getText().toString())) {
					mLoginButton.setEnabled(true);
				} else {
					mLoginButton.setEnabled(false);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		};
	}
	
	@Override
	protected void bindContents() {

	}

    @Override
    protected boolean getMenuItemIsVisible( int menuId ) {
    	// The home item is visible only in container mode; every other id falls back to the
    	// superclass.
    	boolean result;
		switch (menuId) {
        	case android.support.v7.appcompat.R.id.home: 
        		result = multiEventManager.getContainerQuickEvent().isContainerEnabled();
        		break;
        	default: 
        		result = super.getMenuItemIsVisible( menuId );
        		break;
    	}
    	return result;
    }
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean selected;
    	switch (item.getItemId()) {
	    	case android.R.id.home:
	        	// In container mode, home acts as cancel; otherwise the default handling applies.
	        	if (multiEventManager.getContainerQuickEvent().isContainerEnabled()) { 
	        		cancelLogin(); 
	        		selected = true;
	        	} else { 
	        		selected = super.onOptionsItemSelected(item);
	        	}
	        	break;
    		default:
    			selected = super.onOptionsItemSelected(item);
    			break;
    	}
    	return selected;
    }
    
	@Override
	protected void styleViews() {
		// Sets a blurred background behind the whole layout.
		Drawable blurredBackgroundDrawable = BitmapDrawableUtility.getBlurredBackground(this, qmQuickEvent, qmContext);
        
		mBackgroundView.setBackgroundDrawable(blurredBackgroundDrawable);
		
		boolean isThemeTransparent = styleSheet.isThemeTransparent();
		
		//Style the text field backgrounds
		Drawable editTextBackground = getResources().getDrawable(isThemeTransparent ? R.drawable.bg_transparent_rounded : R.drawable.bg_opaque_rounded);
		if(!isThemeTransparent){
			BitmapDrawableUtility.styleDrawable(editTextBackground, styleSheet.getBackgroundColor());
		}
		mUserNameEditText.setBackgroundDrawable(editTextBackground);
		mPasswordEditText.setBackgroundDrawable(editTextBackground);
		
		//Style our buttons
		if(styleSheet.isThemeTransparent()){
			mLoginButton.setBackgroundResource(R.drawable.bg_semiopaque_rounded_selector);
			mCancelButton.setBackgroundResource(R.drawable.bg_transparent_rounded_selector);
		}else{
			Drawable loginButtonDrawable = getResources().getDrawable(R.drawable.bg_opaque_rounded_selector);
			BitmapDrawableUtility.styleDrawable(loginButtonDrawable, styleSheet.getBarTintColor());
			mLoginButton.setBackgroundDrawable(loginButtonDrawable);
			
			Drawable cancelButtonDrawable = getResources().getDrawable(R.drawable.bg_opaque_rounded_selector);
			BitmapDrawableUtility.styleDrawable(cancelButtonDrawable, styleSheet.getBackgroundColor());
			mCancelButton.setBackgroundDrawable(cancelButtonDrawable);
		}
		
		//Set our font colors
		mUserNameEditText.setTextColor(styleSheet.getPrimaryColor());
		mPasswordEditText.setTextColor(styleSheet.getPrimaryColor());
		mUserNameEditText.setHintTextColor(styleSheet.getPrimaryColor());
		mPasswordEditText.setHintTextColor(styleSheet.getPrimaryColor());
		// Login text uses the bar tint on a transparent theme and white on an opaque one, so it
		// contrasts with its tinted button.
		mLoginButton.setTextColor(styleSheet.isThemeTransparent() ? styleSheet.getBarTintColor() : Color.WHITE);
		mCancelButton.setTextColor(styleSheet.isThemeTransparent() ? styleSheet.getPrimaryColor() : styleSheet.getBarTintColor());
		
		mUserNameEditText.setTextSize(styleSheet.getDefaultTextSize());
		mPasswordEditText.setTextSize(styleSheet.getDefaultTextSize());
		mLoginButton.setTextSize(styleSheet.getDefaultTextSize());
		mCancelButton.setTextSize(styleSheet.getDefaultTextSize());
		
		
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// Ids outside the three defined here are passed to the superclass.
		switch (id) {
			case DIALOG_INVALID_LOGIN_FORM:
				dialog = new AlertDialog.Builder(this)
				.setMessage(localer.getString(L.ALERT_LOGIN_MISSING_FIELDS_MESSAGE))
				.setPositiveButton(localer.getString(L.BUTTON_OK), 
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
					}
				)
				.create();
				break;
			case DIALOG_LOGIN_PROGRESS:
				// Kept in the field so the logon callback can dismiss it
				this.dialog = new ProgressDialog(this);
				this.dialog.setMessage(localer.getString(L.ALERT_LOGGING_IN_MESSAGE));
				this.dialog.setIndeterminate(true);
				dialog = this.dialog;
				break;
			case DIALOG_LOGIN_FAIL:
	            dialog = new AlertDialog.Builder(this)
	                .setTitle(localer.getString(L.ALERT_LOGIN_FAILED_TITLE))
	                .setMessage(localer.getString(L.ALERT_LOGIN_INCORRECT_MESSAGE))
	                .setPositiveButton(localer.getString(L.BUTTON_OK), new DialogInterface.OnClickListener(){
	                    public void onClick(DialogInterface dialog, int which) {
	                    }
	                })
	                .create();
				break;
			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		
		return dialog;
	}

	private class OnCancelLoginListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			cancelLogin();
		}
	}

	private class OnLoginListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The button is normally disabled while a field is empty, but the form is still
			// checked here, and an invalid form shows an alert instead of logging on.
			if ((mPasswordEditText.length() == 0) || (mUserNameEditText.length() == 0)) {
				showDialog(DIALOG_INVALID_LOGIN_FORM);
			} else {
				// When the online check fails, no progress dialog appears and no logon starts.
				// Otherwise the progress dialog is shown before logOn is called, so the callback
				// always has a dialog to dismiss.
				if(ActivityUtility.isOnlineForAction(LoginActivity.this)){
					showDialog(DIALOG_LOGIN_PROGRESS);
					QMLogonComponent logONComp = qmQuickEvent.getQMUserManager().getLogOnComponent();
					logONComp.logOn(updateUICallback(), mUserNameEditText.getText().toString(),
														mPasswordEditText.getText().toString(),
														true,
														updateProgressCallback());
				}
			}
		}
	}
}
