/*
 * Builds the widget sections of the user's own profile screen and writes the user's edits back
 * into an attendee record. getWidgetSections must run first. It stores the context, style sheet
 * and attendee, and turns the attendees component's visible list items into a name-to-item map.
 * The image, field, interest, privacy and language sections are built from that map. Every widget
 * whose value can be read back is collected in mEditableItemList. getAttendeeFieldMap later walks
 * that list to copy widget values into the attendee and into a map, and saveAttendee persists the
 * attendee. updateImageWidget and updateBio re-bind widgets made by an earlier build, and click
 * handlers call back into the hosting fragment held in the inherited mFragment.
 */
package com.dralatix.conference.settings.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.model.AttendeeDetailsAttribute;
import com.dralatix.conference.attendees.model.AttendeeDetailsAttributeTitle;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.likeminded.QMLikeMindedComponent;
import com.dralatix.conference.settings.view.details.MyProfileDetailsFragment;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.QMEditTextDialogFragment;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.datamapper.QMBooleanDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMEditTextDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMMultiTextDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetWithListenersDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMTextDataMapper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionWithBuiltInHeader;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmactivity.detailwidget.widget.QMToggleWidget;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.input.QMEditTextWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.QMProfileImageWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.QMTwoColumnWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSingleTextWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.event.QMListItem;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.CropCircleTransformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class MyProfileViewFragmentHelper extends QMDetailViewFragmentHelper {

    /**
     * Replaced by a new list on every getWidgetSections call, so a returned list is never changed
     * by a later rebuild.
     */
    private ArrayList<QMWidgetSectionInterface> mSections;
    private QMWidgetSectionInterface mImageSection;
    private QMProfileImageWidget mImageWidget;
    private QMWidgetSectionInterface mFieldSection;
    private QMWidgetSectionInterface mToggleSection;

    private QMQuickEvent mQuickEvent;

    private Context mContext;
    private QMStyleSheet mStyleSheet;
    private QMAttendee mDetailObject;
    private QMAttendeesComponent mAttendeesComponent;
    /**
     * Holds each field edit widget, whatever its isEditable flag, and only the editable toggle
     * widgets. It is cleared at the start of each build and read by getAttendeeFieldMap.
     */
    private ArrayList<QMWidget> mEditableItemList = new ArrayList<QMWidget>();
    private Localer mLocaler;
    private QMContext mQMContext;

    private QMLikeMindedComponent mLikeMindedComponent;

    /**
     * Set by addFieldWidget when the bio list item is visible; while it is null, updateBio does
     * nothing.
     */
    private QMEditTextWidget mBioWidget;

    private QMUserManager mUserManager;

    /**
     * Maps list item name to item for visible items only. It is null until parseAttendeeListItems
     * runs, which happens only when the attendees component exists; the field and toggle sections
     * are built only in that case.
     */
    private Map<String, QMListItem> mFieldNameItemMap;

    /**
     * The context and localer are taken from the event once here and reused by every later build.
     */
    public MyProfileViewFragmentHelper(QMQuickEvent quickEvent, QMAttendeesComponent attendeesComponent, QMLikeMindedComponent likeMindedComponent, QMUserManager userManager){
        mQuickEvent = quickEvent;
        mQMContext = mQuickEvent.getQMContext();
        mLocaler = mQuickEvent.getLocaler();
        mAttendeesComponent = attendeesComponent;
        mLikeMindedComponent = likeMindedComponent;
        mUserManager = userManager;
    }

    /**
     * Rebuilds the section list on every call. The attendee passed in is used only when there is
     * no stored user attendee id. Otherwise it is the record loaded through the DAO on the first
     * call, kept by later calls so that its unsaved edits stay, and edits are applied to it. Profile sections appear only when the attendees
     * component exists and the user is logged in. The language section is always added, and always
     * last.
     */
    @Override
    public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context, QMStyleSheet styleSheet,
                                                                 QMObject qmObject, FragmentManager fm) {
        mContext = context;
        mStyleSheet = styleSheet;
        // Keeps the attendee from the previous build so it can be reused below instead of
        // reloading from the DAO.
        QMAttendee shown = mDetailObject;
        mDetailObject = (QMAttendee)qmObject;
        mSections = new ArrayList<QMWidgetSectionInterface>();
        // Clearing here stops getAttendeeFieldMap from reading widgets left over from an earlier
        // build.
        mEditableItemList.clear();

        if(mAttendeesComponent != null) {
            // Must run before the sections are created, because createFieldSection and
            // createToggleSection look items up in the map it fills.
            parseAttendeeListItems();

            AttendeeDAO attendeeDAO = mAttendeesComponent.getQPAttendeeDAO();

            if (attendeeDAO!=null && !TextUtility.isEmpty(mUserManager.getUserAttendeeId())){
                mDetailObject = shown != null ? shown : attendeeDAO.init(mUserManager.getUserAttendeeId());
            }
            if (mUserManager.getUserLoggedIn()){
                mSections.add(createImageSection());
                mSections.add(createFieldSection());
                if (shouldDisplayInterestSection()) {
                    mSections.add(addInterestSection());
                }
                mSections.add(createToggleSection());
            }
        }
        mSections.add(addLanguages());
        return mSections;
    }

    /**
     * Replaces the map on every call. If two items share a name, the later one wins. An item whose
     * isVisible field is missing or cannot be parsed gets false as the default and is left out.
     */
    private void parseAttendeeListItems(){

        ArrayList<QMListItem> listItems = mAttendeesComponent.getComponentGeneralListItems();
        mFieldNameItemMap = new HashMap<String, QMListItem>();

        for (QMListItem listItem : listItems){
            boolean isVisible = getListItemAttributeBooleanValue(listItem, AttendeeDetailsAttribute.isVisible);
            if (isVisible) {
                mFieldNameItemMap.put(listItem.getName(), listItem);
            }
        }
    }

    /**
     * Reads the list item field named after the enum constant, for example "isVisible", and parses
     * it as a boolean with false as the fallback.
     */
    private boolean getListItemAttributeBooleanValue(QMListItem listItem, AttendeeDetailsAttribute attr){
        return TextUtility.parseString(listItem.getField(attr.name()), false);
    }

    /**
     * Shows the current attendee's large image URL, with the default attendee drawable as
     * placeholder and a circular crop. The third image argument is empty here, while
     * updateImageWidget passes the profile image string.
     */
    protected QMWidgetSectionInterface createImageSection() {
        mImageSection = new QMWidgetSection(mContext);

        mImageWidget = new QMProfileImageWidget(mContext, mQuickEvent.getQMContext(), mStyleSheet, mQuickEvent.getQPicContext(), false, mContext.getString(R.string.MY_PROFILE_DETAIL_PROFILE_IMAGE));

        QMPresentationWidgetWithListenersDataMapper imageMapper = new QMPresentationWidgetWithListenersDataMapper<QMAttendee>(mStyleSheet);
        imageMapper.setImageView1(mDetailObject.getLargeImageUrl(), R.drawable.image_attendee_default, "", new CropCircleTransformation());
        mImageWidget.setDataMapper(imageMapper);

        mImageSection.addWidget(mImageWidget);
        return mImageSection;
    }

    /**
     * Reuses the mapper of the widget made by createImageSection, so it must only be called after
     * a logged-in build has run. bindView(null) re-binds the widget so the new URL shows without
     * rebuilding the sections.
     */
    public void updateImageWidget(String imageURL){
        QMPresentationWidgetWithListenersDataMapper<QMAttendee> imageMapper = (QMPresentationWidgetWithListenersDataMapper<QMAttendee>) mImageWidget.getDataMapper();
        imageMapper.setImageView1(imageURL, R.drawable.image_attendee_default, mContext.getString(R.string.MY_PROFILE_DETAIL_PROFILE_IMAGE), new CropCircleTransformation());
        mImageWidget.setDataMapper(imageMapper);
        mImageWidget.bindView(null);
    }

    /**
     * Fields appear in this fixed order, not in list item order. A field appears only if its exact
     * enum name is a key of the visible-item map; the lookup is case-sensitive, unlike the
     * case-insensitive matching in getAttendeeField.
     */
    protected QMWidgetSectionInterface createFieldSection() {
        mFieldSection = new QMWidgetSection(mContext);

        if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.firstName.name())){
            addFieldWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.firstName.name()), mFieldSection);
        }

        if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.lastName.name())){
            addFieldWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.lastName.name()), mFieldSection);
        }

        if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.title.name())){
            addFieldWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.title.name()), mFieldSection);
        }

        if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.company.name())){
            addFieldWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.company.name()), mFieldSection);
        }

        if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.phone.name())){
            addFieldWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.phone.name()), mFieldSection);
        }

        if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.email.name())){
            addFieldWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.email.name()), mFieldSection);
        }

        if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.website.name())){
            addFieldWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.website.name()), mFieldSection);
        }

        if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.bio.name())){
            addFieldWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.bio.name()), mFieldSection);
        }
        return mFieldSection;
    }

    /**
     * Each visible field becomes an edit-text widget. The widget goes into the editable list even
     * when isEditable is false; the flag goes only to the mapper. The hint is the localized title
     * key, and the content descriptor is built from the raw title.
     */
    private void addFieldWidget(QMListItem listItem, QMWidgetSectionInterface widgetSection){
        if (listItem != null) {
            String fieldName = listItem.getName();
            String attendeeFieldValue = getAttendeeField(fieldName);
            final String fieldTitle = listItem.getTitle();
            String contentDescriptor = getContentDescriptor(fieldTitle);

            boolean isEditable = getListItemAttributeBooleanValue(listItem, AttendeeDetailsAttribute.isEditable);
            String textHint = mLocaler.getString(listItem.getTitleStringKey());

            final QMEditTextWidget fieldWidget = new QMEditTextWidget(mContext, mQMContext, mStyleSheet, 0, contentDescriptor);

            QMEditTextDataMapper mapper = new QMEditTextDataMapper(fieldName, attendeeFieldValue, textHint, isEditable);
            mapper.setTextViewContentDescription(contentDescriptor);
            fieldWidget.setDataMapper(mapper);

            // The bio widget is kept for updateBio. A click opens a dialog seeded with the
            // widget's current text. This requires mFragment to implement
            // EditTextDialogFragmentListener, otherwise the cast throws ClassCastException.
            if(TextUtils.equals(fieldName, AttendeeDetailsAttributeTitle.bio.name())) {
                mBioWidget = fieldWidget;
                // The bio is edited in a dialog rather than inline
                fieldWidget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((QMEditTextDialogFragment.EditTextDialogFragmentListener) mFragment).launchEditTextDialog(fieldTitle, fieldWidget.getText());
                    }
                });
            }

            widgetSection.addWidget(fieldWidget);
            mEditableItemList.add(fieldWidget);
        }
    }

    /**
     * Receives the dialog result for the bio. It puts the text into the existing mapper and
     * re-binds, so getAttendeeFieldMap later reads the new text from the widget.
     */
    public void updateBio(String newBio) {
        if(mBioWidget == null) return;
        QMEditTextDataMapper mapper = mBioWidget.getDataMapper();
        if(mapper != null){
            mapper.setText(newBio);
            mBioWidget.setDataMapper(mapper);
            mBioWidget.bindView(null);
        }
    }

    /**
     * Matches the item name to an attendee getter, ignoring case. A name not listed here yields
     * "", so its widget starts empty.
     */
    private String getAttendeeField(String listItemName){
        String field = "";
        if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.firstName.name())){
            field = mDetailObject.getFirstName();
        } else if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.lastName.name())){
            field = mDetailObject.getLastName();
        } else  if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.title.name())) {
            field = mDetailObject.getTitle();
        } else  if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.company.name())) {
            field = mDetailObject.getCompany();
        } else if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.phone.name())) {
            field = mDetailObject.getPhone();
        } else if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.email.name())) {
            field = mDetailObject.getEmail();
        } else if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.website.name())) {
            field = mDetailObject.getWebsite();
        } else if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.bio.name())) {
            field = mDetailObject.getBio();
        }
        return field;
    }

    /**
     * Strips all whitespace and adds the resource prefix. For example, the title "First Name"
     * becomes the prefix followed by "FirstName". A null title would throw NullPointerException at
     * replaceAll.
     */
    private String getContentDescriptor(String qmListItemTitle) {
        String trimmedTitle = qmListItemTitle.replaceAll("\\s+","");
        return mContext.getString(R.string.MY_PROFILE_DETAIL_PREFIX) + trimmedTitle;
    }

    /**
     * The section header text is localized, while its content descriptor uses the resource string.
     * The toggles always follow the order message, email, phone, for those names present in the
     * map.
     */
    protected QMWidgetSectionInterface createToggleSection() {
        mToggleSection = new QMWidgetSectionWithBuiltInHeader(mContext, mStyleSheet, mLocaler.getString(L.LABEL_PRIVACY_SETTINGS), false, getContentDescriptor(mContext.getString(R.string.LABEL_PRIVACY_SETTINGS)));

        if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.allowMessage.name())){
            addToggleWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.allowMessage.name()), mToggleSection);
        }

        if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.allowEmail.name())){
            addToggleWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.allowEmail.name()), mToggleSection);
        }

        if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.allowPhone.name())){
            addToggleWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.allowPhone.name()), mToggleSection);
        }
        return mToggleSection;
    }

    /**
     * The toggle starts from the stored attendee value. Only editable toggles are added to the
     * editable list, so a read-only toggle is never written back by getAttendeeFieldMap.
     */
    private void addToggleWidget(QMListItem listItem, QMWidgetSectionInterface widgetSection) {
        if (listItem != null) {
            String fieldName = listItem.getName();
            boolean isEditable = getListItemAttributeBooleanValue(listItem, AttendeeDetailsAttribute.isEditable);
            boolean toggleValue = getAttendeeToggleField(fieldName);
            String displayTitle = mLocaler.getString(listItem.getTitleStringKey());

            QMToggleWidget widget = new QMToggleWidget(mContext, mQMContext, mStyleSheet, displayTitle, getContentDescriptor(displayTitle), isEditable, toggleValue);
            QMBooleanDataMapper mapper = new QMBooleanDataMapper(fieldName, toggleValue);
            widget.setDataMapper(mapper);
            if (isEditable){
                mEditableItemList.add(widget);
            }
            widgetSection.addWidget(widget);
        }
    }

    /**
     * Any name other than the three privacy flags yields false.
     */
    private boolean getAttendeeToggleField(String listItemName){
        boolean field = false;

        if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.allowMessage.name())){
            field = mDetailObject.getAllowMessage();
        }  else if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.allowEmail.name())){
            field = mDetailObject.getAllowEmail();
        }  else if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.allowPhone.name())){
            field = mDetailObject.getAllowPhone();
        }
        return field;
    }

    /**
     * Shows the localized "language" label and the display name of the selected locale. The
     * "Text1" and "Text2" keys are what the multi-text mapper receives. A click hands language
     * selection to the fragment, which must be a MyProfileDetailsFragment.
     */
    protected QMWidgetSectionInterface addLanguages(){
        QMWidgetSectionInterface section = new QMWidgetSectionWithBuiltInHeader(mContext, mStyleSheet, mLocaler.getString(L.LABEL_APPLICATION_SETTINGS), false, mContext.getString(R.string.MY_PROFILE_LANGUAGE_HEADER));
        QMTwoColumnWidget languageWidget = new QMTwoColumnWidget(mContext, mQMContext, mStyleSheet, null, mContext.getString(R.string.MY_PROFILE_LANGUAGE));

        String localeSelected = mQuickEvent.getQMEventLocaleManager().getSelectedLocale();

        Hashtable<String, String> languageText = new Hashtable<String, String>();
        languageText.put("Text1", mLocaler.getString(L.LABEL_LANGUAGE));
        languageText.put("Text2", mQuickEvent.getQMEventLocaleManager().getLocaleName(localeSelected));
        QMMultiTextDataMapper dataMapper = new QMMultiTextDataMapper(languageText);
        languageWidget.setDataMapper(dataMapper);

        QMWidgetAction<QMWidget> action = new QMWidgetAction<QMWidget>(mContext, languageWidget) {
            @Override
            public void click(View view, QMWidget obj) {
                ((MyProfileDetailsFragment)mFragment).onLanguageSelect();
            }
        };
        languageWidget.setItemClick(action);
        section.addWidget(languageWidget);
        return section;
    }

    /**
     * The component must exist and be configured and the user must be logged in before the
     * component's own profile setting is consulted; otherwise the section is left out.
     */
    private boolean shouldDisplayInterestSection(){
        if (mLikeMindedComponent != null && mLikeMindedComponent.isConfigured() && mUserManager.getUserLoggedIn()){
            return mLikeMindedComponent.shouldDisplayInterestSectionInProfile();
        }
        return false;
    }

    /**
     * The button text comes from the like-minded component for the stored user attendee id. It is
     * styled with the sheet's primary color and its default text size, truncated to int.
     */
    protected QMWidgetSectionInterface addInterestSection() {
        QMWidgetSectionInterface section = new QMWidgetSectionWithBuiltInHeader(mContext, mStyleSheet, mLocaler.getString(L.LABEL_INTERESTS), false, mContext.getString(R.string.LIKEMINDED_INTEREST_HEADER));
        String itemText = mLikeMindedComponent.getProfileInterestButtonText(mUserManager.getUserAttendeeId());

        QMSingleTextWidget textWidget = new QMSingleTextWidget(mContext, mQMContext, mStyleSheet, mContext.getString(R.string.LIKEMINDED_INTEREST_EDIT));
        QMWidgetStyle style = new QMWidgetStyle().setTextColor(mStyleSheet.getPrimaryColor()).setTextSize((int)mStyleSheet.getDefaultTextSize());
        QMPresentationWidgetDataMapper textMapper = new QMPresentationWidgetDataMapper<String>(mStyleSheet);
        textMapper.setTextView1Style(style);
        textMapper.setTextView1Data(itemText);
        textWidget.setDataMapper(textMapper);

        QMWidgetAction<QMWidget> action = new QMWidgetAction<QMWidget>(mContext, textWidget) {
            @Override
            public void click(View view, QMWidget obj) {
                // Interests are fetched only when the online check passes; otherwise the click
                // does nothing here.
                if (ActivityUtility.isOnlineForAction(mContext)) {
                    ((MyProfileDetailsFragment) mFragment).retrieveMyInterests();
                }
            }
        };
        textWidget.setItemClick(action);
        section.addWidget(textWidget);
        return section;
    }

    /**
     * Also writes every collected value into mDetailObject, so call this before saveAttendee for
     * the edits to be stored. Widgets whose mapper is null are skipped.
     */
    public Map<String, String> getAttendeeFieldMap(){
        Map<String, String> myProfileInfo = new HashMap<String, String>();

        for (QMWidget widget : mEditableItemList){
            if (widget instanceof QMEditTextWidget){

                QMEditTextWidget editWidget = (QMEditTextWidget)widget;
                QMTextDataMapper dataMapper = editWidget.getDataMapper();

                if(dataMapper != null){
                    String id = dataMapper.getId();
                    String text = editWidget.getText();

                    // The attendee gets "" for null or empty text, but the returned map keeps the
                    // raw widget text.
                    setAttendeeField(id, text);

                    myProfileInfo.put(id, text);
                }

            } else if (widget instanceof QMToggleWidget){
                QMToggleWidget toggleWidget = (QMToggleWidget)widget;
                QMBooleanDataMapper dataMapper = toggleWidget.getDataMapper();

                boolean value = toggleWidget.getToggledStatus();

                if(dataMapper != null){
                    String id = dataMapper.getId();
                    // The id is lowercased before matching. setAttendeeField ignores case, so this
                    // has no effect on which setter runs.
                    setAttendeeField(id.toLowerCase(), value);

                    // The map keeps the mapper's original id, with booleans encoded as "1" or "0".
                    // For example, an allowEmail toggle switched on gives the value "1".
                    myProfileInfo.put(id, value ? "1":"0");
                }
            }
        }

        return myProfileInfo;
    }

    /**
     * Null or empty text is turned into "" before it is set. Names not listed here are ignored and
     * change nothing.
     */
    private void setAttendeeField(String listItemName, String value){
        if (TextUtils.isEmpty(value)){
            value = "";
        }

        if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.firstName.name())){
            mDetailObject.setFirstName(value);
        } else if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.lastName.name())){
            mDetailObject.setLastName(value);
        } else  if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.title.name())) {
            mDetailObject.setTitle(value);
        } else  if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.company.name())) {
            mDetailObject.setCompany(value);
        } else if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.phone.name())) {
            mDetailObject.setPhone(value);
        } else if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.email.name())) {
            mDetailObject.setEmail(value);
        } else if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.website.name())) {
            mDetailObject.setWebsite(value);
        } else if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.bio.name())){
            mDetailObject.setBio(value);
        }
    }

    /**
     * Only the three privacy flags are handled; any other name leaves the attendee unchanged.
     */
    private void setAttendeeField(String listItemName, boolean value){
        if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.allowEmail.name())){
            mDetailObject.setAllowEmail(value);
        } else if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.allowPhone.name())){
            mDetailObject.setAllowPhone(value);
        } else  if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.allowMessage.name())) {
            mDetailObject.setAllowMessage(value);
        }
    }

    /**
     * A failed save is only logged and its stack trace printed; the exception is not rethrown, so
     * the caller gets no signal that the save failed.
     */
    public void saveAttendee(){
        try{
            mDetailObject.save();
        } catch (Exception e){
            QL.with(mQMContext, this).e("Failed to save attendee to database.");
            e.printStackTrace();
        }
    }
}
