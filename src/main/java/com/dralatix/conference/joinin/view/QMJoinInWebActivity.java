package com.dralatix.conference.joinin.view;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dralatix.conference.joinin.QMJoinInComponent;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMToolbarFragmentActivity;

/**
 * The live poll page of the Join In component (the "component_id" extra) of the event app in the
 * "snapEventAppId" extra, in a WebView, titled from the "activity_title" extra.
 */
public class QMJoinInWebActivity extends QMToolbarFragmentActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_basic);
        setupActivity();
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        ((ViewGroup) findViewById(R.id.content)).addView(mWebView);
        styleViews();
        bindContents();
    }

    @Override
    protected void styleViews() {
        mWebView.setBackgroundColor(styleSheet.getBackgroundColor());
    }

    /**
     * Opens the poll page: the component's base URL followed by its poll path.
     */
    @Override
    protected void bindContents() {
        QMJoinInComponent component = (QMJoinInComponent) getQMComponent();
        mWebView.loadUrl(component.getLumiBaseUrl() + component.getLumiPollPath());
    }
}
