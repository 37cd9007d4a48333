/*
 * Builds the list of widget sections shown on the detail screen of one conference event. The
 * constructor looks up the optional feature components once and takes a data access object from
 * each one that is present. getWidgetSections then stores the context, style sheet, event and
 * fragment manager in fields, because every add method reads those fields rather than taking
 * parameters. Each optional section (speakers, Q&A, surveys, documents, notes) is added only when
 * its component exists and, where checked, is available or has rows for this event. Landmark
 * lookups fill mEventLandmark and mAttendeeSeatLandmark, which the map click handlers read later.
 */
package com.dralatix.conference.events.view.details;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.conference.documents.dao.DocumentDAO;
import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.interactivemaps.QMInteractiveMapsComponent;
import com.dralatix.conference.interactivemaps.dao.LandmarkDAO;
import com.dralatix.conference.interactivemaps.model.QMLandmark;
import com.dralatix.conference.mynotes.QMMyNotesComponent;
import com.dralatix.conference.mynotes.dao.MyNoteDAO;
import com.dralatix.conference.mynotes.model.QMMyNote;
import com.dralatix.conference.sessionqa.QMSessionQAComponent;
import com.dralatix.conference.speakers.QMSpeakersComponent;
import com.dralatix.conference.speakers.dao.SpeakerDAO;
import com.dralatix.conference.surveys.QMSurveysComponent;
import com.dralatix.conference.surveys.dao.SurveySessionDAO;
import com.dralatix.conference.surveys.model.QMSurveySession;
import com.dralatix.conference.venues.QMVenuesComponent;
import com.dralatix.conference.venues.dao.VenueDAO;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.adapter.DocumentsWidgetListAdapter;
import com.dralatix.qmactivity.detailwidget.adapter.MyNotesWidgetListAdapter;
import com.dralatix.qmactivity.detailwidget.adapter.SpeakersWidgetCursorAdapter;
import com.dralatix.qmactivity.detailwidget.adapter.SurveysWidgetListAdapter;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionWithBuiltInHeader;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.input.QMTextFieldWidget;
import com.dralatix.qmactivity.detailwidget.widget.layout.QMHorizontalLayoutWidget;
import com.dralatix.qmactivity.detailwidget.widget.list.QMBaseListWidget;
import com.dralatix.qmactivity.detailwidget.widget.list.QMMyNotesListWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.QMExpandableTextBlockWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.QMExpandableWebViewWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMEventDateWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMEventTimeWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSingleItemIconAndTextWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSmartTextBlockWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTitleBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.TextUtility;

import java.util.ArrayList;
import java.util.Map;

public class EventDetailViewFragmentHelper extends QMDetailViewFragmentHelper {
    /**
     * Set on each getWidgetSections call, not in the constructor; it stays null until the first
     * call, so the add methods must not run before it.
     */
    private Context mContext;
    private QMQuickEvent mQuickEvent;
    private QMStyleSheet mStyleSheet;
    private Localer mLocaler;
    /**
     * Replaced on every getWidgetSections call or through setDetailObject; all add methods and
     * landmark lookups read the event from here.
     */
    private QMEvent mDetailObject;
    private QMInteractiveMapsComponent mInteractiveMapsComponent;
    /**
     * Filled as a side effect of isLandmarkConfigured (or by setEventLandmark) and read again by
     * the location click handler when the user taps, not when the widget is built.
     */
    private QMLandmark mEventLandmark;
    /**
     * Filled as a side effect of isAttendeeSeatLandmarkConfigured and read by the seat click
     * handler at tap time.
     */
    private QMLandmark mAttendeeSeatLandmark;
    private QMMyNotesComponent mNotesComponent;
    private QMSessionQAComponent mSessionQAComponent;
    private QMVenuesComponent mVenuesComponent;
    private SpeakerDAO mSpeakerDAO;
    private QMSpeakersComponent mSpeakersComponent;
    private EventDAO mEventDAO;
    private QMEventsComponent mEventsComponent;
    private SurveySessionDAO mSurveySessionDAO;
    private QMSurveysComponent mSurveysComponent;
    private DocumentDAO mDocumentDAO;
    private QMDocumentsComponent mDocumentsComponent;
    private MyNoteDAO mMyNoteDAO;
    private VenueDAO mVenueDAO;
    private QMContext mQMContext;
    private FragmentManager mFragmentManager;

