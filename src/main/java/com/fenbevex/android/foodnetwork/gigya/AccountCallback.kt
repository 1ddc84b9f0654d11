package com.fenbevex.android.foodnetwork.gigya

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.network.GigyaError

/**
 * The identity SDK callback of the account calls: a success hands the account to [onAccount], an
 * error goes to [onFailure]. Subclasses add the interruption handlers (conflicting accounts,
 * pending registration).
 */
open class AccountCallback(
    private val onFailure: (GigyaError?) -> Any?,
    private val onAccount: (UserAccount) -> Unit
) : GigyaCallback<UserAccount>() {

    override fun onSuccess(obj: UserAccount) = onAccount(obj)

    override fun onError(error: GigyaError?) {
        onFailure(error)
    }
}
