/*
 * Carries player, video and viewer fields for Mux analytics and turns them into the SDK's
 * CustomerData. toCustomerData calls the two builder methods for player and video data and adds a
 * view data object with no fields set. Each call creates new SDK objects, so later changes to one
 * result do not reach another.
 */
package com.fenbevex.android.foodnetwork.player.models.analytics

import com.mux.stats.sdk.core.model.CustomerData
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.core.model.CustomerViewData

data class MuxAnalyticsItem(
    val envKey: String?,
    val playerName: String,
    val playerVersion: String?,
    val experimentName: String,
    val subPropertyId: String?,
    val videoTitle: String?,
    val videoId: String?,
    val videoVariantName: String?,
    val videoStreamType: String?,
    val videoSeries: String?,
    val viewerUserId: String?,
    val videoUrl: String?
) {
    fun toCustomerData(): CustomerData {
        val customerData = CustomerData().apply {
            setCustomerPlayerData(buildCustomerPlayerData())
            setCustomerVideoData(buildCustomerVideoData())
            // View data is created empty; none of this item's fields go into it.
            setCustomerViewData(CustomerViewData())
        }
        return customerData
    }

    fun buildCustomerPlayerData(): CustomerPlayerData {
        return CustomerPlayerData().apply {
            setEnvironmentKey(envKey)
            setPlayerName(playerName)
            setPlayerVersion(playerVersion)
            setExperimentName(experimentName)
            setSubPropertyId(subPropertyId)
            // The viewer user ID goes into player data, not video data.
            setViewerUserId(viewerUserId)
        }
    }

    fun buildCustomerVideoData(): CustomerVideoData {
        return CustomerVideoData().apply {
            setVideoTitle(videoTitle)
            setVideoId(videoId)
            setVideoVariantName(videoVariantName)
            setVideoStreamType(videoStreamType)
            setVideoSeries(videoSeries)

            // A null or empty URL leaves the source URL unset instead of passing an empty value.
            if (!videoUrl.isNullOrEmpty()) {
                setVideoSourceUrl(videoUrl)
            }
        }
    }
}
