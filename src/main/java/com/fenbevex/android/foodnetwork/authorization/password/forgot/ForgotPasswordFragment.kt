/*
 * Drives the forgot-password screen by wiring the email field and buttons to
 * ForgotPasswordViewModel and rendering what the view model publishes. Focus changes and the reset
 * button feed the email text into validation and submission. bindViewModel observes the view
 * model's validation state, reset success and server error LiveData. These become a field error, a
 * fading-in bottom banner, or a message through AuthNavigator. Navigation taps record an analytics
 * event through the view model before moving to the login or sign-up destination.
 */
package com.fenbevex.android.foodnetwork.authorization.password.forgot

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ResourceIds
import com.fenbevex.android.foodnetwork.app.ext.navigateIfNotCurrent
import com.fenbevex.android.foodnetwork.authorization.AuthNavigator
import com.fenbevex.android.foodnetwork.authorization.AuthScreen
import com.fenbevex.android.foodnetwork.util.ScreenState
import com.fenbevex.android.foodnetwork.util.extensions.hideKeyboard
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.ForgotPasswordBottomBanner

class ForgotPasswordFragment :
    ViewModelFragment<ForgotPasswordViewModel>(
        ForgotPasswordViewModel::class,
        R.layout.fragment_forgot_password,
        FragmentViewModelOwner.SELF
    ),
    AuthScreen {

    /**
     * Both helpers call requireView, so this must run after the layout is inflated.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        setClickListeners()
        setFocusListener()
    }

    /**
     * Records a back event on every back press and always returns true.
     */
    override fun isHandlingBack(): Boolean {
        viewModel.trackBack()
        return true
    }

    /**
     * Maps validation state to the field's error text. Idle gives the empty-email string and
     * Active gives the invalid-email string. Null or any other state gives null, which clears the
     * error.
     */
    fun getEmailErrorMessage(screenState: ScreenState?): String? {
        return when (screenState) {
            ScreenState.Idle -> getString(R.string.auth_new_forgot_empty_email)
            ScreenState.Active -> getString(R.string.auth_new_forgot_invalid_email)
            else -> null
        }
    }

    /**
     * Validation and the reset request both happen in submitEmail, so a tap with an invalid
     * address only produces the field error.
     */
    fun submitForm() {
        val email = requireView().findViewById<TextInputEditText>(ResourceIds.emailInput).text.toString()
        viewModel.submitEmail(email)
    }

    fun setClickListeners() {
        requireView().findViewById<AppCompatButton>(ResourceIds.resetPasswordButton).setOnClickListener {
            onResetPasswordClick(it)
        }
        requireView().findViewById<TextView>(ResourceIds.backToLoginButton).setOnClickListener {
            onLoginLinkClick(it)
        }
        requireView().findViewById<TextView>(ResourceIds.signUpButton).setOnClickListener {
            onSignUpClick(it)
        }
        // Closing the banner is reported as a back event, then this screen is popped off the nav
        // stack.
        requireView().findViewById<ForgotPasswordBottomBanner>(ResourceIds.bottomBanner).setOnCloseListener {
            viewModel.trackBack()
            findNavController().navigateUp()
        }
    }

    private fun onResetPasswordClick(view: View) {
        submitForm()
    }

    private fun onLoginLinkClick(view: View) {
        viewModel.trackBackToLogin()
        findNavController().navigateIfNotCurrent(
            id = R.id.actionForgotPasswordToLogin,
        )
    }

    private fun onSignUpClick(view: View) {
        viewModel.trackSignUp()
        findNavController().navigateIfNotCurrent(
            id = R.id.actionForgotPasswordToSignUp,
        )
    }

    fun setFocusListener() {
        requireView().findViewById<TextInputEditText>(ResourceIds.emailInput).setOnFocusChangeListener { view, focused ->
            onEmailFocusChanged(view, focused)
        }
    }

    /**
     * Gaining focus clears any shown error. Losing it validates the current text, so the error
     * appears once the user leaves the field.
     */
    private fun onEmailFocusChanged(view: View, focused: Boolean) {
        if (focused) {
            viewModel.clearValidation()
        } else {
            val email = requireView().findViewById<TextInputEditText>(ResourceIds.emailInput).text.toString()
            viewModel.validateEmail(email)
        }
    }

    override fun onClose() {
        viewModel.trackClose()
    }

    /**
     * Observers are tied to this fragment's lifecycle. screenViewed is called only after they are
     * registered, to log the page load.
     */
    override fun bindViewModel(viewModel: ForgotPasswordViewModel) {
        viewModel.getResetSuccess().observe(this) {
            showBottomBanner(it)
        }
        viewModel.getValidationResult().observe(this) {
            showValidationError(it)
        }
        viewModel.getServerError().observe(this) {
            onServerError(it)
        }

        viewModel.screenViewed()
    }

    private fun showBottomBanner(unit: Unit) {
        val banner = requireView().findViewById<ForgotPasswordBottomBanner>(ResourceIds.bottomBanner)
        // A repeated success event while the banner already shows returns here, so the keyboard
        // hide and the fade do not run again.
        if (banner.isVisible) return

        requireActivity().hideKeyboard()
        // Must start before isVisible changes so that the transition captures the change and fades
        // the banner in.
        TransitionManager.beginDelayedTransition(
            requireView().findViewById<ConstraintLayout>(ResourceIds.rootContainer),
            Fade(Fade.IN)
        )
        banner.isVisible = true
    }

    private fun showValidationError(screenState: ScreenState?) {
        val email = requireView().findViewById<TextInputLayout>(ResourceIds.emailInputLayout)
        email.error = getEmailErrorMessage(screenState)
    }

    private fun onServerError(message: String?) {
        // An unknown account is reported with a localized message instead of the server text
        val errorMessage = if (message?.contains("loginID does not exist") == true) {
            getString(R.string.auth_new_forgot_login_info_no_match)
        } else {
            message
        }
        (activity as? AuthNavigator)?.showMessage(errorMessage.orEmpty())
    }
}
