package com.fenbevex.android.foodnetwork.views.social;

import android.content.Context;
import android.util.AttributeSet;

import com.fenbevex.android.foodnetwork.R;

/**
 * Uses the base authenticate(), logging in through mGigyaAPIManager with "twitter". The context
 * must be an Activity.
 */
public class TwitterLoginButton extends SocialLoginButton {

    public TwitterLoginButton(Context context) {
        super(context);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getProvider() {
        return "twitter";
    }

    @Override
    protected int getProviderImage() { return R.drawable.ic_round_twitter; }

}
