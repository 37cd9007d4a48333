/*
 * Shows a title and a Switch and keeps the switch state in mToggled, starting from the
 * constructor's value. createWidgetViewHolder records both views in the tag and setupView reads
 * them back. bindView then copies mToggled and the editable flag into the switch and adds a
 * listener that writes every change back into mToggled, so getToggledStatus reports the user's
 * latest choice.
 */
package com.dralatix.qmactivity.detailwidget.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.datamapper.QMBooleanDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;

/**
 * A title with an on/off switch, which can be flipped only when the widget is editable.
 * getToggledStatus is the switch's current state.
 */
public class QMToggleWidget extends QMWidget {

    private final String mTitle;
    private final boolean mIsEditable;
    /**
     * Set at construction and by the switch listener. It outlives any one view, so a rebind shows
     * the last chosen state.
     */
    private boolean mToggled;
    /**
     * Only stored and returned here; no other method of this class reads it.
     */
    private QMBooleanDataMapper mDataMapper;
    private TextView mTitleText;
    private Switch mSwitch;

    public QMToggleWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String title,
            String contentDescriptor, boolean isEditable, boolean value) {
        super(context, qmContext, styleSheet, contentDescriptor);
        mTitle = title;
        mIsEditable = isEditable;
        mToggled = value;
    }

    public void setDataMapper(QMBooleanDataMapper dataMapper) {
        mDataMapper = dataMapper;
    }

    public QMBooleanDataMapper getDataMapper() {
        return mDataMapper;
    }

    public boolean getToggledStatus() {
        return mToggled;
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_toggle_widget;
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        ViewHolder holder = new ViewHolder();
        // getView() is the view createView has just inflated, because createView assigns it before
        // asking for the holder.
        holder.putViewFromParent(getView(), R.id.toggleTitle);
        holder.putViewFromParent(getView(), R.id.toggleSwitch);
        return holder;
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        ViewHolder holder = (ViewHolder) getView().getTag();
        mTitleText = (TextView) holder.get(R.id.toggleTitle);
        mSwitch = (Switch) holder.get(R.id.toggleSwitch);
    }

    @Override
    public void bindView(View view) {
        mTitleText.setText(mTitle);
        // The state is set before the new listener is attached. A listener left from an earlier
        // bind of this switch would only write the same value back into mToggled.
        mSwitch.setChecked(mToggled);
        // The user cannot flip a disabled switch, so mToggled then keeps its constructor value.
        mSwitch.setEnabled(mIsEditable);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mToggled = isChecked;
            }
        });
    }

    @Override
    public void styleView() {
        TextUtility.setTextStyle(mTitleText, mContext.getResources().getInteger(R.integer.normal_text_size),
                mStyleSheet.getPrimaryColor(), Typeface.NORMAL);
    }
}
