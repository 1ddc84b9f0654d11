/*
 * Login screen that signs the user in through a WebView and saves the resulting session cookie as
 * the account's auth token. onCreate sets up the WebView, the cookie manager and an
 * AuthenticationWebViewClient. It reads the action, pending intent, account type and token type
 * from the launching Intent, then starts the config loader. Once the config arrives, openLogin or
 * openRegistration loads the matching service URL, and the web client reports the session cookie
 * when the flow ends. finishLogin stores the token, failures set an error bundle, and finish shows
 * that error as a toast or fires the pending intent.
 */
package com.fenbevex.android.foodnetwork.auth;

import static com.fenbevex.android.foodnetwork.auth.AccountAuthenticator.ARG_ACTION;
import static com.fenbevex.android.foodnetwork.auth.AccountAuthenticator.ARG_ACTION_LOGIN;
import static com.fenbevex.android.foodnetwork.auth.AccountAuthenticator.ARG_PENDING_INTENT;
import static com.fenbevex.android.foodnetwork.auth.AccountAuthenticator.AUTHTOKEN_TYPE_FULL_ACCESS;
import static com.fenbevex.android.foodnetwork.auth.AccountAuthenticator.ERROR_CODE_CANCELLED;
import static com.fenbevex.android.foodnetwork.auth.AccountAuthenticator.ERROR_CODE_NO_CONFIGURATION;
import static com.fenbevex.android.foodnetwork.auth.AccountAuthenticator.ERROR_MSG_CANCELLED;
import static com.fenbevex.android.foodnetwork.auth.AccountAuthenticator.ERROR_MSG_NO_CONFIGURATION;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.torlator.http.BaseLoader;
import com.torlator.http.LoaderDataI;
import com.torlator.tools.Log;
import com.torlator.tools.WebConfigurationManager;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.loader.ConfigLoaderData;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.fenbevex.android.foodnetwork.model.ServiceInfo;
import com.fenbevex.android.foodnetwork.tools.ItkTools;
import com.fenbevex.android.foodnetwork.tools.UrlTools;

@SuppressLint("SetJavaScriptEnabled")
public class AccountAuthenticatorActivity extends BaseAuthenticatorActivity {
    static final String TAG = AccountAuthenticatorActivity.class.getSimpleName();
    
    public static final String ARG_AUTH_OPTIONS = "ARG_AUTH_OPTIONS";
	public static final String ARG_ACCOUNT_TYPE = "ARG_ACCOUNT_TYPE"; 
	public static final String ARG_AUTH_TYPE = "ARG_AUTH_TYPE";
	public static final String ARG_IS_ADDING_NEW_ACCOUNT = "ARG_IS_ADDING_NEW_ACCOUNT";
    
	/**
	 * Fixed name, so each successful login yields an Account with this same name.
	 */
	private static final String ACCOUNT_NAME = "Food Network User";
	
    /**
     * Loader id matched in both loader callbacks; any other id gets a null loader and its result
     * is ignored.
     */
    public static final int LOADER_CONFIG = 1382204205;

	private WebView mWebView;
	private View mProgressView;

	private CookieManager mCookieManager;
	private BaseConfig mBaseConfig;

	/**
	 * onCreate replaces this only when auth options are present, and falls back to login if they
	 * carry no ARG_ACTION.
	 */
	private String mAction = ARG_ACTION_LOGIN;
	private PendingIntent mPendingIntent;
	
	private AccountManager mAccountManager;
	private String mAccountType;
	private String mAuthTokenType;
	
	private AuthenticationWebViewClient.WebViewAuthenticationCallback mWebViewAuthenticationCallback = new AuthenticationWebViewClient.WebViewAuthenticationCallback() {
		@Override
		public void onUserAuthComplete(String sessionCookie) {
			// Hidden in both outcomes, because the activity finishes right after either branch.
			mWebView.setVisibility(View.INVISIBLE);
			// A null value means the web client found no SMSESSION cookie before the final page.
			// The activity then finishes without setting a result here.
			if(sessionCookie != null){
				Log.v(TAG, "User logged in!");

				// The extras use the AccountManager KEY_* names, and finishLogin reads them back
				// from this Intent.
				final Intent res = new Intent();
				res.putExtra(AccountManager.KEY_ACCOUNT_NAME, ACCOUNT_NAME);
		        res.putExtra(AccountManager.KEY_ACCOUNT_TYPE, mAccountType);
		        res.putExtra(AccountManager.KEY_AUTHTOKEN, sessionCookie);
		        finishLogin(res);
		        
			}else{
			    Log.w(TAG, "Cookies empty, user not logged in!");
                finish();
			}
		}

		// Called for every finished page, including intermediate redirects, so the progress view
		// goes away after the first load.
		@Override
		public void onPageFinished(WebView webView, String url) {
			// show the WebView again
			mWebView.setVisibility(View.VISIBLE);
			mProgressView.setVisibility(View.GONE);
		}
	};
	
