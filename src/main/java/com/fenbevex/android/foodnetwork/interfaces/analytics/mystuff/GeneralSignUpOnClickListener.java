package com.fenbevex.android.foodnetwork.interfaces.analytics.mystuff;

import android.support.annotation.NonNull;

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Should be used to track onclick event - user has tapped SocialLogin signup or email signup
 */

public abstract class GeneralSignUpOnClickListener extends BaseAnalyticsOnClickListener
{
    /**
     * Retained only in source, so it documents the allowed values without any check at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
    public @interface SignUp
    {
        String SOCIAL = "social";
        String EMAIL = "email";
    }

    @NonNull
    @Override
    public ActionData getActionData()
    {
        // Read once so that the link title and the target URL use the same value.
        String signUpWith = getSignedUpWith();
        return new ActionData.Builder("Choose social / email")
                .setScreen("Sign-Up")
                .setModuleName("Gigya Sign-Up")
                .setLinkTitle("Sign Up With " + signUpWith)
                .setLocUrl("Gigya Sign-Up")
                .setTargetUrl(getTargetUrl(signUpWith))
                .build();
    }

    /**
     * Gets the targetUrl corresponding to signedUpWith
     *
     * @param signUpWith if user chose social sign-up or email sign up
     * @return the targetUrl
     */
    private String getTargetUrl(final String signUpWith)
    {
        // Only an exact "email" maps to "Email Sign-Up". Any other value, including one outside
        // SignUp, maps to "Social Sign-Up", and a null value throws NullPointerException.
        return signUpWith.equals(SignUp.EMAIL)  ? "Email Sign-Up" : "Social Sign-Up";
    }

    /**
     * Gets the signedUpWith property for onClick tracking
     *
     * @return signedUpWith property
     */
    @SignUp
    public abstract String getSignedUpWith();
}
