package com.fenbevex.android.foodnetwork.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;

/**
 * Abstraction from the specific activity or fragment employed for providing account functionalities
 * to dialog fragments.
 */
public interface AccountManagerHostInterface {
    /**
     * Implementations supply the account and account manager that hosted dialog fragments act on.
     */
    public Account getAccount();
    public AccountManager getAccountManager();

    /** Get the auth token that has been already peeked, or null */
    public String getPeekedAuthToken();
}
