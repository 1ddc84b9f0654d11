/*
 * Opens the URL passed under LinkActivity.WEBVIEW_TYPE in a web view, showing the action bar's up
 * arrow when an action bar exists.
 */
package com.fenbevex.android.foodnetwork;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fenbevex.android.foodnetwork.activity.BaseActivity;

public class LinkWebViewActivity extends BaseActivity {
    
    private WebView mWebView;
    
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.link_webview);
        mWebView = (WebView)findViewById(R.id.links_webview);
        mProgressBar = (ProgressBar)findViewById(R.id.progress);
        mProgressBar.setVisibility(View.VISIBLE);
        
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Requires the starting intent to carry extras holding this key, as
        // LinkActivity.showWebview provides.
        String url = getIntent().getExtras().getString(LinkActivity.WEBVIEW_TYPE);
        mWebView.loadUrl(url);
    }

}
