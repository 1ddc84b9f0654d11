/*
 * Presenter for the login screen: it validates the email and password, starts an email login
 * through GigyaAPIManager, and forwards results to the attached LoginView. onCreate registers the
 * manager's event listener, so login must run after onCreate for its outcome to reach the view.
 * Every view update (field tags, errors and success) is handed as a lambda to subscribe, inherited
 * from ContentPresenter, instead of calling the view directly.
 */
package com.fenbevex.android.foodnetwork.activities.login;

import android.os.Bundle;

import com.fenbevex.android.foodnetwork.authorization.LoginView;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.gigya.GigyaAPIManager;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.util.SignUpUtils;

import rx.Observable;

public class LoginPresenter extends ContentPresenter<LoginView, ContentItem> {

    GigyaAPIManager gigyaManager;

    SignUpUtils signUpUtils;

    @Override
    public void onCreate(final Bundle savedState) {
        super.onCreate(savedState);

        loadContentObservable();
    }

    private void loadContentObservable() {
        // On success the view's initPresenter runs, and on an error the message string goes to the
        // view's showError.
        gigyaManager.setOnEventListener(new GigyaAPIManager.OnEventListener() {
            @Override
            public void onSuccess() {
                subscribe(LoginView::initPresenter);
            }

            @Override
            public void onError(final String error) {
                subscribe(view -> { view.showError(error); });
            }
        });
    }

    /**
     * Initiate email login.
     */
    public void login(final String emailAddress, final String password) {
        // gigyaManager.loginWithMail is called only when both fields pass; its result comes back through
        // the listener set in onCreate.
        if (isValidInput(emailAddress, password)) {
            gigyaManager.loginWithMail(emailAddress, password);
        }
    }

    /**
     * Check if input is valid.
     */
    private boolean isValidInput(final String emailAddress, final String password) {
        // validateEmail reports its checks through the listener below, which tags the email field.
        // Only its return value decides the email half of the result.
        boolean isEmailValid = signUpUtils.validateEmail(emailAddress, createValidationListener());

        // True when the password is empty. The flag goes to showPasswordTag, and login proceeds
        // only when it is false. Example: a valid email with password "" gives true, the tag is
        // applied with true, and isValidInput returns false.
        final boolean isPasswordValid = password.isEmpty();
        subscribe(view -> { applyPasswordTag(isPasswordValid, view); });

        return isEmailValid && !isPasswordValid;
    }

    private static void applyPasswordTag(final boolean isInputInvalid, LoginView v) {
        v.showPasswordTag(isInputInvalid);
    }

    /**
     * Create a validation listener.
     */
    private SignUpUtils.ValidationListener createValidationListener() {
        // onEmptyChecked drives the email's required tag and onInvalid drives its format hint.
        // Which of the two validateEmail calls is decided inside SignUpUtils.
        return new SignUpUtils.ValidationListener() {
            @Override
            public void onEmptyChecked(final boolean isInputInvalid) {
                subscribe(view -> { applyEmailTag(isInputInvalid, view); });
            }

            private void applyEmailTag(final boolean isInputInvalid, LoginView v) {
                v.showEmailTag(isInputInvalid);
            }

            @Override
            public void onInvalid(final boolean isInputInvalid) {
                subscribe(view -> { applyEmailHint(isInputInvalid, view); });
            }

            private void applyEmailHint(final boolean isInputInvalid, LoginView v) {
                v.showEmailHint(isInputInvalid);
            }
        };
    }

    @Override
    public Observable<ContentItem> createObservable() {
        return null;
    }

}
