/*
 * Builds and holds the form for a new quick meeting. getWidgetSections creates seven widgets on
 * its first call and hands back the same five sections afterwards. The date and time fields start
 * the owning fragment's pickers, whose results come back through the update methods. The getters
 * read each field from its data mapper rather than its view. The invitee field starts with the
 * initial attendee's name, and hasNewInputData compares against that name to tell whether the user
 * typed anything.
 */
package com.dralatix.conference.quickmeetings.view.details;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.quickmeetings.adapter.QuickMeetingInviteeAutoCompleterAdapter;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMEditTextDataMapper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionWithBuiltInHeader;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.input.QMAutoCompleteTextWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.input.QMEditTextWidget;
import com.dralatix.qmactivity.detailwidget.widget.input.QMMultiAutoCompleteTextWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.Localer;

import java.util.ArrayList;
import java.util.Date;

/**
 * The new-meeting form: sections for the title, the start date and time, the end date and time,
 * the location and the invitees (comma-separated names suggested by the invitee adapter, first the
 * initial attendee). A tap on a date or time field (widget ids 1 to 4: start date, start time, end
 * date, end time) opens the fragment's picker; the fragment puts the pick back through update….
 * The widgets are made once and keep their input in their mappers, so it outlives rebuilt rows.
 */
public class QuickMeetingNewMeetingDetailViewFragmentHelper extends QMDetailViewFragmentHelper {

    private final QMQuickEvent mQuickEvent;
    private final QuickMeetingInviteeAutoCompleterAdapter mInviteeAdapter;
    /**
     * The name the invitee field starts with; hasNewInputData calls equals on it, so it must not
     * be null.
     */
    private final String mInitialAttendee;

    private ArrayList<QMWidgetSectionInterface> mSections;
    private QMEditTextWidget mTitle;
    private QMEditTextWidget mStartDate;
    private QMEditTextWidget mStartTime;
    private QMEditTextWidget mEndDate;
    private QMEditTextWidget mEndTime;
    private QMEditTextWidget mLocation;
    private QMMultiAutoCompleteTextWidget mInvitees;

    public QuickMeetingNewMeetingDetailViewFragmentHelper(QMQuickEvent quickEvent, QuickMeetingInviteeAutoCompleterAdapter inviteeAdapter,
            String initialAttendee, QMAttendeesComponent attendeesComponent) {
        mQuickEvent = quickEvent;
        mInviteeAdapter = inviteeAdapter;
        mInitialAttendee = initialAttendee;
    }

