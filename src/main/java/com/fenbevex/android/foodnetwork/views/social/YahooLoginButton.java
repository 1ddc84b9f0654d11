/*
 * Login button whose provider key and image resource come from the overrides below. It keeps the
 * base authenticate, so a click starts a login through GigyaAPIManager with this key.
 */
package com.fenbevex.android.foodnetwork.views.social;

import android.content.Context;
import android.util.AttributeSet;

public class YahooLoginButton extends SocialLoginButton {

    public YahooLoginButton(Context context) {
        super(context);
    }

    public YahooLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YahooLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getProvider() {
        return "yahoo";
    }

    /**
     * Drawable resource id that init passes to ImageUtils.loadImage.
     */
    @Override
    protected int getProviderImage() { return 2131231035; }

}
