/*
 * Holds the forgot-password logic behind ForgotPasswordFragment: email validation state, the reset
 * request through AuthorizationRepository, and analytics calls forwarded to
 * ForgotPasswordAnalytics. Reset success and server errors are exposed straight from the
 * repository's LiveData.
 */
package com.fenbevex.android.foodnetwork.authorization.password.forgot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenbevex.android.foodnetwork.authorization.login.analytics.ForgotPasswordAnalytics
import com.fenbevex.android.foodnetwork.repositories.AuthorizationRepository
import com.fenbevex.android.foodnetwork.util.PasswordValidators
import com.fenbevex.android.foodnetwork.util.ScreenState
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

class ForgotPasswordViewModel(
    private val authRepository: AuthorizationRepository,
    private val analyticsManager: ForgotPasswordAnalytics
) : BaseViewModel() {

    /**
     * Null means no error. It is set by clearValidation or by a valid email, and the fragment
     * shows no error text for it.
     */
    private val validationResult = MutableLiveData<ScreenState>()

    /**
     * PasswordValidators returns a ScreenState error or null. The result is published, and only
     * null counts as valid.
     */
    fun validateEmail(email: String): Boolean {
        val emailError = PasswordValidators.validateEmail(email)
        validationResult.setValue(emailError)
        return emailError == null
    }

    fun getResetSuccess(): LiveData<Unit> = authRepository.getRefreshEvent()

    fun clearValidation() {
        validationResult.setValue(null)
    }

    fun getValidationResult(): LiveData<ScreenState> = validationResult

    fun getServerError(): LiveData<String> = authRepository.getErrorMessageEvent()

    fun submitEmail(email: String) {
        if (validateEmail(email)) {
            sendResetRequest(email)
        }
    }

    /**
     * Tracks the reset before the request goes out. Because this method is public, calling it
     * directly skips the validation done in submitEmail.
     */
    fun sendResetRequest(email: String) {
        analyticsManager.trackResetPassword()
        authRepository.requestPasswordReset(email)
    }

    fun screenViewed() {
        analyticsManager.trackDefaultPageLoad()
    }

    fun trackClose() {
        analyticsManager.trackClose()
    }

    fun trackBack() {
        analyticsManager.trackBack()
    }

    fun trackBackToLogin() {
        analyticsManager.trackBackToLogin()
    }

    fun trackSignUp() {
        analyticsManager.trackSignUp()
    }
}
