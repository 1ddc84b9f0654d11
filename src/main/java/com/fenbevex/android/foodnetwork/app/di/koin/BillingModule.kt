/*
 * Registers the billing and purchase objects in a Koin module. Singletons keep shared state: the
 * billing manager, the entitlement interactor, the purchase repository, the store trackers and the
 * navigator. Factories build a fresh interactor, presenter, up-sell manager and reporters object
 * for each request. Each get() is resolved by type when the object is first created, so every
 * requested type must be registered in a loaded module.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.payments.manager.BillingManager
import org.koin.dsl.bind
import org.koin.dsl.module
import com.veltavo.fnplus.shared.payments.manager.BillingManagerImpl
import org.koin.android.ext.koin.androidApplication
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.payments.AmazonSubscriptionCompleteTrackingManager
import com.veltavo.fnplus.shared.analytics.features.payments.GoogleSubscriptionCompleteTrackingManager
import com.veltavo.fnplus.shared.analytics.features.payments.PaymentsAnalytics
import com.veltavo.fnplus.shared.analytics.features.payments.PurchaseUpSellScreenManager
import com.veltavo.fnplus.shared.cache.database.ReceiptDao
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.UserSession
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.payments.EntitlementInteractor
import com.veltavo.fnplus.shared.payments.IPurchaseRepository
import com.veltavo.fnplus.shared.payments.PurchaseInteractor
import com.veltavo.fnplus.shared.payments.PurchasePresenter
import com.veltavo.fnplus.shared.payments.PurchaseRepository
import com.veltavo.fnplus.shared.payments.PurchaseReportersFabric
import com.veltavo.fnplus.shared.payments.SubscriptionNavigator
import com.fenbevex.android.foodnetwork.payments.PurchaseSubscriptionNavigator

val billingModule = module {
    // bind also registers this singleton under BillingManager, which is the type the purchase
    // repository asks for below.
    single { BillingManagerImpl(androidApplication(), BillingManager.Platform.Android, get(), get()) } bind BillingManager::class

    // The purchase screen: the entitlement flag, the receipts kept until the server checks them,
    // and the presenter with its store trackers. Only the receipt re-send screen shows successes.
    single { EntitlementInteractor() }
    // This is exposed both as IPurchaseRepository and as PurchaseRepository, so either type
    // resolves to the same single instance.
    single<IPurchaseRepository> { PurchaseRepository(get<ConfigRepository>(), get<FnPlusApi>(), get<ReceiptDao>(), get<BillingManager>(), get<EntitlementInteractor>()) } bind PurchaseRepository::class
    factory { PurchaseInteractor(get(), get()) }
    // Each request gets a new presenter, and the second constructor argument is always false here.
    factory { PurchasePresenter(get(), false, get(), get<UserSession>(), get(), get()) }
    single { AmazonSubscriptionCompleteTrackingManager(get<AnalyticsService>()) }
    single { GoogleSubscriptionCompleteTrackingManager(get<AnalyticsService>()) }
    factory { PurchaseUpSellScreenManager(get(), get()) }
    factory { PurchaseReportersFabric(get(), get<PaymentsAnalytics>()) }
    // Opens the purchase screen for the screens that sell a subscription.
    single<SubscriptionNavigator> { PurchaseSubscriptionNavigator() }
}
