package com.fenbevex.android.foodnetwork.activities.signup;

import com.fenbevex.android.foodnetwork.util.PresentationTextUtils;
import com.fenbevex.android.foodnetwork.util.SignUpUtils;

import dagger.MembersInjector;

/**
 * These static injectors assign package-private fields directly, so presentationTextUtils and
 * signUpUtils must not be made private.
 */
public final class EmailSignUpActivity_MembersInjector implements MembersInjector<EmailSignUpActivity> {
  public static void injectPresentationTextUtils(EmailSignUpActivity instance,
      PresentationTextUtils presentationTextUtils) {
    instance.presentationTextUtils = presentationTextUtils;
  }

  public static void injectSignUpUtils(EmailSignUpActivity instance, SignUpUtils signUpUtils) {
    instance.signUpUtils = signUpUtils;
  }
}
