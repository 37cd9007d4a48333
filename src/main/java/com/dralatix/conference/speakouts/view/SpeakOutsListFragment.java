/*
 * Shows the speak-outs list by building an adapter over the listing cursor with the speak-out,
 * flagged-content and attendee DAOs. Each row's social menu is wired to the speakouts component as
 * the content reporter. After a report, the callback either shows a connection-error toast or
 * swaps in a fresh listing cursor so the new flag appears.
 */
package com.dralatix.conference.speakouts.view;

import android.widget.ListView;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.speakouts.QMSpeakoutsComponent;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.adapter.SpeakOutWidgetCursorAdapter;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;

/**
 * The speak-outs component's main screen: every speak-out, newest first, each with its flag; a
 * reported speak-out shows its flag selected.
 */
public class SpeakOutsListFragment extends QMFragment {

    private SpeakOutWidgetCursorAdapter mAdapter;

    @Override
    protected int getFragmentLayout() {
        return R.layout.qm_list_fragment;
    }

    @Override
    protected void initUI() {
        final QMSpeakoutsComponent component = (QMSpeakoutsComponent) qmComponent;
        // The attendees component is looked up by name and cast; it must be registered for the
        // adapter to get its attendee DAO.
        QMAttendeesComponent attendeesComponent = (QMAttendeesComponent) getQMComponentByName(QMAttendeesComponent.getComponentName());
        mAdapter = new SpeakOutWidgetCursorAdapter(mContext, component.getSpeakOutDAO().getListingData(), qmQuickEvent, styleSheet,
                component.getSpeakOutDAO(), component.getMyFlaggedContentDAO(), attendeesComponent.getQPAttendeeDAO());
        mAdapter.prepareSocialMenu(mContext, localer, component, new QMCallback<String>() {
            @Override
            public void done(String contentId, final Exception e) {
                // The reporter calls back on its own background thread, so the toast and the
                // cursor swap are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) {
                            ActivityUtility.showSmartToastMessage(mContext, localer.getString(L.ALERT_CONNECTION_ERROR_MESSAGE));
                        } else {
                            // Queries the listing again instead of keeping the old cursor, so the
                            // rows read the flagged state recorded by the report.
                            mAdapter.changeCursor(component.getSpeakOutDAO().getListingData());
                        }
                    }
                });
            }
        });
        ((ListView) mView.findViewById(R.id.list)).setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAdapter.changeCursor(null);
    }
}
