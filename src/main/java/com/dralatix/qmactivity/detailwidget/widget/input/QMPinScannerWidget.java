/*
 * Vertical layout that combines a PIN entry widget and a scan button. Each is added only when the
 * visibility mapper reports its key as visible: "Text2" for the PIN, "Text5" for the button. The
 * PIN widget gets the data mapper and submit callback. The button gets the mapper's button data
 * and the given action as its click handler. The PIN accessors forward to the PIN widget, which
 * stays null when "Text2" is hidden.
 */
package com.dralatix.qmactivity.detailwidget.widget.input;

import android.content.Context;

import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.datamapper.QMMultiTextVisibilityMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMMultiTextWithButtonDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.QMButtonWidget;
import com.dralatix.qmactivity.detailwidget.widget.layout.QMVerticalLayoutWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.utility.TextUtility;

public class QMPinScannerWidget extends QMVerticalLayoutWidget {

    private QMPinWidget mPinWidget;
    private QMButtonWidget mScanWidget;
    protected int mTypeface;
    protected QMMultiTextWithButtonDataMapper mDataMapper;

    public QMPinScannerWidget(Context ctx,
    								QMContext qmContext,
    								QMStyleSheet styleSheet,
    								int typeFace,
                                    QMMultiTextWithButtonDataMapper dataMapper,
                                    QMMultiTextVisibilityMapper qmMultiTextVisibilityMapper,
                                    QMWidgetAction buttonWidgetAction,
    								QMCallback<String> submitCallback,
    								String contentDescriptor) {

        super(ctx, qmContext, styleSheet, contentDescriptor);

        this.mTypeface = typeFace;
        this.mDataMapper = dataMapper;

        if(qmMultiTextVisibilityMapper.getVisibility("Text2")) {
            this.mPinWidget = new QMPinWidget(ctx, qmContext, styleSheet, typeFace, dataMapper, qmMultiTextVisibilityMapper, submitCallback, contentDescriptor);
            this.addWidget(mPinWidget);
        }

        if(qmMultiTextVisibilityMapper.getVisibility("Text5")){
            mScanWidget = new QMButtonWidget<>(mContext, qmContext, styleSheet, dataMapper.getContentDescriptor("Text5"));
            mScanWidget.setDataMapper(dataMapper.getButtonDataMapper());
            this.addWidget(mScanWidget);
            mScanWidget.setItemClick(buttonWidgetAction);
        }
    }

    @Override
    public void styleView() {
        super.styleView();
        // The background is set only once the layout container exists.
        if(mLayout != null){
            mLayout.setBackgroundColor(mStyleSheet.getBackgroundColor());
        }
    }

    public String getFullPinData(){
        return mPinWidget.getFullPinData();
    }

    /**
     * Forwards only a non-empty pin whose length equals pinLength, e.g. "1234" with 4 is applied
     * while "123" with 4 is silently ignored.
     */
    public void setFullPinData(String pin, int pinLength){
        if(!TextUtility.isEmpty(pin) && pin.length() == pinLength) {
            mPinWidget.setFullPinData(pin, pinLength);
        }
    }

    /**
     * Clears the PIN widget first, then refreshes this layout.
     */
    public void clearPinData(){
        mPinWidget.clearPinData();
        refresh();
    }
}
