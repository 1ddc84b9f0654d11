/*
 * Shows the login screen: email and password fields, social-provider buttons, and links to
 * forgot-password and sign-up. User actions go to LoginViewModel, which validates input and calls
 * the authorization repository. Results come back as LiveData observed in bindViewModel, which
 * sets field errors, toggles the loading view and hands a successful login to the host activity
 * when it is an AuthNavigator. An account conflict opens ConflictAccountActivity with request code
 * 100, and onActivityResult checks for that same code. Every view lookup goes through
 * requireView(), so listeners can only be wired once the layout exists.
 */
package com.fenbevex.android.foodnetwork.authorization.login

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.veltavo.fnplus.shared.utils.extensions.isNull
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ResourceIds
import com.fenbevex.android.foodnetwork.activities.conflict.ConflictAccountActivity
import com.fenbevex.android.foodnetwork.app.ext.navigateIfNotCurrent
import com.fenbevex.android.foodnetwork.authorization.AuthNavigator
import com.fenbevex.android.foodnetwork.authorization.AuthScreen
import com.fenbevex.android.foodnetwork.authorization.PasswordMasker
import com.fenbevex.android.foodnetwork.util.ConstraintChainHelper
import com.fenbevex.android.foodnetwork.util.PasswordError
import com.fenbevex.android.foodnetwork.util.ScreenState
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.extensions.hideKeyboard
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import org.koin.android.ext.android.inject

