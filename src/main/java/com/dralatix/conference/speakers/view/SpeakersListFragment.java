package com.dralatix.conference.speakers.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dralatix.conference.speakers.QMSpeakersComponent;
import com.dralatix.conference.speakers.dao.SpeakerDAO;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.adapter.SpeakersWidgetCursorAdapter;
import com.dralatix.quickstart.localization.L;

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
        SpeakerDAO speakerDAO = ((QMSpeakersComponent) getQMComponentByName(QMSpeakersComponent.getComponentName())).getSpeakerDAO();
        mAdapter = new SpeakersWidgetCursorAdapter(mContext, speakerDAO.getUniversalSpeakersListFilter(""), qmQuickEvent, styleSheet, speakerDAO);
        ((StickyListHeadersListView) mView.findViewById(R.id.list)).setAdapter(mAdapter);
        EditText search = (EditText) mView.findViewById(R.id.search_editText);
        search.setHint(localer.getString(L.BUTTON_SEARCH));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mAdapter.getFilter().filter(s.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the adapter's cursor.
        mAdapter.changeCursor(null);
    }
}
