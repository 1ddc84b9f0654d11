/*
 * Validates an email address and asks gigyaManager for a password reset, reporting each outcome to
 * ForgotPasswordActivity. Validation runs through signUpUtils with a listener whose empty and
 * invalid callbacks are passed to subscribe as view actions, so the presenter keeps no view
 * reference of its own. onCreate registers the success and error listener on gigyaManager, so it
 * must run before requestPasswordReset for a reset result to reach the screen. Both injected
 * fields must be set before either path runs.
 */
package com.fenbevex.android.foodnetwork.activities.mystuff.password;

import android.os.Bundle;

import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.gigya.GigyaAPIManager;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.util.SignUpUtils;

import rx.Observable;

public class ForgotPasswordPresenter extends ContentPresenter<ForgotPasswordActivity, ContentItem> {

    GigyaAPIManager gigyaManager;
    SignUpUtils signUpUtils;

    /**
     * An address that fails validation sends no request; only the validation callbacks tell the
     * view why.
     */
    void requestPasswordReset(String email) {
        if (isValidEmail(email)) {
            gigyaManager.forgotPassword(email);
        }
    }

    private boolean isValidEmail(final String email) {
        // A new listener is built on each call, so each validation reports through its own
        // callbacks.
        return this.signUpUtils.validateEmail(email, loadContentObservable());
    }

    private SignUpUtils.ValidationListener loadContentObservable() {
        return new SignUpUtils.ValidationListener() {
            @Override
            public void onEmptyChecked(final boolean isVisible) {
                // An empty check maps to showEmailError with the same flag.
                subscribe(view -> showEmailValidity(isVisible, view));
            }

            private void showEmailValidity(final boolean isVisible, final ForgotPasswordActivity view) {
                view.showEmailError(isVisible);
            }

            @Override
            public void onInvalid(final boolean isVisible) {
                // An invalid check maps to hideEmailError, which inverts the flag, so true here
                // hides that tag.
                subscribe(view -> showEmailInvalidity(isVisible, view));
            }

            private void showEmailInvalidity(final boolean isVisible, final ForgotPasswordActivity view) {
                view.hideEmailError(isVisible);
            }
        };
    }

    private void setupGigyaListener() {
        gigyaManager.setOnEventListener(new GigyaAPIManager.OnEventListener() {
            @Override
            public void onSuccess() {
                // Success maps to initPresenter on the activity, which sets RESULT_OK and
                // finishes.
                subscribe(ForgotPasswordActivity::initPresenter);
            }

            @Override
            public void onError(final String error) {
                // The error string from gigyaManager is passed unchanged to the activity's
                // snackbar.
                subscribe(view -> showErrorMessage(error, view));
            }

            private void showErrorMessage(final String error, final ForgotPasswordActivity view) {
                view.showError(error);
            }
        });
    }

    @Override
    public void onCreate(final Bundle savedState) {
        super.onCreate(savedState);
        // The listener is registered after super.onCreate, once per presenter creation.
        setupGigyaListener();
    }

    @Override
    public Observable<ContentItem> createObservable() {
        return null;
    }
}
