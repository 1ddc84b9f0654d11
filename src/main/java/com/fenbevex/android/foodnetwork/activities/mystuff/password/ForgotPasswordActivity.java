/*
 * Runs a password-reset screen: a click on submitButton hides the keyboard and hands the
 * TagEditText's text to ForgotPasswordPresenter, which validates it and calls back into
 * showEmailError, hideEmailError, initPresenter or showError. initPresenter is the success path:
 * it logs, sets RESULT_OK and finishes, so a caller that started this screen for a result sees the
 * reset as done. unregisterNetworkReceiver is what attaches the submit listener, so submitButton
 * must be bound before it runs.
 */
package com.fenbevex.android.foodnetwork.activities.mystuff.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.mystuff.MyStuffTabPresentation;
import com.fenbevex.android.foodnetwork.views.TagEditText;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ForgotPasswordPresenter.class)
public class ForgotPasswordActivity extends BaseAnalyticsActivity<ForgotPasswordPresenter, ContentItem> {

    public static int requestCode = 2;

    private static final String TAG = "ForgotPasswordActivity";

    Button submitButton;
    MyStuffTabPresentation tabPresentation;

    TagEditText tagEditText;

    /**
     * The intent is built through ForgotPasswordActivity_'s builder rather than by naming this
     * class.
     */
    public static Intent createIntent(Context context) {
        return ForgotPasswordActivity_.getIntentBuilder(context).get();
    }

    @Override
    public String getActionBarTitle() {
        return getResources().getString(2131886265);
    }

    public void unregisterNetworkReceiver() {
        setStatusBarColor(2131099754);
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(final View view) {
        submitEmail();
    }

    @Override
    public void handleHomeButton() {
        // Purposely do nothing
    }

    private void submitEmail() {
        systemUtils.hideKeyboard(this);
        // The keyboard is hidden before the request so a following error tag or snackbar is not
        // covered.
        getPresenter().requestPasswordReset(tagEditText.getText());
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // The toolbar's home navigation finishes the screen, since handleHomeButton is left empty.
        super.setHomeNavigation(2131230837, this::finish);
    }

    /**
     * Shows one string-resource tag on the field when isVisible is true and hides it when false.
     */
    public void showEmailError(final boolean isVisible) {
        tagEditText.showTag(getResources().getString(2131886379),
                isVisible);
    }

    /**
     * Uses a different string resource and inverts the flag: passing true hides this tag, passing
     * false shows it.
     */
    public void hideEmailError(final boolean isVisible) {
        tagEditText.showTag(getResources().getString(2131886288),
                !isVisible);
    }

    @Override
    public String getScreenName() {
        return null;
    }

    /**
     * Reached from the presenter's success callback; RESULT_OK lets a caller waiting on a result
     * react before this screen closes.
     */
    public void initPresenter() {

        Log.d(TAG, "Reset password successful");

        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * The error text appears in a snackbar anchored to the content root, with a color resource
     * passed as the last argument.
     */
    public void showError(final String error) {
        snackBarUtils.showSnackbar(
                error,
                findViewById(android.R.id.content),
                2131099909
        );
    }
}
