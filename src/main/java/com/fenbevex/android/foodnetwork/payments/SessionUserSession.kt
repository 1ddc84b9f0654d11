package com.fenbevex.android.foodnetwork.payments

import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.veltavo.fnplus.shared.cache.repository.EntitlementCache
import com.veltavo.fnplus.shared.network.UserSession
import io.reactivex.Observable

/**
 * The user session the purchase and class screens read: signed in as the session says, and
 * subscribed only while signed in and the server's last answer granted an entitlement (the
 * entitlement header EntitlementInterceptor keeps in [entitlementCache]).
 */
class SessionUserSession(
    private val sessionUtils: SessionUtils,
    private val entitlementCache: EntitlementCache
) : UserSession {

    override fun isLoggedIn(): Boolean = sessionUtils.isLoggedIn()

    override fun isSubscribed(): Boolean = sessionUtils.isLoggedIn() && entitlementCache.get() == true

    override fun loginStateChanges(): Observable<Boolean> = sessionUtils.observeSession()
}
