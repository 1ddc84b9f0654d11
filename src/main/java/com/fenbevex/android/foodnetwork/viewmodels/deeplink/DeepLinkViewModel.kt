/*
 * Turns incoming intents into navigation results. View intents with a supported scheme and a host
 * are split into parts and passed to DeepLinkListener. The abtest scheme maps to a fixed URL on
 * deepLinkEvent. Plain-text shares become a Uri event. Every other case fires the auth-required
 * event. Intent lists from DeepLinkRepository are relayed through a PublishSubject, which
 * DeepLinkActivity subscribes to while resumed.
 */
package com.fenbevex.android.foodnetwork.viewmodels.deeplink

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser.DeepLinkListener
import com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser.DeepLinkRepository
import com.fenbevex.android.foodnetwork.repositories.AuthorizationRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.HashMap
import timber.log.Timber

open class DeepLinkViewModel(
    deepLinkRepository: DeepLinkRepository,
    private val deepLinkHandler: DeepLinkListener,
    private val analyticsService: AnalyticsService,
    repository: AuthorizationRepository? = null
) : BaseViewModel(repository) {

    /**
     * PublishSubject keeps no history, so a list emitted with no subscriber is lost.
     */
    private val intentsSubject = PublishSubject.create<List<Intent>>()

    private val authRequiredEvent = SingleLiveEvent<Unit>()

    private val uriEvent = SingleLiveEvent<Uri>()

    val deepLinkEvent = SingleLiveEvent<Pair<Uri, String>>()

    val uriLiveData: LiveData<Uri> = uriEvent

    val authRequiredLiveData: LiveData<Unit> get() = authRequiredEvent

    init {
        // This subscription is held in the base container, so it lives until onCleared.
        deepLinkRepository.intentSubject
            .subscribe({
                intentsSubject.onNext(it)
            }, {
                Timber.e(it)
            })
            .also { compositeDisposable.add(it) }
    }

    fun getIntents(): Observable<List<Intent>> {
        return intentsSubject
    }

    fun handleUri(data: Uri, from: Boolean) {
        val paramsMap = HashMap<String, String>()

        // Empty unless a query parameter named NL, in any case, is present. For ?nl=42 it becomes
        // "42", and if the name repeats, the last one in iteration order wins.
        var nlId = ""
        data.queryParameterNames?.forEach {
            // A missing value becomes an empty string. For a repeated name, the map keeps one
            // entry.
            val value = data.getQueryParameter(it) ?: ""
            paramsMap[it] = value
            if (it.equals("NL", true)) {
                nlId = value
            }
        }

        analyticsService.trackDeeplink(data)
        analyticsService.trackDeeplinkState(nlId)

        val path = "${data.host ?: ""}${data.path}"
        val schema = data.scheme ?: ""
        val host = data.host ?: ""
        val segments = data.pathSegments
        val uriString = data.toString()

        // from is passed through unchanged. processIntent always passes true.
        deepLinkHandler.onDeepLinkResolved(
            path,
            schema,
            host,
            segments,
            paramsMap,
            uriString,
            from
        )
    }

    fun handleIntent(originalIntent: Intent) {
        val action = originalIntent.action
        val data = originalIntent.data
        // A null or unknown action counts as not handled and fires the auth-required event.
        when (action) {
            Intent.ACTION_VIEW -> processIntent(data)
            Intent.ACTION_SEND -> processShareIntent(originalIntent)
            else -> authRequiredEvent.postNull()
        }
    }

    private fun processIntent(data: Uri?) {
        if (data != null) {
            when (data.scheme) {
                "foodnetworkitk",
                "https",
                "http" -> {
                    if (!data.host.isNullOrBlank()) {
                        handleUri(data, true)
                    } else {
                        Timber.d("Unable to handle deep link, $data")
                        authRequiredEvent.postNull()
                    }
                }
                "foodnetwork-abtest" -> {
                    // Only this one host has its own target. Any other host, including a missing
                    // one, gets the landing page URL.
                    val url: String = when (data.host) {
                        "recipe-details-nav-android" -> {
                            "foodnetworkitk://itk/v4/recipes/0bbd05d253e628054f96b236c4f2a66a"
                        }
                        else -> {
                            "foodnetworkitk://landingpage?name=Explore"
                        }
                    }
                    // Uses setValue, so this must be called on the main thread.
                    deepLinkEvent.value = Pair(data, url)
                }
                else -> {
                    Timber.v(" Deeplink not supported ")
                    authRequiredEvent.postNull()
                }
            }
        } else {
            authRequiredEvent.postNull()
        }
    }

    private fun processShareIntent(originalIntent: Intent) {
        val type = originalIntent.type
        // Only text/plain shares are read. Any non-null text is parsed as a Uri without checking
        // its form.
        if ("text/plain" == type) {
            val text = originalIntent.getStringExtra(Intent.EXTRA_TEXT)
            if (text != null) {
                val uri = Uri.parse(text)
                uriEvent.value = uri
            } else {
                authRequiredEvent.postNull()
            }
        } else {
            authRequiredEvent.postNull()
        }
    }
}
