/*
 * Shows a form where the user requests a password-reset email and reacts to what the view model
 * reports back. Taps and focus changes go to PasswordResetViewModel, which validates and calls the
 * repository. Results return through three observed streams: screen state drives the inline email
 * error, the refresh event reveals the bottom banner, and error messages go to the host. The
 * bottom banner's close action either hands control to an AuthNavigator host activity or navigates
 * within the fragment's own navigation graph.
 */
package com.fenbevex.android.foodnetwork.authorization.password.reset

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController as findFragmentNavController
import androidx.transition.TransitionManager
import androidx.transition.Fade
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.app.ext.navigateIfNotCurrent
import com.fenbevex.android.foodnetwork.authorization.AuthNavigator
import com.fenbevex.android.foodnetwork.util.ScreenState
import com.fenbevex.android.foodnetwork.util.extensions.hideKeyboard
import com.fenbevex.android.foodnetwork.util.getFragmentActionBar
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.ForgotPasswordBottomBanner

class ResetPasswordFragment : ViewModelFragment<PasswordResetViewModel>(
    PasswordResetViewModel::class,
    R.layout.fragment_echo_reset_password,
    FragmentViewModelOwner.SELF
) {

    /**
     * This fragment can be initialized with an "email" argument to prefill
     * the user's email.
     */
    private val email: String by lazy {
        // Falls back to an empty string both when there are no arguments and when the "email" key
        // is absent.
        arguments?.getString("email", "") ?: ""
    }

    override fun initViews(savedInstanceState: Bundle?) {

        // The field is filled only when the fragment was given arguments, even if they lack
        // "email"; then it gets the empty string.
        arguments?.let {
            requireView().findViewById<TextInputEditText>(R.id.inputEmail).setText(email)
        }

        setupClickListeners()
        setupFocusListener()
        trackScreenView()
    }

    /**
     * @return Text to display for the email field error, or null when there is none
     */
    private fun getEmailError(screenState: ScreenState?): String? {
        // The view model stores the validator's result as the screen state, so Idle maps to the
        // empty-email text, Active to the invalid-email text, and null (valid, or cleared on
        // focus) removes the error.
        return if (screenState == ScreenState.Idle) {
            getString(R.string.auth_new_forgot_empty_email)
        } else if (screenState == ScreenState.Active) {
            getString(R.string.auth_new_forgot_invalid_email)
        } else {
            null
        }
    }

    private fun findNavController(): NavController {
        return findFragmentNavController()
    }

    /**
     * Invokes password reset on the VM level using the value stored in the Email field
     */
    private fun submitEmail() {
        val email = requireView().findViewById<TextInputEditText>(R.id.inputEmail).text.toString()
        viewModel.submitEmail(email)
    }

    /**
     * Null when the hosting activity does not implement AuthNavigator; several branches below rely
     * on this to pick in-fragment behavior instead.
     */
    private fun getAuthNavigator(): AuthNavigator? {
        return (activity as? AuthNavigator)
    }

    /**
     * Sets up the reset button and the close action of the bottom banner.
     */
    private fun setupClickListeners() {
        requireView().findViewById<AppCompatButton>(R.id.btnReset).setOnClickListener {
            // Hides the keyboard before validation so any inline error and the banner are not
            // hidden behind it.
            activity?.let { it1 -> it1.hideKeyboard() }
            submitEmail()
            trackResetTapped()
        }

        requireView().findViewById<ForgotPasswordBottomBanner>(R.id.forgotPasswordBottomBanner).setOnCloseListener {
            getAuthNavigator().let { authNavigator ->
                if (authNavigator == null) {
                    val navController = findNavController()
                    navController?.navigateIfNotCurrent(R.id.actionSuccessfulReset)
                } else {
                    // An AuthNavigator host decides what follows a completed reset instead of this
                    // fragment's navigation graph.
                    authNavigator.onAuthTypeSelected(AuthNavigator.AuthType.PASSWORD_RESET)
                }
            }
        }
    }

    /**
     * Validation on focus
     */
    private fun setupFocusListener() {
        // Losing focus validates the current text and shows its error, while gaining focus clears
        // it so the user is not warned while typing.
        requireView().findViewById<TextInputEditText>(R.id.inputEmail).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.clearError()
            } else {
                if (!hasFocus) {
                    viewModel.validateEmail(requireView().findViewById<TextInputEditText>(R.id.inputEmail).text.toString())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getFragmentActionBar()?.setDisplayShowTitleEnabled(true)
    }

    override fun bindViewModel(viewModel: PasswordResetViewModel) {
        viewModel.refreshEvent.observe(this) {
            val bottomBanner = requireView().findViewById<ForgotPasswordBottomBanner>(R.id.forgotPasswordBottomBanner)
            // The banner is shown once; later refresh events do nothing while it is already
            // visible.
            if (bottomBanner.visibility == View.VISIBLE) return@observe

            requireActivity().hideKeyboard()

            // animate the layout change when the bottom banner appears
            TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.containerLayout), Fade(Fade.IN))
            bottomBanner.visibility = View.VISIBLE
        }

        viewModel.getScreenState().observe(this) { state ->
            requireView().findViewById<TextInputLayout>(R.id.emailLayout).error = getEmailError(state)
        }

        viewModel.getErrorMessageEvent().observe(viewLifecycleOwner) { message ->
            getAuthNavigator().let { authNavigator ->
                if (authNavigator == null) {
                    // Without an AuthNavigator host, the message goes to the base view model's
                    // errorMessage stream.
                    viewModel.errorMessage.postValue(message)
                } else {
                    authNavigator.showMessage(message)
                }
            }
        }
    }

    private fun trackScreenView() {
        viewModel.trackScreenView()
    }

    private fun trackResetTapped() {
        viewModel.trackResetTapped()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
