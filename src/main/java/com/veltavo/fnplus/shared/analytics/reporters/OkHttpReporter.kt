package com.veltavo.fnplus.shared.analytics.reporters

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

/**
 * Reports each opened deep link back to the link itself. A tracked link (a campaign or email
 * redirect that the app opened instead of the browser) counts its click only when it is requested,
 * so the link is requested once, with HEAD, through the app's HTTP client; the answer is dropped.
 * A link that is not http(s) is not requested.
 */
class OkHttpReporter(private val okHttpClient: OkHttpClient) : AnalyticsReporter {

    override val platform = AnalyticsPlatforms.DeepLinkTracking

    override fun trackDeeplink(deeplinkUri: String) {
        val url = HttpUrl.parse(deeplinkUri) ?: return
        okHttpClient.newCall(Request.Builder().url(url).head().build()).enqueue(ClickCallback)
    }

    private object ClickCallback : Callback {
        override fun onResponse(call: Call, response: Response) {
            response.close()
        }

        override fun onFailure(call: Call, e: IOException) {
            Timber.w(e, "Deep link click not reported")
        }
    }
}
