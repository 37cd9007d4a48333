/*
 * Shows an info booth as a single-text row: setDataMapper copies the booth's title and an
 * accessibility label into a data mapper for the standard row widget, and bindView writes the
 * title into the first text view once the superclass has bound the row.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.view.View;

import com.dralatix.conference.infobooths.model.QMInfoBooth;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.picasso.QPicQMContext;

public class QMInfoBoothWidget extends QMStandardRowWidget<QMInfoBooth> {


    public QMInfoBoothWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic, QMInfoBooth qmInfoBooth, String contentDescriptor) {
        super(context, qmContext, styleSheet, qPic, qmInfoBooth, contentDescriptor);
        this.mStyleSheet = styleSheet;
    }

    @Override
    public void setDataMapper() {
        QMPresentationWidgetDataMapper<QMInfoBooth> dataMapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
        // With no booth the mapper stays empty but is still installed, so the row has a mapper in
        // either case.
        if(mQMObject != null) {
            dataMapper.setTextView1Data(mQMObject.getTitle());
            dataMapper.setTextView1ContentDescription(mContext.getString(R.string.INFO_BOOTH_ROW_TITLE));
        }
        setDataMapper(dataMapper);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        if (this.mQMObject != null) {
            // Runs after super.bindView, so the title is what textView1 ends up showing, whatever
            // the superclass put there.
            textView1.setText(mQMObject.getTitle());
        }
    }
}
