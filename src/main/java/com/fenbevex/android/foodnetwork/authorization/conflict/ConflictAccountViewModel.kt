/*
 * Bridges the conflict screen to AuthorizationRepository. Navigation, provider and message streams
 * come straight from the repository, while the email and password field errors are one-shot events
 * held here. Actions are forwarded to the repository unchanged.
 */
package com.fenbevex.android.foodnetwork.authorization.conflict

import androidx.lifecycle.LiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.fenbevex.android.foodnetwork.repositories.AuthorizationRepository
import com.fenbevex.android.foodnetwork.util.PasswordError
import com.fenbevex.android.foodnetwork.util.ScreenState
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent

class ConflictAccountViewModel(private val authRepository: AuthorizationRepository, analyticsRepository: AnalyticsRepository) : BaseViewModel() {

    val navigateToLogin: LiveData<Unit>
        get() = authRepository.refreshEvent

    val emailError = SingleLiveEvent<ScreenState>()
    val loginError = SingleLiveEvent<PasswordError>()

    val providers: LiveData<Pair<String, Set<String>>>
        get() = authRepository.accountFilterEvent

    val errorMessage2: LiveData<String>
        get() = authRepository.errorMessageEvent

    /**
     * Only calls logout on the repository; the provider data then arrives through
     * accountFilterEvent, not as a return value.
     */
    fun loadLoginProviders() {
        authRepository.logout()
    }

    fun loginWithProvider(loginProvider: String) {
        authRepository.setLoginProvider(loginProvider)
    }

    fun loginWithEmail(email: String, password: String) {
        authRepository.login(email = email, password = password)
    }

    /**
     * Only the exact string "Invalid LoginID" becomes a password-field error. Any other text,
     * including null, goes to errorMessage from BaseViewModel.
     */
    fun handleError(message: String?) {
        when (message) {
            "Invalid LoginID" -> loginError.value = PasswordError.GenericError
            else -> errorMessage.value = message
        }
    }

}