	private LoaderManager.LoaderCallbacks<LoaderDataI> mLoaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderDataI>(){
		// For LOADER_CONFIG, these callbacks build a BaseLoader around ConfigLoaderData and send
		// its finished result to onProcessConfigData.
		private Context mContext = AccountAuthenticatorActivity.this;
		
		@Override
		public Loader<LoaderDataI> onCreateLoader(int id, Bundle args) {
            Loader<LoaderDataI> loader = null;
            
            switch(id){
                case LOADER_CONFIG:
                	loader = new BaseLoader(mContext, new ConfigLoaderData(mContext));
                    break; 
            }
            
            return loader;
		}

		@Override
		public void onLoaderReset(Loader<LoaderDataI> loader) {
		}

		@Override
		public void onLoadFinished(Loader<LoaderDataI> loader, LoaderDataI loaderData) {
            switch(loader.getId()){
				case LOADER_CONFIG:
					onProcessConfigData(loaderData);
					break;
            }
		}
		
	};
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
        setContentView(R.layout.activity_webview);
        
        mWebView = (WebView) findViewById(R.id.webView);
        mProgressView = findViewById(R.id.progress);
        // hide WebView until it finish loading
    	mWebView.setVisibility(View.INVISIBLE);
    	mProgressView.setVisibility(View.VISIBLE);

    	// prepare WebView
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        
        // check for back key presses
        mWebView.setOnKeyListener(new View.OnKeyListener(){
        	@Override
        	public boolean onKey(View v, int keyCode, KeyEvent event){
        		boolean handled = false;
        		// Back steps through WebView history first. With no history, false lets the key
        		// reach the activity, whose onBackPressed cancels the login.
        		if(keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()){
        			mWebView.goBack();
        			handled = true;
        		}
        		
        		return handled;
        	}
        });
        
        // setup cookie manager to manage authentication cookies
        mCookieManager = CookieManager.getInstance();
        // Without accepting cookies, CookieManager would hold no SMSESSION cookie for the web
        // client to read.
        mCookieManager.setAcceptCookie(true);
        
        // setup callbacks for authentication
        final AuthenticationWebViewClient authenticationWebViewClient = new AuthenticationWebViewClient(this, mCookieManager, mWebViewAuthenticationCallback);
        mWebView.setWebViewClient(authenticationWebViewClient);
        
        Intent intent = getIntent();
        final Bundle authOptions = intent.getBundleExtra(ARG_AUTH_OPTIONS);
        // Only addAccount sends auth options. On the getAuthToken path they are absent, so mAction
        // stays login and no pending intent is set.
        if(authOptions != null){
	        mAction = authOptions.getString(ARG_ACTION);
	        if (mAction == null) {
	            mAction = ARG_ACTION_LOGIN;
	        }
	        mPendingIntent = authOptions.getParcelable(ARG_PENDING_INTENT);
	        if(mPendingIntent != null){
	        	Log.v(TAG, "Pending intent: " + mPendingIntent);
	        }else{
	        	Log.v(TAG, "No pending intent passed, will go nowhere when done!");
	        }
        }
        
        mAccountType = intent.getStringExtra(ARG_ACCOUNT_TYPE);
        mAuthTokenType = intent.getStringExtra(ARG_AUTH_TYPE);
        // Defaults to the full-access type, the one AuthUtils and AccountAuthenticator peek.
        mAuthTokenType = mAuthTokenType == null ? AUTHTOKEN_TYPE_FULL_ACCESS : mAuthTokenType;
		mAccountManager = AccountManager.get(this);
		
