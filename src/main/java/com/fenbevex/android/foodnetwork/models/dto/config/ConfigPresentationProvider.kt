/*
 * Supplies the app's ConfigPresentation by fetching it from the API at a fixed config path and
 * keeping the latest result in memory. If the network call fails, the Config last stored in the
 * database under the same key is transformed instead. Either way the emitted value is cached, and
 * the config getter blocks on a fetch only when nothing is cached yet.
 */
package com.fenbevex.android.foodnetwork.models.dto.config

import android.content.Context

import com.fenbevex.android.foodnetwork.api.ApiManager
import com.fenbevex.android.foodnetwork.app.App
import com.fenbevex.android.foodnetwork.database.DatabaseManager
import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager

import java.io.Serializable

import javax.inject.Inject

import rx.Observable

class ConfigPresentationProvider : Serializable {

    @Inject
    lateinit var databaseManager: DatabaseManager
    @Inject
    lateinit var developerSettingsManager: DeveloperSettingsManager
    @Inject
    lateinit var apiManager: ApiManager
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var transformer: ConfigTransformer

    /**
     * Dependencies are injected here, before the deferred body of configObservable can use
     * apiManager, databaseManager or transformer.
     */
    init {
        App.getAppComponent().inject(this)
    }

    private val configPath = "itk/v4/config"

    /**
     * Only each single read and write is locked; the null check and fetch in config are not one
     * locked step.
     */
    @set:Synchronized
    @get:Synchronized
    private var configPresentation: ConfigPresentation? = null

    fun configOrNull(): ConfigPresentation? = this.configPresentation

    /** The config held now, or null before the first load, as configOrNull. */
    fun getPresentation(): ConfigPresentation? = configOrNull()

    val configObservable = Observable.defer<ConfigPresentation> {
        apiManager.proxyForPath(configPath).fetchConfigPresentation(configPath)
                .onErrorResumeNext { error ->
                    // On error fall back to the last config stored in the database.
                    databaseManager.getByKey("itk/v4/config", Config::class.java)
                            .flatMap { config ->
                                Observable.just(config).map { transformer.transform(config) }
                            }
                }
                .doOnNext { presentation ->
                    configPresentation = presentation
                }
    }

    val config: ConfigPresentation get() {
        var presentation = configPresentation
        if (presentation == null) {
            // Subscribes and waits for the first presentation; doOnNext in configObservable stores
            // it as the cached value.
            presentation = configObservable
                    .toBlocking()
                    .first()
        }
        return presentation!!
    }
}

/**
 * Reads config, so it may block on a fetch, then returns the My Stuff tab texts, which can be
 * null.
 */
fun ConfigPresentationProvider.getSavesEmptyTexts(): Config.UI.Tab.Strings? =
        config.myStuffTab.texts
