package com.fenbevex.android.foodnetwork.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the system account manager the app's AccountAuthenticator, through which it adds the
 * account and asks for its token.
 */
public class AuthenticatorService extends Service {

	private AccountAuthenticator mAuthenticator;

	@Override
	public void onCreate() {
		super.onCreate();
		mAuthenticator = new AccountAuthenticator(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mAuthenticator.getIBinder();
	}
}
