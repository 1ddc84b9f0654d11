/*
 * Sends UserIQ analytics events as fire-and-forget network calls. Each track method reads the
 * analytics link from the current config and gets a proxy for that path from ApiManager. It then
 * passes the link, a fixed event label and the request serialized to JSON by Gson. The shared tag
 * names the source when failures are logged.
 */
package com.fenbevex.android.foodnetwork.analytics.useriq

import com.google.gson.Gson
import com.fenbevex.android.foodnetwork.api.ApiManager
import com.fenbevex.android.foodnetwork.interfaces.extensions.logValue
import com.fenbevex.android.foodnetwork.interfaces.extensions.subscribeOnIo
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider
import com.fenbevex.android.foodnetwork.models.dto.requests.RecipeShareRequest
import com.fenbevex.android.foodnetwork.models.dto.requests.VideoWatchRequest

/**
 * An manager for sending analytics to UserIQ
 */
class UserIqAnalyticsManager(
        private val configPresentationProvider: ConfigPresentationProvider,
        private val apiManager: ApiManager,
        private val gson: Gson
) : UserIqAnalytics {

    override fun trackRecipeShare(recipeShareRequest: RecipeShareRequest) {
        val userIqProxy = apiManager.proxyForPath(configPresentationProvider.config.userIq.analyticsLink)
        // The returned subscription is not kept, so the call cannot be cancelled. Success is
        // ignored and errors are only logged, so the caller never sees a failure.
        userIqProxy.deleteCollectionItems(
                configPresentationProvider.config.userIq.analyticsLink,
                "Shared::Recipe",
                gson.toJson(recipeShareRequest)
        )
            .subscribeOnIo()
            .subscribe(
                { /* Do nothing */ },
                { it.logValue(tag) }
            )
    }

    override fun trackVideoWatch(videoWatchRequest: VideoWatchRequest) {
        val userIqProxy = apiManager.proxyForPath(configPresentationProvider.config.userIq.analyticsLink)
        // Same flow as trackRecipeShare, labelled "Viewed::Video".
        userIqProxy.deleteCollectionItems(configPresentationProvider.config.userIq.analyticsLink, "Viewed::Video", gson.toJson(videoWatchRequest))
            .subscribeOnIo()
            .subscribe(
                { /* Do nothing */ },
                { it.logValue(tag) }
            )
    }

    companion object {
        val tag: String = UserIqAnalyticsManager::class.java.simpleName
    }

}
