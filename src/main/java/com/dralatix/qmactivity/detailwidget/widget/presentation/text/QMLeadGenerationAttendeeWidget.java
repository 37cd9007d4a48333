/*
 * Attendee row that turns the right action view into a lead generation note button. bindView lets
 * the attendee widget bind the row, then looks up the notes and lead generation components by name
 * in the event's component map. When both are present and notes are configured, a click opens the
 * note editor for that attendee; otherwise the button is hidden.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.leadgeneration.QMLeadGenerationComponent;
import com.dralatix.conference.leadgeneration.model.QMMyLeadGeneration;
import com.dralatix.conference.mynotes.QMMyNotesComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.picasso.QPicQMContext;

public class QMLeadGenerationAttendeeWidget extends QMAttendeeWidget {
    /**
     * Kept here for the component lookups and for the user manager's attendee id at click time.
     */
    private QMQuickEvent qmQuickEvent;

    public QMLeadGenerationAttendeeWidget(Context context, QMContext qmContext, QMQuickEvent qmQuickEvent, QMStyleSheet styleSheet, QPicQMContext qPic, QMAttendee qmAttendee, String contentDescriptor) {
        super(context, qmContext, qmQuickEvent, styleSheet, qPic, qmAttendee, contentDescriptor);
        this.qmQuickEvent = qmQuickEvent;
    }

    @Override
    public void bindView(View convertView) {
        super.bindView(convertView);
        setNoteButtonOnClickListener(mContext, mRightActionView, mQMObject);
    }

    private void setNoteButtonOnClickListener(final Context context, final View detailOptionButton, final QMAttendee qmAttendee) {

        final QMMyNotesComponent notesComponent =
                (QMMyNotesComponent) qmQuickEvent.getQMComponentsByName().get(QMMyNotesComponent.getComponentName());
        final QMLeadGenerationComponent leadGenComponent = (QMLeadGenerationComponent) qmQuickEvent.getQMComponentsByName().get(QMLeadGenerationComponent.getComponentName());

        // Hiding is the outcome when either component is missing from the map or notes are not
        // configured; no listener is set in that case.
        if (leadGenComponent == null || notesComponent == null || !notesComponent.isConfigured()) {
            detailOptionButton.setVisibility(View.GONE);
        } else {
            detailOptionButton.setBackground(context.getResources().getDrawable(R.drawable.button_row_note_selector));
            detailOptionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The lead generation record is fetched through the DAO only at click time,
                    // keyed by this row's attendee id and the user manager's attendee id. Its id
                    // then goes to the editor under the extra key activeRecordObjectID.
                    QMMyLeadGeneration leadGeneration = leadGenComponent.getMyLeadGenerationDAO()
                            .init(qmAttendee.getAttendeeId(), qmQuickEvent.getQMUserManager().getUserAttendeeId());

                    Intent detailIntent = leadGenComponent.getEditNotesIntent(context);
                    detailIntent.putExtra("activeRecordObjectID", leadGeneration.getMyLeadGenerationId());
                    context.startActivity(detailIntent);
                }
            });
        }
    }

}
