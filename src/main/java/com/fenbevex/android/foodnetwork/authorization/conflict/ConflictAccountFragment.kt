/*
 * Runs the sign-in screen shown when an account conflicts: it fills the email field and picks
 * which login options to show from the email and provider set that the view model publishes.
 * bindViewModel first calls loadLoginProviders and then observes the provider, navigation,
 * field-error and message streams. Each provider emission locks or unlocks the email field and
 * rebuilds the round provider buttons. Taps go back to the view model: the email form calls
 * loginWithEmail and the icons call loginWithProvider. Incoming error messages go through
 * handleError only when the host activity is an AuthNavigator.
 */
package com.fenbevex.android.foodnetwork.authorization.conflict

import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.app.ext.navigateIfNotCurrent
import com.fenbevex.android.foodnetwork.authorization.AuthNavigator
import com.fenbevex.android.foodnetwork.util.ConstraintChainHelper
import com.fenbevex.android.foodnetwork.util.PasswordError
import com.fenbevex.android.foodnetwork.util.ScreenState
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.getFragmentActionBar
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import org.koin.android.ext.android.inject
import timber.log.Timber

class ConflictAccountFragment :
    ViewModelFragment<ConflictAccountViewModel>(
        ConflictAccountViewModel::class,
        R.layout.conflict_account_fragment,
        FragmentViewModelOwner.SELF
    ) {
    /**
     * Both helpers are injected lazily through Koin, so they resolve on first use, which is after
     * the view exists.
     */
    private val systemUtils: SystemUtils by inject()
    private val spacingHelper: ConstraintChainHelper by inject()

    /**
     * Sets or clears the error on passwordLayout: EmptyError and GenericError each map to a
     * message, and null or any other value clears it.
     */
    private fun showPasswordError(error: PasswordError?) {
        requireView().findViewById<TextInputLayout>(R.id.passwordLayout).error = when (error) {
            PasswordError.EmptyError -> getString(R.string.auth_new_login_email_empty_password)
            PasswordError.GenericError -> getString(R.string.auth_new_login_email_invalid_credentials)
            else -> null
        }
    }

    /**
     * If the host is not an AuthNavigator, the message goes straight to errorMessage. Otherwise
     * handleError gets a chance to turn "Invalid LoginID" into a password-field error first.
     */
    private fun handleLoginError(message: String) {
        if (activity !is AuthNavigator) {
            viewModel.errorMessage.value = message
        } else {
            viewModel.handleError(message)
        }
    }

    /**
     * Returns null for any provider type with no icon here, such as "site", so only google,
     * googleplus, facebook and apple become buttons. "googleplus" still logs in as "google".
     */
    private fun createAuthButton(type: String): AppCompatImageView? {
        Timber.d("createAuthButton - %s,", type)
        return AppCompatImageView(requireContext()).apply {

            // View.setForeground exists only from API 23, so older devices get the icon without
            // touch feedback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this@ConflictAccountFragment.context?.apply {
                    val outValue = TypedValue()
                    // Resolves the theme's selectableItemBackground to a drawable resource id,
                    // which gives the icon the standard pressed feedback.
                    theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                    foreground = AppCompatResources.getDrawable(this, outValue.resourceId)
                }
            }

            // The else branch returns from createAuthButton itself, so the view built for an
            // unknown type is dropped and never added.
            when (type) {
                "google", "googleplus" -> this.setImageButton(R.drawable.ic_google_plus) {
                    viewModel.loginWithProvider("google")
                }

                "facebook" -> this.setImageButton(R.drawable.ic_round_facebook) {
                    viewModel.loginWithProvider("facebook")
                }

                "apple" -> this.setImageButton(R.drawable.ic_auth_apple_logo) {
                    viewModel.loginWithProvider("apple")
                }
                else -> return null
            }
        }
    }

    /**
     * Sets the icon, and the click handler runs with the clicked view as its receiver.
     */
    private fun AppCompatImageView.setImageButton(@DrawableRes id: Int, onClick: View.() -> Unit) {
        setImageResource(id)
        setOnClickListener { it.onClick() }
    }

    /**
     * Hides the keyboard, then reads both fields and hands them to the view model.
     */
    private fun onSignInClicked(view: View) {
        hideKeyboard()
        submitLogin()
    }

    private fun onForgotPasswordClicked(view: View) {
        navNavController.navigateIfNotCurrent(R.id.actionLoginToForgotPassword)
    }

    /**
     * first holds the account email and second the provider names, including "site" for the
     * email/password form.
     */
    private fun onProviderListChanged(data: Pair<String, Set<String>>) {
        Timber.d("provideListEvent > $data")
        setEmailField(data.first)
        setupLoginProviders(data.second)
    }

    /**
     * The value is ignored; any emission asks the host to switch to LOGIN. Nothing happens when
     * the activity is not an AuthNavigator.
     */
    private fun onNavigateToLogin(unit: Unit?) {
        authNavigator?.onAuthTypeSelected(AuthNavigator.AuthType.LOGIN)
    }

    /**
     * Idle maps to the empty-email message and Active to the invalid-email message; null or any
     * other state clears the error.
     */
    private fun showEmailError(state: ScreenState?) {
        requireView().findViewById<TextInputLayout>(R.id.emailLayout).error = when (state) {
            ScreenState.Idle -> getString(R.string.auth_new_login_email_empty_email)
            ScreenState.Active -> getString(R.string.auth_new_login_email_error_invalid_email)
            else -> null
        }
    }

    /**
     * The first four streams are observed with the fragment as lifecycle owner, while
     * errorMessage2 uses viewLifecycleOwner and stops when the view is destroyed.
     */
    override fun bindViewModel(viewModel: ConflictAccountViewModel) {
        Timber.d("subscribeToViewModel ")
        viewModel.run {
            loadLoginProviders()
            providers.observe(this@ConflictAccountFragment, Observer(::onProviderListChanged))
            navigateToLogin.observe(this@ConflictAccountFragment, Observer(::onNavigateToLogin))
            emailError.observe(this@ConflictAccountFragment, Observer(::showEmailError))
            loginError.observe(this@ConflictAccountFragment, Observer(::showPasswordError))
            errorMessage2.observe(viewLifecycleOwner, Observer { handleLoginError(it) })
        }
    }

    /**
     * Wires the sign-in and forgot-password taps, and shows only the title from the shared header
     * views.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        requireView().findViewById<AppCompatButton>(R.id.loginButton).setOnClickListener(::onSignInClicked)
        requireView().findViewById<TextView>(R.id.forgotPasswordText).setOnClickListener(::onForgotPasswordClicked)

        requireView().findViewById<AppCompatButton>(R.id.secondaryButton).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.subtitleText).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.titleText).visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both getters are evaluated on every access, so they always reflect the current nav graph and
     * host activity.
     */
    private val navNavController: NavController
        get() {
            return findNavController()
        }
    private val authNavigator: AuthNavigator?
        get() {
            return activity as? AuthNavigator
        }

    private fun hideKeyboard() {
        activity?.let {
            systemUtils.hideKeyboard(it)
        }
    }

    override fun onResume() {
        super.onResume()
        getFragmentActionBar()?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The field text is passed unchanged, without trimming, and an empty field is sent as an empty
     * string.
     */
    private fun submitLogin() {
        val email = requireView().findViewById<TextInputEditText>(R.id.emailInput).text.toString()
        val password = requireView().findViewById<TextInputEditText>(R.id.passwordInput).text.toString()
        viewModel.loginWithEmail(email, password)
    }

    /**
     * A known email is shown read-only, while an empty one leaves the field editable so the user
     * can type.
     */
    private fun setEmailField(email: String) {
        requireView().findViewById<TextInputEditText>(R.id.emailInput).apply {
            isEnabled = email.isEmpty()
            setText(email)
        }
    }

    /**
     * For example, {"site", "google"} shows the email form, the social row and the "or" divider.
     * {"google"} alone hides both the email form and the divider.
     */
    private fun setupLoginProviders(providers: Set<String>) {
        Timber.d("setupLoginProviders > ${providers}")
        val isEmailVisible = providers.contains("site")
        val socialProviders = providers.filterNot { it == "site" }
        val isSocialLoginVisible = socialProviders.isNotEmpty()

        requireView().findViewById<LinearLayout>(R.id.layoutEmailLogin).visibility =
            if (isEmailVisible) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.layoutSocialLogin).visibility =
            if (isSocialLoginVisible) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.layoutOrContainer).visibility =
            if (isEmailVisible && isSocialLoginVisible) View.VISIBLE else View.GONE

        // The bottom row is used only on non-tablets when more than five providers arrive, and
        // "site" counts toward that total.
        val isBottomVisible = !systemUtils.isTablet() && providers.size > 5

        requireView().findViewById<ConstraintLayout>(R.id.buttonContainerBottom).visibility = if (isBottomVisible) View.VISIBLE else View.GONE

        Timber.d("setupLoginProviders - %s, %s", providers, isBottomVisible)

        // Buttons are created in the set's iteration order. For {"site", "google", "facebook",
        // "apple", "googleplus", "x"} on a phone, four buttons are made; indices 0–2 go on top and
        // index 3 goes to the bottom row.
        val viewList: MutableList<AppCompatImageView> = mutableListOf()
        providers.forEach {
            createAuthButton(it)?.apply {
                viewList.add(this)
            }
        }

        val topContainer = requireView().findViewById<ConstraintLayout>(R.id.buttonContainerTop)
        viewList.forEachIndexed { i, button -> button.apply {
                // Each button gets a fresh id so that ConstraintLayout constraints can refer to
                // it.
                id = ViewCompat.generateViewId()
                requireContext().resources.getDimensionPixelSize(R.dimen.auth_new_sign_up_round_button_size).also {
                    layoutParams = ViewGroup.LayoutParams(it, it)
                }

                // From the fourth button on, overflow goes to the bottom row when it is shown
                if (isBottomVisible && i >= 3 && viewList.size >= 4) {
                    requireView().findViewById<ConstraintLayout>(R.id.buttonContainerBottom).addView(this)
                } else {
                    topContainer.addView(this)
                }
            }
        }

        // Both containers are chained only after every button has been added. The bottom container
        // is passed even when it is hidden or empty.
        val margin = requireContext().resources.getDimensionPixelSize(R.dimen.space_8)
        spacingHelper.chainChildren(requireView().findViewById<ConstraintLayout>(R.id.buttonContainerBottom), margin)
        spacingHelper.chainChildren(topContainer, margin)
    }
}
