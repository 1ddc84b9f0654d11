/*
 * Declares what network code needs from a session: tokens, device id, validity and guest checks,
 * clearing, a Boolean Rx stream, and a shared atomic token holder.
 */
package com.veltavo.fnplus.shared.network

import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicReference

interface DeviceSessionProvider {
    fun getSessionToken(): String
    fun getRefreshToken(): String
    fun getDeviceId(): String
    fun isSessionValid(): Boolean
    fun clearSession()
    fun isGuest(): Boolean
    fun observeSession(): Observable<Boolean>
    fun getTokenReference(): AtomicReference<String>
}
