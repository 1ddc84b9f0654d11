/*
 * Linear layout that passes a result listener and the login or sign-up mode to every
 * SocialLoginButton among its descendants. The mode is stored before the walk so that each button
 * found receives it.
 */
package com.fenbevex.android.foodnetwork.views.social;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SocialView extends LinearLayout {

    private static final String TAG = SocialView.class.getSimpleName();

    private boolean mIsLoggingIn;

    public SocialView(Context context) {
        super(context);
    }

    public SocialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SocialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setResultListener(final SocialLoginButton.ResultListener listener, boolean isLoggingIn) {
        mIsLoggingIn = isLoggingIn;

        setResultListener(this, listener);
    }

    protected void setResultListener(ViewGroup parent, final SocialLoginButton.ResultListener listener) {
        // Depth-first walk over the children. A button gets the listener and is not searched
        // further, any other ViewGroup is descended into, and plain views are skipped. If there
        // are no buttons, nothing happens.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof SocialLoginButton) {
                ((SocialLoginButton) child).setResultListener(listener, mIsLoggingIn);
            } else if (child instanceof ViewGroup) {
                setResultListener((ViewGroup) child, listener);
            }
        }
    }
}
