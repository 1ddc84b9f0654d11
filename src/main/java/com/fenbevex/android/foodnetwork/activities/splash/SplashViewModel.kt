/*
 * Loads the remote configuration once, when the view model is created, and turns the result into
 * one of three single-shot events for the splash screen: go home, require a newer version, or
 * report an error. fetchConfig subscribes to the config repository on an IO thread, keeps only the
 * first emission and delivers it on the main thread to the companion handlers. Those handlers
 * receive the view model as an argument and reach its private events, tracker and use case. A
 * NewRelicTrace times the fetch. On success the trace is stopped and added to the lazily resolved
 * start-up trace group, then suggested filters are requested and the version check picks the
 * route.
 */
package com.fenbevex.android.foodnetwork.activities.splash

import android.os.Build
import androidx.lifecycle.LiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.AppStartTraceGroup
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicTrace
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.shoppinglist.ShoppingListRepository
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser.DeepLinkListener
import com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser.DeepLinkRepository
import com.fenbevex.android.foodnetwork.usecase.SuggestedFilterUseCase
import com.fenbevex.android.foodnetwork.util.AppUtils
import com.fenbevex.android.foodnetwork.viewmodels.deeplink.DeepLinkViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import retrofit2.HttpException

class SplashViewModel constructor(
    configProvider: ConfigRepository,
    appUtils: AppUtils,
    newRelicReporter: NewRelicReporter,
    shoppingListRepository: ShoppingListRepository,
    deepLinkRepository: DeepLinkRepository,
    deepLinkHandler: DeepLinkListener,
    analyticsService: AnalyticsService,
    private val suggestedFilterApiUseCase: SuggestedFilterUseCase
) : DeepLinkViewModel(deepLinkRepository, deepLinkHandler, analyticsService) {

    companion object {
        /**
         * Stopping the trace first keeps the filter request and the version check out of the
         * measured config time.
         */
        private fun onConfigLoaded(
            configTimeTrace: NewRelicTrace,
            model: SplashViewModel,
            presentation: ConfigPresentation
        ) {
            //calculate the time taken to load the config
            configTimeTrace.stop()
            model.newRelicTracker.addTrace(configTimeTrace)
            model.applyConfig(presentation)
            model.routeByVersion(presentation)
        }

        private fun onConfigError(
            model: SplashViewModel,
            configTimeTrace: NewRelicTrace,
            e: Throwable
        ) {
            // An HttpException with status 404 gives "404"; any other throwable, such as an I/O
            // failure, gives "UnKnown".
            val errorCode = if (e is HttpException) e.code().toString() else "UnKnown"
            val errorMsg = e.message.toString()
            val errorCause = e.cause.toString()
            // The wrapped throwable carries message, code, cause and the full stack trace as text,
            // so the original exception's details survive in a single string.
            val customException = Throwable(
                "Config Api Error " +
                        "\nMessage = $errorMsg" +
                        " \nError Code = $errorCode" +
                        " \nError cause = $errorCause" +
                        " \nStackTrace = ${e.stackTraceToString()}"
            )
            model.postErrorMessage(customException)
            // The trace is stopped here but is not added to newRelicTracker, unlike the success
            // path.
            configTimeTrace.stop()
            // Assigning value rather than posting needs the main thread, which fetchConfig
            // switches to before this handler runs.
            model.errorEvent.value = e
        }
    }

    //region Private Variables

    var configProvider: ConfigRepository = configProvider
    private val homeEvent = SingleLiveEvent<Unit>()
    private val newVersionEvent = SingleLiveEvent<Unit>()
    private val errorEvent = SingleLiveEvent<Throwable>()

    //endregion

    //region Public Properties

    val homeEventLiveData: LiveData<Unit> get() = homeEvent
    val newVersionEventLiveData: LiveData<Unit> get() = newVersionEvent
    val errorEventLiveData: LiveData<Throwable> get() = errorEvent

    //endregion

    private val scope = getKoin()
    /**
     * Resolved from the Koin instance only on first use, which happens in onConfigLoaded.
     */
    private val newRelicTracker: AppStartTraceGroup by lazy {
        this.scope.get(AppStartTraceGroup::class, null, null)
    }

    //region Lifecycle

    init {
        // Kotlin runs initializers in declaration order, so this block must stay below
        // configProvider, the events and scope, or they would still be unset when fetchConfig
        // reads them.
        fetchConfig()
        shoppingListRepository.clearCollapsedState()
    }

    //endregion

    //region Private Methods

    private fun applyConfig(presentation: ConfigPresentation) {
        suggestedFilterApiUseCase.fetchSuggestedFilters(presentation.filterSuggestionUrl)
    }

    /**
     * Public, so it can be called again; each call starts a fresh trace and adds another
     * subscription, and take(1) ends each one after the first presentation.
     */
    fun fetchConfig() {
        //calculate the time taken to load the config
        val configTimeTrace = NewRelicTrace("configTime")
        configTimeTrace.start()
        val model = this
        compositeDisposable.add(
            configProvider.presentationObservable()
                .subscribeOnIoObservable()
                .take(1)
                .observeOnMainObservable()
                .subscribe({ presentation ->
                    onConfigLoaded(configTimeTrace, model, presentation)
                }, { error ->
                    onConfigError(model, configTimeTrace, error)
                })
        )
    }

    /**
     * Example: with minOSVersion no higher than the device SDK and minVersion 45700500, 45700411
     * >= 45700500 is false, so newVersionEvent fires. With minVersion 45700000 the home event
     * fires.
     */
    private fun routeByVersion(presentation: ConfigPresentation) {
        // 45700411 is this build's version code
        if (Build.VERSION.SDK_INT < presentation.minOSVersion || 45700411 >= presentation.minVersion) {
            homeEvent.postNull()
        } else {
            newVersionEvent.postNull()
        }
    }

    //endregion
}
