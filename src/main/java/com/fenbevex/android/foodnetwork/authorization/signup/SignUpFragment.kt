/*
 * Runs the sign-up screen. It sends typed email and password to the view model for validation and
 * submission, and renders the view model's LiveData as field errors, a loading indicator, messages
 * and opened links. initViews wires the password toggles, click listeners and focus validation,
 * then records a screen view. Focus changes validate one field at a time, while the sign-up button
 * validates both fields together. The only state held here is passwordVisible, which flips on each
 * press of a password toggle and feeds the visibility analytics.
 */
package com.fenbevex.android.foodnetwork.authorization.signup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.app.ext.navigateIfNotCurrent
import com.fenbevex.android.foodnetwork.authorization.AuthNavigator
import com.fenbevex.android.foodnetwork.authorization.AuthScreen
import com.fenbevex.android.foodnetwork.authorization.PasswordMasker
import com.fenbevex.android.foodnetwork.util.PasswordError
import com.fenbevex.android.foodnetwork.util.ScreenState
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.TermsOfServiceTextView

class SignUpFragment : ViewModelFragment<SignUpViewModel>(
    SignUpViewModel::class,
    R.layout.fragment_signup,
    FragmentViewModelOwner.SELF
), AuthScreen {
    private var passwordVisible = false

    override fun bindViewModel(viewModel: SignUpViewModel) {
        // Each emission records a success event and then tells the host activity about it. If the
        // activity is not an AuthNavigator, the safe cast yields null and only the tracking
        // happens. These first four observers use the fragment's own lifecycle, not
        // viewLifecycleOwner.
        viewModel.signUpEvent.observe(this, Observer {
            viewModel.trackSignUpSuccess()
            (activity as? AuthNavigator)?.onAuthTypeSelected(AuthNavigator.AuthType.SIGN_UP)
        })
        viewModel.linkUrl.observe(this, Observer { url -> openUrl(url) })
        // A null error text clears the layout's error, so clearing the view model state removes
        // the message shown.
        viewModel.emailError.observe(this, Observer { requireView().findViewById<TextInputLayout>(R.id.emailLayout).error = getEmailErrorText(it) })
        viewModel.passwordError.observe(this, Observer { requireView().findViewById<TextInputLayout>(R.id.tilPass).error = getPasswordErrorText(it) })
        viewModel.signUpMessage.observe(viewLifecycleOwner, Observer { message ->
            val navigator = activity as? AuthNavigator
            // Without an AuthNavigator host, the message goes to the view model's errorMessage
            // instead of being shown directly.
            if (navigator == null) {
                viewModel.errorMessage.value = message
            } else {
                navigator.showMessage(message)
            }
        })
        // The indicator's visibility follows each Boolean emitted by the view model's loading
        // LiveData.
        viewModel.loading.observe(viewLifecycleOwner, Observer { isLoading ->
            requireView().findViewById<LoadingView>(R.id.loadingView)
                .isVisible = isLoading
        })
    }

    /**
     * Toggle hooks are attached before the other listeners, and the screen view is tracked last.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        requireView().findViewById<TextInputLayout>(R.id.tilPass).setupPasswordToggles()
        setupClickListeners()
        setupPasswordField()
        trackScreenView()
    }

    /**
     * The press is tracked, and returning false reports that this screen does not consume it.
     */
    override fun isHandlingBack(): Boolean {
        viewModel.trackBackPress()
        return false
    }

    internal fun getEmailErrorText(screenState: ScreenState?): String? {
        // Idle maps to the empty-email text and Active to the invalid-email text. Any other state,
        // including null, gives null and so no error.
        return when (screenState) {
            ScreenState.Idle ->
                getString(R.string.auth_new_sign_up_email_empty_email)
            ScreenState.Active ->
                getString(R.string.auth_new_sign_up_email_invalid_email)
            else -> null
        }
    }

    internal fun getPasswordErrorText(passwordError: PasswordError?): String? {
        // An empty password and a badly formatted one share the same hint text.
        return when (passwordError) {
            PasswordError.InvalidFormatError, PasswordError.EmptyError ->
                getString(R.string.auth_new_sign_up_email_password_hint)
            else -> null
        }
    }

    internal fun navigateToLogin() {
        // The tap is tracked before the navigation call is made.
        viewModel.trackLoginTap()
        findNavController().navigateIfNotCurrent(R.id.actionSignUpToLogin)
    }

    override fun onClose() {
        viewModel.trackDismiss()
    }

    /**
     * The URL is handed to the system as an ACTION_VIEW intent. startActivity throws if no
     * installed app can handle it.
     */
    private fun openUrl(url: String) = Intent(Intent.ACTION_VIEW)
        .apply { data = Uri.parse(url) }
        .let(::startActivity)

    private fun setupClickListeners() {
        requireView().findViewById<TextView>(R.id.loginLink).setOnClickListener {
            navigateToLogin()
        }
        requireView().findViewById<AppCompatButton>(R.id.signUpButton).setOnClickListener {
            submitSignUp()
        }
        // Privacy and visitor-agreement clicks are tracked and then fetch their link. The
        // affiliates click only fetches. Each URL comes back through the linkUrl observer into
        // openUrl.
        requireView().findViewById<TermsOfServiceTextView>(R.id.termsView).apply {
            onPrivacyNoticeClickListener = {
                viewModel.trackPrivacyClick()
                viewModel.fetchTermsLink()
            }
            onVisitorAgreementClickListener = {
                viewModel.trackTermsClick()
                viewModel.fetchVisitorAgreementLink()
            }
            onAffiliatesClickListener = {
                viewModel.fetchAffiliatesLink()
            }
        }
    }

    private fun setupPasswordField() {
        requireView().findViewById<TextInputEditText>(R.id.passwordInput).transformationMethod = PasswordMasker()
        // Gaining focus clears the field's error, and losing focus validates the current text. An
        // error therefore appears only after the user leaves the field.
        requireView().findViewById<TextInputEditText>(R.id.emailInput).onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        viewModel.clearEmailError()
                    } else {
                        viewModel.validateEmail(requireView().findViewById<TextInputEditText>(R.id.emailInput).text.toString())
                    }
                }
        requireView().findViewById<TextInputEditText>(R.id.passwordInput).onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        viewModel.clearPasswordError()
                    } else {
                        viewModel.validatePassword(requireView().findViewById<TextInputEditText>(R.id.passwordInput).text.toString())
                    }
                }
    }

    // Walks the layout tree and hooks the password visibility toggle button(s)
    private fun ViewGroup.setupPasswordToggles() {
        // Recurses through nested groups, so every CheckableImageButton anywhere under the
        // password layout gets the touch listener.
        for (index in 0 until childCount) {
            when (val child = getChildAt(index)) {
                is ViewGroup -> child.setupPasswordToggles()
                is CheckableImageButton -> child.setOnTouchListener(::onPasswordToggleTouch)
            }
        }
    }

    private fun onPasswordToggleTouch(view: View, event: MotionEvent): Boolean {
        // The flag flips only on ACTION_DOWN. Because it starts false, the first press reports
        // visible.
        if (event.action == MotionEvent.ACTION_DOWN) {
            passwordVisible = !passwordVisible
            // Tracking is skipped when the field is empty, but the flag still flips.
            if (!requireView().findViewById<TextInputEditText>(R.id.passwordInput).text.isNullOrEmpty()) {
                viewModel.trackPasswordVisibility(passwordVisible)
            }
        }
        // Returning false leaves the touch unconsumed, so the button's own toggle handling still
        // runs.
        return false
    }

    private fun submitSignUp() {
        // Both fields are read at tap time. The view model decides whether sign-up actually
        // starts.
        val email = requireView().findViewById<TextInputEditText>(R.id.emailInput).text.toString()
        val password = requireView().findViewById<TextInputEditText>(R.id.passwordInput).text.toString()
        viewModel.submitCredentials(email, password)
    }

    private fun trackScreenView() {
        viewModel.trackScreenView()
    }
}
