/*
 * Builds a row for one track object. The track's title goes into the first text view, and its
 * accessibility description depends on the track id. The mapper is built in the no-argument
 * setDataMapper and then installed through the base class's setDataMapper.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;

import com.dralatix.conference.tracks.model.QMTrack;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * Tracks Widget - displays a row for a single track or for the full schedule.
 */
public class QMTracksWidget extends QMStandardRowWidget<QMTrack> {

    public QMTracksWidget(
            Context context,
            QMContext qmContext,
            QMStyleSheet styleSheet,
            QPicQMContext qPic,
            QMTrack track,
            String baseContentDescriptor) {
        super(context, qmContext, styleSheet, qPic, track, baseContentDescriptor);
        // Sets mStyleSheet after the super call, since setDataMapper() below builds its mapper
        // from it.
        mStyleSheet = styleSheet;
    }

    @Override
    public void setDataMapper(){

        QMPresentationWidgetDataMapper dataMapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
        // With a null track, an empty mapper is still installed, so the row shows no title or
        // description.
        if(mQMObject != null) {
            dataMapper.setTextView1Data(mQMObject.getTitle());

            // Content Description for View All or Specific Track
            if(mQMObject.getId() == -100L) {
                dataMapper.setTextView1ContentDescription(mContext.getString(R.string.TRACKS_FULL_SCHEDULE_TITLE));
            }else{
                dataMapper.setTextView1ContentDescription(mContext.getString(R.string.TRACKS_ROW_TITLE));
            }
        }

        setDataMapper(dataMapper);
    }
}
