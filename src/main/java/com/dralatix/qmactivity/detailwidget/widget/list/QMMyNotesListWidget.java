/*
 * Lists notes through a MyNotesWidgetListAdapter with the base list behaviour, using its own
 * layout that adds an "add note" view. setupView finds that view after the base setup, and
 * bindView labels it through the localer and makes a tap start MyNoteEditActivity. styleView gives
 * it the same background and bold primary-colour text as the base "show more". The quick event
 * supplies the context and localer to the base class, as well as the component and user data the
 * editor intent needs.
 */
package com.dralatix.qmactivity.detailwidget.widget.list;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.dralatix.conference.mynotes.QMMyNotesComponent;
import com.dralatix.conference.mynotes.model.QMMyNote;
import com.dralatix.conference.mynotes.view.MyNoteEditActivity;
import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.adapter.MyNotesWidgetListAdapter;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.TextUtility;

/**
 * The user's notes on one object, under them an action that opens the note editor for a new note
 * of the user on that object, of the given note type.
 */
public class QMMyNotesListWidget extends QMBaseListWidget<QMMyNote> {

    /** Localization key of the action's text. */
    private static final String ADD_NOTE_KEY = "LABEL_ADD_NOTE";

    private final QMQuickEvent mQuickEvent;
    private final QMObject mDetailObject;
    private final QMMyNotesComponent.NoteType mNoteType;
    private TextView mAddNoteButton;

    public QMMyNotesListWidget(Context context, MyNotesWidgetListAdapter adapter, QMStyleSheet styleSheet,
            QMQuickEvent quickEvent, QMObject detailObject, QMMyNotesComponent.NoteType noteType,
            String contentDescriptor, String showMoreContentDescriptor) {
        // The QMContext and Localer both come from quickEvent, so a null quickEvent fails here.
        super(context, quickEvent.getQMContext(), adapter, styleSheet, quickEvent.getLocaler(), contentDescriptor,
                showMoreContentDescriptor);
        mQuickEvent = quickEvent;
        mDetailObject = detailObject;
        mNoteType = noteType;
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_my_notes_list_widget;
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        // Found with findViewById rather than from the tag holder, which this class does not
        // extend; without an addNoteButton in the layout the field is null.
        mAddNoteButton = (TextView) getView().findViewById(R.id.addNoteButton);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        // Looked up by a plain string key, unlike the L constant the base uses for "show more".
        mAddNoteButton.setText(mLocaler.getString(ADD_NOTE_KEY));
        mAddNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent's values are read at tap time, not at bind. They are the notes
                // component looked up by its name, the current user's attendee id, the detail
                // object's id and the widget's note type.
                mContext.startActivity(MyNoteEditActivity.getIntent(mContext,
                        mQuickEvent.getQMComponentsByName().get(QMMyNotesComponent.getComponentName()),
                        mQuickEvent.getQMUserManager().getUserAttendeeId(), mDetailObject.getObjectId(), mNoteType));
            }
        });
    }

    @Override
    public void styleView() {
        super.styleView();
        // Uses the same bottom-rounded selectable background as the base "show more".
        mAddNoteButton.setBackgroundResource(getActionBackgroundDrawableResource());
        TextUtility.setTextStyle(mAddNoteButton, mContext.getResources().getInteger(R.integer.normal_text_size),
                mStyleSheet.getPrimaryColor(), Typeface.BOLD);
    }
}
