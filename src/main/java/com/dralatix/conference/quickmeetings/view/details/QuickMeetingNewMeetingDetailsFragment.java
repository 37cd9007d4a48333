/*
 * Drives a screen for composing a new quick meeting. It seeds the invitee field from an optional
 * attendee record id in the arguments and passes date and time picks from its picker dialogs to a
 * helper that owns the form fields. On send it checks title, location, invitees and times, then
 * asks the quick meetings component to create the meeting. Names picked in the autocomplete are
 * mapped to attendee ids, and only names still in the input text are sent. A progress dialog shows
 * while the request runs; the result callback removes it and, on success, returns to the previous
 * screen.
 */
package com.dralatix.conference.quickmeetings.view.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.quickmeetings.QMQuickMeetingsComponent;
import com.dralatix.conference.quickmeetings.adapter.QuickMeetingInviteeAutoCompleterAdapter;
import com.dralatix.conference.quickmeetings.model.QMMeeting;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.AlertDialogFragmentListener;
import com.dralatix.qmactivity.QMAlertDialogFragment;
import com.dralatix.qmactivity.QMDatePickerDialogFragment;
import com.dralatix.qmactivity.QMProgressDialogFragment;
import com.dralatix.qmactivity.QMTimePickerDialogFragment;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.DateTimeExtensions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class QuickMeetingNewMeetingDetailsFragment extends QMDetailsViewFragment implements QMDatePickerDialogFragment.DatePickerFragmentListener, QMTimePickerDialogFragment.TimePickerFragmentListener, AlertDialogFragmentListener{

    /**
     * Passed both to the alert dialog and as its target request code, so onPositiveButtonClicked
     * can tell the discard confirmation apart from other dialogs.
     */
    private static final int DIALOG_DISCARD_CONFIRMATION = 0;
    
    /**
     * Full name to attendee id, filled from the initial argument and from each autocomplete pick.
     * Entries are never removed, so names later deleted from the text are filtered out at send
     * time rather than here.
     */
    private Map<String, String> mNamesToAttendeeIdsMap = new HashMap<String, String>();
    private QuickMeetingInviteeAutoCompleterAdapter mInviteeAutoCompleteAdapter;
    private AttendeeDAO mAttendeeDAO;
    private QuickMeetingNewMeetingDetailViewFragmentHelper mNewMeetingFragmentHelper;
    /**
     * Kept so the hide path removes the same dialog instance that was shown; it is null until the
     * first show.
     */
    private QMProgressDialogFragment qmProgressDialogFragment;

    public static QuickMeetingNewMeetingDetailsFragment newInstance(Bundle bundle) {
        QuickMeetingNewMeetingDetailsFragment frag = new QuickMeetingNewMeetingDetailsFragment();
        frag.setArguments(bundle);
        return frag;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        invalidateOptionsMenu();
    }
    
    @Override
    protected void initData() {
        super.initData();
        // The attendees component is looked up by name in the event's component map; if it is
        // absent the cast yields null and the next line throws.
        QMAttendeesComponent qmAttendeesComponent = (QMAttendeesComponent) qmQuickEvent.getQMComponentsByName().get(QMAttendeesComponent.getComponentName());
        mAttendeeDAO = qmAttendeesComponent.getQPAttendeeDAO();
        String initialAttendee = "";
        Bundle bundle = getArguments();
        if(bundle != null) {
            // The optional "ID" argument is an attendee record id. When it matches a stored
            // attendee, the invitee field starts with that name followed by ", " (a full name X
            // gives "X, ") and the name is put in the map so it is sent without being picked
            // again.
            if (bundle.containsKey("ID")) {
                long attendeeRecordId = bundle.getLong("ID");
                QMAttendee qmAttendee = mAttendeeDAO.init(attendeeRecordId);
                if (qmAttendee.exists()) {
                    String attendeeFullName = qmAttendee.getFullName();
                    initialAttendee = attendeeFullName + ", ";
                    mNamesToAttendeeIdsMap.put(attendeeFullName, qmAttendee.getAttendeeId());
                }
                // The record is invalidated whether or not it existed.
                qmAttendee.invalidate();
            }
        }
        mInviteeAutoCompleteAdapter = new QuickMeetingInviteeAutoCompleterAdapter(mContext, styleSheet, null, mAttendeeDAO, getAutoCompleterListener());
        mNewMeetingFragmentHelper = new QuickMeetingNewMeetingDetailViewFragmentHelper(qmQuickEvent, mInviteeAutoCompleteAdapter, initialAttendee, qmAttendeesComponent);
        // The same helper is stored in the base class field, so base view logic and this fragment
        // share one object; attachFragment must follow so the helper can reach back to this
        // fragment.
        mDetailViewFragmentHelper = mNewMeetingFragmentHelper;
        mNewMeetingFragmentHelper.attachFragment(this); // Give helper access to this fragment
    }
    
    /**
     * Records each autocomplete pick; picking a name again overwrites its earlier id.
     */
    protected QuickMeetingInviteeAutoCompleterAdapter.QuickMeetingInviteeAutoCompleterListener getAutoCompleterListener() {
        return new QuickMeetingInviteeAutoCompleterAdapter.QuickMeetingInviteeAutoCompleterListener() {
            @Override
            public void onAttendeeSelected(String attendeeName, String attendeeId) {
                mNamesToAttendeeIdsMap.put(attendeeName, attendeeId);
            }
        };
    }

    @Override
    public void onDatePicked(int widgetId, Date date) {
        // Widget ids 1 and 3 are the start and end dates, and other ids are ignored. Dates are
        // written as "MMMM d, yyyy", the same leading pattern isSelectedMeetingTimeValid parses,
        // so the stored text can be read back.
        switch (widgetId) {
            case 1:
                String startDateStr = DateTimeExtensions.formatTime(date, "MMMM d, yyyy");
                mNewMeetingFragmentHelper.updateStartDate(startDateStr);
                break;
            case 3:
                String endDateStr = DateTimeExtensions.formatTime(date, "MMMM d, yyyy");
                mNewMeetingFragmentHelper.updateEndDate(endDateStr);
                break;
        }
    }

    @Override
    public void launchDatePickerDialog(int widgetId, Date date) {
        // Splits the current value into year, zero-based month and day for the picker. The widget
        // id travels in the bundle so onDatePicked knows which field to update.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        Bundle bundle = new Bundle();
        bundle.putInt(QMBundleKeys.DIALOG_DATE_YEAR, year);
        bundle.putInt(QMBundleKeys.DIALOG_DATE_MONTH, month);
        bundle.putInt(QMBundleKeys.DIALOG_DATE_DAY, day);
        bundle.putInt(QMBundleKeys.DIALOG_DATETIME_WIDGETID, widgetId);
        QMDatePickerDialogFragment dialog = QMDatePickerDialogFragment.newInstance(bundle);
        // Date pickers use request code 1, time pickers 2, and the discard alert
        // DIALOG_DISCARD_CONFIRMATION.
        dialog.setTargetFragment(this, 1);
        dialog.show(getChildFragmentManager(), QMDatePickerDialogFragment.TAG);
    }

    @Override
    public void onTimePicked(int widgetId, Date date) {
        // Widget ids 2 and 4 are the start and end times; other ids are ignored.
        switch (widgetId) {
            case 2:
                // Times use the device's current time format, which isSelectedMeetingTimeValid
                // also appends to its pattern, so the text stays parseable.
                String startTimeStr = DateTimeExtensions.formatTime(date, DateTimeExtensions.getCurrentTimeFormat(mContext));
                mNewMeetingFragmentHelper.updateStartTime(startTimeStr);
                break;
            case 4:
                String endTimeStr = DateTimeExtensions.formatTime(date, DateTimeExtensions.getCurrentTimeFormat(mContext));
                mNewMeetingFragmentHelper.updateEndTime(endTimeStr);
                break;
        }
    }

    @Override
    public void launchTimePickerDialog(int widgetId, Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // HOUR_OF_DAY gives 0 to 23 whatever the 12 or 24 hour display setting.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        Bundle bundle = new Bundle();
        bundle.putInt(QMBundleKeys.DIALOG_TIME_HOUR, hour);
        bundle.putInt(QMBundleKeys.DIALOG_TIME_MIN, min);
        bundle.putInt(QMBundleKeys.DIALOG_DATETIME_WIDGETID, widgetId);
        QMTimePickerDialogFragment dialog = QMTimePickerDialogFragment.newInstance(bundle);
        dialog.setTargetFragment(this, 2);
        dialog.show(getChildFragmentManager(), QMTimePickerDialogFragment.TAG);
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_send, menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation asks for confirmation only when the helper reports new input;
                // otherwise it leaves at once.
                if (mNewMeetingFragmentHelper.hasNewInputData()) {
                    displayDiscardConfirmationDialog();
                } else {
                    requestReturnToPreviousState();
                }
                break;
            case R.id.send:
                createMeeting();
                break;
            default:
                // Other items go to the base fragment, whose result becomes the return value.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
    
    protected void displayDiscardConfirmationDialog() {
        QMAlertDialogFragment dialog = QMAlertDialogFragment.newInstance(DIALOG_DISCARD_CONFIRMATION, null, 
                localer.getString(L.ALERT_CONFIRM_TITLE), localer.getString(L.ALERT_LOST_CHANGE_MESSAGE), 
                localer.getString(L.ALERT_YES), localer.getString(L.ALERT_NO));
        dialog.setTargetFragment(this, DIALOG_DISCARD_CONFIRMATION);
        dialog.show(getChildFragmentManager(), QMAlertDialogFragment.TAG);
    }
    
    @Override
    public void onPositiveButtonClicked(int dialogId, Bundle bundle) {
        switch (dialogId) {
            case DIALOG_DISCARD_CONFIRMATION:
                // Leaves through the fragment manager directly, whereas the no-input path calls
                // requestReturnToPreviousState on the fragment.
                mQMFragmentManager.requestReturnToPreviousState();
                break;
        }
    }

    @Override
    public void onNegativeButtonClicked(int dialogId, Bundle bundle) {
        // No implementation
    }
    
    /**
     * Validates input and displays warning toasts if data is bad
     */
    private void createMeeting() {
        // Checks run in order. An empty title, an empty location, or no mapped name left in the
        // invitee text gives the missing-fields toast. Then the time order is checked, then
        // connectivity. When isOnlineForAction returns false, nothing more is done here.
        if (TextUtils.isEmpty(mNewMeetingFragmentHelper.getTitleText()) || TextUtils.isEmpty(mNewMeetingFragmentHelper.getLocationText()) ||
        		prepareAttendeeIdsForSend().size() == 0) {
          ActivityUtility.showShortToastMessage(mContext, localer.getString(L.MESSAGE_MISSING_FIELDS));
        }
        else if (!isSelectedMeetingTimeValid()) {
            ActivityUtility.showShortToastMessage(mContext, localer.getString(L.MESSAGE_INCONSISTENT_TIME));
        }
        else {
            if (ActivityUtility.isOnlineForAction(mContext)) {
                addNewMeeting();
            }
        }
    }
    
    /**
     * Returns the attendee ids of the known names that still appear in the invitee input
     */
    private ArrayList<String> prepareAttendeeIdsForSend() {
        String listOfNamesInTextView = mNewMeetingFragmentHelper.getAutoCompleteInputText();
        ArrayList<String> attendeeIdsForSend = new ArrayList<String>();
        
        Iterator<String> iter = mNamesToAttendeeIdsMap.keySet().iterator();
        while( iter.hasNext() ){
            String fullName = iter.next();
            // This is a substring test, so a mapped name counts as invited if it appears anywhere
            // in the text, including inside a longer name. Ids come out in the HashMap's iteration
            // order.
            if (listOfNamesInTextView.contains(fullName)) {
                attendeeIdsForSend.add(mNamesToAttendeeIdsMap.get(fullName));
            }
        }
        return attendeeIdsForSend;
    }
    
    /**
     * Method returns true if the selected meeting time is valid. False otherwise
     */
    private boolean isSelectedMeetingTimeValid() {
        boolean valid = false;
        String timeFormat = DateTimeExtensions.getCurrentTimeFormat(mContext);
        // Date and time texts are joined with ", " to match this pattern. For example, a time
        // format "h:mm a" gives "MMMM d, yyyy, h:mm a".
        String dateFormat = "MMMM d, yyyy, " + timeFormat;
        String startTime = mNewMeetingFragmentHelper.getStartDateText() + ", " + mNewMeetingFragmentHelper.getStartTimeText();
        String endTime = mNewMeetingFragmentHelper.getEndDateText() + ", " + mNewMeetingFragmentHelper.getEndTimeText();
        // Parses with the default locale, so month names written by formatTime must parse under
        // that locale.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        Date currentDateTime = new Date();
        // Moves "now" back to the start of today, so a start time earlier today is still accepted
        // and only days before today fail.
        currentDateTime.setHours(0);
        currentDateTime.setMinutes(0);
        currentDateTime.setSeconds(0);
        try {
            Date startTimeDate = formatter.parse(startTime);
            Date endTimeDate = formatter.parse(endTime);
            // Valid only when start is not after end (equal is allowed) and start is not before
            // today's start. Any parse failure is swallowed and leaves valid false.
            if(startTimeDate.compareTo(endTimeDate) <= 0){
                if (currentDateTime.compareTo(startTimeDate) <= 0) {
                    valid = true;
                }
            }
        } catch (Exception e) {
        }
        return valid;
    }
    
    protected boolean isLoginRequired() {
        return !getQMQuickEvent().getQMUserManager().getUserLoggedIn();
    }
    
    private void addNewMeeting() {
        // When not logged in, it opens the log-on screen with a flag marking a login request and
        // copies the component id from the log-on intent. No meeting is created, so the user must
        // send again after signing in.
        if (isLoginRequired()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(QMBundleKeys.APPLICATION_START_REQUEST_FOR_LOGIN, true);
            Intent logOnIntent = getQMQuickEvent().getQMUserManager().getLogOnView();
            bundle.putString("component_id", logOnIntent.getStringExtra("component_id"));
            logOnIntent.putExtras(bundle);
            startActivity(logOnIntent);
        } else {
            ((QMQuickMeetingsComponent) qmComponent).createMeeting(getUICallback(),
                mNewMeetingFragmentHelper.getTitleText(),
                mNewMeetingFragmentHelper.getStartDateText() + " " + mNewMeetingFragmentHelper.getStartTimeText() ,
                mNewMeetingFragmentHelper.getEndDateText() + " " + mNewMeetingFragmentHelper.getEndTimeText(),
                "",
                mNewMeetingFragmentHelper.getLocationText(),
                "Activated",
                prepareAttendeeIdsForSend(),
                getQMQuickEvent().getQMUserManager().getUserAttendeeId(),
                QMMeeting.MEETING_TYPE.Attendee.name()
            );
            // The request above joins date and time with a space, not the ", " used for
            // validation. It passes an empty fourth argument, status "Activated", the current
            // user's attendee id and the Attendee meeting type. The progress bar and dialog are
            // shown after the call is issued, and the callback clears them.
            setLoadingProgressBarVisible(true);
            displayProgressDialog(true, localer.getString(L.NOTIFICATION_Inviting_Attendee));
        }
    }
    
    protected QMCallback<Boolean> getUICallback(){
        return new QMCallback<Boolean>() {
            @Override 
            public void done(final Boolean success, Exception e) {
                // UI changes are posted through runOnUiThread. On failure the progress bar is
                // hidden before posting and the rest runs inside. The exception argument is not
                // read.
                if (success) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            displayProgressDialog(false, null);
                            ActivityUtility.showSmartToastMessage(mContext, localer.getString(L.LABEL_SENT_CONFIRMATION));
                            setLoadingProgressBarVisible(false);
                            // Success also leaves this screen.
                            requestReturnToPreviousState();
                        }
                    });
                }
                else{
                    setLoadingProgressBarVisible(false);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            displayProgressDialog(false, null);
                            ActivityUtility.showSmartToastMessage(mContext, localer.getString(L.ALERT_CONNECTION_ERROR_MESSAGE));
                        }
                    });
                }
            }
        };
    }
    
    /**
     * Hiding removes the last shown instance with commitAllowingStateLoss, so it does not throw
     * after state is saved. Hiding before any show does nothing, and the field is not cleared.
     */
    protected void displayProgressDialog(boolean shouldDisplay, String message) {
        if (shouldDisplay) {
            qmProgressDialogFragment = QMProgressDialogFragment.newInstance(message, false);
            qmProgressDialogFragment.show(getChildFragmentManager(), QMProgressDialogFragment.TAG);
        } else {
            if (qmProgressDialogFragment != null) {
                getChildFragmentManager().beginTransaction().remove(qmProgressDialogFragment).commitAllowingStateLoss();
            }
        }
    }
}
