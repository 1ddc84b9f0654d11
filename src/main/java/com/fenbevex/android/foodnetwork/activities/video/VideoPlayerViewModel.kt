/*
 * This view model builds the single PlaylistItem the player plays and sends player analytics
 * chosen by the item's VideoType. HOWTO, RECIPE and CLASSES each have their own analytics helper,
 * created lazily from one shared AnalyticsService. loadConfig takes the first config emission and
 * turns it into a PlaylistItem made of the stream, an optional ad, a Mux-style analytics event and
 * heartbeat metadata. It posts that item once on the main thread through a single-live event. When
 * itemAnalyticsData is null, tracking calls do nothing and item building falls back to its
 * non-HOWTO defaults.
 */
package com.fenbevex.android.foodnetwork.activities.video

import android.content.res.Configuration
import android.net.Uri
import androidx.lifecycle.LiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.player.ClassPlayerAnalytics
import com.veltavo.fnplus.shared.analytics.features.player.HowtoAnalytics
import com.veltavo.fnplus.shared.analytics.features.player.RecipePlayerAnalytics
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.PlayerScreenName
import com.veltavo.fnplus.shared.utils.VideoSectionBuilder
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoAnalyticsData
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoType
import com.fenbevex.android.foodnetwork.activities.video.bundle.VideoBundle
import com.fenbevex.android.foodnetwork.analytics.PlaylistItemHelper
import com.fenbevex.android.foodnetwork.player.enums.StreamType
import com.fenbevex.android.foodnetwork.player.models.items.AdItem
import com.fenbevex.android.foodnetwork.player.models.items.PlayableItem
import com.fenbevex.android.foodnetwork.player.models.items.PlaylistItem
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class VideoPlayerViewModel(
    val videoBundle: VideoBundle,
    private val analyticsLinkData: AnalyticsLinkData?,
    private val itemAnalyticsData: VideoAnalyticsData?,
    private val playlistItemHelper: PlaylistItemHelper,
    private val unifiedConfigPresentationProvider: ConfigRepository,
    private val analyticsService: AnalyticsService
) : BaseViewModel() {

    /**
     * A single-live event, exposed read-only as playItemLiveData, so an observer attaching after
     * the value was set does not replay it.
     */
    private val playItemEvent = SingleLiveEvent<PlaylistItem>()
    val playItemLiveData: LiveData<PlaylistItem>
        get() = playItemEvent

    /**
     * Lazy, so only the helper for the type actually used is ever built; all three share
     * analyticsService.
     */
    private val howtoPlayerTrackingManager by lazy { HowtoAnalytics(analyticsService) }
    private val recipePlayerTrackingManager by lazy { RecipePlayerAnalytics(analyticsService) }
    private val classPlayerTrackingManager by lazy { ClassPlayerAnalytics(analyticsService) }

    fun startTracking() {
        // A null itemAnalyticsData or videoType falls to else, so nothing is tracked. Inside each
        // branch itemAnalyticsData is known to be non-null.
        when (itemAnalyticsData?.videoType) {
            VideoType.HOWTO -> {
                howtoPlayerTrackingManager.trackPageLoad(itemAnalyticsData, analyticsLinkData)
            }
            VideoType.RECIPE -> {
                recipePlayerTrackingManager.trackPageLoad(itemAnalyticsData, analyticsLinkData)
            }
            VideoType.CLASSES -> {
                classPlayerTrackingManager.trackPageLoad(itemAnalyticsData, analyticsLinkData)
            }
            else -> {} // no-op
        }
    }

    /**
     * Only HOWTO and RECIPE track rotation; CLASSES and orientations other than landscape or
     * portrait are ignored.
     */
    fun onOrientationChanged(orientation: Int) {
        when (itemAnalyticsData?.videoType) {
            VideoType.HOWTO -> {
                when (orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        howtoPlayerTrackingManager.trackLandscapeChange(itemAnalyticsData)
                    }
                    Configuration.ORIENTATION_PORTRAIT -> {
                        howtoPlayerTrackingManager.trackPortraitChange(itemAnalyticsData)
                    }
                }
            }
            VideoType.RECIPE -> {
                when (orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        recipePlayerTrackingManager.trackLandscapeChange(itemAnalyticsData)
                    }
                    Configuration.ORIENTATION_PORTRAIT -> {
                        recipePlayerTrackingManager.trackPortraitChange(itemAnalyticsData)
                    }
                }
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Runs inside loadConfig's map, on whatever thread the config observable emits on, before the
     * result is moved to the main thread.
     */
    private fun createPlayItem(configPresentation: ConfigPresentation): PlaylistItem {
        // Playback always starts at position 0, and a missing name or image becomes an empty
        // string.
        val playable = PlayableItem(
            uri = Uri.parse(videoBundle.videoUrl),
            streamStartPosition = 0L,
            streamTitle = videoBundle.itemName ?: "",
            imageUrl = videoBundle.imageUrl ?: ""
        )
        // The item name is passed as ovpSourceId. Any type other than HOWTO, including CLASSES and
        // null, is recorded under the Recipe screen name.
        val analyticsEvent = playlistItemHelper.createAnalyticsEvent(
            videoId = videoBundle.id,
            ovpSourceId = videoBundle.itemName,
            videoTitle = null,
            videoStreamType = StreamType.ON_DEMAND,
            playerScreenName = if (itemAnalyticsData?.videoType == VideoType.HOWTO) PlayerScreenName.HowToVideo else PlayerScreenName.Recipe,
            videoPlayerId = videoBundle.videoUrl
        )
        // Null for CLASSES or when no item data is given, which leaves headerDataAttributes null
        // below.
        val eventDetails =
            when (itemAnalyticsData?.videoType) {
                VideoType.HOWTO -> howtoPlayerTrackingManager.buildPageInfo(itemAnalyticsData)
                VideoType.RECIPE -> recipePlayerTrackingManager.buildPageInfo(itemAnalyticsData)
                else -> null
            }

        // Stream type mapping: RECIPE gives Recipes, HOWTO gives HowTo, and anything else gives
        // Vod. The heartbeat settings come from the loaded config.
        val heartbeatMetadata = playlistItemHelper.createHeartbeatMetadata(
            when (itemAnalyticsData?.videoType) {
                VideoType.RECIPE -> PlaylistItemHelper.HeartbeatStreamType.Recipes
                VideoType.HOWTO -> PlaylistItemHelper.HeartbeatStreamType.HowTo
                else -> PlaylistItemHelper.HeartbeatStreamType.Vod
            },
            videoMetadata = videoBundle.videoAnalyticsMetadata,
            heartBeat = configPresentation.videoHeartBeatConfig,
            headerDataAttributes = eventDetails?.stringKeys,
            currentSectionJSONAttributes = analyticsLinkData?.stringKeys,
            videoPageType = itemAnalyticsData?.analyticsKeyValues
        )

        // An ad item exists only when the config carries freeWheel settings, otherwise adItem is
        // null. HOWTO uses the HowTo subtype and every other type uses Recipe, with no asset id in
        // either case.
        val freeWheelItem: AdItem? =
            when (itemAnalyticsData?.videoType == VideoType.HOWTO) {
                true -> configPresentation.freeWheel?.let {
                    playlistItemHelper.createFreeWheelItem(
                        freewheel = it,
                        assetId = null,
                        subType = VideoSectionBuilder.SubType.HowTo
                    )
                }
                else ->
                    configPresentation.freeWheel?.let {
                        playlistItemHelper.createFreeWheelItem(
                            freewheel = it,
                            assetId = null,
                            subType = VideoSectionBuilder.SubType.Recipe
                        )
                    }
            }

        return PlaylistItem(
            playableItem = playable,
            adItem = freeWheelItem,
            muxAnalyticsItem = analyticsEvent,
            heartBeatAnalyticsItem = heartbeatMetadata
        )
    }

    /**
     * take(1) ensures later config emissions neither rebuild the item nor restart playback. An
     * error is only logged with the video URL, so no item reaches the activity.
     */
    fun loadConfig() {
        val playableItemDisposable = unifiedConfigPresentationProvider.presentationObservable()
            .take(1)
            .map { configPresentation -> createPlayItem(configPresentation) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ playItem -> playItemEvent.setValue(playItem) }, { throwable ->
                Timber.e(throwable, "Unable to create PlayItem, videoUrl=${videoBundle.videoUrl}")
            })
        // Kept in the base class's compositeDisposable instead of being dropped, so the
        // subscription is held together with the view model's other subscriptions.
        compositeDisposable.add(playableItemDisposable)
    }
}
