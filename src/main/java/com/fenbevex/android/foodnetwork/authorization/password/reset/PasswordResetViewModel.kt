package com.fenbevex.android.foodnetwork.authorization.password.reset

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenbevex.android.foodnetwork.authorization.password.reset.analytics.ResetPasswordAnalytics
import com.fenbevex.android.foodnetwork.repositories.AuthorizationRepository
import com.fenbevex.android.foodnetwork.util.PasswordValidators
import com.fenbevex.android.foodnetwork.util.ScreenState
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

/**
 * Holds the reset screen's validation state and forwards reset requests and analytics to their
 * collaborators.
 */
class PasswordResetViewModel constructor(
    private val authRepository: AuthorizationRepository,
    private val analyticsManager: ResetPasswordAnalytics
) : BaseViewModel() {

    /**
     * Passed straight through from the repository, with no filtering in this view model.
     */
    val refreshEvent: LiveData<Unit>
        get() = authRepository.refreshEvent

    // set to non-null value when validation fails. This is driven by the UI
    // So calling validateEmail will set the current state of the Reset Password screen.
    private val screenState = MutableLiveData<ScreenState?>()

    /**
     * Clears the validation warning
     * Used when the email field gains focus
     */
    fun clearError() {
        screenState.setValue(null)
    }

    fun getScreenState(): LiveData<ScreenState?> = screenState
    fun getErrorMessageEvent(): LiveData<String> = authRepository.errorMessageEvent

    /**
     * Called on submit button press
     */
    fun submitEmail(email: String) {
        // Validation publishes its state before returning. An invalid email therefore shows its
        // error, and no request is sent.
        if (validateEmail(email)) {
            requestReset(email)
        }
    }

    /**
     * Called from submitEmail, to request a reset password email be sent.
     */
    @VisibleForTesting
    fun requestReset(email: String) {
        authRepository.requestPasswordReset(email)
    }

    /**
     * Tracks the page view of the reset password screen
     */
    fun trackScreenView() {
        analyticsManager.trackDefaultPageLoad()
    }

    /**
     * Tracks a tap on the reset password button
     */
    fun trackResetTapped() {
        analyticsManager.trackResetPassword()
    }

    /**
     * Validate the current state of the input
     * @return false if the email is either empty or not valid
     */
    @VisibleForTesting
    fun validateEmail(email: String): Boolean {
        // A null result means the email is valid. That null is published too, which clears the
        // field error.
        val validateEmail = PasswordValidators.validateEmail(email)
        screenState.setValue(validateEmail)
        return validateEmail == null
    }
}
