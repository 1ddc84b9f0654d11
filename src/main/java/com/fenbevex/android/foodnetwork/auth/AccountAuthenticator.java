/*
 * Account authenticator that the platform AccountManager calls for this app's account type.
 * addAccount and getAuthToken both check the token already stored. If one is there, they answer at
 * once: an error for addAccount, the token for getAuthToken. Otherwise they return an Intent that
 * opens AccountAuthenticatorActivity, which runs the web login and stores the token.
 * editProperties, confirmCredentials, updateCredentials and hasFeatures throw
 * UnsupportedOperationException.
 */
package com.fenbevex.android.foodnetwork.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class AccountAuthenticator extends AbstractAccountAuthenticator {
	/**
	 * AuthUtils and addAccount look accounts up by this type, and tokens are stored and peeked
	 * under AUTHTOKEN_TYPE_FULL_ACCESS.
	 */
	public static final String ACCOUNT_TYPE = "com.fenbevex.android.foodnetwork";
	public static final String AUTHTOKEN_TYPE_FULL_ACCESS = "Full access";
	public static final String AUTHTOKEN_TYPE_FULL_ACCESS_LABEL = "Full access to an Food Network MRB/SL account"; 
	
	public static final String ARG_ACTION = "ARG_ACTION";
    public static final String ARG_ACTION_LOGIN = "ARG_ACTION_LOGIN";
    public static final String ARG_ACTION_REGISTER = "ARG_ACTION_REGISTER";
    public static final String ARG_PENDING_INTENT = "ARG_PENDING_INTENT";
    
    /**
     * Error codes and messages are put under KEY_ERROR_CODE and KEY_ERROR_MESSAGE in result
     * bundles, both here and in AccountAuthenticatorActivity.
     */
    public static final int ERROR_CODE_NO_CONFIGURATION = 1;
    public static final int ERROR_CODE_ONE_ACCOUNT = 2;
    public static final int ERROR_CODE_CANCELLED = 9;
    
    public static final String ERROR_MSG_NO_CONFIGURATION = "Unable to get configuration from server";
    public static final String ERROR_MSG_ONE_ACCOUNT = "Only one account is allowed per device";
    public static final String ERROR_MSG_CANCELLED = "Login cancelled";
	
	private Context mContext;
	
	public AccountAuthenticator(Context context) {
		super(context);
		mContext = context;
	}
	
	@Override
	public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
		throw new UnsupportedOperationException("Method not supported!");
	}

	@Override
	public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
	    final AccountManager am = AccountManager.get(mContext);
        // Only one account (one user) is allowed per device
        final Account[] accounts = am.getAccountsByType(ACCOUNT_TYPE);
        // Only the first account of the type is checked. An account that exists but has no token
        // does not block adding.
        String authToken = null;
        if(accounts.length > 0){
            authToken = am.peekAuthToken(accounts[0], AUTHTOKEN_TYPE_FULL_ACCESS);
        }
        Bundle bundle;
        // A non-empty stored token means a user is already signed in, so a second account is
        // refused with ERROR_CODE_ONE_ACCOUNT instead of an Intent.
        if(!TextUtils.isEmpty(authToken)){
            bundle = new Bundle();
            bundle.putInt(AccountManager.KEY_ERROR_CODE, ERROR_CODE_ONE_ACCOUNT);
            bundle.putString(AccountManager.KEY_ERROR_MESSAGE, ERROR_MSG_ONE_ACCOUNT);
        }else{
    	    final Intent intent = new Intent(mContext, AccountAuthenticatorActivity.class);
            // The caller's options carry ARG_ACTION and ARG_PENDING_INTENT, which the activity
            // reads to choose login or registration and where to go afterwards.
            intent.putExtra(AccountAuthenticatorActivity.ARG_AUTH_OPTIONS, options);
        	intent.putExtra(AccountAuthenticatorActivity.ARG_ACCOUNT_TYPE, accountType);
        	intent.putExtra(AccountAuthenticatorActivity.ARG_AUTH_TYPE, authTokenType);
        	// True only when no account exists yet. The activity then creates the account with
        	// addAccountExplicitly; otherwise it only sets a new token on the existing one.
        	intent.putExtra(AccountAuthenticatorActivity.ARG_IS_ADDING_NEW_ACCOUNT, accounts.length == 0);
        	intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        	
    		bundle = new Bundle();
    	    bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        }
    	return bundle;
	}

	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
		throw new UnsupportedOperationException("Method not supported!");
	}

	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
		AccountManager am = AccountManager.get(mContext);
		// Only the cached token is read and nothing is fetched here, so a missing or empty token
		// always leads to the login screen.
		String authToken = am.peekAuthToken(account, authTokenType);
        Bundle bundle;
        if(!TextUtils.isEmpty(authToken)){
            bundle = new Bundle();
            bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            bundle.putString(AccountManager.KEY_AUTHTOKEN, authToken);
        }else{
        	// no stored token, ask the user to log in
            final Intent intent = new Intent(mContext, AccountAuthenticatorActivity.class);
        	intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        	// Unlike addAccount, no options or ARG_IS_ADDING_NEW_ACCOUNT are passed. The activity
        	// therefore uses the login action and only replaces the token of this account.
        	intent.putExtra(AccountAuthenticatorActivity.ARG_ACCOUNT_TYPE, account.type);
        	intent.putExtra(AccountAuthenticatorActivity.ARG_AUTH_TYPE, authTokenType);
        	
    		bundle = new Bundle();
    	    bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        }
    	return bundle;
	}

	@Override
	public String getAuthTokenLabel(String authTokenType) {
		// Example: "Full access" gives the long label, while any other type, say "read", gives
		// "read (Label)".
		return AUTHTOKEN_TYPE_FULL_ACCESS.equals(authTokenType) ? AUTHTOKEN_TYPE_FULL_ACCESS_LABEL : authTokenType + " (Label)";
	}

	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
		throw new UnsupportedOperationException("Method not supported!");
	}

	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException {
		throw new UnsupportedOperationException("Method not supported!");
	}
}
