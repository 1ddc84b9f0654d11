/*
 * Static helpers that read the session token saved by the login flow from the first account of
 * this app's type. They return it, format it as a cookie pair, or test whether a user is logged
 * in.
 */
package com.fenbevex.android.foodnetwork.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;

import com.torlator.tools.Log;

public class AuthUtils {
    private static final String TAG = AuthUtils.class.getSimpleName();
    
    public static final String USER_SESSION_COOKIE_KEY = "SMSESSION";
    
	public static String getUserSessionCookie(Context context) {
		AccountManager accountManager = AccountManager.get(context);
		Account[] accounts = accountManager.getAccountsByType(AccountAuthenticator.ACCOUNT_TYPE);
		String authToken = null;
		// With no account, an error is logged and null is returned; with several, only the first
		// is used.
		if(accounts.length < 1){
		    Log.e(TAG, "No account on device!");
		}else{
	        authToken = accountManager.peekAuthToken(accounts[0], AccountAuthenticator.AUTHTOKEN_TYPE_FULL_ACCESS);
		}
		return authToken;
	}
    
	public static String getUserSessionCookieAsPair(Context context) {
		// Example: token abc gives "SMSESSION=abc", and with no account the result is
		// "SMSESSION=null".
		return USER_SESSION_COOKIE_KEY + "=" + getUserSessionCookie(context);
	}
	
	public static boolean isUserLoggedIn(Context context){
	    boolean isLoggedIn = false;
	    final AccountManager am = AccountManager.get(context);
        final Account[] accounts = am.getAccountsByType(AccountAuthenticator.ACCOUNT_TYPE);
        // Logged in means an account exists and its token is non-empty, so an account with a
        // cleared token counts as logged out.
        if(accounts.length >= 1){
            final String authToken = am.peekAuthToken(accounts[0], AccountAuthenticator.AUTHTOKEN_TYPE_FULL_ACCESS);
            isLoggedIn = !TextUtils.isEmpty(authToken);
        }
        
        return isLoggedIn;
	}
}
