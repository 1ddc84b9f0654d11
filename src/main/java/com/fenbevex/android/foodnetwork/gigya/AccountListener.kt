package com.fenbevex.android.foodnetwork.gigya

/**
 * What the sign-in screens hear from GigyaAPIManager: a call succeeded or failed with a message
 * to show, or a social login met an existing account that must be linked first.
 */
interface AccountListener {
    fun onSuccess()

    fun onError(message: String)

    fun onConflictingAccountsFound(loginID: String, loginProviders: List<String>)

    fun onAccountLinkRequired()
}
