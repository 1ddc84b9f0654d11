/*
 * Checks that the new password and its confirmation agree, then asks the repository to change the
 * password. The outcome reaches the screen in three ways: the match error through a single-shot
 * event, repository errors through the inherited errorMessage, and success as the repository's
 * refresh event.
 */
package com.fenbevex.android.foodnetwork.authorization.password.update

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import com.fenbevex.android.foodnetwork.repositories.AuthorizationRepository
import com.fenbevex.android.foodnetwork.util.PasswordError
import com.fenbevex.android.foodnetwork.util.PasswordValidators
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent

class UpdatePasswordViewModel(
    private val authRepository: AuthorizationRepository
) : BaseViewModel() {

    // new password fields should match
    private val passwordErrorEvent = SingleLiveEvent<PasswordError?>()

    /**
     * Without this forwarding, repository failures would not reach observers of errorMessage.
     */
    init {

        // Forward the repository's error messages
        errorMessage.addSource(authRepository.errorMessageEvent) {
            errorMessage.value = it
        }
    }

    fun getPasswordError(): LiveData<PasswordError?> = passwordErrorEvent

    /**
     * Clicking the submit button will call this method
     * new and confirmNew should match
     */
    fun submitPasswordChange(old: String, new: String, confirmNew: String) {
        // The current password is not checked here; for example "abc" and "abd" fail the match and
        // no repository call is made.
        if (validatePasswords(new, confirmNew)) {
            updatePassword(old, new)
        }
    }

    fun updatePassword(currentPassword: String, newPassword: String) {
        authRepository.updatePassword(currentPassword, newPassword)
    }

    fun getUpdateSuccess(): LiveData<Unit> {
        return authRepository.refreshEvent
    }

    /**
     * Checks if [newPassword] and [confirmedNewPassword] are the same
     */
    @VisibleForTesting
    fun validatePasswords(newPassword: String, confirmedNewPassword: String): Boolean {
        val passwordError = PasswordValidators.validatePasswordMatch(newPassword, confirmedNewPassword)
        // The event is set even when the result is null, so observers also hear of a successful
        // match.
        passwordErrorEvent.value = passwordError
        return passwordError == null
    }
}
