/*
 * Builds the per-video items handed to the player's ad and analytics integrations: a FreeWheel
 * AdItem, an Adobe heartbeat item and a Mux item. All three draw on the shared device session for
 * guest state, device id or session token. The first two also read the persistent analytics data
 * manager. Each method stands alone and can be called in any order.
 */
package com.fenbevex.android.foodnetwork.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.utils.OsTypeChecker
import com.veltavo.fnplus.shared.utils.PlayerScreenName
import com.veltavo.fnplus.shared.utils.VideoSectionBuilder
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoAnalyticsMetadata
import com.fenbevex.android.foodnetwork.player.enums.LoginStatus
import com.fenbevex.android.foodnetwork.player.enums.Platform
import com.fenbevex.android.foodnetwork.player.enums.StreamType
import com.fenbevex.android.foodnetwork.player.models.analytics.HeartbeatAnalyticsItem
import com.fenbevex.android.foodnetwork.player.models.analytics.MuxAnalyticsItem
import com.fenbevex.android.foodnetwork.player.models.items.AdItem
import com.fenbevex.android.foodnetwork.player.utils.AppVersionUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils

class PlaylistItemHelper(
    private val systemUtils: SystemUtils,
    private val userSession: DeviceSessionProvider,
    private val analyticsDataManager: AnalyticsPersistentDataManager
) {

    fun createFreeWheelItem(
        freewheel: Config.ThirdParty.FreeWheel,
        assetId: String?,
        subType: VideoSectionBuilder.SubType
    ): AdItem {
        // A non-empty assetId gives, for example, "abc-oo". Otherwise the config's asset id is
        // used, and the built-in id only when that is null too.
        val id = if (assetId.isNullOrEmpty()) {
            freewheel.assetId ?: "000005-fba" // fallback asset id when none is given
        } else {
            "$assetId-oo"
        }

        // The section path depends on tablet versus phone, the config site section, the sub type
        // and the guest-based auth tier from getAuthTier.
        val csid = VideoSectionBuilder.buildCsidPath(
            VideoSectionBuilder.platformFor(systemUtils.isTablet()),
            freewheel.siteSection,
            subType,
            getAuthTier()
        )

        val keyValues = mutableMapOf<String, String>()
        // networkId is the config id as a number. With id "123" and advertising id "xyz",
        // _fw_vcid2 below becomes "123:xyz".
        val networkId = freewheel.id.toInt()
        // An empty advertising id becomes null, which marks the device as limit-ad-tracking:
        // _fw_is_lat is then "1" and no advertising id key is sent.
        val lat = analyticsDataManager.getAdvertiseDeviceId().ifEmpty { null }
        val deviceId = userSession.getDeviceId()
        keyValues["_fw_is_lat"] = if (lat == null) "1" else "0"
        if (lat != null) {
            keyValues["_fw_did_google_advertising_id"] = lat
        }
        // vcid2 uses the advertising id when available, otherwise the device id
        keyValues["_fw_vcid2"] = StringBuilder()
            .append(networkId)
            .append(':')
            .append(lat ?: deviceId)
            .toString()

        return AdItem(
            serverId = freewheel.url,
            profileId = freewheel.profile ?: "example_tve_android",
            sectionId = csid,
            mediaId = id,
            networkId = freewheel.id.toInt(),
            extraParams = keyValues
        )
    }

    fun createHeartbeatMetadata(
        videoStreamType: HeartbeatStreamType,
        videoMetadata: VideoAnalyticsMetadata,
        heartBeat: Config.ThirdParty.VideoHeartBeat?,
        headerDataAttributes: Map<String, String>?,
        currentSectionJSONAttributes: Map<String, String>?,
        videoPageType: Map<String, String>?
    ): HeartbeatAnalyticsItem {
        // Later maps win on duplicate keys, so the order sets precedence: video metadata first,
        // then persistent analytics data, section attributes, header attributes and finally page
        // type.
        val finalAttributes = HashMap<String, String>()
        finalAttributes.putAll(videoMetadata.data())
        finalAttributes.putAll(analyticsDataManager.getAnalyticsData())
        if (currentSectionJSONAttributes != null) {
            finalAttributes.putAll(currentSectionJSONAttributes)
        }
        if (headerDataAttributes != null) {
            finalAttributes.putAll(headerDataAttributes)
        }
        if (videoPageType != null) {
            finalAttributes.putAll(videoPageType)
        }

        val config = com.adobe.primetime.va.simple.MediaHeartbeatConfig()
        // Without heartbeat config the Adobe config keeps its own defaults; only debug logging is
        // always switched off.
        if (heartBeat != null) {
            config.appVersion = heartBeat.sdkVersion
            config.ovp = heartBeat.ovp
            config.ssl = heartBeat.ssl
            config.channel = heartBeat.channel
            config.trackingServer = heartBeat.trackingServer
            config.playerName = heartBeat.playerName
        }
        config.debugLogging = false

        val map = mutableMapOf<String, String>()
        // Values are lowercased but keys are kept as they are.
        finalAttributes.forEach { (key, value) ->
            map[key] = value.toLowerCase()
        }

        return HeartbeatAnalyticsItem(videoMetadata.name, videoMetadata.title, videoStreamType.value, config, map)
    }

    fun createAnalyticsEvent(
        videoId: String,
        ovpSourceId: String?,
        videoTitle: String?,
        videoStreamType: StreamType,
        playerScreenName: PlayerScreenName,
        videoPlayerId: String?
    ): MuxAnalyticsItem {
        // A guest session counts as logged out, and any other session as logged in.
        val loginStatus = when (userSession.isGuest()) {
            true -> LoginStatus.LOGGED_OUT
            else -> LoginStatus.LOGGED_IN
        }

        val appVersion = AppVersionUtils.buildVersionLabel("7.29.0", 45700411)
        // The Fire TV check runs first, so a device that matches both checks is reported as Fire
        // TV.
        val platform = when {
            OsTypeChecker.isFireTv("android") -> Platform.FIRE_TV
            OsTypeChecker.isFireOs("android") -> Platform.FIRE_TABLET
            else -> Platform.ANDROID
        }

        return MuxAnalyticsItem(
            "YOUR_MUX_ENV_KEY",
            platform.text,
            appVersion,
            playerScreenName.name,
            loginStatus.text,
            ovpSourceId,
            videoId,
            loginStatus.text,
            videoStreamType.text,
            videoTitle,
            userSession.getSessionToken(),
            videoPlayerId
        )
    }

    /**
     * Guest sessions give "free_unauth" and signed-in ones "free_auth"; this value feeds the
     * FreeWheel section path.
     */
    fun getAuthTier() = if (userSession.isGuest()) "free_unauth" else "free_auth"

    /**
     * Stream type whose value string is passed to HeartbeatAnalyticsItem.
     */
    enum class HeartbeatStreamType(val value: String) {
        Vod("vod"),
        Live("live"),
        PreviouslyLive("previously-live"),
        HowTo("how-to"),
        Recipes("recipes"),
        Episodes("episodes"),
        StepByStep("step-by-step"),
        OnDemand("on-demand")
    }
}
