/*
 * Lists every speaker by building a cursor adapter over an unfiltered name query from the speakers
 * component's DAO. It then hands the search field and the adapter to the inherited filterOnSearch.
 * The adapter keeps the cursor until onDestroyView swaps it for null.
 */
package com.dralatix.conference.speakers.view;

import android.widget.EditText;

import com.dralatix.conference.speakers.QMSpeakersComponent;
import com.dralatix.conference.speakers.dao.SpeakerDAO;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.adapter.SpeakersWidgetCursorAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The speakers component's main view: every speaker under a header per last-name initial, and a
 * search field that filters them by name.
 */
public class SpeakersListFragment extends QMFragment {

    private SpeakersWidgetCursorAdapter mAdapter;

    @Override
    protected int getFragmentLayout() {
        return R.layout.speakers_list_fragment;
    }

    @Override
    protected void initUI() {
        // The component is found by its registered name and cast, so it must be a
        // QMSpeakersComponent whose setup has run.
        SpeakerDAO speakerDAO = ((QMSpeakersComponent) getQMComponentByName(QMSpeakersComponent.getComponentName())).getSpeakerDAO();
        mAdapter = new SpeakersWidgetCursorAdapter(mContext, speakerDAO.getUniversalSpeakersListFilter(""), qmQuickEvent, styleSheet, speakerDAO);
        ((StickyListHeadersListView) mView.findViewById(R.id.list)).setAdapter(mAdapter);
        EditText search = (EditText) mView.findViewById(R.id.search_editText);
        filterOnSearch(search, mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the adapter's cursor.
        mAdapter.changeCursor(null);
    }
}
