/*
 * Builds the session check-in detail screen as three widget sections: instructions, a code entry
 * and QR scanner widget, and a list of sessions the user has checked in to. A submitted code goes
 * from the submit callback through submitPIN to validateAndSendWS. When the component syncs and
 * the device is online, that method sends the code to the web service; when the component does not
 * sync, it matches the code against local events and saves a check-in record. A successful web
 * check-in fetches the user's check-ins again. getWidgetSections must run first because it stores
 * the context and style sheet that every other method reads.
 */
package com.dralatix.conference.sessioncheckin.view;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.sessioncheckin.QMSessionCheckInComponent;
import com.dralatix.conference.sessioncheckin.dao.MySessionCheckInDAO;
import com.dralatix.conference.sessioncheckin.event.SessionCheckInSubmissionSuccessEvent;
import com.dralatix.conference.sessioncheckin.model.QMMySessionCheckIn;
import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.ButtonActionProvider;
import com.dralatix.qmactivity.codedLists.CodeType;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.adapter.SessionCheckInWidgetListAdapter;
import com.dralatix.qmactivity.detailwidget.datamapper.QMMultiTextVisibilityMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMMultiTextWithButtonDataMapper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.input.QMPinScannerWidget;
import com.dralatix.qmactivity.detailwidget.widget.list.QMListWidgetWithBackground;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSingleTextWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Supplies the detail fragment's sections and handles code submission; user feedback from
 * callbacks is posted to the fragment's UI thread.
 */
public class SessionCheckInViewFragmentHelper extends QMDetailViewFragmentHelper {
	
	private Context mContext;
	private EventDAO mEventDAO;
	private ArrayList<QMWidgetSectionInterface> mSections;
	private Localer mLocaler;
	
	/**
	 * Source of the sync flag, the code type, the check-in DAO and the web-service calls used
	 * throughout.
	 */
	private QMSessionCheckInComponent mSessionCheckInComponent;
	private QMStyleSheet mStyleSheet;
	private QMQuickEvent mQuickEvent;
	/**
	 * Starts from the component's sync flag and is cleared after a successful check-in fetch, so
	 * later section builds skip that fetch; setShouldSync can turn it back on.
	 */
	private boolean mShouldSync;
	
	public SessionCheckInViewFragmentHelper(QMQuickEvent quickEvent, QMSessionCheckInComponent sessionCheckInComponent, EventDAO eventDAO){
		super();
		mQuickEvent = quickEvent;
		mLocaler = quickEvent.getLocaler();
		mEventDAO = eventDAO;
		mSessionCheckInComponent = sessionCheckInComponent;
		mShouldSync = mSessionCheckInComponent.isSync();
	}
	