        // load config file
        getSupportLoaderManager().initLoader(LOADER_CONFIG, null, mLoaderCallbacks);
	}
	
	@Override
	public void onBackPressed() {
		// With no history left, a cancelled error is recorded before the activity closes, so
		// finish shows the cancel message as a toast.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
		    setAccountAuthenticatorResult(generateErrorBundle(ERROR_CODE_CANCELLED, ERROR_MSG_CANCELLED));
			super.onBackPressed();
		}
	}
	
	@Override
	public void finish() {
		// Every exit passes here. An error message in the result wins and is shown as a long
		// toast; the pending intent is sent only when there is no error.
		final Bundle response = getAccountAuthenticatorResult();
		if(response != null && response.getString(AccountManager.KEY_ERROR_MESSAGE) != null){
		    ItkTools.showToast(this, response.getString(AccountManager.KEY_ERROR_MESSAGE), Toast.LENGTH_LONG);
		    
		}else if(mPendingIntent != null){
		    try {
                Log.v(TAG, "Running pending intent!");
                // An empty fill-in Intent adds nothing, so the pending intent is sent with its own
                // extras.
                mPendingIntent.send(this, 0, new Intent());
            } catch (PendingIntent.CanceledException e) {
                Log.e(TAG, "Failed to start pending intent!", e);
            }
		}
		super.finish();
	}
	
	private void openLogin(){
		// Both services must exist in the config. The dest URL is passed to
		// UrlTools.updateUrlParameters for the {DEST} parameter of the login URL.
		ServiceInfo loginServiceInfo = mBaseConfig.getServiceInfo("user_login");
		ServiceInfo destServiceInfo = mBaseConfig.getServiceInfo("dest");

		if (loginServiceInfo != null && destServiceInfo != null) {
			String loginUrl = loginServiceInfo.getUrl();
			String destUrl = destServiceInfo.getUrl();
			
			loginUrl = UrlTools.updateUrlParameters(loginUrl, "{DEST}", destUrl);
			mWebView.loadUrl(loginUrl);
		} else {
		    // A missing login or dest service ends the attempt with ERROR_CODE_NO_CONFIGURATION,
		    // which finish shows as a toast.
		    Log.w(TAG, "Could not find service: user_login");
		    setAccountAuthenticatorResult(generateErrorBundle(ERROR_CODE_NO_CONFIGURATION, ERROR_MSG_NO_CONFIGURATION));
			finish();
		}
	}
	
	private void onProcessConfigData(LoaderDataI loaderData) {
		// A success with a parsed BaseConfig opens a page. A success without a config, or a
		// complete failure, ends with ERROR_CODE_NO_CONFIGURATION. A result that is neither
		// successful nor complete is ignored.
		if(loaderData.isSuccess()){
			// set base config for use in the app
			mBaseConfig = loaderData.getResultData(BaseConfig.class);
			if (mBaseConfig != null) {
				WebConfigurationManager.getInstance().setConfiguration(getApplicationContext(), mBaseConfig);
				
				// Any action other than ARG_ACTION_LOGIN, such as ARG_ACTION_REGISTER, opens
				// registration.
				if (mAction.equals(ARG_ACTION_LOGIN)) {
					openLogin();
				} else {
					openRegistration();
				}
			} else {
			    Log.w(TAG, "Error parsing configuration!");
			    setAccountAuthenticatorResult(generateErrorBundle(ERROR_CODE_NO_CONFIGURATION, ERROR_MSG_NO_CONFIGURATION));
			    finish();
			}
		}else if(loaderData.isComplete()){
		    Log.w(TAG, "Error downloading configuration!");
		    setAccountAuthenticatorResult(generateErrorBundle(ERROR_CODE_NO_CONFIGURATION, ERROR_MSG_NO_CONFIGURATION));
		    finish();
		}
	}

	private void openRegistration() {
		// Same steps as openLogin but with the user_register service; the dest URL still fills
		// {DEST}.
		ServiceInfo registerServiceInfo = mBaseConfig.getServiceInfo("user_register");
		ServiceInfo destServiceInfo = mBaseConfig.getServiceInfo("dest");

		if (registerServiceInfo != null && destServiceInfo != null) {
			String loginUrl = registerServiceInfo.getUrl();
			String destUrl = destServiceInfo.getUrl();
			
			loginUrl = UrlTools.updateUrlParameters(loginUrl, "{DEST}", destUrl);
			mWebView.loadUrl(loginUrl);
		} else {
		    Log.w(TAG, "Could not find service: user_login");
		    setAccountAuthenticatorResult(generateErrorBundle(ERROR_CODE_NO_CONFIGURATION, ERROR_MSG_NO_CONFIGURATION));
		    finish();
		}
	}
	private void finishLogin(Intent intent) {
		String accountName = intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
		final Account account = new Account(accountName, intent.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE));
		String authtoken = intent.getStringExtra(AccountManager.KEY_AUTHTOKEN);
		// Only addAccount sets this, when no account existed. If it is missing it counts as false,
		// and only the existing account's token is replaced.
		if (getIntent().getBooleanExtra(ARG_IS_ADDING_NEW_ACCOUNT, false)) {
		    // Creating the account on the device and setting the auth token we got
		    mAccountManager.addAccountExplicitly(account, null, null);
		    mAccountManager.setAuthToken(account, mAuthTokenType, authtoken);
		} else {
		    mAccountManager.setAuthToken(account, mAuthTokenType, authtoken);
		}
		// The Intent's extras become the authenticator result. They carry no error message, so
		// finish goes on to send the pending intent.
		setAccountAuthenticatorResult(intent.getExtras());
		setResult(RESULT_OK, intent);
		finish();
	}
	
	/**
	 * Builds the error result whose KEY_ERROR_MESSAGE finish looks for to show a toast.
	 */
	private static Bundle generateErrorBundle(int errorCode, String errorMessage){
	    final Bundle results = new Bundle();
        results.putInt(AccountManager.KEY_ERROR_CODE, errorCode);
        results.putString(AccountManager.KEY_ERROR_MESSAGE, errorMessage);
        
        return results;
	}
}
