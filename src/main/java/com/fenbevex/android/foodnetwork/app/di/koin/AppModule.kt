@file:JvmName("AppModuleKt")

package com.fenbevex.android.foodnetwork.app.di.koin

import android.app.Application
import android.content.Context
import com.veltavo.fnplus.shared.utils.ActivityLifecycleTracker
import com.veltavo.fnplus.shared.utils.AppStartTimeSource
import com.veltavo.fnplus.shared.utils.ComponentIdGenerator
import com.veltavo.fnplus.shared.utils.ConfigProvider
import com.fenbevex.android.foodnetwork.app.App
import com.fenbevex.android.foodnetwork.braze.BrazeManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

val appModule: Module = module {
    // One tracker instance is also registered as ConfigProvider and ActivityLifecycleCallbacks, so
    // any request for either type gets this same singleton.
    single {
        ActivityLifecycleTracker(
            get(),
            get(),
        )
    } binds arrayOf(ConfigProvider::class, Application.ActivityLifecycleCallbacks::class)
    single { ComponentIdGenerator() }
    single { BrazeManager(androidContext(), get(), get()) }
    // The image loader the screens inject, bound to the application's lifecycle.
    single<RequestManager> { Glide.with(androidContext()) }
    // The older graph's singletons that GigyaAPIManager takes: the config provider its screens
    // load the config into, and its view and sign-up helpers.
    single { App.getAppComponent().configPresentationProvider }
    single { App.getAppComponent().viewUtils }
    single { App.getAppComponent().signUpUtils }


    // A factory, so the cast runs again on every request rather than being cached.
    factory<AppStartTimeSource> { androidApplication().asApp() }
}

/**
 * Throws ClassCastException if the application context is not an App.
 */
internal fun Context.asApp(): App = applicationContext as App
