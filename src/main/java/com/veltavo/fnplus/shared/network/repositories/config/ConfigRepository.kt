/*
 * Supplies the app's remote configuration as a ConfigPresentation, fetched from the API at the
 * path the developer settings give. The first successful result is kept in memory. Callers either
 * subscribe through presentationObservable or its aliases, or block with getPresentationBlocking.
 * Once a fetch has succeeded, both return the cached value without a network call. A failed fetch
 * is never cached, so the next request tries again.
 */
package com.veltavo.fnplus.shared.network.repositories.config

import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.cache.CacheDao
import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.utils.ApplyChangesManager
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoSingle
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import timber.log.Timber

class ConfigRepository(private val apiService: FnPlusApi,
                       private val cacheDao: CacheDao,
                       gson: Gson,
                       private val transformerUnified: ConfigTransformer,
                       private val unifiedDeveloperSettingsManager: ApplyChangesManager) {
    /**
     * Set only by cachePresentation after a successful fetch, and never cleared.
     */
    var presentation: ConfigPresentation? = null
        private set

    /** The presentation read so far, null before the first config arrived. */
    val currentPresentation: ConfigPresentation?
        get() = presentation

    fun getPresentationBlocking() : ConfigPresentation? {
        // Elvis binds loosest, so a cached presentation is returned as is. Only a freshly fetched
        // one goes through the error handling and the hasRemoteConfig check. A failure is logged
        // and replaced by an empty presentation, which that check can turn into null.
        return presentation ?: presentationObservable()
                .doOnError { logConfigError(it) }
                .onErrorReturn { emptyPresentation(it) }
                .blockingFirst()
                .let {
                    if (it.hasRemoteConfig())
                        it
                    else null
                }
    }

    private fun logConfigError(it: Throwable?) {
        Timber.d("Error with config - " + it?.message)
    }

    private fun emptyPresentation(it: Throwable?): ConfigPresentation {
        return ConfigPresentation()
    }

    private fun transformConfig(it: Config): ConfigPresentation {
        return transformerUnified.transform(it)
    }

    private fun cachePresentation(it: ConfigPresentation) {
        presentation = it
    }

    /**
     * The config path is read when this runs, which through defer means at each subscription.
     */
    private fun fetchPresentation(): Single<ConfigPresentation> {
        val remoteConfig = fetchConfig(unifiedDeveloperSettingsManager.getConfigPath())
                .map { transformConfig(it) }

        return remoteConfig.subscribeOnIoSingle().doOnSuccess { cachePresentation(it) }
    }

    private fun fetchConfigObservable(): ObservableSource<ConfigPresentation> {
        return fetchPresentation().toObservable()
    }

    fun presentationObservable(): Observable<ConfigPresentation> {
        // The choice is made when this method is called. With a cached value, the observable is
        // fixed to that value. Otherwise each subscription fetches, so two subscribers before the
        // first success start two requests.
        return presentation?.let { Observable.just(it) }
                ?: Observable.defer { fetchConfigObservable() }
    }

    /** The cached presentation, or one fetched on subscription; as [presentationObservable]. */
    val configObservable: Observable<ConfigPresentation>
        get() = presentationObservable()

    /**
     * Same as presentationObservable.
     */
    fun observeConfig(): Observable<ConfigPresentation> = presentationObservable()

    /** [presentationObservable] under the name the purchase repository reads it by. */
    fun observe(): Observable<ConfigPresentation> = presentationObservable()

    /** [presentationObservable] for the callers that read it as a property. */
    @get:JvmName("presentationObservableProperty")
    val presentationObservable: Observable<ConfigPresentation>
        get() = presentationObservable()

    /** [presentationObservable] for the callers that call it in getter form. */
    fun getPresentationObservable(): Observable<ConfigPresentation> = presentationObservable()

    /** [getPresentationBlocking] for the callers that read it as a property. */
    @get:JvmName("presentationBlockingProperty")
    val presentationBlocking: ConfigPresentation?
        get() = getPresentationBlocking()

    private fun fetchConfig(configPath: String): Single<Config> {
        // firstOrError fails if the API observable completes without a value. cache replays the
        // outcome only to subscribers of this Single, and a new one is built on each fetch.
        return apiService.getConfig(configPath).firstOrError().cache()
    }
}
