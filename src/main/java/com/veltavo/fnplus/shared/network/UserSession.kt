package com.veltavo.fnplus.shared.network

import io.reactivex.Observable

/**
 * The signed-in user's state as the purchase and class screens read it: signed in or not, and
 * whether the account holds a subscription (premium access). loginStateChanges emits true on each
 * sign-in.
 */
interface UserSession {
    fun isLoggedIn(): Boolean

    fun isSubscribed(): Boolean

    /** Premium access comes with the subscription. */
    fun isPremium(): Boolean = isSubscribed()

    fun loginStateChanges(): Observable<Boolean>
}