    /**
     * Synchronized and cached, so every call after the first, even from another thread, returns
     * the same list and widgets with their input intact; the widgets keep the context and style
     * sheet of the first call.
     */
    @Override
    public synchronized ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context, QMStyleSheet styleSheet,
            QMObject detailObject, FragmentManager childFragmentManager) {
        if (mSections == null) {
            Localer localer = mQuickEvent.getLocaler();
            // One date label and one time label serve both start and end; the section titles tell
            // them apart.
            String date = localer.getString("QUICKMEETING_DATE");
            String time = localer.getString("QUICKMEETING_TIME");
            // Id 0 marks a plain text field; ids 1 to 4 choose the picker and are passed to the
            // fragment so it knows which field to fill.
            mTitle = field(context, styleSheet, localer.getString("QUICKMEETING_TITLE"), 0);
            mStartDate = field(context, styleSheet, date, 1);
            mStartTime = field(context, styleSheet, time, 2);
            mEndDate = field(context, styleSheet, date, 3);
            mEndTime = field(context, styleSheet, time, 4);
            mLocation = field(context, styleSheet, localer.getString("QUICKMEETING_LOCATION"), 0);
            QMAutoCompleteTextWidgetDataMapper inviteesMapper = new QMAutoCompleteTextWidgetDataMapper(styleSheet,
                    localer.getString("QUICKMEETING_INVITEES_HINT"), localer.getString("QUICKMEETING_INVITEES"), true, false);
            // Prefilling the mapper rather than a view makes the initial attendee show whenever
            // the row is bound.
            inviteesMapper.setTextView1Data(mInitialAttendee);
            mInvitees = new QMMultiAutoCompleteTextWidget(context, mQuickEvent.getQMContext(), styleSheet,
                    mQuickEvent.getQPicContext(), mInviteeAdapter, inviteesMapper, localer.getString("QUICKMEETING_INVITEES")) {
                @Override
                public void bindView(View v) {
                    // super.bindView runs first so mEditText is set up before the watcher is added
                    // to it.
                    super.bindView(v);
                    // Keeps the names in the mapper, so a rebuilt row shows them again.
                    mEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            getDataMapper().setTextView1Data(s.toString());
                        }
                    });
                }
            };
            // The order of the sections fixes the order on screen: title, start, end, location,
            // invitees.
            mSections = new ArrayList<>();
            mSections.add(section(context, styleSheet, localer.getString("QUICKMEETING_TITLE"), mTitle));
            mSections.add(section(context, styleSheet, localer.getString("QUICKMEETING_START"), mStartDate, mStartTime));
            mSections.add(section(context, styleSheet, localer.getString("QUICKMEETING_END"), mEndDate, mEndTime));
            mSections.add(section(context, styleSheet, localer.getString("QUICKMEETING_LOCATION"), mLocation));
            mSections.add(section(context, styleSheet, localer.getString("QUICKMEETING_INVITEES"), mInvitees));
        }
        return mSections;
    }

    /**
     * An empty text field; with a widget id, a tap opens the date (odd id) or time (even id) picker
     * instead of the keyboard.
     */
    private QMEditTextWidget field(Context context, QMStyleSheet styleSheet, String hint, final int widgetId) {
        QMEditTextWidget widget = new QMEditTextWidget(context, mQuickEvent.getQMContext(), styleSheet, Typeface.NORMAL, hint);
        // The text starts empty, which hasNewInputData treats as untouched.
        widget.setDataMapper(new QMEditTextDataMapper(String.valueOf(widgetId), "", hint, true));
        if (widgetId != 0) {
            widget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast assumes the helper belongs to a
                    // QuickMeetingNewMeetingDetailsFragment; under any other fragment the click
                    // throws ClassCastException.
                    QuickMeetingNewMeetingDetailsFragment fragment = (QuickMeetingNewMeetingDetailsFragment) mFragment;
                    // Odd ids 1 and 3 are the date fields and even ids 2 and 4 the time fields;
                    // for example, id 4 gives 4 % 2 == 0 and opens the time picker for the end
                    // time. Both pickers start at the current moment, not at the field's text.
                    if (widgetId % 2 == 1) {
                        fragment.launchDatePickerDialog(widgetId, new Date());
                    } else {
                        fragment.launchTimePickerDialog(widgetId, new Date());
                    }
                }
            });
        }
        return widget;
    }

    private QMWidgetSectionInterface section(Context context, QMStyleSheet styleSheet, String title, QMWidget... widgets) {
        QMWidgetSectionInterface section = new QMWidgetSectionWithBuiltInHeader(context, styleSheet, title, false, title);
        for (QMWidget widget : widgets) {
            section.addWidget(widget);
        }
        return section;
    }

    /**
     * Writes the mapper first so the pick is kept even when the row has no view yet; the view's
     * text is set only when a view exists.
     */
    private static void update(QMEditTextWidget widget, String text) {
        widget.getDataMapper().setText(text);
        if (widget.getView() != null) {
            widget.setText(text);
        }
    }

    /**
     * Takes the text as given, with no check of its format.
     */
    public void updateStartDate(String date) {
        update(mStartDate, date);
    }

    public void updateStartTime(String time) {
        update(mStartTime, time);
    }

    public void updateEndDate(String date) {
        update(mEndDate, date);
    }

    public void updateEndTime(String time) {
        update(mEndTime, time);
    }

    /**
     * The getters read the mappers, not the views, so they return the input even after a row's
     * view is rebuilt; before getWidgetSections has first run, they throw NullPointerException.
     */
    public String getTitleText() {
        return mTitle.getDataMapper().getText();
    }

    public String getStartDateText() {
        return mStartDate.getDataMapper().getText();
    }

    public String getStartTimeText() {
        return mStartTime.getDataMapper().getText();
    }

    public String getEndDateText() {
        return mEndDate.getDataMapper().getText();
    }

    public String getEndTimeText() {
        return mEndTime.getDataMapper().getText();
    }

    public String getLocationText() {
        return mLocation.getDataMapper().getText();
    }

    /**
     * The invitee field's text, names separated by ", ".
     */
    public String getAutoCompleteInputText() {
        // Returns the whole invitee text as typed; it is not split into names or attendee ids
        // here.
        return mInvitees.getDataMapper().getTextView1Data();
    }

    /**
     * Whether any field differs from how the form opened, so leaving would lose input.
     */
    public boolean hasNewInputData() {
        // Any non-empty text field counts as new input, as does invitee text that differs from the
        // initial name. For example, clearing the initial attendee from the invitee field counts,
        // while typing a title and deleting it again does not.
        return !TextUtils.isEmpty(getTitleText()) || !TextUtils.isEmpty(getStartDateText()) || !TextUtils.isEmpty(getStartTimeText())
                || !TextUtils.isEmpty(getEndDateText()) || !TextUtils.isEmpty(getEndTimeText())
                || !TextUtils.isEmpty(getLocationText()) || !mInitialAttendee.equals(getAutoCompleteInputText());
    }
}
