/*
 * Clears the view model's error, then routes the message by its lowercased text. For example,
 * "Account EXISTS" shows the account-exists error, and any other text shows the generic sign-up
 * error.
 */
package com.fenbevex.android.foodnetwork.authorization.create

import java.util.Locale

class ObserveErrorMessageHandler(
    private val viewModel: CreateAccountViewModel,
    private val fragment: CreateAccountFragment
) : (String) -> Unit {

    override fun invoke(errorMessage: String) {
        viewModel.clearErrorMessage()
        val lowercaseErrorMessage = errorMessage.lowercase(Locale.getDefault())
        return when{
            lowercaseErrorMessage.contains("exists") -> fragment.showAccountExistsError()
            else -> fragment.showSignUpError(viewModel)
        }
    }
}
