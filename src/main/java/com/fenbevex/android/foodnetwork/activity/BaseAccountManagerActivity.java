/*
 * On creation it takes the first account of the app's account type and peeks its cached "Full
 * access" token. It exposes the manager, account and token to fragments through
 * AccountManagerHostInterface. launchLogin and launchRegistration put a PendingIntent and an
 * action string into an options bundle and pass it to AccountManager.addAccount. The
 * authenticator's UI is started for this activity, and the outcome arrives in a callback that only
 * logs failures.
 */
package com.fenbevex.android.foodnetwork.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.PendingIntent;
import android.os.Bundle;

import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.fragment.AccountManagerHostInterface;

import java.io.IOException;

public class BaseAccountManagerActivity extends BaseActivity implements AccountManagerHostInterface{

    private static final String TAG = BaseAccountManagerActivity.class.getSimpleName();

    private Account mAccount;
    private AccountManager mAccountManager;
    private String mPeekedAuthToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccountManager = AccountManager.get(this);

        Account[] accounts = AccountManager.get(this).getAccountsByType(
                "com.fenbevex.android.foodnetwork");
        // With several accounts only the first is used; with none, the account and the token stay
        // null and the getters return null.
        if (accounts.length > 0) {
            mAccount = accounts[0];
        }

        if(mAccount != null) {
            // peekAuthToken returns only a cached token, or null, and never prompts the user.
            mPeekedAuthToken = mAccountManager.peekAuthToken(mAccount, "Full access");
        }
    }

    // --------------------------------------------------------------------------------
    // AccountManagerHostInterface
    // --------------------------------------------------------------------------------

    @Override
    public AccountManager getAccountManager() {
        return mAccountManager;
    }

    @Override
    public Account getAccount() {
        return mAccount;
    }

    @Override
    public String getPeekedAuthToken() {
        return mPeekedAuthToken;
    }

    // --------------------------------------------------------------------------------


    public void launchLogin(PendingIntent pendingIntent) {
        Bundle options = new Bundle();
        // The two launchers differ only in the ARG_ACTION value placed next to the PendingIntent.
        options.putParcelable("ARG_PENDING_INTENT", pendingIntent);
        options.putString("ARG_ACTION", "ARG_ACTION_LOGIN");
        launchAuthenticator(options);
    }

    public void launchRegistration(PendingIntent pendingIntent){
        Bundle options = new Bundle();
        options.putParcelable("ARG_PENDING_INTENT", pendingIntent);
        options.putString("ARG_ACTION", "ARG_ACTION_REGISTER");
        launchAuthenticator(options);
    }

    private void launchAuthenticator(Bundle options){
        // Passing this activity lets addAccount start the authenticator's screen itself rather
        // than returning its intent in the result bundle.
        mAccountManager.addAccount("com.fenbevex.android.foodnetwork", "Full access", null, options,
                this, mAccountManagerCallback, null);
    }

    private AccountManagerCallback<Bundle> mAccountManagerCallback = new AccountManagerCallback<Bundle>() {
        @Override
        public void run(AccountManagerFuture<Bundle> future) {
            // AccountManager is async so this is invoked on the UI thread after the AccountManager
            // is done doing its account stuff.
            try {
                // The operation has finished by the time the callback runs, so getResult returns
                // at once or throws one of the three caught exceptions.
                Bundle loginResult = future.getResult();
                loginResult.describeContents();
            } catch (OperationCanceledException e) {
                // Current login process was cancelled.
                Log.e(TAG, "Operation cancelled!");
            } catch (AuthenticatorException e) {
                Log.e(TAG, e.getMessage());
            } catch(IOException e) {
                Log.e(TAG, e.getMessage());
            }
        }
    };
}