	@Override
	public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context,QMStyleSheet styleSheet, QMObject object, FragmentManager fragmentManager) {
		
		// Stored here and read by the section builders and the asynchronous callbacks, so they are
		// null until this method has run once.
		mContext = context;
		mStyleSheet = styleSheet;

		mSections = new ArrayList<QMWidgetSectionInterface>();
		mSections.add(createInstructionsSection());
		mSections.add(createUnlockingSection());
		// The fetch starts before the list section is built, so this build lists the check-ins
		// already stored; the fetch callback refreshes the fragment when it succeeds.
		if(mShouldSync){
			getCheckInsFromWS();
		}
		mSections.add(createCheckedInSessionsSection());
		return mSections;
	}

	// Instructions 
	/*Section showing the check-in instructions for the configured code type*/
	protected QMWidgetSection createInstructionsSection(){
		QMWidgetSection section = new QMWidgetSection(mContext);
		
		String instructionText = getListHeaderMessage();
		QMSingleTextWidget textWidget = new QMSingleTextWidget(mContext, mQuickEvent.getQMContext(),mStyleSheet, instructionText, mContext.getString(R.string.UNLOCK_WIDGET_HEADER_TEXT));
		section.addWidget(textWidget);
		return section; 
	}
	
	// SUBMIT CODE - text/code field, description and submit button
	/*Section for entering the unlock pin and tapping 'validate'*/
	protected QMWidgetSection createUnlockingSection(){
		QMWidgetSection section = new QMWidgetSection(mContext);
		
		Hashtable<String, String> data = new Hashtable<String, String>();
		data.put("Text4", mLocaler.getString(L.LABEL_OR));
		data.put("Text5", mLocaler.getString(L.BUTTON_SCAN_QR));
		
		Hashtable<String, String> descriptors = new Hashtable<String, String>();
		descriptors.put("Text3", mContext.getString(R.string.UNLOCK_WIDGET_FOOTER_TEXT));
		descriptors.put("Text5", mContext.getString(R.string.UNLOCK_WIDGET_SCAN_BUTTON));
		
		CodeType codeType = getCodeType();
		// PIN_OR_QR shows the text field, the scan button and the "or" label; QR shows only the
		// scan button; PIN shows only the text field.
		boolean shouldShowQRScanner = codeType.equals(CodeType.PIN_OR_QR) || codeType.equals(CodeType.QR);
		boolean shouldShowTextField = codeType.equals(CodeType.PIN_OR_QR) || codeType.equals(CodeType.PIN);
		
		QMMultiTextVisibilityMapper visibilityMapper = new QMMultiTextVisibilityMapper();
		// Text1 and Text3 are hidden for every code type, even though Text3 still gets a footer
		// descriptor.
		visibilityMapper.setVisibility("Text1", false);
		visibilityMapper.setVisibility("Text3", false);
		visibilityMapper.setVisibility("Text4", codeType.equals(CodeType.PIN_OR_QR));
		visibilityMapper.setVisibility("Text2", shouldShowTextField);
		visibilityMapper.setVisibility("Text5", shouldShowQRScanner);

		
		QMMultiTextWithButtonDataMapper dataMapper = new QMMultiTextWithButtonDataMapper(data, null, descriptors);

		// A tap does something only when the hosting fragment implements ButtonActionProvider;
		// otherwise it does nothing.
		QMWidgetAction<QMWidget> buttonClick = new QMWidgetAction<QMWidget>(mContext, null) {
			@Override
			public void click(View view,QMWidget baseWidget) {
				if(mFragment instanceof ButtonActionProvider){
					((ButtonActionProvider) mFragment).onButtonClicked();
				}
			}
		};
		
		QMPinScannerWidget pinScannerWidget = new QMPinScannerWidget(mContext, mQuickEvent.getQMContext(),
				mStyleSheet, 0, dataMapper, visibilityMapper, 
					buttonClick, getSubmitCallback(), mContext.getString(R.string.SESSION_CHECKIN_UNLOCKER));
		
		section.addWidget(pinScannerWidget);
		
		return section;

	}
	
	// Checked-in sessions
	/*Section listing the sessions the user has checked in to*/
	protected QMWidgetSectionInterface createCheckedInSessionsSection() {
		QMWidgetSection section = new QMWidgetSection(mContext);
		
		MySessionCheckInDAO mySessionCheckInDAO = mSessionCheckInComponent.getMySessionCheckInDAO();
		// The cursor is added to mCursorList and is not closed here, because the list conversion
		// reads from it.
		Cursor cursor = mySessionCheckInDAO.getMySessionCheckedInEvents(mQuickEvent.getQMUserManager().getUserAttendeeId());
		ArrayList<QMEvent> sessions = mEventDAO.convertToList(cursor);
		mCursorList.add(cursor);
		SessionCheckInWidgetListAdapter sessionsData = new SessionCheckInWidgetListAdapter(mQuickEvent, mContext, 0, 0, sessions, mStyleSheet);
		section.addWidget(new QMListWidgetWithBackground<>(mContext,
				mQuickEvent.getQMContext(), sessionsData, mStyleSheet, mLocaler, mSessionCheckInComponent.getPlaceholderDrawable(mContext),
				mLocaler.getString(L.LABEL_EMPTY_SESSION_CHECK_IN_TITLE), null, mContext.getString(R.string.EXHIBITOR_DETAIL_DOCUMENTS),
				mContext.getString(R.string.EXHIBITOR_DETAIL_DOCUMENTS_SHOW_MORE)));
		
		return section;
	}	
	
	protected CodeType getCodeType(){
		CodeType codeType = mSessionCheckInComponent.getComponentCodeType();
		// A missing code type falls back to PIN_OR_QR, so both entry methods and the general
		// header are shown.
		if(codeType == null){
			codeType = CodeType.PIN_OR_QR;
		}
		return codeType;
	}
	
	/* Code Submission Callback*/
	public QMCallback<String> getSubmitCallback() {
		return new QMCallback<String>() {
			@Override
			public void done(String pin, Exception e) {
				// Codes shorter than four characters get the empty-code toast: "123" is rejected
				// and "1234" is submitted. The exception argument is not read.
				if(TextUtility.isEmpty(pin) || pin.length() < 4){
					ActivityUtility.showShortToastMessage(mContext, mLocaler.getString(L.ALERT_EMPTY_CODE_SUBMIT));
				}
				else {
					submitPIN(pin);
				}
			}
		};
	}
	
	public void submitPIN(String pin) {		
		validateAndSendWS(pin);
	}
	
	protected void validateAndSendWS(final String code) {
		// The empty check is repeated because submitPIN is public and can be called without the
		// length check.
		if (TextUtils.isEmpty(code)) {
			mFragment.runOnUiThread(new Runnable() {	
				@Override
				public void run() {
					ActivityUtility.showSmartToastMessage(mContext, mLocaler.getString(L.ALERT_EMPTY_CODE_SUBMIT));
				}
			});
		} else if(mSessionCheckInComponent.isSync() && isOnline()){
			//regular webservice check in
			checkInViaWS(code);
		} else if(!mSessionCheckInComponent.isSync()){
			//local check in
			final QMEvent event = mSessionCheckInComponent.getEventDAO().getEventByField("checkInCode", code);
			if(!event.exists()){
				mFragment.runOnUiThread(new Runnable() {		
					@Override
					public void run() {
						ActivityUtility.showSmartToastMessage(mContext, mLocaler.getString(L.ALERT_INVALID_CODE));
						event.invalidate();	
					}
				});
			} else {
				// Loads any existing check-in for this event and attendee; if one exists, the
				// duplicate message names the session and nothing is saved.
				final QMMySessionCheckIn checkin = mSessionCheckInComponent.getMySessionCheckInDAO().init(event.getEventId(), mQuickEvent.getQMUserManager().getUserAttendeeId());
				if(checkin.exists()){
					mFragment.runOnUiThread(new Runnable() {		
						@Override
						public void run() {
							ActivityUtility.showSmartToastMessage(mContext, mLocaler.getString(L.ALERT_DUPLICATE_CHECK_IN_MESSAGE, event.getTitle()));
							event.invalidate();
							checkin.invalidate();
							
						}
					});
				}else{
					// Both lookups are released before checkInLocally, which finds the event again
					// by the same code.
					if(event != null){
						event.invalidate();
					}
					if(checkin != null){
						checkin.invalidate();
					}
					checkInLocally(code);
				}
			}
		}
	}
	
	protected void checkInViaWS(String code) {
		// The progress bar is shown after the request is started, and checkInCallback hides it on
		// both success and error.
		if( isOnline()){
			mSessionCheckInComponent.validateAndSendSessionCheckIn(checkInCallback(), code);
			mFragment.setLoadingProgressBarVisible(true);
		}
	}
	
	public boolean isOnline() {

		boolean online = ActivityUtility.isOnline(mContext);
		if (!online) {
		
			mFragment.runOnUiThread(new Runnable() {		
				@Override
				public void run() {
					ActivityUtility.showSmartToastMessage(mContext, mLocaler.getString(L.ALERT_NO_CONNECTION_MESSAGE));
				}
			});
		}
		return online;
	}
	
	private QMCallback<String> checkInCallback() {
		return new QMCallback<String>() {
			@Override
			public void done(final String response, final Exception e) {
				// On failure the exception's message is shown as is, and the progress bar is
				// hidden.
				if(e != null){
					mFragment.runOnUiThread(new Runnable() {						
						@Override
						public void run() {
							ActivityUtility.showSmartToastMessage(mContext, e.getMessage());
							mFragment.setLoadingProgressBarVisible(false);
						}
					});
				}
				else {
					// The response is treated as an event id, and the title is read from the local
					// database; an empty response gives a blank title in the toast.
					final String eventTitle = getEventTitleFromId(response);
					
					mFragment.runOnUiThread(new Runnable(){
						@Override
						public void run(){
							ActivityUtility.showSmartToastMessage(mContext,
									mLocaler.getString(L.LABEL_CHECKED_IN, eventTitle));
							mFragment.setLoadingProgressBarVisible(false);
							submitForGamificationPoints();
						}
					});
					
					//get all Event Checked In Objects
					getCheckInsFromWS();
				}
			}
		};
	}
	
	protected void submitForGamificationPoints() {
		QMEventBus.getInstance().post(new SessionCheckInSubmissionSuccessEvent(mContext));
	}
	
	protected void getCheckInsFromWS(){
		if(isOnline()){
			// The request and the progress bar are started from the UI thread, so this method can
			// be called from a web-service callback thread.
			mFragment.runOnUiThread(new Runnable(){

				@Override
				public void run() {
					mSessionCheckInComponent.getSessionCheckIn(getMyCheckInsCallback());
					mFragment.setLoadingProgressBarVisible(true);
				}});
		}
	}
	
	private QMCallback<Boolean> getMyCheckInsCallback() {
		return new QMCallback<Boolean>() {
			@Override
			public void done(Boolean success, final Exception e) {
				// Success hides the progress bar, refreshes the fragment, and clears mShouldSync
				// so that later section builds skip this fetch.
				if (success) {
					mFragment.runOnUiThread(new Runnable(){
						@Override
						public void run(){
							mFragment.setLoadingProgressBarVisible(false);
							mFragment.refresh();
							mShouldSync = false;
						}});
				}
				else {
					mFragment.runOnUiThread(new Runnable(){
						@Override
						public void run(){
							// The component turns the raw error text into a localized message when
							// it is available.
							String message =  mSessionCheckInComponent != null ? mSessionCheckInComponent.getLocalizedErrorMessage(mContext, e.getMessage()) : e.getMessage();
							ActivityUtility.showSmartToastMessage(mContext, message);   
							mFragment.setLoadingProgressBarVisible(false);
						}});
				}						
			}
		};
	}
	
	
	protected void checkInLocally(String code){
		
		QMEvent eventSession = mEventDAO.getEventByField("checkInCode", code);
		QMMySessionCheckIn sessionCheckIn = mSessionCheckInComponent.getMySessionCheckInDAO().init();
		// The record id is the event id followed by the attendee id, so event "E12" and attendee
		// "A7" give "E12A7", one id for each attendee and session.
		sessionCheckIn.setMySessionCheckInId(eventSession.getEventId() + mQuickEvent.getQMUserManager().getUserAttendeeId());
		sessionCheckIn.setEventObjectId(eventSession.getEventId());
		sessionCheckIn.setAttendeeId(mQuickEvent.getQMUserManager().getUserAttendeeId());
		// Gamification points and the checked-in toast follow only a successful save. A failed
		// save is logged and shown as an error, and the refresh below still runs.
		try { 
			sessionCheckIn.save();
			submitForGamificationPoints();
			ActivityUtility.showSmartToastMessage(mContext, mLocaler.getString(L.LABEL_CHECKED_IN, eventSession.getTitle()));
		} 
		catch (Exception e) {
			QL.with(mQuickEvent.getQMContext(), this).e("Error saving Session Check In " + sessionCheckIn.toString());
			ActivityUtility.showSmartToastMessage(mContext, mLocaler.getString(L.ALERT_ERROR_MESSAGE));
		}
		
		// Both objects are released on both the saved and the failed path, before the refresh.
		if(eventSession != null) {
			eventSession.invalidate();
		}
		if(sessionCheckIn != null) {
			sessionCheckIn.invalidate();
		}
		mFragment.refresh();
	}
	
	/**
	 * An empty or missing id gives an empty string rather than null, so callers can put the result
	 * straight into a message.
	 */
	protected String getEventTitleFromId(String eventId){
		QMEvent event;
		String eventTitle = "";
		
		if(!TextUtility.isEmpty(eventId)) {
			// The loaded event is released once its title has been copied.
			event = mEventDAO.init(eventId);
			if (event != null)  {
				eventTitle = event.getTitle();
				event.invalidate();
			} 
		}

		return eventTitle;
	}
	
	public String getListHeaderMessage() {
		String message;
		
		CodeType code =  getCodeType();
		
		// The default case gives the same general header as PIN_OR_QR, so any unhandled code type
		// still gets a message.
		switch(code){
		case PIN_OR_QR:
			message =mLocaler.getString(L.LABEL_SESSION_CHECK_IN_HEADER);
			break;
		case QR:
			message =mLocaler.getString(L.LABEL_SESSION_CHECK_IN_HEADER_QR);
			break;
		case PIN:
			message =mLocaler.getString(L.LABEL_SESSION_CHECK_IN_HEADER_PIN);
			break;
		default:
			message =mLocaler.getString(L.LABEL_SESSION_CHECK_IN_HEADER);
			break;
		}
		return message;
	}
	
	/**
	 * Setting this to true makes the next getWidgetSections call fetch check-ins from the web
	 * service again.
	 */
	public void setShouldSync(boolean shouldSync){
		mShouldSync = shouldSync;
	}

}
