/*
 * Shows an HTML string in a web view that starts clipped to a fixed height with a button below it,
 * and grows to its full content height when the button is tapped or when the loaded page proves
 * short enough to fit. createWidgetViewHolder registers the three views, setupView reads them back
 * from the root view's tag into fields, bindView loads the HTML and wires both listeners, and
 * styleView colours the views. mIsCollapsed is the one state they share: it starts true, is only
 * ever set to false, and showHeight turns it into the web view height and the button visibility.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * An HTML text in a web view, first shown cut to a few lines' height with a localized "show
 * more" under it; a tap on it shows the whole page. A page that fits in that height is shown
 * whole at once.
 */
public class QMExpandableWebViewWidget extends QMPresentationWidget {

    /**
     * Collapsed height in dp; showHeight scales it by display density (e.g. 100 dp at density 2.0
     * gives 200 px), while onPageFinished compares the page's CSS height against it unscaled.
     */
    private static final int COLLAPSED_HEIGHT_DP = 100;

    private final String mHtml;
    private final Localer mLocaler;
    private final String mShowMoreContentDescriptor;
    /**
     * Nothing sets this back to true, so once expanded the widget stays expanded for any later
     * bindView on the same instance.
     */
    private boolean mIsCollapsed = true;
    private WebView mWebView;
    private TextView mShowMoreButton;

    public QMExpandableWebViewWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String html,
            QPicQMContext qPicQMContext, Localer localer, String contentDescriptor, String showMoreContentDescriptor) {
        super(context, qmContext, styleSheet, qPicQMContext, contentDescriptor);
        mHtml = html;
        mLocaler = localer;
        mShowMoreContentDescriptor = showMoreContentDescriptor;
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_expandable_webview_widget;
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        ViewHolder holder = new ViewHolder();
        holder.putViewFromParent(getView(), R.id.widgetBackground);
        holder.putViewFromParent(getView(), R.id.webView);
        holder.putViewFromParent(getView(), R.id.showMoreButton);
        return holder;
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        // Views come from the ViewHolder kept in the root view's tag, looked up by the same ids
        // createWidgetViewHolder registered.
        ViewHolder holder = (ViewHolder) getView().getTag();
        widgetBackground = (ViewGroup) holder.get(R.id.widgetBackground);
        mWebView = (WebView) holder.get(R.id.webView);
        mShowMoreButton = (TextView) holder.get(R.id.showMoreButton);
    }

    /**
     * The listeners act on this view's web view and button, which stay the ones shown even when
     * the widget's fields move on to a newer view of it.
     */
    @Override
    public void bindView(View view) {
        final WebView webView = mWebView;
        final TextView showMore = mShowMoreButton;
        webView.setContentDescription(mContentDescriptor);
        // A page no taller than COLLAPSED_HEIGHT_DP expands at once and drops the button: a
        // content height of 80 expands, while 0 or 150 leaves the collapsed state as it is.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView page, String url) {
                // The page height is in CSS pixels, which are dp; 0 is a height not yet known.
                int contentHeight = page.getContentHeight();
                if (contentHeight > 0 && contentHeight <= COLLAPSED_HEIGHT_DP) {
                    mIsCollapsed = false;
                    showHeight(webView, showMore);
                }
            }
        });
        // The client is set before the HTML is loaded so that onPageFinished fires for this load;
        // the text colour passed is the style sheet's secondary colour as a hex string.
        TextUtility.setTextInWebView(webView, mHtml, mStyleSheet.toHexString(mStyleSheet.getSecondaryColor()));
        showMore.setText(mLocaler.getString(L.LABEL_SHOW_MORE));
        showMore.setContentDescription(mShowMoreContentDescriptor);
        showMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsCollapsed = false;
                showHeight(webView, showMore);
            }
        });
        // Applies the current state at bind time: collapsed on a first bind, expanded on a rebind
        // after a tap or a short page.
        showHeight(webView, showMore);
    }

    @Override
    public void styleView() {
        TextUtility.setTextBackgroundColor(widgetBackground, mStyleSheet.getBackgroundColor());
        // Transparent, so the background colour set on widgetBackground shows through the page.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mShowMoreButton.setBackgroundResource(getActionBackgroundDrawableResource());
        TextUtility.setTextStyle(mShowMoreButton, mContext.getResources().getInteger(R.integer.normal_text_size),
                mStyleSheet.getPrimaryColor(), Typeface.BOLD);
    }

    private void showHeight(WebView webView, TextView showMore) {
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        // Collapsed height is a pixel count rounded from dp times density; expanded uses
        // WRAP_CONTENT so the web view takes its content's full height.
        params.height = mIsCollapsed ? Math.round(COLLAPSED_HEIGHT_DP * mContext.getResources().getDisplayMetrics().density)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        webView.setLayoutParams(params);
        // GONE rather than INVISIBLE, so the button takes no space once the text is expanded.
        showMore.setVisibility(mIsCollapsed ? View.VISIBLE : View.GONE);
    }
}
