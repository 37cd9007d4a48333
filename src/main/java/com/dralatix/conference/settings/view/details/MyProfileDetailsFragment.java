/*
 * Edits the logged-in user's profile through MyProfileViewFragmentHelper, which also builds the
 * screen's sections. A bio edit returns from an edit-text dialog. A language pick changes the
 * event's selected locale and refreshes the screen. The interest dialog edits a set of interest
 * objectIds, which OK stores through the like-minded component. Done takes the helper's field map
 * on the UI thread, then on a worker thread posts it to the attendee's profile path and saves the
 * attendee. Platform failures are logged and shown as a connection-error toast.
 */
package com.dralatix.conference.settings.view.details;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.likeminded.QMLikeMindedComponent;
import com.dralatix.conference.likeminded.model.QMInterest;
import com.dralatix.conference.likeminded.model.QMLikeMinded;
import com.dralatix.conference.settings.view.MyProfileViewFragmentHelper;
import com.dralatix.conference13.R;
import com.dralatix.core.platform.PlatformRequest;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.QMEditTextDialogFragment;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMLikeMindedInterestWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMLikeMindedSetWidget;
import com.dralatix.quickstart.configuration.QMLocaleManager;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The user's profile screen, with MyProfileViewFragmentHelper's sections: the bio is edited in a
 * dialog, the language is picked among the event's locales, the like-minded interests are fetched
 * from the platform and chosen in a dialog, and Done sends the profile to the platform, then
 * stores it.
 */
public class MyProfileDetailsFragment extends QMDetailsViewFragment implements QMEditTextDialogFragment.EditTextDialogFragmentListener {

    /**
     * The Done item's id; onOptionsItemSelected hands every other id to the superclass.
     */
    private static final int MENU_SAVE = Menu.FIRST;

    private MyProfileViewFragmentHelper mHelper;
    private QMLikeMindedComponent mLikeMindedComponent;
    private QMUserManager mUserManager;

    /**
     * The helper is kept for the profile calls and also set as the details helper that builds the
     * sections.
     */
    @Override
    protected void initData() {
        mLikeMindedComponent = (QMLikeMindedComponent) getQMComponentByName(QMLikeMindedComponent.getComponentName());
        mUserManager = qmQuickEvent.getQMUserManager();
        mHelper = new MyProfileViewFragmentHelper(qmQuickEvent,
                (QMAttendeesComponent) getQMComponentByName(QMAttendeesComponent.getComponentName()),
                mLikeMindedComponent, mUserManager);
        mHelper.attachFragment(this);
        mDetailViewFragmentHelper = mHelper;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Done is added only for a logged-in user, since saving posts to that user's attendee
        // path.
        if (mUserManager.getUserLoggedIn()) {
            menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, localer.getString(L.BUTTON_DONE))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    /**
     * Done: sends the edited fields, with the chosen interests' objectIds when like-minded is set
     * up, to the platform and, once it has them, stores the attendee.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != MENU_SAVE) {
            return super.onOptionsItemSelected(item);
        }
        // The field map and the path are read on the UI thread, before the worker starts, so later
        // edits do not change what this tap sends.
        final JSONObject fields = new JSONObject(mHelper.getAttendeeFieldMap());
        final String path = "/attendees/" + mUserManager.getUserAttendeeId() + "/profile";
        // The progress bar is shown here and hidden at the end of the worker.
        setLoadingProgressBarVisible(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Interest ids are added only when the like-minded component exists and is
                    // configured; otherwise the post carries just the fields.
                    if (mLikeMindedComponent != null && mLikeMindedComponent.isConfigured()) {
                        fields.put("interests", new JSONArray(getMyInterestIds()));
                    }
                    PlatformRequest.post(qmQuickEvent, path, fields);
                    // The attendee is stored only after the post returns without an exception; a
                    // failed post goes to showError and nothing is stored.
                    mHelper.saveAttendee();
                } catch (IOException | JSONException e) {
                    showError(e);
                }
                // Reached after success and after a caught failure alike, so the bar is hidden in
                // both cases.
                setLoadingProgressBarVisible(false);
            }
        }).start();
        // Returning true marks Done as handled at once, while the save goes on in the thread.
        return true;
    }

    @Override
    public void launchEditTextDialog(String title, String text) {
        QMEditTextDialogFragment dialog = QMEditTextDialogFragment.newInstance(title, text);
        // The target fragment lets the dialog report its text back through onEditTextDialogSaved.
        dialog.setTargetFragment(this, 0);
        dialog.show(getChildFragmentManager(), QMEditTextDialogFragment.TAG);
    }

    @Override
    public void onEditTextDialogSaved(String text) {
        // The saved text becomes the bio through the helper.
        mHelper.updateBio(text);
    }

    /**
     * Offers the event's locales; picking one makes the screen's texts follow it.
     */
    public void onLanguageSelect() {
        final QMLocaleManager localeManager = qmQuickEvent.getQMEventLocaleManager();
        // The list index links each shown name to its locale: names[i] is the name of
        // locales.get(i), so the tapped position picks the locale.
        final List<String> locales = localeManager.getLocales();
        String[] names = new String[locales.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = localeManager.getLocaleName(locales.get(i));
        }
        new AlertDialog.Builder(mContext)
                .setTitle(localer.getString(L.LABEL_LANGUAGE))
                .setSingleChoiceItems(names, locales.indexOf(localeManager.getSelectedLocale()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        localeManager.setSelectedLocale(locales.get(which));
                        // The menu is rebuilt and the screen refreshed, so the Done title and the
                        // sections are made again after the locale changes.
                        invalidateOptionsMenu();
                        refresh();
                    }
                })
                .show();
    }

