/*
 * Supplies one shared player Config whose data source is built on the injected OkHttpClient. A
 * single instance is created with the companion so it can receive injection, and the config is
 * built lazily on first access.
 */
package com.fenbevex.android.foodnetwork.adapters.home

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.fenbevex.android.foodnetwork.app.App
import im.ene.toro.exoplayer.Config
import im.ene.toro.exoplayer.MediaSourceBuilder
import okhttp3.OkHttpClient
import javax.inject.Inject

class AutoPlayConfigProvider {

    @Inject
    lateinit var okHttpClient: OkHttpClient

    companion object {
        private val instance = AutoPlayConfigProvider()

        val config: Config by lazy {

            Config.Builder().setMediaSourceBuilder(MediaSourceBuilder.b)
                .setDataSourceFactory(OkHttpDataSourceFactory(instance.okHttpClient, null, null))
                .build()
        }
    }

    init {
        App.getAppComponent().inject(this)
    }
}
