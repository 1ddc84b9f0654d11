/*
 * Login screen that takes an email and password, offers social login, a forgot-password link and a
 * sign-up link, and then closes with a result for its caller. A login-button click hides the
 * keyboard and passes both fields to LoginPresenter. The presenter validates them and calls back
 * into the LoginView methods here to tag fields or report the outcome. initPresenter posts
 * LoginSuccessEvent, sets RESULT_OK and finishes. It is reached from the presenter's success
 * callback, the social listener's onSuccess, and result 1111 on request 1000.
 */
package com.fenbevex.android.foodnetwork.activities.login;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity;
import com.fenbevex.android.foodnetwork.activities.mystuff.password.ForgotPasswordActivity;
import com.fenbevex.android.foodnetwork.authorization.LoginView;
import com.fenbevex.android.foodnetwork.fragments.mystuff.SavesFragment;
import com.fenbevex.android.foodnetwork.interfaces.analytics.mystuff.EmailLoginOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData;
import com.fenbevex.android.foodnetwork.models.analytics.factories.SavesScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.models.dto.ContentItemModel;
import com.fenbevex.android.foodnetwork.models.events.LoginSuccessEvent;
import com.fenbevex.android.foodnetwork.util.PresentationTextUtils;
import com.fenbevex.android.foodnetwork.views.PasswordEditText;
import com.fenbevex.android.foodnetwork.views.TagEditText;
import com.fenbevex.android.foodnetwork.views.social.SocialLoginButton;
import com.fenbevex.android.foodnetwork.views.social.SocialView;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(LoginPresenter.class)
public class LoginActivity extends BaseAnalyticsActivity<LoginPresenter, ContentItem>
        implements LoginView {

    private static final String TAG = "LoginActivity";

    TagEditText emailField;

    PasswordEditText passwordField;

    Button loginButton;

    TextView forgotPasswordView;

    SocialView socialView;

    TextView signUpText;

    View anchorView;

    PresentationTextUtils presentationTextUtils;

    /**
     * Chosen by createIntent's fromSignUp argument. It decides which analytics screen data
     * customizeScreenData builds.
     */
    boolean signUpFlow;

    /**
     * Create the Intent used to start LoginActivity
     */
    public static Intent createIntent(Context context, boolean fromSignUp) {
        // Passes fromSignUp to the builder's signUpFlow, so launching through this method is what
        // sets the flag.
        return LoginActivity_.getIntentBuilder(context).signUpFlow(fromSignUp).get();
    }

    @Override
    public ScreenData.Builder customizeScreenData(ScreenData.Builder baseBuilder) {
        final SavesScreenDataFactory screenDataFactory = this.screenDataFactory.getSavesScreenDataFactory();
        // Example: createIntent(ctx, true) yields settings screen data, and createIntent(ctx,
        // false) yields login screen data.
        return signUpFlow
            ? screenDataFactory.buildSettingsScreenData(baseBuilder)
            : screenDataFactory.buildLoginScreenData(baseBuilder);
    }

    @Override
    public String getActionBarTitle() {
        return getString(2131886291);
    }

    /**
     * Fills this screen's own fields and those of its analytics base, which the base's
     * inject(BaseActivity) leaves empty.
     */
    @Override
    public void injectDependencies() {
        App.getAppComponent().inject(this);
    }

    @Override
    public String getScreenName() {
        return "Login Screen";
    }

    /**
     * Wires every control: social results to the subscribeNetworkTimer listener, the login button
     * to the email listener, the forgot-password view, and the sign-up text as a link. The view
     * fields and presentationTextUtils must be assigned first, or the first call on a null one
     * throws. signUpText needs LinkMovementMethod, or its span is drawn but taps do nothing.
     */
    public void unregisterNetworkReceiver() {
        setStatusBarColor(2131099754);
        socialView.setResultListener(subscribeNetworkTimer(), true);
        loginButton.setOnClickListener(unsubscribeNetwork());
        forgotPasswordView.setOnClickListener(this::onForgotPasswordClick);
        presentationTextUtils.setLinkText(signUpText, getResources().getString(2131886426), new SpannableString(signUpText.getText()), null, this::finishWithSignUp);
        signUpText.setMovementMethod(LinkMovementMethod.getInstance());
        displayItem((ContentItem) null);
    }

    @Override
    public void handleHomeButton() { }

    /**
     * Start the Forgot Password workflow.
     */
    private void onForgotPasswordClick(View view) {
        startForgotPassword();
    }

    /**
     * Sign Up link clicked. Return the sign up result.
     */
    private void finishWithSignUp(final String s) {
        // Finishes with RESULT_OK and extra_sign_up set to true. A completed login sets RESULT_OK
        // with no data, so the caller can tell the two apart by this extra.
        setResult(RESULT_OK, buildSignUpResult());
        finish();
    }

    private Intent buildSignUpResult() {
        Intent intent = new Intent();
        intent.putExtra("extra_sign_up", true);
        return intent;
    }

    /**
     * Create the email login button click listener.
     */
    private View.OnClickListener unsubscribeNetwork() {
        // onClick runs dismissSnackbar, which starts the email login. The other two overrides only
        // return fixed values.
        return new EmailLoginOnClickListener() {
            @Override
            public String getActivityName() {
                return SavesFragment.class.getSimpleName();
            }

            @Override
            public void onClick() {
                dismissSnackbar();
            }

            @Override
            public boolean consumeMenuClick() {
                return false;
            }
        };
    }

    /**
     * Create Social Login result listener.
     */
    private SocialLoginButton.ResultListener subscribeNetworkTimer() {
        // A social success finishes the screen the same way an email login does, and an error
        // string is shown in a snackbar.
        return new SocialLoginButton.ResultListener() {

            @Override
            public void onSuccess() {
                initPresenter();
            }

            @Override
            public void onError(String reason) {
                showError(reason);
            }
        };
    }

    /**
     * Hide the keyboard and log in with the entered email and password.
     */
    private void dismissSnackbar() {
        systemUtils.hideKeyboard(this);
        // Only the raw field text is forwarded here. Empty checks, format checks and the network
        // call all happen in the presenter.
        getPresenter().login(emailField.getText(), passwordField.getText());
    }

    @Override
    public void initPresenter() {
        // The bus event reaches subscribers other than the caller. setResult must run before
        // finish for the caller to receive RESULT_OK.
        eventBus.post(new LoginSuccessEvent());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showError(String message) {
        snackBarUtils.showSnackbar(message, findViewById(R.id.parent_layout),
            2131099909, 0);
    }

    @Override
    public void showEmailTag(boolean required) {
        emailField.showTag(getRequiredFieldMessage(), required);
    }

    @Override
    public void showEmailHint(boolean formatError) {
        // The flag is inverted before it is passed on: showEmailHint(true), a format error, calls
        // showTag(message, false).
        emailField.showTag(getResources().getString(2131886288), !formatError);
    }

    @Override
    public void showPasswordTag(boolean required) {
        passwordField.showTag(getRequiredFieldMessage(), required);
    }

    private String getRequiredFieldMessage() {
        return getResources().getString(2131886379);
    }

    private void startForgotPassword() {
        startActivityForResult(ForgotPasswordActivity.createIntent(this), ForgotPasswordActivity.requestCode);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only two request codes are handled. Forgot-password with RESULT_OK shows a confirmation
        // snackbar on anchorView. For request 1000, result 1111 finishes like a login and 2222
        // shows the extra_message text as an error. Any other code or result does nothing here.
        if (requestCode == ForgotPasswordActivity.requestCode) {
            if (resultCode == RESULT_OK) {
                snackBarUtils.showSnackbar(getString(2131886222), anchorView, 0);
            }
        } else if (requestCode == 1000) {
            if (resultCode == 1111) {
                initPresenter();
            } else if (resultCode == 2222) {
                // data must be non-null for this result, because getStringExtra is called on it
                // directly.
                showError(data.getStringExtra("extra_message"));
            }
        }
    }

}
