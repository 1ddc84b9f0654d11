package com.fenbevex.android.foodnetwork.views.social;

import android.content.Context;
import android.util.AttributeSet;

import com.fenbevex.android.foodnetwork.R;

/**
 * Uses the base authenticate(), logging in through mGigyaAPIManager with "facebook". The context
 * must be an Activity.
 */
public class FacebookLoginButton extends SocialLoginButton {

    public FacebookLoginButton(Context context) {
        super(context);
    }

    public FacebookLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FacebookLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getProvider() {
        return "facebook";
    }

    @Override
    protected int getProviderImage() { return R.drawable.ic_round_facebook; }

}