    /**
     * The events component must be non-null because initializeDAOs calls getEventDAO on it
     * directly. Component lookup has to come before DAO setup, since each DAO is taken from its
     * component.
     */
    public EventDetailViewFragmentHelper(QMQuickEvent quickEvent, QMEventsComponent eventsComponent) {
        mQuickEvent = quickEvent;
        mLocaler = mQuickEvent.getLocaler();
        mQMContext = mQuickEvent.getQMContext();
        mEventsComponent = eventsComponent;
        initializeComponents();
        initializeDAOs();
    }

    /**
     * Each lookup yields null when the quick event has no component under that name. Every later
     * use of these fields is guarded by a null check or by a section condition that already
     * checked the component.
     */
    private void initializeComponents() {
        Map<String, QMComponent> componentsByName = mQuickEvent.getQMComponentsByName();

        mSpeakersComponent = (QMSpeakersComponent) componentsByName.get(QMSpeakersComponent.getComponentName());
        mSessionQAComponent = (QMSessionQAComponent) componentsByName.get(QMSessionQAComponent.getComponentName());

        mSurveysComponent = (QMSurveysComponent) componentsByName.get(QMSurveysComponent.getComponentName());
        mDocumentsComponent = (QMDocumentsComponent) componentsByName.get(QMDocumentsComponent.getComponentName());
        mNotesComponent = (QMMyNotesComponent) componentsByName.get(QMMyNotesComponent.getComponentName());

        mVenuesComponent = (QMVenuesComponent) componentsByName.get(QMVenuesComponent.getComponentName());
        mInteractiveMapsComponent = (QMInteractiveMapsComponent) componentsByName.get(QMInteractiveMapsComponent.getComponentName());
    }

    /**
     * A DAO field stays null exactly when its component is absent. This lets the add methods call
     * the DAO without another check, because they run only when the component passed its
     * condition.
     */
    private void initializeDAOs() {
        mEventDAO = mEventsComponent.getEventDAO();
        mSpeakerDAO = mSpeakersComponent != null ? mSpeakersComponent.getSpeakerDAO() : null;
        mSurveySessionDAO = mSurveysComponent != null ? mSurveysComponent.getSurveySessionDAO() : null;
        mDocumentDAO = mDocumentsComponent != null ? mDocumentsComponent.getDocumentDAO() : null;
        mMyNoteDAO = mNotesComponent != null ? mNotesComponent.getMyNoteDAO() : null;
        mVenueDAO = mVenuesComponent != null ? mVenuesComponent.getVenueDAO() : null;
    }

