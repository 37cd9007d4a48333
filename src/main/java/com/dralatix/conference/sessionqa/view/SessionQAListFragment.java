/*
 * Reuses the events list, shows its search box and wires it to the adapter. While the screen is in
 * front, it hands the Q&A component its child fragment manager, so that the component's question
 * dialog opens on this screen.
 */
package com.dralatix.conference.sessionqa.view;

import android.view.View;
import android.widget.EditText;

import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.events.view.EventsListFragment;
import com.dralatix.conference.sessionqa.QMSessionQAComponent;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetCursorAdapter;
import com.dralatix.qmactivity.detailwidget.adapter.SessionQAWidgetCursorAdapter;

/**
 * The session Q&A component's main screen: the events that allow questions, under date headers,
 * filtered by the title typed in the search box. A tap opens the question dialog here.
 */
public class SessionQAListFragment extends EventsListFragment {

    @Override
    protected void initUI() {
        super.initUI();
        // The layout's search box is made visible here, and filterOnSearch ties the box's text to
        // the adapter.
        EditText search = (EditText) mView.findViewById(R.id.search_editText);
        search.setVisibility(View.VISIBLE);
        filterOnSearch(search, mAdapter);
    }

    @Override
    protected QMWidgetCursorAdapter<QMEvent> createAdapter(EventDAO eventDAO) {
        // The first list comes from the title query with an empty title, before anything is typed;
        // the search box changes it later.
        return new SessionQAWidgetCursorAdapter(mContext, eventDAO.getEventsListWithSessionQAFilterByTitle(""),
                qmQuickEvent, styleSheet, eventDAO);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on resume and cleared on pause, so the component holds this screen's fragment
        // manager only while the screen is in front.
        getComponent().setDialogHost(getChildFragmentManager());
    }

    @Override
    public void onPause() {
        super.onPause();
        getComponent().setDialogHost(null);
    }

    private QMSessionQAComponent getComponent() {
        // The component is looked up by its registered name on each call rather than kept in a
        // field.
        return (QMSessionQAComponent) getQMComponentByName(QMSessionQAComponent.getComponentName());
    }
}
