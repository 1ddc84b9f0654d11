package com.fenbevex.android.foodnetwork.oldest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.Manifest;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.auth.AccountAuthenticator;
import com.fenbevex.android.foodnetwork.auth.AccountAuthenticatorActivity;
import com.fenbevex.android.foodnetwork.auth.AuthenticatorService;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account manager binds the app's authenticator service and asks it to add an account; it
 * answers with the sign-in screen, which loads the config and opens "user_login" with "dest" filled
 * in; when the web sign-in returns control with a session cookie, the account is added with that
 * cookie as its token and the account manager is told its name.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSignInJobTest {

    @Test
    public void webSignInAddsTheAccountWithTheSessionCookie() throws Exception {
        ContentServer server = OldLoaders.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Process.myPid(), Process.myUid(), Manifest.permission.ACCOUNT_MANAGER);
            AuthenticatorService service = Robolectric.buildService(AuthenticatorService.class).create().get();
            IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(
                    service.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
            Bundle[] answer = new Bundle[1];
            authenticator.addAccount(new IAccountAuthenticatorResponse.Stub() {
                @Override
                public void onResult(Bundle result) {
                    answer[0] = result;
                }

                @Override
                public void onRequestContinued() {
                }

                @Override
                public void onError(int code, String message) {
                    throw new AssertionError(message);
                }
            }, AccountAuthenticator.ACCOUNT_TYPE, AccountAuthenticator.AUTHTOKEN_TYPE_FULL_ACCESS, null, new Bundle());
            Intent signIn = answer[0].getParcelable(AccountManager.KEY_INTENT);
            AccountAuthenticatorActivity activity = Robolectric.buildActivity(AccountAuthenticatorActivity.class, signIn)
                    .setup().get();
            WebView web = (WebView) activity.findViewById(R.id.webView);
            assertTrue("the login page did not open", OldLoaders.runUntil(() -> shadowOf(web).getLastLoadedUrl() != null));
            String login = shadowOf(web).getLastLoadedUrl();
            assertTrue(login, login.startsWith(server.baseUrl() + "/legacy/pages/login?dest=" + server.baseUrl() + "/legacy/dest"));

            String done = server.baseUrl() + "/legacy/returncontrol.do";
            CookieManager.getInstance().setCookie(done, "SMSESSION=session-7");
            shadowOf(web).getWebViewClient().onPageFinished(web, done);

            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            AccountManager am = AccountManager.get(app);
            Account[] accounts = am.getAccountsByType(AccountAuthenticator.ACCOUNT_TYPE);
            assertEquals(1, accounts.length);
            assertEquals("session-7", am.peekAuthToken(accounts[0], AccountAuthenticator.AUTHTOKEN_TYPE_FULL_ACCESS));
            assertEquals(accounts[0].name, answer[0].getString(AccountManager.KEY_ACCOUNT_NAME));
        } finally {
            server.stop();
        }
    }
}
