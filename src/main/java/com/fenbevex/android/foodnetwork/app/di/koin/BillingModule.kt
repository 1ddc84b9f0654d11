package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.payments.manager.BillingManager
import org.koin.dsl.bind
import org.koin.dsl.module
import com.veltavo.fnplus.shared.payments.manager.BillingManagerImpl
import org.koin.android.ext.koin.androidApplication

val billingModule = module {
    // One shared instance per container, also resolvable when BillingManager is requested.
    single { BillingManagerImpl(androidApplication(), BillingManager.Platform.Android, get(), get()) } bind BillingManager::class
}
