/*
 * Adds an empty state to QMBaseListWidget. After the base bind has built the rows, bindView shows
 * the empty layout only when the adapter has no rows and fills its image, title and subtitle.
 * styleView keeps the base styling of "show more", then sets the title large and bold in the
 * primary colour and the subtitle at normal size in the secondary colour.
 */
package com.dralatix.qmactivity.detailwidget.widget.list;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.TextUtility;

/**
 * A QMBaseListWidget that, when its adapter has no rows, shows a placeholder image with an empty
 * title and, when given, a subtitle in their place.
 */
public class QMListWidgetWithBackground<T> extends QMBaseListWidget<T> {

    private final Drawable mPlaceholderDrawable;
    private final String mEmptyTitleText;
    private final String mEmptySubtitleText;

    public QMListWidgetWithBackground(Context context, QMContext qmContext, ListAdapter adapter,
            QMStyleSheet styleSheet, Localer localer, Drawable placeholderDrawable, String emptyTitle,
            String emptySubtitle, String contentDescriptor, String showMoreContentDescriptor) {
        super(context, qmContext, adapter, styleSheet, localer, contentDescriptor, showMoreContentDescriptor);
        mPlaceholderDrawable = placeholderDrawable;
        mEmptyTitleText = emptyTitle;
        mEmptySubtitleText = emptySubtitle;
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        // A count of 0 shows the empty layout and any row hides it, though its contents are still
        // filled below.
        mEmptyLayout.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        mEmptyImage.setImageDrawable(mPlaceholderDrawable);
        // A null drawable hides the image and leaves the title and subtitle.
        mEmptyImage.setVisibility(mPlaceholderDrawable != null ? View.VISIBLE : View.GONE);
        mEmptyTitle.setText(mEmptyTitleText);
        mEmptySubtitle.setText(mEmptySubtitleText);
        // A subtitle that TextUtility treats as empty is hidden, so it takes no space under the
        // title.
        mEmptySubtitle.setVisibility(TextUtility.isEmpty(mEmptySubtitleText) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void styleView() {
        // The base styling runs first, so the "show more" button keeps its background and text
        // style.
        super.styleView();
        TextUtility.setTextStyle(mEmptyTitle, mContext.getResources().getInteger(R.integer.large_text_size),
                mStyleSheet.getPrimaryColor(), Typeface.BOLD);
        TextUtility.setTextStyle(mEmptySubtitle, mContext.getResources().getInteger(R.integer.normal_text_size),
                mStyleSheet.getSecondaryColor(), Typeface.NORMAL);
    }
}
