/*
 * Shows a bundled HTML FAQ page: onCreate reads the faq_body.html asset into a string and loads it
 * into the web view, and it finishes the activity if the asset can't be opened. The action bar's
 * up button also closes the screen.
 */
package com.fenbevex.android.foodnetwork;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fenbevex.android.foodnetwork.activity.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class FaqActivity extends BaseActivity {

    private final static String TAG = FaqActivity.class.getSimpleName();
    
    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.link_webview);
        mWebView = (WebView)findViewById(R.id.links_webview);
        mProgressBar = (ProgressBar)findViewById(R.id.progress);
        mProgressBar.setVisibility(View.VISIBLE);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AssetManager mngr = getAssets();
        try {
            InputStream is = mngr.open("faq_body.html");
            Scanner scan = new Scanner(is, "UTF-8");
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token.
            String faqString = scan.useDelimiter("\\A").next();
            scan.close();
            mWebView.loadData(faqString, "text/html", "UTF-8");
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            // When the asset can't be read there is nothing to show, so the error is logged and
            // the screen closes.
            finish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch(item.getItemId()) {
        // Up/home closes this screen rather than navigating to a parent; every other item goes to
        // the superclass.
        case android.R.id.home:
            finish();
            handled = true;
            break;
        default:
            handled = super.onOptionsItemSelected(item);
            break;
        }

        return handled;
    }
}
