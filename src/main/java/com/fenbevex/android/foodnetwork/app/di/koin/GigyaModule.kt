package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.gigya.GigyaAPIManager
import org.koin.dsl.module
import unnamed.hs9

val gigyaModule = module {
    // One shared instance; the eight get() calls resolve by parameter type on first request.
    single { GigyaAPIManager(hs9.a(this), get(), get(), get(), get(), get(), get(), get(), get()) }
}
