/*
 * Registers a single GigyaAPIManager built from the Android context and eight dependencies
 * resolved by type.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.gigya.GigyaAPIManager
import org.koin.dsl.module
import org.koin.android.ext.koin.androidContext

val gigyaModule = module {
    single { GigyaAPIManager(androidContext(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
