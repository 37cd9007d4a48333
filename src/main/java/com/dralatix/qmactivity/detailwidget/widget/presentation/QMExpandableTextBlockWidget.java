package com.dralatix.qmactivity.detailwidget.widget.presentation;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * A text block that, when collapsed, shows its first few lines and a localized "show more" under
 * them; a tap on it shows the whole text. A text that fits in those lines gets no "show more".
 */
public class QMExpandableTextBlockWidget extends QMTextBlockWidget {

    private static final int COLLAPSED_LINES = 4;

    private boolean mIsCollapsed;
    private final Localer mLocaler;
    private final String mShowMoreContentDescriptor;
    private TextView mShowMoreButton;

    public QMExpandableTextBlockWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String text,
            boolean isCollapsed, QPicQMContext qPicQMContext, Localer localer, String contentDescriptor,
            String showMoreContentDescriptor) {
        super(context, qmContext, styleSheet, text, qPicQMContext, contentDescriptor);
        mIsCollapsed = isCollapsed;
        mLocaler = localer;
        mShowMoreContentDescriptor = showMoreContentDescriptor;
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_expandable_text_block_widget;
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        ViewHolder holder = super.createWidgetViewHolder();
        holder.putViewFromParent(getView(), R.id.showMoreButton);
        return holder;
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        mShowMoreButton = (TextView) ((ViewHolder) getView().getTag()).get(R.id.showMoreButton);
    }

    /**
     * The listeners act on this view's text and button, which stay the ones shown even when the
     * widget's fields move on to a newer view of it.
     */
    @Override
    public void bindView(View view) {
        super.bindView(view);
        final TextView text = textView1;
        final TextView showMore = mShowMoreButton;
        showMore.setText(mLocaler.getString(L.LABEL_SHOW_MORE));
        showMore.setContentDescription(mShowMoreContentDescriptor);
        showMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsCollapsed = false;
                showLines(text, showMore);
            }
        });
        // Whether the text is cut is known only once it has been laid out in its width; the
        // button is shown or hidden after that layout pass, not during it.
        text.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                    int oldRight, int oldBottom) {
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        showShowMoreIfCut(text, showMore);
                    }
                });
            }
        });
        showLines(text, showMore);
    }

    @Override
    public void styleView() {
        super.styleView();
        mShowMoreButton.setBackgroundResource(getActionBackgroundDrawableResource());
        TextUtility.setTextStyle(mShowMoreButton, mShowMoreButton.getResources().getInteger(R.integer.normal_text_size),
                mStyleSheet.getPrimaryColor(), Typeface.BOLD);
    }

    /**
     * Collapsed, the text is cut with an ellipsis after COLLAPSED_LINES; expanded, all lines show.
     */
    private void showLines(TextView text, TextView showMore) {
        text.setEllipsize(mIsCollapsed ? TextUtils.TruncateAt.END : null);
        text.setMaxLines(mIsCollapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        showShowMoreIfCut(text, showMore);
    }

    /**
     * "show more" shows only while the laid-out text is cut.
     */
    private void showShowMoreIfCut(TextView text, TextView showMore) {
        Layout layout = text.getLayout();
        boolean isCut = mIsCollapsed && layout != null && layout.getLineCount() > 0
                && layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
        int visibility = isCut ? View.VISIBLE : View.GONE;
        if (showMore.getVisibility() != visibility) {
            showMore.setVisibility(visibility);
        }
    }
}
