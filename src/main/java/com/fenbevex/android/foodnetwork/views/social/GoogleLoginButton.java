/*
 * Login button that gives SocialLoginButton its provider key and image resource. It replaces the
 * default authenticate, which goes through GigyaAPIManager, with starting GoogleSignUpActivity for
 * a result.
 */
package com.fenbevex.android.foodnetwork.views.social;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.fenbevex.android.foodnetwork.activities.signup.GoogleSignUpActivity;

public class GoogleLoginButton extends SocialLoginButton {

    public GoogleLoginButton(Context context) {
        super(context);
    }

    public GoogleLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoogleLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getProvider() {
        return "googleplus";
    }

    @Override
    protected int getProviderImage() { return 2131230924; }

    @Override
    protected void authenticate() {
        // The cast requires the view's context to be an Activity; any other context throws
        // ClassCastException on click. The result comes back to that activity with request code
        // 1000.
        Activity activity = (Activity) getContext();
        activity.startActivityForResult(GoogleSignUpActivity.createIntent(activity), 1000);
    }

}