    /**
     * The fields must be assigned before any add method runs, because those methods take the
     * context, style sheet, event and fragment manager from them. Sections are added in a fixed
     * order: info, description, speakers, Q&A, surveys, documents, notes. Only the info section is
     * always present.
     */
    @Override
    public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context, QMStyleSheet styleSheet, QMObject detailObject, FragmentManager fragMgr){
        mContext = context;
        mStyleSheet = styleSheet;
        mDetailObject = (QMEvent) detailObject;
        mFragmentManager = fragMgr;
        ArrayList<QMWidgetSectionInterface> widgetSections = new ArrayList<>();

        widgetSections.add(addEventInfo());
        if (!TextUtils.isEmpty(mDetailObject.getDescription())) {
            widgetSections.add(addEventDescription());
        }

        // Speakers, surveys and documents appear only if the component is configured and the DAO
        // query for this event returns at least one row. An event with no linked speakers shows no
        // speaker header.
        if(mSpeakersComponent != null && isComponentConfiguredWithData(mSpeakersComponent, mDetailObject)) {
            widgetSections.add(addEventSpeakersList());
        }
        // Q&A is gated by the component being publicly available and by the event's own allow
        // flag. There is no row count check, since the section is an input field rather than a
        // list.
        if(mSessionQAComponent != null &&
           mSessionQAComponent.isPubliclyAvailable() &&
           mDetailObject.getAllowSessionQA()) {
            widgetSections.add(addEventSessionQA());
        }
        if(mSurveysComponent != null && isComponentConfiguredWithData(mSurveysComponent, mDetailObject)) {
            widgetSections.add(addEventSurveysList());
        }
        if (mDocumentsComponent != null && isComponentConfiguredWithData(mDocumentsComponent, mDetailObject)){
            widgetSections.add(addEventDocumentsList());
        }

        // Notes only need the component to be publicly available. The section is shown even when
        // the user has no notes yet, so a first note can be added.
        if (mNotesComponent != null && mNotesComponent.isPubliclyAvailable()) {
            widgetSections.add(addEventNote());
        }
        return widgetSections;
    }

    /**
     * Assembles title, a horizontal date and time row, an optional location row, and an optional
     * seat row. Widgets are added to the section only at the end, after the optional rows have
     * been decided.
     */
    protected QMWidgetSectionInterface addEventInfo() {
        QMWidgetSection infoSection = new QMWidgetSection(mContext);
        QMTitleBlockWidget title = new QMTitleBlockWidget(mContext,
                                                          mQMContext,
                                                          mStyleSheet,
                                                          mDetailObject.getTitle(),
                mContext.getString(R.string.SESSION_DETAIL_TITLE));

        QMHorizontalLayoutWidget dateTimeValuesLayout =
                new QMHorizontalLayoutWidget(mContext, mQMContext, mStyleSheet, null);
        QMEventDateWidget dateOfEvent =
                new QMEventDateWidget(mContext,
                                      mQMContext,
                                      mStyleSheet,
                                      mDetailObject.getEventDate(),
                        mContext.getString(R.string.SESSION_DETAIL_DATE));
        dateTimeValuesLayout.addWidget(dateOfEvent);

        QMSmartTextBlockWidget eventTime =
                        new QMEventTimeWidget(mContext,
                                              mQMContext,
                                              mStyleSheet,
                                              mDetailObject.getStartTime(),
                                              mDetailObject.getEndTime(),
                                              mContext.getString(R.string.SESSION_DETAIL_TIME));

        dateTimeValuesLayout.addWidget(eventTime);

        QMSingleItemIconAndTextWidget eventLocation = null;
        // This call must come before the text fallback and the click handler below, because it
        // fills mEventLandmark, which both of them read.
        final boolean isLandmarkConfigured = isLandmarkConfigured();
        // Venue text comes first. If it is empty and a landmark exists, the landmark name is used
        // instead. Example: venue text empty and landmark "Hall A" gives a tappable row reading
        // "Hall A". Venue text "Room 1" with no landmark gives a non-tappable row. No text and no
        // landmark gives no row at all.
        String textForEventLocationWidget = mVenueDAO != null ? mVenueDAO.getEventLocationWithVenue(mDetailObject) : null;
        if (TextUtility.isEmpty(textForEventLocationWidget)
            && isLandmarkConfigured) {
            textForEventLocationWidget = mEventLandmark.getName();
        }

        if (!TextUtility.isEmpty(textForEventLocationWidget)
            || isLandmarkConfigured) {
            eventLocation = new QMSingleItemIconAndTextWidget<QMLandmark>(mContext,
                                                                          mQMContext,
                                                                          mStyleSheet,
                                                                          textForEventLocationWidget,
                                                                          getLocationPinGraphicResource(),
                                                                          getLocationPinGraphicResource(),
                                                                          mQuickEvent.getQPicContext(),
                                                                          mContext.getString(R.string.SESSION_DETAIL_MAP),
                                                                          null);

            eventLocation.setShouldTintLeftImage(true);

            // Only a row backed by a landmark gets the action background and a click handler.
            // Otherwise it gets a disabled rounded background that matches the theme's
            // transparency.
            if (isLandmarkConfigured){
                eventLocation.setBackgroundResource(eventLocation.getActionBackgroundDrawableResource());
                eventLocation.setItemClick(new QMWidgetAction<QMWidget>(mContext, eventLocation) {

                    @Override
                    public void click(View view, QMWidget obj) {
                        // When the maps component requires login, a tap opens the logon view
                        // instead of the map. The bundle adds the login request flag and copies
                        // back the component_id extra already on that intent, then merges into it.
                        // If the extra is absent, null is stored under that key.
                        if(mInteractiveMapsComponent.isLoginRequired()) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean(QMBundleKeys.APPLICATION_START_REQUEST_FOR_LOGIN, true);
                            Intent loginIntent = mQuickEvent.getQMUserManager().getLogOnView();
                            String componentId = loginIntent.getStringExtra("component_id");
                            bundle.putString("component_id", componentId);
                            loginIntent.putExtras(bundle);

                            mContext.startActivity(loginIntent);
                        }else {
                            // Reads mEventLandmark at tap time, so a later call to
                            // setEventLandmark or isLandmarkConfigured changes which landmark
                            // opens.
                            mContext.startActivity(mInteractiveMapsComponent.launchMapWithLandmark(mContext, mEventLandmark));
                        }
                    }
                });
            }else {
                eventLocation.setBackgroundResource(!mStyleSheet.isThemeTransparent() ?
                                                        R.drawable.bg_opaque_rounded_bottom_disabled :
                                                        R.drawable.bg_transparent_rounded_bottom_disabled);
            }
        }

        QMSingleItemIconAndTextWidget eventAttendeeSeatLocation = null;
        // The seat row depends only on a landmark being linked to the current attendee and this
        // event. Unlike the location row, it has no text fallback and is always tappable when
        // shown.
        final boolean isAttendeeSeatLandmarkConfigured = isAttendeeSeatLandmarkConfigured();
        if( isAttendeeSeatLandmarkConfigured) {
            eventAttendeeSeatLocation = new QMSingleItemIconAndTextWidget<QMLandmark>(mContext,
                                                                                      mQMContext,
                                                                                      mStyleSheet,
                                                                                      mAttendeeSeatLandmark.getName(),
                                                                                      getLocationSeatGraphicResource(),
                                                                                      getLocationSeatGraphicResource(),
                                                                                      mQuickEvent.getQPicContext(),
                                                                                      mContext.getString(R.string.SESSION_DETAIL_MAP),
                                                                                      null);

            eventAttendeeSeatLocation.setShouldTintLeftImage(true);
            eventAttendeeSeatLocation.setBackgroundResource(eventAttendeeSeatLocation.getActionBackgroundDrawableResource());
            eventAttendeeSeatLocation.setItemClick(new QMWidgetAction<QMWidget>(mContext, eventAttendeeSeatLocation) {
                @Override
                public void click(View view, QMWidget obj) {
                    // Same login check as the location row. Only the landmark passed to the map
                    // differs.
                    if (mInteractiveMapsComponent.isLoginRequired()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(QMBundleKeys.APPLICATION_START_REQUEST_FOR_LOGIN, true);
                        Intent loginIntent = mQuickEvent.getQMUserManager().getLogOnView();
                        String componentId = loginIntent.getStringExtra("component_id");
                        bundle.putString("component_id", componentId);
                        loginIntent.putExtras(bundle);

                        mContext.startActivity(loginIntent);
                    } else {
                        mContext.startActivity(mInteractiveMapsComponent.launchMapWithLandmark
                                                        (mContext, mAttendeeSeatLandmark));
                    }
                }
            });
        }

        infoSection.addWidget(title);
        infoSection.addWidget(dateTimeValuesLayout);

        if (eventLocation != null){
            infoSection.addWidget(eventLocation);
        }

        if (eventAttendeeSeatLocation != null){
            infoSection.addWidget(eventAttendeeSeatLocation);
        }
        return infoSection;
    }

    /**
     * Opaque and transparent themes use separate pin drawables. The same resource is passed for
     * both icon arguments of the location widget.
     */
    private int getLocationPinGraphicResource() {
        return !mStyleSheet.isThemeTransparent() ?
                R.drawable.icon_location_pin_opaque : R.drawable.icon_location_pin_transparent;
    }

    private int getLocationSeatGraphicResource() {
        return !mStyleSheet.isThemeTransparent() ?
                R.drawable.icon_seat_location_pin_opaque : R.drawable.icon_seat_location_pin_transparent;
    }

    /**
     * The section header and its widget are built separately. If the description is empty, the
     * section is returned with no widget, although getWidgetSections only calls this when the
     * description is non-empty.
     */
    protected QMWidgetSectionInterface addEventDescription(){
        QMWidgetSectionInterface sessionDescriptionSection = new QMWidgetSectionWithBuiltInHeader(mContext, mStyleSheet,
                mLocaler.getString(L.LABEL_DESCRIPTION),
                mContext.getString(R.string.SESSION_DETAIL_DESCRIPTION_EXPANDER));
        String description = mDetailObject.getDescription();
        if (!TextUtility.isEmpty(description)){
            QMWidget eventDescriptionWidget;
            //Contains Html
            if (description.matches("(?s:.*<[^>]*>.*)")) {
                eventDescriptionWidget = new QMExpandableWebViewWidget(mContext, mQMContext, mStyleSheet,
                        description,
                        mQuickEvent.getQPicContext(),
                        mLocaler,
                        mContext.getString(R.string.SESSION_DETAIL_DESCRIPTION),
                        mContext.getString(R.string.SESSION_DETAIL_DESCRIPTION_SHOW_MORE));
            }else {
                eventDescriptionWidget = new QMExpandableTextBlockWidget(mContext, mQMContext, mStyleSheet,
                        description,
                        true,
                        mQuickEvent.getQPicContext(),
                        mLocaler,
                        mContext.getString(R.string.SESSION_DETAIL_DESCRIPTION),
                        mContext.getString(R.string.SESSION_DETAIL_DESCRIPTION_SHOW_MORE));
            }

            sessionDescriptionSection.addWidget(eventDescriptionWidget);
        }
        return sessionDescriptionSection;
    }

    /**
     * Shows the speakers linked to the event's object id through a cursor-backed adapter.
     */
    protected QMWidgetSectionInterface addEventSpeakersList(){
        QMWidgetSectionInterface speakerListSection = new QMWidgetSectionWithBuiltInHeader(mContext, mStyleSheet,
                mSpeakersComponent.getTitle(),
                mContext.getString(R.string.SESSION_DETAIL_SPEAKERS_EXPANDER));

        Cursor cursor = mSpeakerDAO.getSpeakersByEventId(mDetailObject.getObjectId());
        // The cursor is not closed here because the adapter keeps reading from it while the list
        // is shown. It is recorded in mCursorList so it can be released with the other cursors.
        mCursorList.add(cursor);
        SpeakersWidgetCursorAdapter speakerData = new SpeakersWidgetCursorAdapter(mContext, cursor, mQuickEvent, mStyleSheet, mSpeakerDAO);
        QMBaseListWidget speakers =
                new QMBaseListWidget<>(
                        mContext,
                        mQMContext,
                        speakerData,
                        mStyleSheet,
                        mLocaler,
                        mContext.getString(R.string.SESSION_DETAIL_SPEAKERS),
                        mContext.getString(R.string.SESSION_DETAIL_SPEAKERS_SHOW_MORE));

        speakerListSection.addWidget(speakers);
        return speakerListSection;
    }

    /**
     * The survey links are copied into a list right away, and that list feeds the adapter. The
     * cursor is still recorded in mCursorList rather than closed here.
     */
    protected QMWidgetSectionInterface addEventSurveysList(){
        QMWidgetSectionInterface surveysSection = new QMWidgetSectionWithBuiltInHeader(mContext, mStyleSheet,
                mSurveysComponent.getTitle(),
                mContext.getString(R.string.SESSION_DETAIL_SURVEYS_EXPANDER));

        Cursor cursor = mSurveySessionDAO.getSurveyEventLinksByEventId(mDetailObject.getObjectId());
        ArrayList<QMSurveySession> surveys = mSurveySessionDAO.convertToList(cursor);

        mCursorList.add(cursor);
        SurveysWidgetListAdapter surveyData = new SurveysWidgetListAdapter(mQuickEvent, mContext,0, 0, surveys, mStyleSheet);
        QMBaseListWidget surveysList =
                new QMBaseListWidget<>(
                        mContext,
                        mQMContext,
                        surveyData,
                        mStyleSheet,
                        mLocaler,
                        mContext.getString(R.string.SESSION_DETAIL_SURVEYS),
                        mContext.getString(R.string.SESSION_DETAIL_SURVEYS_SHOW_MORE));

        surveysSection.addWidget(surveysList);
        return surveysSection;
    }

    /**
     * Same pattern as surveys: the documents for the event's object id are converted to a list for
     * the adapter, and the cursor is kept in mCursorList.
     */
    protected QMWidgetSectionInterface addEventDocumentsList(){
        QMWidgetSectionInterface documentsSection = new QMWidgetSectionWithBuiltInHeader(mContext, mStyleSheet,
                mDocumentsComponent.getTitle(),
                mContext.getString(R.string.SESSION_DETAIL_DOCUMENTS_EXPANDER));

        Cursor cursor = mDocumentDAO.getDocumentsByEventId(mDetailObject.getObjectId());
        ArrayList<QMDocument> documents = mDocumentDAO.convertToList(cursor);
        mCursorList.add(cursor);
        DocumentsWidgetListAdapter documentData = new DocumentsWidgetListAdapter(mQuickEvent, mContext,0, 0, documents, mStyleSheet);
        QMBaseListWidget documentsList =
                new QMBaseListWidget<QMDocument>(
                        mContext,
                        mQMContext,
                        documentData,
                        mStyleSheet,
                        mLocaler,
                        mContext.getString(R.string.SESSION_DETAIL_DOCUMENTS),
                        mContext.getString(R.string.SESSION_DETAIL_DOCUMENTS_SHOW_MORE));

        documentsSection.addWidget(documentsList);
        return documentsSection;
    }

    /**
     * Builds a single question input field tied to the Q&A component name and this event's id. It
     * uses the stored fragment manager, so getWidgetSections must have set mFragmentManager first.
     */
    protected QMWidgetSectionInterface addEventSessionQA(){
        QMWidgetSectionInterface sessionQASection = new QMWidgetSectionWithBuiltInHeader(mContext, mStyleSheet,
                mSessionQAComponent.getTitle(),
                mContext.getString(R.string.SESSION_DETAIL_QA_EXPANDER));

        QMTextFieldWidget sessionQA =
                new QMTextFieldWidget(mContext,
                                      mQMContext,
                                      mLocaler.getString(L.LABEL_TYPE_A_QUESTION),
                                      mStyleSheet,
                                      mFragmentManager,
                                      QMSessionQAComponent.getComponentName(),
                                      null,
                                      mDetailObject.getId(),
                                      mContext.getString(R.string.SESSION_DETAIL_QA));

        sessionQA.setBackgroundResource(sessionQA.getActionBackgroundDrawableResource());
        sessionQASection.addWidget(sessionQA);
        return sessionQASection;
    }

    /**
     * Notes are filtered by the current user's attendee id, this event's object id and the event
     * note type. The list widget also gets the event and that type, so notes it creates are
     * attached to the same event.
     */
    protected QMWidgetSectionInterface addEventNote(){
        QMWidgetSectionInterface notesSection = new QMWidgetSectionWithBuiltInHeader(mContext, mStyleSheet,
                mNotesComponent.getTitle(),
                mContext.getString(R.string.SESSION_DETAIL_NOTES_EXPANDER));

        Cursor cursor = mMyNoteDAO.getListingDataForAttendeeAndObject(mQuickEvent.getQMUserManager().getUserAttendeeId(),
                                                                      mDetailObject.getObjectId(),
                                                                      QMMyNotesComponent.NoteType.EVENT_TYPE);
        ArrayList<QMMyNote> myNotes = mMyNoteDAO.convertToList(cursor);
        mCursorList.add(cursor);

        MyNotesWidgetListAdapter myNotesData = new MyNotesWidgetListAdapter(mQuickEvent, mContext,0, 0, myNotes, mStyleSheet);

        QMMyNotesListWidget myNotesList =
                new QMMyNotesListWidget(
                        mContext,
                        myNotesData,
                        mStyleSheet,
                        mQuickEvent,
                        mDetailObject,
                        QMMyNotesComponent.NoteType.EVENT_TYPE,
                        mContext.getString(R.string.SESSION_DETAIL_NOTES),
                        mContext.getString(R.string.SESSION_DETAIL_NOTES_SHOW_MORE));

        notesSection.addWidget(myNotesList);
        return notesSection;
    }

    /**
     * The result comes from the field, not the lookup. If the maps component is absent, no lookup
     * happens and a landmark already stored (for example through setEventLandmark) still counts as
     * configured. When a lookup runs, its result, null included, replaces the stored one.
     */
    protected boolean isLandmarkConfigured(){
        final String eventId = mDetailObject.getObjectId();
        if (mInteractiveMapsComponent != null) {
            LandmarkDAO landmarkDAO = mInteractiveMapsComponent.getLandmarkDAO();
            mEventLandmark = landmarkDAO.getFirstLandmarkForObject(QMEventsComponent.getComponentName(),
                                                                   eventId,
                                                                   mInteractiveMapsComponent.getLandmarkMap());
        }

        return mEventLandmark != null;
    }

    /**
     * Only the first row of the cursor is used. Its first column is passed to the landmark DAO's
     * init to build the landmark. If the cursor is empty, the field keeps its previous value, and
     * the method returns true only if a landmark is held.
     */
    protected boolean isAttendeeSeatLandmarkConfigured(){
        final String eventId = mDetailObject.getObjectId();
        if (mInteractiveMapsComponent != null){
            LandmarkDAO landmarkDAO = mInteractiveMapsComponent.getLandmarkDAO();
            Cursor cursor = landmarkDAO.
                    getLandmarkAssociatedWithAttendeeEvent(mQuickEvent.getQMUserManager().getUserAttendeeId(), eventId);
            try {
                if (cursor.moveToFirst()){
                    mAttendeeSeatLandmark = landmarkDAO.init(cursor.getString(0));
                }
            } finally {
                // Closed in finally because only one value is read here, so the cursor does not
                // outlive the lookup even if init throws.
                cursor.close();
            }
        }

        return mAttendeeSeatLandmark != null;
    }

    /**
     * Returns false for an unconfigured component, and for any component other than documents,
     * speakers or surveys, since no query then runs and data stays null. The matching DAO is used
     * without a null check; it came from this same component in initializeDAOs. Example: speakers
     * configured with two rows gives true, and with zero rows gives false.
     */
    protected boolean isComponentConfiguredWithData(QMComponent component, QMEvent event){
        boolean componentHasData = false;
        if (component.isConfigured()) {
            Cursor data = null;
            // The lookup here uses the event id, while the list sections query by object id.
            String eventId = event.getEventId();
            if (component.equals(mDocumentsComponent)){
                data = mDocumentDAO.getDocumentsByEventId(eventId);
            }else if(component.equals(mSpeakersComponent)){
                data = mSpeakerDAO.getSpeakersByEventId(eventId);
            }else if(component.equals(mSurveysComponent)){
                data = mSurveySessionDAO.getSurveyEventLinksByEventId(eventId);
            }

            if (data != null && data.getCount() > 0) {
                componentHasData = true;
            }

            // Only the row count is needed, so the cursor is closed at once instead of being kept
            // in mCursorList.
            if(data != null)
                data.close();
        }
        return componentHasData;
    }

    /**
     * Package-private way to set the event outside getWidgetSections, so the add and landmark
     * methods can run against a chosen event.
     */
    void setDetailObject(QMEvent event) {
        mDetailObject = event;
    }

    /**
     * Sets the event landmark directly. If isLandmarkConfigured later runs with a maps component
     * present, it overwrites this value.
     */
    void setEventLandmark(QMLandmark landmark) {
        mEventLandmark = landmark;
    }

}