    /**
     * Fetches the like-minded sets and their interests from the platform, then lets the user
     * choose theirs.
     */
    public void retrieveMyInterests() {
        // The fetch runs off the UI thread. The choice dialog is shown through runOnUiThread
        // because it builds views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The fetched sets are saved before the dialog opens, since showInterestChoice
                    // reads the sets and interests through the component.
                    mLikeMindedComponent.saveLikeMinded(PlatformRequest.get(qmQuickEvent, "/likeminded").getJSONArray("likeMinded"));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showInterestChoice();
                        }
                    });
                } catch (IOException | JSONException e) {
                    showError(e);
                }
            }
        }).start();
    }

    /**
     * Each set's name over its interests; a tap on an interest chooses it or leaves it (a chosen
     * one shows its selector). OK stores the choice and shows it in the profile.
     */
    private void showInterestChoice() {
        final String attendeeId = mUserManager.getUserAttendeeId();
        // A copy of the stored choice that the taps change; Cancel drops it, so the stored
        // interests stay as they were.
        final Set<String> chosen = getMyInterestIds();
        // Keeps each interest row with its objectId, so that the rows' selectors can be set once
        // their views are built.
        Map<QMLikeMindedInterestWidget, String> rows = new HashMap<>();
        QMWidgetSection section = new QMWidgetSection(mContext);
        for (QMLikeMinded set : mLikeMindedComponent.getLikeMindedSets()) {
            section.addWidget(new QMLikeMindedSetWidget(mContext, qmContext, styleSheet, qmQuickEvent.getQPicContext(), set, set.getName()));
            for (QMInterest interest : mLikeMindedComponent.getInterests(set.getObjectId())) {
                QMLikeMindedInterestWidget widget = new QMLikeMindedInterestWidget(mContext, qmContext, styleSheet, qmQuickEvent.getQPicContext(), interest, interest.getName());
                widget.setItemClick(new QMWidgetAction<QMInterest>(mContext, interest) {
                    @Override
                    public void click(View view, QMInterest obj) {
                        // remove returns false when the id was not chosen, and then it is added,
                        // so one tap flips the row. With {a} chosen, tapping b gives {a, b} and
                        // tapping a then gives {b}.
                        if (!chosen.remove(obj.getObjectId())) {
                            chosen.add(obj.getObjectId());
                        }
                        showChosen(view, chosen.contains(obj.getObjectId()));
                    }
                });
                section.addWidget(widget);
                rows.put(widget, interest.getObjectId());
            }
        }
        ScrollView scrollView = new ScrollView(mContext);
        scrollView.addView(section.getView(scrollView, LayoutInflater.from(mContext)));
        // Runs after section.getView has built the rows, so each row opens with its selector
        // matching the stored choice.
        for (Map.Entry<QMLikeMindedInterestWidget, String> row : rows.entrySet()) {
            showChosen(row.getKey().getView(), chosen.contains(row.getValue()));
        }
        new AlertDialog.Builder(mContext)
                .setTitle(localer.getString(L.LABEL_INTERESTS))
                .setView(scrollView)
                .setPositiveButton(localer.getString(L.BUTTON_OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The edited set becomes the user's interests, under the attendeeId read
                        // when the dialog opened.
                        mLikeMindedComponent.setMyInterests(attendeeId, chosen);
                        // Keeps the unsaved edits on screen in the attendee that is shown again.
                        mHelper.getAttendeeFieldMap();
                        // The refresh shows the new interests in the profile.
                        refresh();
                    }
                })
                .setNegativeButton(localer.getString(L.BUTTON_CANCEL), null)
                .show();
    }

    /**
     * The objectIds of the user's chosen interests, in the order of their names.
     */
    private Set<String> getMyInterestIds() {
        // The LinkedHashSet keeps each objectId once and in the order read; showInterestChoice
        // then changes this same set.
        Set<String> ids = new LinkedHashSet<>();
        for (QMInterest interest : mLikeMindedComponent.getMyInterests(mUserManager.getUserAttendeeId())) {
            ids.add(interest.getObjectId());
        }
        return ids;
    }

    private static void showChosen(View row, boolean isChosen) {
        // A chosen row shows its rightActionView; any other row hides it as GONE, which takes no
        // space.
        row.findViewById(R.id.rightActionView).setVisibility(isChosen ? View.VISIBLE : View.GONE);
    }

    /**
     * Called from the worker threads: it logs there, then posts the toast to the UI thread.
     */
    private void showError(Exception e) {
        QL.with(qmContext, this).e("The platform call failed.", e);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityUtility.showShortToastMessage(mContext, localer.getString(L.ALERT_CONNECTION_ERROR_MESSAGE));
            }
        });
    }
}
