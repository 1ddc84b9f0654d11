/*
 * Collects an email, a password and a birth year for account sign-up and hands them to
 * EmailSignUpPresenter when the submit button is tapped. The presenter validates the input,
 * registers the account and then calls back into this screen. The show...Tag methods mark fields
 * as required or invalid, showError shows a red snackbar, and initPresenter ends the screen. On
 * success, initPresenter posts SignUpSuccessEvent on the event bus and finishes with RESULT_OK.
 */
package com.fenbevex.android.foodnetwork.activities.signup;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.mystuff.MyStuffTabPresentation;
import com.fenbevex.android.foodnetwork.models.events.SignUpSuccessEvent;
import com.fenbevex.android.foodnetwork.util.PresentationTextUtils;
import com.fenbevex.android.foodnetwork.util.SignUpUtils;
import com.fenbevex.android.foodnetwork.views.BirthYearSpinner;
import com.fenbevex.android.foodnetwork.views.PasswordEditText;
import com.fenbevex.android.foodnetwork.views.TagEditText;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(EmailSignUpPresenter.class)
public class EmailSignUpActivity extends BaseAnalyticsActivity<EmailSignUpPresenter, ContentItem> {

    private static final String TAG = "EmailSignUpActivity";

    MyStuffTabPresentation presentation;

    TextView messageView;

    PresentationTextUtils presentationTextUtils;

    SignUpUtils signUpUtils;

    Button submitButton;

    BirthYearSpinner birthYearSpinner;

    TagEditText emailField;

    PasswordEditText passwordField;

    /**
     * Builds the launch intent through EmailSignUpActivity_'s builder with the presentation
     * attached.
     */
    public static Intent createIntent(Context context, MyStuffTabPresentation presentation) {
        return EmailSignUpActivity_.createIntentBuilder(context).presentation(presentation).get();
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
    public String getActionBarTitle() {
        return getResources().getString(R.string.activity_sign_up_email);
    }

    @Override
    public String getScreenName() {
        return null;
    }

    /**
     * Sets the status bar colour, fills the birth-year spinner from SignUpUtils, and routes submit
     * taps to onSubmitClicked.
     */
    public void unregisterNetworkReceiver() {
        setStatusBarColor(R.color.white);
        setupAdapter();
        submitButton.setOnClickListener(this::onSubmitClicked);
    }

    @Override
    public void handleHomeButton() {

    }

    private void onSubmitClicked(View view) {
        unsubscribeNetwork();
    }

    private void setupAdapter() {
        birthYearSpinner.setAdapter(signUpUtils.createBirthYearAdapter());
    }

    /**
     * Hides the keyboard, then passes the raw field text and the selected year to the presenter,
     * which does all the validation.
     */
    private void unsubscribeNetwork() {
        systemUtils.hideKeyboard(this);
        getPresenter().submitSignUp(emailField.getText(), passwordField.getText(), subscribeNetworkTimer());
    }

    private String subscribeNetworkTimer() {
        return birthYearSpinner.getSelectedYear();
    }

    /**
     * Called by the presenter after a successful registration. The event is posted on the bus
     * before finish(), so subscribers are told even though this screen is closing.
     */
    public void initPresenter() {
        Log.d(TAG, "Sign up successful");
        eventBus.post(new SignUpSuccessEvent());
        setResult(RESULT_OK);
        finish();
    }

    public void showError(String errorMessage) {
        showSnackbar2(errorMessage);
    }

    private void showSnackbar2(String errorMessage) {
        // Shows the message on the window's content root in the red highlight colour.
        snackBarUtils.showSnackbar(errorMessage, findViewById(android.R.id.content), Integer.valueOf(R.color.red_highlight), 0);
    }

    /**
     * The tag methods below are driven by the presenter's validation listeners. Each one shows its
     * label text on the field according to the flag the listener passes.
     */
    public void showEmailRequiredTag(boolean showRequiredTag) {
        emailField.showTag(getResources().getString(R.string.text_required), showRequiredTag);
    }

    public void showEmailInvalidTag(boolean showInvalidTag) {
        emailField.showTag(getResources().getString(R.string.text_invalid), !showInvalidTag);
    }

    public void showPasswordRequiredTag(boolean showRequiredTag) {
        passwordField.showTag(getResources().getString(R.string.text_required), showRequiredTag);
    }

    public void showPasswordInvalidTag(boolean showInvalidTag) {
        passwordField.showTag(getResources().getString(R.string.text_message_password_invalid), !showInvalidTag);
    }

    /**
     * The spinner holds its own required label, so only the flag is passed.
     */
    public void showBirthYearRequiredTag(boolean showRequiredTag) {
        birthYearSpinner.showRequiredTag(showRequiredTag);
    }
}
