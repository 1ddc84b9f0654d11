/*
 * Posts a UserIQ event to a URL supplied by an observable. trackUserIq builds the event name,
 * takes the first URL emitted and calls postUserIq, which turns the metadata and profile into JSON
 * with Gson for the API call. The chain runs on the IO scheduler, and its outcome is only logged.
 */
package com.veltavo.fnplus.shared.analytics.reporters

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.UserIq
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import timber.log.Timber

class UserIqReporter(
    private val apiService: FnPlusApi,
    private val userIqHrefObservable: Observable<String>,
    private val gSon: Gson
) : AnalyticsReporter {

    override val platform: AnalyticsPlatforms = AnalyticsPlatforms.UserIQ

    override fun trackUserIq(eventObject: UserIq.EventObject, eventAction: UserIq.EventAction, metadata: Map<String, Any?>, profile: Map<String, Any?>?) {

        // With action value "open" and object value "menu", this gives "open::menu".
        val userIqEvent = "${eventAction.value}::${eventObject.value}"

        // Only the first URL is used. If none is ever emitted, nothing is posted.
        userIqHrefObservable
            .take(1)
            .flatMapSingle { userIqUrl ->
                postUserIq(profile, userIqEvent, eventAction, eventObject, metadata, userIqUrl)
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                logSuccess(it)
            }, {
                logFailure(it)
            })
    }
    private fun postUserIq(profile: Map<String, Any?>?, userIqEvent: String, eventAction: UserIq.EventAction, eventObject: UserIq.EventObject, metadata: Map<String, Any?>, userIqUrl: String): Single<Response<Any>> {
        // When there is no profile, an empty referrer is sent instead of a JSON string.
        val profileAsJson = if (profile == null) null else gSon.toJson(profile)
        // Metadata is always serialized, so an empty map is sent as "{}".
        return apiService.trackEvent(
            url = userIqUrl,
            event = userIqEvent,
            eventAction = eventAction.value,
            obj = eventObject.value,
            metadata = gSon.toJson(metadata),
            referrer = profileAsJson.orEmpty())
    }

    private fun logSuccess(response: Response<out Any?>) {
        Timber.i("userIqAnalytics OK")
    }
    private fun logFailure(throwable: Throwable) {
        Timber.e(throwable, "User IQ failed")
    }
}
