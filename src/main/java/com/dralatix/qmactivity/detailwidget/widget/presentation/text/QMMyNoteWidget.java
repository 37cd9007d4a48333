/*
 * Shows a note as a row with its timestamp and its text. setDataMapper puts the formatted time
 * from getTime in the first text view and the note in the second. styleView then resizes both from
 * resources and resets them to the normal typeface, and bindView makes the row long-clickable
 * before the superclass binds it.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.dralatix.conference.mynotes.model.QMMyNote;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.DateTimeExtensions;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

public class QMMyNoteWidget extends QMStandardRowWidget<QMMyNote>{

    public QMMyNoteWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic, QMMyNote qmNote, String contentDescriptor){
        super(context, qmContext, styleSheet, qPic, qmNote, contentDescriptor);
        this.mStyleSheet = styleSheet;
    }

    @Override
    public void bindView(View view) {
        // Set before super.bindView, so the view is already long-clickable while the superclass
        // binds it.
        view.setLongClickable(true);
        super.bindView(view);

    }

    @Override
    public void setDataMapper(){
        QMPresentationWidgetDataMapper<QMMyNote> dataMapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
        if(mQMObject != null) {
            dataMapper.setTextView1Data(getTime());
            dataMapper.setTextView1ContentDescription(mContext.getString(R.string.MY_NOTE_ROW_TIME));

            dataMapper.setTextView2Data(mQMObject.getNote());
            dataMapper.setTextView2ContentDescription(mContext.getString(R.string.MY_NOTE_ROW_NOTE));
        }
        setDataMapper(dataMapper);
    }

    @Override
    public void styleView(){
        super.styleView();
        // Applied after super.styleView, so these sizes and the normal typeface replace whatever
        // the superclass chose.
        TextUtility.setTextSize(textView1, mContext.getResources().getInteger(R.integer.timestamp_text_size));
        TextUtility.setTextTypeFace(textView1, Typeface.NORMAL);
        TextUtility.setTextSize(textView2, mContext.getResources().getInteger(R.integer.large_text_size));
        TextUtility.setTextTypeFace(textView2, Typeface.NORMAL);
    }

    protected String getTime(){
        // An empty string, not null, when there is no note, so the first text view gets blank
        // text.
        String formattedTime = "";
        if(mQMObject != null) {
            // The pattern is the full weekday name, full month name, day of month and four-digit
            // year, followed by the time pattern DateTimeExtensions returns for this context.
            formattedTime = DateTimeExtensions.formatTime(mQMObject.getTime(),"EEEE, MMMM d, yyyy, " + DateTimeExtensions.getCurrentTimeFormat(mContext));
        }

        return formattedTime;
    }
}
