/*
 * Registers session, ad and entitlement singletons with Koin; each get() is resolved by parameter
 * type when its singleton is first requested.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.cache.repository.EntitlementCache
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.UserSession
import com.fenbevex.android.foodnetwork.ads.AdPlacer
import com.fenbevex.android.foodnetwork.ads.AdViewManager
import com.fenbevex.android.foodnetwork.payments.SessionUserSession
import com.fenbevex.android.foodnetwork.util.SessionUtils
import org.koin.dsl.bind
import org.koin.dsl.module

val userModule = module {
    // bind also exposes this instance as DeviceSessionProvider, so both types share it.
    single { SessionUtils(get(), get(), get(), get()) }.bind(DeviceSessionProvider::class)
    // Reachable as both AdViewManager and AdPlacer through one instance.
    single { AdViewManager(get(), get(), get(), get(), get()) }.bind(AdPlacer::class)
    single { EntitlementCache() }
    // The signed-in and entitled state the purchase, class and landing screens read.
    single<UserSession> { SessionUserSession(get(), get()) }
}
