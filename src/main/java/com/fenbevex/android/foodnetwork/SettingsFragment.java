/*
 * Settings screen with a login/logout button, a registration button and a clear-search-history
 * button. The logged-in state is read when the view is built and kept in mIsLoggedIn;
 * resetLoggedInState makes the button text and the registration button's visibility follow it.
 * Login and registration are passed to the host activity with a pending intent for MrbActivity.
 * Logout removes the app's account through AccountManager and updates the state from the
 * callback's result.
 */
package com.fenbevex.android.foodnetwork;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.fenbevex.android.foodnetwork.activity.BaseAccountManagerActivity;
import com.fenbevex.android.foodnetwork.auth.AuthUtils;
import com.fenbevex.android.foodnetwork.omniture.TrackingHelper;
import com.fenbevex.android.foodnetwork.tools.ItkTools;
import com.fenbevex.android.foodnetwork.ui.mrb.MrbActivity;

import java.io.IOException;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = SettingsFragment.class.getSimpleName();

    public static final int REQUEST_CODE_USER_OPERATION = 1;

    private View mRoot;
    
    private Button mRecipeBoxBtn;

    private Button mRegisterBtn;

    private boolean mIsLoggedIn = false;

    public static Fragment newInstance() {
        Fragment fragment = new SettingsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TrackingHelper.trackGeneralPage(getActivity(), "Settings", "Settings");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here rather than in onCreate, so the buttons match the current state each time the
        // view is recreated.
        mIsLoggedIn = AuthUtils.isUserLoggedIn(getActivity());

        mRoot = inflater.inflate(R.layout.fragment_settings, container, false);

        mRecipeBoxBtn = (Button) mRoot.findViewById(R.id.recipeboxBtn);
        mRecipeBoxBtn.setOnClickListener(this);
        
        mRegisterBtn = (Button) mRoot.findViewById(R.id.recipeboxRegistrationBtn);
        mRegisterBtn.setOnClickListener(this);

        Button clearHistoryBtn = (Button) mRoot.findViewById(R.id.clearSearchHistoryBtn);
        clearHistoryBtn.setOnClickListener(this);
        
        // Must run after both buttons are found, since it changes their text and visibility.
        resetLoggedInState();

        return mRoot;
    }
    
    private void resetLoggedInState() {
        // Logged in: the button reads logout and registration is hidden. Logged out: the button
        // reads login and registration is visible.
        mRecipeBoxBtn.setText(mIsLoggedIn ? R.string.recipebox_logout : R.string.recipebox_login);
        mRegisterBtn.setVisibility(mIsLoggedIn ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.recipeboxBtn:
            if(mIsLoggedIn) {
                logout(mOnLogoutAccountManagerCallback);
            } else {
                // FLAG_UPDATE_CURRENT reuses a matching pending intent with request code 0 and
                // replaces its extras; FLAG_IMMUTABLE stops receivers from changing it.
                PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, 
                        new Intent(getActivity(), MrbActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // The host, obtained as a BaseAccountManagerActivity, receives the pending intent
                // through launchLogin.
                getActivity(BaseAccountManagerActivity.class).launchLogin(pendingIntent);
            }
            break;
        case R.id.recipeboxRegistrationBtn:
            PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, 
                    new Intent(getActivity(), MrbActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            getActivity(BaseAccountManagerActivity.class).launchRegistration(pendingIntent);
            break;
        case R.id.clearSearchHistoryBtn:
            clearSearchHistory();
            break;
        }        
    }
    
    /**
     * Runs when account removal completes. A true result means the account was removed, so
     * mIsLoggedIn becomes false and the buttons switch to the login state. Any exception is logged
     * and leaves the state as it was.
     */
    private AccountManagerCallback<Boolean> mOnLogoutAccountManagerCallback = new AccountManagerCallback<Boolean>() {
        @Override
        public void run(AccountManagerFuture<Boolean> future) {
            try {
                Boolean result = future.getResult();
                mIsLoggedIn = !result.booleanValue();
                resetLoggedInState();
            } catch (OperationCanceledException e) {
                Log.e(TAG, e.getMessage(), e);
            } catch (AuthenticatorException e) {
                Log.e(TAG, e.getMessage(), e);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    };
    
    private void logout(AccountManagerCallback<Boolean> callback) {
        AccountManager accountManager = AccountManager.get(getActivity());
        // Only the first account of the app's account type is removed; with no such account the
        // callback is never called and the screen keeps its state.
        Account[] accounts = accountManager.getAccountsByType("com.fenbevex.android.foodnetwork");
        if(accounts.length > 0) {
            // A null handler makes AccountManager run the callback on the main thread, where it
            // can update the buttons.
            accountManager.removeAccount(accounts[0], callback, null);
        }
    }

    private void clearSearchHistory() {
        // The authority and mode must match the ones the search suggestions provider registers.
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(getActivity(), "com.fenbevex.android.foodnetwork.db.SearchHintProvider", 1);
        suggestions.clearHistory();
        ItkTools.showToast(getActivity(), R.string.msg_search_history_cleared, Toast.LENGTH_SHORT);
    }
}
