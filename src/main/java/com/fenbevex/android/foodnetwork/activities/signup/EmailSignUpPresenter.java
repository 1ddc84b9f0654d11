/*
 * Validates the email sign-up form and registers the account through GigyaAPIManager, reporting
 * the outcome to EmailSignUpActivity. onCreate installs the result listener on the API manager, so
 * it must run before submitSignUp starts a registration. Errors reach the view through showError
 * and success through initPresenter. Each SignUpUtils check gets its own listener, which forwards
 * the empty and invalid results to the matching tag method on the view.
 */
package com.fenbevex.android.foodnetwork.activities.signup;

import android.os.Bundle;
import android.util.Log;

import com.facebook.GraphRequest;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.gigya.GigyaAPIManager;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.util.SignUpUtils;

import rx.Observable;

public class EmailSignUpPresenter extends ContentPresenter<EmailSignUpActivity, ContentItem> {

    /**
     * Package-visible so EmailSignUpPresenter_MembersInjector can assign it.
     */
    GigyaAPIManager gigyaApiManager;

    SignUpUtils signUpUtils;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        loadContentObservable();
    }

    private void loadContentObservable() {
        gigyaApiManager.setOnEventListener(new GigyaAPIManager.OnEventListener() {
            @Override
            public void onError(String errorMessage) {
                // Both callbacks reach the view through the base class's subscribe, which is given
                // the view action to run.
                subscribe(currentView -> currentView.showError(errorMessage));
            }

            @Override
            public void onSuccess() {
                subscribe(EmailSignUpActivity::initPresenter);
            }
        });
    }

    @Override
    public Observable<ContentItem> createObservable() {
        return null;
    }

    /**
     * Registration starts only when all three fields pass. Otherwise the listeners have already
     * marked the failing fields and nothing is sent.
     */
    void submitSignUp(String email, String password, String birthYear) {
        if (validateInputs(email, password, birthYear))
            gigyaApiManager.registerAccount(email, password, birthYear);
    }

    private boolean validateInputs(String email, String password, String birthYear) {
        // All three checks run before their results are combined, so one submit updates the tags
        // on every field. For example, an empty email with a valid password still runs the
        // password and birth-year checks, the result is false, and registerAccount is not called.
        boolean validEmail = signUpUtils.validateEmail(email, emailValidationListener());
        boolean validPassword = signUpUtils.validatePassword(password, passwordValidationListener());
        boolean validBirthYear = signUpUtils.validateBirthYear(birthYear, birthYearValidationListener());

        return validEmail && validPassword && validBirthYear;
    }

    /**
     * For birth year, only the empty check reaches the view, and onInvalid just writes a debug
     * log.
     */
    private SignUpUtils.ValidationListener birthYearValidationListener() {
        return new SignUpUtils.ValidationListener() {
            @Override
            public void onEmptyChecked(final boolean showRequiredTag) {
                subscribe(emailSignUpActivity -> emailSignUpActivity.showBirthYearRequiredTag(showRequiredTag));
            }

            @Override
            public void onInvalid(boolean showInvalidTag) {
                Log.d(GraphRequest.TAG, "Birth Year is valid");
            }
        };
    }

    private SignUpUtils.ValidationListener passwordValidationListener() {

        return new SignUpUtils.ValidationListener() {
            @Override
            public void onEmptyChecked(final boolean showRequiredTag) {
                subscribe(emailSignUpActivity -> emailSignUpActivity.showPasswordRequiredTag(showRequiredTag));
            }

            @Override
            public void onInvalid(final boolean showInvalidTag) {
                subscribe(emailSignUpActivity -> emailSignUpActivity.showPasswordInvalidTag(showInvalidTag));
            }
        };
    }

    private SignUpUtils.ValidationListener emailValidationListener() {

        return new SignUpUtils.ValidationListener() {
            @Override
            public void onEmptyChecked(final boolean showRequiredTag) {
                subscribe(emailSignUpActivity -> emailSignUpActivity.showEmailRequiredTag(showRequiredTag));
            }

            @Override
            public void onInvalid(final boolean showInvalidTag) {
                subscribe(emailSignUpActivity -> emailSignUpActivity.showEmailInvalidTag(showInvalidTag));
            }
        };
    }
}
