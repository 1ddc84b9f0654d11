/*
 * Drives the splash screen by loading the app config through a restartable request and by routing
 * incoming intents to navigation. The config comes from the injected provider. On success it is
 * shown on the view and its kochava data is passed to App. On failure the presenter either hides
 * loading or shows the network error. Each intent is split into query parameters and then handed
 * to DeepLinkHandler or sent home.
 */
package com.fenbevex.android.foodnetwork.activities.splash

import android.content.Intent
import android.os.Bundle

import com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser.DeepLinkHandler
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager
import com.fenbevex.android.foodnetwork.api.services.ApiService
import com.fenbevex.android.foodnetwork.app.App
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter
import com.fenbevex.android.foodnetwork.interfaces.extensions.applyIoToMainSchedulers
import com.fenbevex.android.foodnetwork.interfaces.extensions.letIfNotNull
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider

import java.net.UnknownHostException
import javax.inject.Inject

import retrofit2.adapter.rxjava.HttpException

import rx.Observable

open class SplashPresenter : ContentPresenter<SplashContentView, ConfigPresentation>() {

    @Inject lateinit var configPresentationProvider: ConfigPresentationProvider

    /**
     * Injection runs here, before the fields below are declared. This is harmless because lateinit
     * fields have no initializers that could overwrite the injected values.
     */
    init {
        App.getAppComponent().inject(this)
    }

    @Inject lateinit var eventTrackManager: EventTrackingManager

    @Inject lateinit var apiService: ApiService

    @Inject lateinit var deepLinkHandler: DeepLinkHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers request id 1, with createObservable as its source and onSuccess and
        // onConfigError as its handlers.
        restartable(1,
                this::createObservable,
                this::onSuccess,
                this::onConfigError)

        // Only a fresh start tracks a duration; a restore from saved state does not.
        if (savedInstanceState == null) {
            // TODO: track total time when working with splash screen
            trackDuration(1)
        }
    }

    override fun createObservable(): Observable<ConfigPresentation> {
        return configPresentationProvider.configObservable.applyIoToMainSchedulers()
    }

    private fun onSuccess(view: SplashContentView, presentation: ConfigPresentation) {
        view.showConfig(presentation)
        // Pass the config's Kochava data on to the app
        App.getInstance().applyKochava(presentation.kochava)
    }

    private fun onConfigError(view: SplashContentView, throwable: Throwable) {
        // Only connection and HTTP failures show the network error screen
        if (!loadCachedItem(throwable)) {
            view.hideLoading()
        } else {
            view.showNetworkError()
        }
    }

    fun processIntent(originalIntent: Intent) {
        // Wraps the intent in an observable and adds it to the presenter's subscriptions, with the
        // same scheduler switch as the config. If no view is attached when it is delivered, the
        // intent is dropped.
        add(Observable.just(originalIntent)
                .applyIoToMainSchedulers()
                .subscribe { intent: Intent -> view?.let { view: SplashContentView ->
                    handleIntent(view, intent)
                } }
        )
    }

    private fun handleIntent(view: SplashContentView, intent: Intent) {
        val action = intent.action
        val intentData = intent.data
        // Every query parameter is copied here, keyed by name, and the map is passed to both
        // deep-link paths.
        val parameters: HashMap<String, String> = hashMapOf()
        intentData?.let {
            it.queryParameterNames?.forEach { queryParam ->
                parameters.put(queryParam, intentData.getQueryParameter(queryParam)!!)
            }
        }

        if (Intent.ACTION_VIEW == action) {
            val segments = intentData?.pathSegments
            val segmentSize = segments?.size ?: 0
            // A VIEW link with two or more path segments is always parsed as a content link, even
            // when its host is saves. For example, host itk with path /v4/recipes/123 gives
            // segments [v4, recipes, 123] and link "\itk/v4/recipes/123".
            if (segmentSize > 1) {
                val lastSegment = segments?.get(segmentSize - 1)
                val link = "\\" + intentData.host + intentData.path
                intentData.letIfNotNull { id ->
                    deepLinkHandler.parse(link, id.pathSegments, parameters, view)
                }
                return
            }
        }
        // This is reached for a VIEW link with at most one path segment, or for any other action.
        // Only host saves opens a tab; everything else goes home.
        if (Intent.ACTION_VIEW == action && "saves" == intentData?.host) {
            deepLinkHandler.handleTabParams(parameters, view)
        } else {
            view.navigateHome()
        }
    }

    /**
     * Whether the error came from a failed connection or an HTTP error response.
     */
    private fun loadCachedItem(throwable: Throwable): Boolean {
        return throwable is UnknownHostException || throwable is HttpException
    }

    fun trackDuration(durationMsec: Long) {
        // Converts milliseconds to seconds before tracking, so 1500 becomes 1.5.
        eventTrackManager.trackDuration((durationMsec.toDouble() / 1000.0))

    }

    companion object {
        private val TAG = SplashPresenter::class.java.simpleName
    }
}
