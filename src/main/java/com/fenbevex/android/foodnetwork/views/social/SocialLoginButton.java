/*
 * Base FrameLayout for a single social-provider login image. Construction injects ImageUtils and
 * GigyaAPIManager through the app component. A subclass must then set mImageView and call init,
 * which loads getProviderImage into it and attaches a click listener. setResultListener uses
 * mIsLoggingIn to choose a login or a sign-up analytics listener, and it passes GigyaAPIManager
 * success and error events on to the caller. A click in either mode runs authenticate, which by
 * default starts a login through GigyaAPIManager with getProvider.
 */
package com.fenbevex.android.foodnetwork.views.social;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.fragments.mystuff.SavesFragment;
import com.fenbevex.android.foodnetwork.gigya.GigyaAPIManager;
import com.fenbevex.android.foodnetwork.interfaces.analytics.mystuff.SocialLoginOnClickListener;
import com.fenbevex.android.foodnetwork.interfaces.analytics.mystuff.SocialSignUpOnClickListener;
import com.fenbevex.android.foodnetwork.util.ImageUtils;

import javax.inject.Inject;

public abstract class SocialLoginButton extends FrameLayout {

    private static final String TAG = SocialLoginButton.class.getSimpleName();
    protected abstract String getProvider();
    protected abstract int getProviderImage();

    @Inject ImageUtils mImageUtils;
    @Inject GigyaAPIManager mGigyaAPIManager;

    /**
     * Package-private so a subclass in this package can assign it. init and
     * setImageViewOnClickListener dereference it, so it must be set before either runs.
     */
    AppCompatImageView mImageView;

    /**
     * Is false until setResultListener sets it, so init alone installs the sign-up listener.
     */
    private boolean mIsLoggingIn;

    public interface ResultListener {
        void onSuccess();
        void onError(String errorMessage);
    }

    public SocialLoginButton(Context context) {
        super(context);
        // Each constructor injects here, so both managers are present before any subclass
        // constructor body or init runs.
        App.getAppComponent().inject(this);
    }

    public SocialLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        App.getAppComponent().inject(this);
    }

    public SocialLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        App.getAppComponent().inject(this);
    }

    public SocialLoginButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        App.getAppComponent().inject(this);
    }

    public void init() {
        mImageUtils.loadImage(getProviderImage(), mImageView);

        setImageViewOnClickListener();
    }

    private void setImageViewOnClickListener() {
        // Called from both init and setResultListener, so the later call decides the listener. For
        // example, init followed by setResultListener(l, true) leaves the login variant in place.
        // Either call needs mImageView already set.
        mImageView.setOnClickListener(mIsLoggingIn ? loginWithSocialProvider() : signUpWithSocialProvider());
    }

    private SocialSignUpOnClickListener signUpWithSocialProvider() {
        return new SocialSignUpOnClickListener() {
            @Override
            public String getSocialNetwork() {
                return getProvider();
            }

            @Override
            public void onClick() {
                authenticate();
            }

            @Override
            public boolean consumeMenuClick() {
                return false;
            }
        };
    }

    private SocialLoginOnClickListener loginWithSocialProvider() {
        return new SocialLoginOnClickListener() {
            @Override
            public String getActivityName() {
                // Only the login variant reports an activity name, and it uses SavesFragment's
                // simple name.
                return SavesFragment.class.getSimpleName();
            }

            @Override
            public String getSocialNetwork() {
                return getProvider();
            }

            @Override
            public void onClick() {
                authenticate();
            }

            @Override
            public boolean consumeMenuClick() {
                return false;
            }
        };
    }

    protected void authenticate() {
        // Requires an Activity context; the cast fails for any other context.
        mGigyaAPIManager.loginWithSocialProvider((Activity) getContext(), getProvider());
    }

    /**
     * Sets the mode and refreshes the click listener first, so the new mode takes effect at once.
     * It then hands the manager an adapter for this listener.
     */
    public void setResultListener(final ResultListener listener, boolean isLoggingIn) {
        mIsLoggingIn = isLoggingIn;

        setImageViewOnClickListener();

        mGigyaAPIManager.setOnEventListener(new GigyaAPIManager.OnEventListener() {
            @Override
            public void onSuccess() {
                // A null listener is allowed; success and error events are then ignored.
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (listener != null) {
                    listener.onError(errorMessage);
                }
            }
        });
    }

}
