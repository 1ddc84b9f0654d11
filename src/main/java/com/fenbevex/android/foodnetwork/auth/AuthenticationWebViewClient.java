/*
 * WebView client that watches the login pages, captures the SMSESSION cookie value and tells the
 * callback when the flow ends. On each finished page it first reports onPageFinished. Until a
 * value has been captured, it also reads that URL's cookies from the CookieManager and extracts
 * SMSESSION with getSessionCookie. When a page whose path contains returncontrol.do finishes,
 * onUserAuthComplete gets the captured value, which may be null. Load and SSL errors are logged
 * after the default handling.
 */
package com.fenbevex.android.foodnetwork.auth;

import android.content.Context;
import android.net.http.SslError;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torlator.tools.Log;

import java.net.URI;
import java.net.URISyntaxException;

public class AuthenticationWebViewClient extends WebViewClient {
	private static final String TAG = AuthenticationWebViewClient.class.getSimpleName();
	
	public interface WebViewAuthenticationCallback {
		public void onUserAuthComplete(String userSessionCookieValue);
		public void onPageFinished(WebView webView, String url);
	}

	private CookieManager mCookieManager;
	private WebViewAuthenticationCallback mWebViewAuthenticationCallbacks;

	/**
	 * Once set, the value is kept for the life of this client, and later pages no longer read
	 * cookies.
	 */
	private String mUserSessionCookie;

	public AuthenticationWebViewClient(Context context, CookieManager cookieManager, WebViewAuthenticationCallback webViewAuthenticationCallbacks) {
		mCookieManager = cookieManager;
		mWebViewAuthenticationCallbacks = webViewAuthenticationCallbacks;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		super.onReceivedSslError(view, handler, error);
		Log.e(TAG, "onReceivedSslError: " + error.toString());
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Log.e(TAG, "onReceivedError: " + errorCode + " - " + description + " - @" + failingUrl);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		mWebViewAuthenticationCallbacks.onPageFinished(view, url);
		
		// Only the first page whose cookies hold SMSESSION sets the value; pages before it leave
		// it null.
		if (mUserSessionCookie == null) {
			Log.d(TAG, "1st opportunity to store cookies (redirect login url), so we will do so");
			
			String cookieString = mCookieManager.getCookie(url);
			
			Log.v(AccountAuthenticatorActivity.TAG, "onPageFinished: User: cookie manager got cookies: " + (cookieString != null));

			// contains is only a substring test. getSessionCookie does the exact name match and
			// can still return null.
			if (cookieString != null && cookieString.contains(AuthUtils.USER_SESSION_COOKIE_KEY)) {
				mUserSessionCookie = getSessionCookie(cookieString);
				Log.v(AccountAuthenticatorActivity.TAG, "onPageFinished: User: session cookie: " + (mUserSessionCookie != null));
			}
		}
		try {
			URI uri = new URI(url);
			String path = uri.getPath();
			// Only the URL path is checked, so a returncontrol.do appearing only in the query
			// string does not complete the login.
			if (path != null && path.contains("returncontrol.do")) {
				// this is the actual login url, so proceed logging in
				Log.d(AccountAuthenticatorActivity.TAG, "onPageFinished: User: actual login url received, so completing login process");

				mWebViewAuthenticationCallbacks.onUserAuthComplete(mUserSessionCookie);
			} else {
				Log.d(AccountAuthenticatorActivity.TAG, "onPageFinished: User: intermediate login url received, do nothing");
			}
		} catch (URISyntaxException e) {
		    // A malformed URL only skips the completion check for that page.
		    Log.e(TAG, e.getMessage());
		}
		
		Log.v(TAG, "Page finished: " + url);
	}

    /**
	 * Extracts the session cookie value from a cookie header string.
	 */
	private static String getSessionCookie(String cookieString) {
		// Example: "a=1; SMSESSION=xyz=; b" splits into a=1, SMSESSION=xyz= and b. The limit of 2
		// keeps the trailing = in the value, b has no = and is skipped, and xyz= is returned. Null
		// means no entry had the exact name.
		String[] cookies = cookieString.split(";");
		String cookieName = AuthUtils.USER_SESSION_COOKIE_KEY;
        for (int i = 0; i < cookies.length; i++) {
            cookies[i] = cookies[i].trim();
            String[] cookie = cookies[i].split("=", 2);

            if (cookie.length == 2) {
                cookie[0] = cookie[0].trim();
                String name = cookie[0];

                if(name.equals(cookieName)){
                	String value = cookie[1].trim();
                	return value;
                }
            }
        }
		return null;
	}
}
