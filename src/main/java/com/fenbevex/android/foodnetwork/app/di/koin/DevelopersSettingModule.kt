/*
 * Registers SplashAppRestarter as the AppRestarter singleton, a shared DeveloperSettingsManager,
 * and a DeveloperSettingsViewModel scoped to its owner.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.utils.AppRestarter
import com.fenbevex.android.foodnetwork.activities.dev.DeveloperSettingsViewModel
import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager
import com.fenbevex.android.foodnetwork.util.dev.SplashAppRestarter
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val developersSettingsModule = module {
    // ApplyChangesManager's appRestarter resolves to this instance.
    single<AppRestarter> { SplashAppRestarter(androidContext()) } bind AppRestarter::class
    single { DeveloperSettingsManager(get(), get(), get()) }
    viewModel { DeveloperSettingsViewModel(get(), get(), get()) }
}
