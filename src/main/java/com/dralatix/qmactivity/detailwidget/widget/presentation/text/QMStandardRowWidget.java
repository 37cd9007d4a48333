/*
 * Abstract base for list rows that display one data object. The object is stored through
 * attachData at construction. On each bindView, the subclass's setDataMapper builds a mapper from
 * that object before the parent class binds the view. styleView sets the default text sizes and a
 * background selector, and subclasses adjust these after calling super.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

public abstract class QMStandardRowWidget<Data> extends QMSmartTextBlockWidget implements QMRowWidgetInterface<Data> {

    /**
     * The object this row displays; some subclasses check it for null before reading it.
     */
    protected Data mQMObject;

    public QMStandardRowWidget(Context context, QMContext qmContext,
            QMStyleSheet styleSheet, QPicQMContext qPicQMContext, Data data, String contentDescription) {
        super(context, qmContext, styleSheet, qPicQMContext, contentDescription);
        // attachData is public, so the row can be given another object later, and the next
        // bindView maps that one.
        attachData(data);
    }

    @Override
    public void attachData(Data data) {
        this.mQMObject = data;
    }

    @Override
    public void bindView(View view) {
        // The mapper is built first so super.bindView runs with the mapper for the object attached
        // right now.
        setDataMapper();
        super.bindView(view);
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_row_widget;
    }

    @Override
    public void styleView() {
        super.styleView();

        TextUtility.setTextGravity(textView1, Gravity.LEFT);
        TextUtility.setTextColor(textView1, mStyleSheet.getPrimaryColor());
        TextUtility.setTextSize(textView1, mContext.getResources().getInteger(R.integer.normal_text_size));

        TextUtility.setTextSize(textView2, mContext.getResources().getInteger(R.integer.subtitle_text_size));
        TextUtility.setTextTypeFace(textView2, Typeface.BOLD);

        TextUtility.setTextSize(textView3, mContext.getResources().getInteger(R.integer.subtitle_text_size));

        widgetBackground.setBackgroundColor(mStyleSheet.getBackgroundColor());
        // Transparent themes use a fixed selector resource. Opaque themes tint the opaque selector
        // drawable with the style sheet's background colour before setting it.
        if (mStyleSheet.isThemeTransparent()) {
            widgetLayout.setBackgroundResource(R.drawable.bg_transparent_selector);
        } else {
            Drawable selectorDrawable = mContext.getResources().getDrawable(R.drawable.bg_opaque_selector);
            BitmapDrawableUtility.styleDrawable(selectorDrawable, mStyleSheet.getBackgroundColor());
            widgetLayout.setBackgroundDrawable(selectorDrawable);
        }

    }

    /**
     * Each subclass builds a QMPresentationWidgetDataMapper from mQMObject and passes it to
     * setDataMapper(mapper). This is called on every bindView.
     */
    public abstract void setDataMapper();

}
