/*
 * Shows a URL in an in-app WebView, started through newIntent. onCreate normalizes the URL and
 * sets the user's session cookie when the URL's host and scheme match the configured app URL, then
 * loads the URL or restores saved WebView state. LocalWebViewClient weakly holds the activity and
 * an optional listener. It toggles the progress view on page start and finish, keeps http links in
 * the WebView and sends other schemes to an ACTION_VIEW intent. The WebView is paused, resumed,
 * saved and destroyed along with the activity.
 */
package com.fenbevex.android.foodnetwork.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.auth.AuthUtils;
import com.fenbevex.android.foodnetwork.model.BaseConfig;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

public class WebBrowserActivity extends BaseAccountManagerActivity{

    public static final String EXTRA_WEB_URL = "EXTRA_WEB_URL";
    public static final String EXTRA_SCREEN_TITLE = "EXTRA_SCREEN_TITLE";
    public static final String EXTRA_DISPLAY_BUTTONS = "EXTRA_DISPLAY_BUTTONS";

    private static final String TAG = WebBrowserActivity.class.getSimpleName();
    protected WebView mWebView;
    private FrameLayout mWebViewHolder;
    protected LocalWebViewClient mWebViewClient;
    private View mProgressView;

    /**
     * displayButtons turns on the WebView's built-in zoom controls.
     */
    public static Intent newIntent(Context c, String url, String title, boolean displayButtons){

        Intent intent = new Intent(c, WebBrowserActivity.class);
        intent.putExtra(EXTRA_WEB_URL, url);
        intent.putExtra(EXTRA_SCREEN_TITLE, title);
        intent.putExtra(EXTRA_DISPLAY_BUTTONS, displayButtons);

        return intent;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_browser);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The WebView is created in code and placed in a holder so onDestroy can detach it before
        // destroying it.
        mWebView = new WebView(this);
        mWebViewHolder = (FrameLayout)findViewById(R.id.wb_webview_holder);
        mWebViewHolder.addView(mWebView);

        mProgressView = findViewById(R.id.center_progress);

        // Set up the WebView.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);

        final boolean displayButtons = getIntent().getBooleanExtra(EXTRA_DISPLAY_BUTTONS, false);
        if(displayButtons){
            webSettings.setBuiltInZoomControls(true);
        }

        String title = getIntent().getStringExtra(EXTRA_SCREEN_TITLE);
        if(title != null){
            getSupportActionBar().setTitle(title);
        }

        String url = getIntent().getStringExtra(WebBrowserActivity.EXTRA_WEB_URL);
        // Without a URL the activity finishes before any cookie setup or loading happens.
        if(url == null){
            finish();
            return;
        }
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        try{
            CookieSyncManager csm = CookieSyncManager.createInstance(this);
            // A string that still cannot be parsed as a URL is logged and closes the screen.
            URL givenUrl = new URL(url);

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // The session cookie is set only for the app's own host (the config's), under its scheme.
            Uri ownUrl = Uri.parse(BaseConfig.getConfigUrl(this));
            // Host and scheme must both match, so the same host over a different scheme gets no
            // cookie.
            if (givenUrl.getHost().equalsIgnoreCase(ownUrl.getHost()) && givenUrl.getProtocol().equalsIgnoreCase(ownUrl.getScheme())) {
                cookieManager.setCookie(givenUrl.getHost(), AuthUtils.getUserSessionCookieAsPair(this) + "; Domain=" + givenUrl.getHost());
            }

            // Syncing makes the cookie set above visible to the WebView before it loads.
            csm.sync();

        }catch(MalformedURLException e)
        {
            Log.e(TAG, e.getMessage(), e);
            finish();
            return;
        }


        mWebViewClient = new LocalWebViewClient(this);
        mWebView.setWebViewClient(mWebViewClient);

        // On recreation the WebView's history comes from the bundle written in onSaveInstanceState
        // rather than from a fresh load.
        if (savedInstanceState == null) {
            mWebView.loadUrl(url);
        } else {
            mWebView.restoreState(savedInstanceState);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with an empty menu replaces the menu that BaseActivity would inflate.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success;

        switch (item.getItemId()) {
            case android.R.id.home:
            case R.id.homeAsUp: {
                // Up closes the screen directly, unlike Back, which goes through the WebView
                // history.
                finish();
                success = true;
                break;
            }
            default: {
                success = super.onOptionsItemSelected(item);
            }
        }

        return success;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebViewHolder.removeAllViews();
        mWebView.destroy();
    }

    @Override
    public void onBackPressed(){

        // Back steps through page history before leaving the activity.
        if(mWebView.canGoBack()){
            mWebView.goBack();
        }else{
            super.onBackPressed();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mWebView.saveState(outState);
    }

    public void setProgressVisibile(boolean isVisible){
        mProgressView.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    public static class LocalWebViewClient extends WebViewClient
    {

        /**
         * Weak references keep the client from holding the activity alive, so each callback checks
         * them for null.
         */
        private WeakReference<WebBrowserActivity> mActivity;
        private WeakReference<WebViewLoadStateListener> mListener;

        public LocalWebViewClient(WebBrowserActivity activity){
            super();
            mActivity = new WeakReference<WebBrowserActivity>(activity);
        }

        public void setLoadStateListener(WebViewLoadStateListener l){
            // Only a weak reference is kept, so the caller must hold the listener strongly or its
            // callbacks stop.
            mListener = new WeakReference<WebViewLoadStateListener>(l);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if(mListener != null){
                WebViewLoadStateListener l = mListener.get();
                if(l != null)
                {
                    l.onWebViewFinished();
                }
            }

            WebBrowserActivity a = mActivity.get();
            if(a != null){
                a.setProgressVisibile(false);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            if(mListener != null){
                WebViewLoadStateListener l = mListener.get();
                if(l != null)
                {
                    l.onWebViewStarted();
                }
            }

            WebBrowserActivity a = mActivity.get();
            if(a != null){
                a.setProgressVisibile(true);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true tells the WebView not to load the URL itself; in-app URLs are loaded
            // explicitly. If the activity is gone, false is returned and the WebView handles the
            // URL.
            boolean success = true;

            Activity context = mActivity.get();
            if(context == null){
                success = false;

            }else if(shouldOpenInAppBrowser(url))
            {
                view.loadUrl(url);

            }else{

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because the intent is started from the application context,
                // not from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.setData(Uri.parse(url));
                try {
                    context.getApplicationContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // If no app handles the URL, it is only logged, and the WebView still does not
                    // load it.
                    Log.e(TAG, e.getMessage(), e);
                }
            }

            return success;
        }
    }

    public static boolean shouldOpenInAppBrowser(String url){

        boolean shouldUseInternalBrowser = false;

        if(url != null){

            if (!url.contains(":")) {
                url = "http://" + url;
            }
            Log.v(TAG, "shouldUseInternalBrowser URL: " + url);
            shouldUseInternalBrowser = url.startsWith("http");
            Log.v(TAG, "shouldUseInternalBrowser: " + shouldUseInternalBrowser);
        }

        return shouldUseInternalBrowser;
    }

    public interface WebViewLoadStateListener{
        public void onWebViewStarted();
        public void onWebViewFinished();
    }
}