class LoginFragment : ViewModelFragment<LoginViewModel>(
    viewModelClass = LoginViewModel::class,
    layoutRes = R.layout.fragment_login,
    vmOwner = FragmentViewModelOwner.SELF
),
    AuthScreen {
    /**
     * Injected through Koin; systemUtils decides between tablet and phone layout for the social
     * buttons, and spacingHelper spaces the buttons inside each row.
     */
    private val systemUtils: SystemUtils by inject()
    private val spacingHelper: ConstraintChainHelper by inject()

    /**
     * Local record of whether the password is shown, flipped on each press of the end-icon toggle;
     * it is used only for analytics and is never read back from the field.
     */
    private var passwordVisible = false

    override fun bindViewModel(viewModel: LoginViewModel) {
        with(viewModel) {
            getProviders().observe(this@LoginFragment) {
                showSocialButtons(it)
            }

            // A login success hides the keyboard and reports LOGIN to the host activity if it
            // implements AuthNavigator; with any other host only the keyboard is hidden.
            getLoginSuccessEvents().observe(this@LoginFragment) {
                val navigator = activity as? AuthNavigator
                activity?.hideKeyboard()
                navigator?.onAuthTypeSelected(AuthNavigator.AuthType.LOGIN)
            }

            getEmailError().observe(this@LoginFragment) {
                requireView().findViewById<TextInputLayout>(ResourceIds.emailTil).apply {
                    // Idle shows the empty-email message and Active the invalid-email message; any
                    // other value, including the null set by clearEmailError or by a passing
                    // validation, clears the error.
                    error = when(it) {
                        ScreenState.Idle -> context.getString(R.string.auth_new_login_email_empty_email)
                        ScreenState.Active -> context.getString(R.string.auth_new_login_email_error_invalid_email)
                        else -> null
                    }
                }
            }

            getPasswordError().observe(this@LoginFragment) {
                requireView().findViewById<TextInputLayout>(ResourceIds.passwordTil).apply {
                    // EmptyError comes from validatePassword and GenericError from onLoginError;
                    // any other value, including null when the password is present, clears the
                    // error.
                    error = when (it) {
                        PasswordError.EmptyError -> context.getString(R.string.auth_new_login_email_empty_password)
                        PasswordError.GenericError -> context.getString(R.string.auth_new_login_email_invalid_credentials)
                        else -> null
                    }
                }
            }

            loginId.observe(viewLifecycleOwner) {
                // When the cast to AuthNavigator gives null, the raw message goes straight to
                // errorMessage; otherwise onLoginError decides whether it becomes a password-field
                // error.
                if ((activity as? AuthNavigator).isNull()) {
                    viewModel.errorMessage.value = it
                } else {
                    viewModel.onLoginError(it)
                }
            }

            getConflictEvents().observe(viewLifecycleOwner) {
                context?.let {
                    // Request code 100 must match the check in onActivityResult, or the conflict
                    // screen's result is ignored.
                    startActivityForResult(
                        ConflictAccountActivity.createIntent(it),
                        100
                    )
                }
            }

            // The loading overlay follows the Boolean from getLoadingState: it is shown while that
            // value is true and hidden otherwise.
            getLoadingState().observe(viewLifecycleOwner) { shouldShowLoading ->
                if (shouldShowLoading) {
                    requireView().findViewById<LoadingView>(ResourceIds.loading).isVisible = true
                } else {
                    requireView().findViewById<LoadingView>(ResourceIds.loading).isVisible = false
                }
            }
        }
    }

    fun trackScreenView() {
        viewModel.trackScreenView()
    }

    /**
     * Runs after the layout is inflated, so the requireView() lookups in setupListeners succeed;
     * the screen view is tracked on every call.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        setupListeners()
        trackScreenView()
    }

    /**
     * Returns true after every tracked back tap.
     */
    override fun isHandlingBack(): Boolean {
        viewModel.trackBackTap()
        return true
    }

    /**
     * Builds a round icon button for one provider name. Only facebook, apple and google are
     * recognised; any other name yields null, which showSocialButtons drops through mapNotNull.
     */
    private fun createSocialButton(provider: String): AppCompatImageView? {
        return AppCompatImageView(requireContext())
            .apply {
                // adds ripple effect to the button only on Android +6.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    context?.apply {
                        with(TypedValue()) {
                            // The theme's selectableItemBackground attribute is resolved into a
                            // resource id, and that drawable becomes the button's foreground.
                            theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
                            foreground = AppCompatResources.getDrawable(this@apply, resourceId)
                        }
                    }
                }

            }.apply {
                // The return inside apply exits createSocialButton directly, so each branch must
                // yield either the configured view or null.
                return when(provider) {
                    "facebook" -> {
                        setImageResource(R.drawable.ic_round_facebook)
                        setOnClickListener {
                            viewModel.loginWithProvider(requireActivity(), "facebook")
                            viewModel.trackFacebookLoginTap()
                        }
                        this
                    }
                    "apple" -> {
                        setImageResource(R.drawable.ic_round_apple)
                        setOnClickListener {
                            viewModel.loginWithProvider(requireActivity(), "apple")
                            viewModel.trackAppleLoginTap()
                        }
                        this
                    }
                    "google" -> {
                        setImageResource(R.drawable.ic_round_google)
                        setOnClickListener {
                            viewModel.loginWithProvider(requireActivity(), "google")
                            viewModel.trackGoogleLoginTap()
                        }
                        this
                    }
                    else -> null
                }
            }
    }

    /**
     * Rebuilds both rows from scratch on every providers emission. containInRow is true only on a
     * phone with six or more providers; then the bottom row is shown, and buttons from index 3 on
     * go there if at least four buttons were built. On a tablet, or with three providers,
     * containInRow is false, the bottom row is GONE and every button goes to the top row.
     */
    private fun showSocialButtons(providers: Set<String>) {
        val containInRow = !systemUtils.isTablet() && providers.size >= 6

        val bottomRowVisibility = if (containInRow) View.VISIBLE else View.GONE
        val topRowVisibility = View.VISIBLE

        val bottomRow = requireView().findViewById<ConstraintLayout>(ResourceIds.bottomRow)
        bottomRow.visibility = bottomRowVisibility
        requireView().findViewById<AppCompatTextView>(ResourceIds.socialTitleTv).visibility = topRowVisibility

        // Clearing both rows first keeps a repeated emission from adding duplicate buttons.
        bottomRow.removeAllViews()
        requireView().findViewById<ConstraintLayout>(ResourceIds.topRow).removeAllViews()

        // Unrecognised names are dropped here, so the indexes below count only buttons that were
        // actually built.
        val buttons = providers.mapNotNull { createSocialButton(it) }
        buttons.forEachIndexed { index, button ->
                button.id = View.generateViewId()
                val buttonRegularSize = resources.getDimensionPixelSize(R.dimen.auth_new_sign_up_round_button_size)
                button.layoutParams = ViewGroup.LayoutParams(buttonRegularSize, buttonRegularSize)

                if (containInRow && index >= 3 && buttons.size >= 4) {
                    bottomRow.addView(button)
                } else {
                    requireView().findViewById<ConstraintLayout>(ResourceIds.topRow).addView(button)
                }
            }

        val buttonsSpacing = resources.getDimensionPixelSize(R.dimen.space_8)
        // Chaining runs after all buttons are added, so each row is spaced with its full set of
        // children using the space_8 dimension.
        spacingHelper.chainChildren(bottomRow, buttonsSpacing)
        spacingHelper.chainChildren(requireView().findViewById<ConstraintLayout>(ResourceIds.topRow), buttonsSpacing)
    }

    /**
     * Acts only on request 100 with RESULT_OK and an AUTH_SUCCESS extra that is true. A null
     * intent or a missing extra counts as false, and then nothing is forwarded to the
     * AuthNavigator.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 &&
            resultCode == Activity.RESULT_OK) {
            data?.getBooleanExtra("AUTH_SUCCESS", false)
            .orFalse()
            .takeIf { it }
            ?.also {
                (activity as? AuthNavigator)?.onAuthTypeSelected(AuthNavigator.AuthType.LOGIN)
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClose() {
        viewModel.trackCloseTap()
    }

    override fun onResume() {
        super.onResume()
        // Resets the authorization repository on every resume, including the return from
        // ConflictAccountActivity.
        viewModel.refreshAuth()
    }

    /**
     * Reads both fields as plain strings and leaves all validation to viewModel.login, which sets
     * the field errors itself.
     */
    private fun submitCredentials() {
        val email = requireView().findViewById<TextInputEditText>(ResourceIds.emailEditText).text.toString()
        val password = requireView().findViewById<TextInputEditText>(ResourceIds.passwordEditText).text.toString()
        viewModel.login(email, password)
    }

    private fun setupListeners() {
        this.requireView().findViewById<TextView>(ResourceIds.forgotPasswordLoginTv).setOnClickListener {
            viewModel.trackForgotPasswordTap()
            findNavController()
                .navigateIfNotCurrent(R.id.actionLoginToForgotPassword)
        }

        requireView().findViewById<TextView>(ResourceIds.signUpTv).setOnClickListener {
            viewModel.trackSignUpTap()
            findNavController()
                .navigateIfNotCurrent(R.id.actionLoginToSignUp)
        }

        // Hides the keyboard, submits, then tracks the tap; the tap is tracked even when
        // validation stops the request.
        requireView().findViewById<AppCompatButton>(ResourceIds.loginBtn).setOnClickListener {
            activity?.hideKeyboard()
            submitCredentials()
            viewModel.trackLoginTap()
        }

        requireView().findViewById<TextInputEditText>(ResourceIds.passwordEditText).transformationMethod = PasswordMasker()
        // Gaining focus clears the email error; losing focus validates the current text, so the
        // error appears once the user leaves the field.
        requireView().findViewById<TextInputEditText>(ResourceIds.emailEditText).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.clearEmailError()
            } else {
                viewModel.validateEmail(requireView().findViewById<TextInputEditText>(ResourceIds.emailEditText).text.toString())
            }
        }

        setupPasswordToggles(requireView().findViewById<TextInputLayout>(ResourceIds.passwordTil))
    }

    /**
     * Walks the view tree under the given group depth-first and attaches the touch listener to
     * every CheckableImageButton it finds.
     */
    private fun setupPasswordToggles(viewGroup: ViewGroup) {
        for (cn in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(cn)
            when (child) {
                is ViewGroup -> setupPasswordToggles(child)
                is CheckableImageButton -> {
                    child.setOnTouchListener { v, event ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            // The flag flips only on ACTION_DOWN, so one tap counts once. It flips
                            // even when the password is empty, but tracking is skipped in that
                            // case.
                            passwordVisible = !passwordVisible

                            requireView().findViewById<TextInputEditText>(ResourceIds.passwordEditText).text?.run {
                                if (isNotEmpty()) {
                                    viewModel.trackPasswordVisibilityToggle(passwordVisible)
                                }
                            }
                        }
                        // Returning false leaves the event unconsumed, so the button's own click
                        // handling still runs.
                        false
                    }
                }
            }
        }
    }
}
