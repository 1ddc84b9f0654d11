/*
 * Signs the user up through Google and then Gigya, returning 1111 to the caller on success or 2222
 * with an extra_message error. On first creation, onPostCreate checks for Google Play services. If
 * they are available, the screen asks for GET_ACCOUNTS where needed, runs the Google sign-in
 * screen and, after a successful result, logs in to Gigya with the googleplus provider. If they
 * are not available, it goes straight to the Gigya login. A denied permission, a failed Google
 * sign-in or a tap on the container ends the screen.
 */
package com.fenbevex.android.foodnetwork.activities.signup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity;
import com.fenbevex.android.foodnetwork.gigya.GigyaAPIManager;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.util.SystemUtils;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(GoogleSignUpPresenter.class)
public class GoogleSignUpActivity extends BaseAnalyticsActivity<GoogleSignUpPresenter, ContentItem> {
    private static final String TAG = "GoogleSignUpActivity";

    ViewGroup container;

    /**
     * Separate from the inherited systemUtils and set by GoogleSignUpActivity_MembersInjector. It
     * is used only for the Marshmallow check.
     */
    SystemUtils systemUtils2;

    GigyaAPIManager gigyaApiManager;


    public static Intent createIntent(Context context) {
        return GoogleSignUpActivity_.createIntentBuilder(context).get();
    }

    @Override
    public String getScreenName() {
        return null;
    }

    public void unregisterNetworkReceiver() {
        dismissSnackbar();
    }

    @Override
    public void lockOrientationPortrait() {
        // Skips the portrait lock only when the device runs API level 26 and the app targets a
        // level above 26. For example, API 26 with target 28 makes both sides false, so there is
        // no lock, while API 28 with any target locks.
        if (Build.VERSION.SDK_INT != 0x1A || getApplicationInfo().targetSdkVersion <= 26)
            super.lockOrientationPortrait();
    }

    /**
     * Fills this screen's own fields and those of its analytics base, which the base's
     * inject(BaseActivity) leaves empty.
     */
    @Override
    public void injectDependencies() {
        App.getAppComponent().inject(this);
    }

    @Override
    public String getActionBarTitle() {
        return null;
    }

    @Override
    public void handleHomeButton() {

    }

    private void checkGooglePlayServices() {
        if (unsubscribeNetwork()) {
            subscribeNetworkTimer();
        } else {
            signUpWithGigya();
        }
    }

    /**
     * isGooglePlayServicesAvailable returns 0 (ConnectionResult.SUCCESS) when the services can be
     * used. Any other code, such as missing or outdated services, counts as unavailable.
     */
    private boolean unsubscribeNetwork() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        return (result == 0);
    }

    @SuppressLint("NewApi")
    private void subscribeNetworkTimer() {
        // Below Marshmallow, or when the permission is already held, sign-in starts at once.
        // Otherwise the answer arrives in onRequestPermissionsResult under request code 111.
        if (systemUtils2.isAtLeastMarshmallow() && checkSelfPermission(Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS}, 111);
        else
            startGoogleSignIn();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A restored instance skips the check, so recreating the activity does not start a second
        // sign-in. A pending Google result still comes in through onActivityResult.
        if (savedInstanceState == null)
            checkGooglePlayServices();
    }

    private void onCancelClicked(View v) {
        finish();
    }

    private void dismissSnackbar() {
        container.setOnClickListener(this::onCancelClicked);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1234 is the request code startGoogleSignIn uses, and other codes are left to the base
        // class call above.
        if (requestCode == 1234) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An interrupted request delivers empty results and counts as a denial
        if (111 == requestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            startGoogleSignIn();
        else
            finish();
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when Google sign-in failed. The returned account is
            // not used, only the fact that sign-in succeeded.
            completedTask.getResult(ApiException.class);
            signUpWithGigya();
        } catch (ApiException e) {
            toastUtils.showToast(R.string.error_google_sign_in);
            finish();
        }
    }


    private void startGoogleSignIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        Intent signInIntent = GoogleSignIn.getClient(this, gso).getSignInIntent();
        startActivityForResult(signInIntent, 1234);
    }

    private void signUpWithGigya() {
        // The listener is set before loginWithSocialProvider so that callbacks from that call find
        // it. Both paths finish the screen with their own result code.
        gigyaApiManager.setOnEventListener(new GigyaAPIManager.OnEventListener() {
            @Override
            public void onError(String errorMessage) {
                Intent data = new Intent();
                data.putExtra("extra_message", errorMessage);
                setResult(2222, data);
                finish();
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "Success with Gigya");
                setResult(1111);
                finish();
            }
        });
        gigyaApiManager.loginWithSocialProvider(this, "googleplus");
    }


}
