/*
 * Builds and starts episode playback from a list of show episodes, and reports player events to
 * analytics. loadPlaylist stores the items and picks a start index. startPlayback then ends at
 * once on an empty list, fetches saved progress for signed-in users, or loads from time 0 for
 * guests. loadPlaylistPosition turns the first config value into PlaylistItem objects and posts
 * them through playData. Player callbacks look items up by index and forward to the two nested
 * analytics helpers, and onEpisodeStarted records the episode that findCurrentEpisodeIndex later
 * restarts from.
 */
package com.fenbevex.android.foodnetwork.activities.shows

import android.net.Uri
import androidx.lifecycle.LiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.providers.UserIqClassProperties
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsPlatforms
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.ProgressResponse
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.PlayerScreenName
import com.veltavo.fnplus.shared.utils.VideoSectionBuilder
import com.veltavo.fnplus.shared.utils.VideoTimeUtils
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.activities.shows.analytics.EpisodeAnalyticsData
import com.fenbevex.android.foodnetwork.analytics.PlaylistItemHelper
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoHeartBeatPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.video.asVideoHeartBeatPresentation
import com.fenbevex.android.foodnetwork.models.dto.shows.PlayItem
import com.fenbevex.android.foodnetwork.models.pojo.Referrer
import com.fenbevex.android.foodnetwork.models.pojo.mapToIQProvider
import com.fenbevex.android.foodnetwork.player.enums.StreamType
import com.fenbevex.android.foodnetwork.player.models.analytics.HeartbeatAnalyticsItem
import com.fenbevex.android.foodnetwork.player.models.items.AdItem
import com.fenbevex.android.foodnetwork.player.models.items.PlayableItem
import com.fenbevex.android.foodnetwork.player.models.items.PlaylistItem
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class EpisodePlaylistViewModel(
    private val apiService: ContentApi,
    private val userSession: DeviceSessionProvider,
    private val config: ConfigRepository,
    private val playlistItemHelper: PlaylistItemHelper,
    private val analyticsService: AnalyticsService
) : BaseViewModel() {

    /**
     * Fraction watched per episode ID, from 0 to 1. Only signed-in sessions fill it, and each
     * progress report for an episode replaces its earlier value.
     */
    val progressByEpisode: MutableMap<String, Float> = mutableMapOf()

    /**
     * Only loadPlaylist adds to this list, and nothing here clears it, so a second loadPlaylist
     * call appends after the first list. Indexes passed to the player callbacks refer to positions
     * in this list.
     */
    private val playlist: MutableList<PlayItem> = mutableListOf()

    /**
     * A one-shot event holding the built playlist and its start position; it is exposed read-only
     * as playData.
     */
    private val playDataEvent: SingleLiveEvent<PlayData> = SingleLiveEvent()
    /**
     * Stays "unknown" until onEpisodeStarted sets it; findCurrentEpisodeIndex then finds no match
     * and falls back to index 0.
     */
    var currentEpisodeId: String = "unknown"
        private set

    private val episodeAnalytics = EpisodeAnalytics(analyticsService)
    private val playlistAnalytics = PlaylistAnalytics(analyticsService)

    /**
     * Set to true by notifyFinished, which also runs when the playlist is empty.
     */
    private val finishedData: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Set by loadPlaylist before playback starts, because buildPlayItems reads its stringKeys for
     * heartbeat metadata; when it is null, null is passed through.
     */
    private var analyticsSession: AnalyticsLinkData? = null

    val playData: LiveData<PlayData>
        get() {
            return playDataEvent
        }

    val finished: LiveData<Boolean>
        get() {
            return finishedData
        }

    /**
     * A plain Float division, so 30000 of 120000 ms stores 0.25, and a zero duration yields
     * Infinity or NaN rather than throwing.
     */
    fun recordProgress(episodeId: String, timeMs: Long, totalDuration: Long) {
        if (!userSession.isGuest()) {
            progressByEpisode[episodeId] = (timeMs.toFloat() / totalDuration.toFloat())
        }
    }

    /**
     * Maps each PlayItem to one PlaylistItem in the same order. Only the item at initialPlayIndex
     * gets resumeTime as its start position. For index 2 and 90000 ms, the third item starts at 90
     * s and all others start at 0.
     */
    private fun buildPlayItems(
        config: ConfigPresentation,
        playlist: List<PlayItem>,
        initialPlayIndex: Int,
        resumeTime: Long
    ): List<PlaylistItem> {
        return playlist.mapIndexed { index, item ->
            val videoUri = Uri.parse(item.videoUrl)

            val startPosition = if (index == initialPlayIndex) resumeTime else 0L

            // A null image URL, title or show name becomes an empty string.
            val playableItem = PlayableItem(
                videoUri,
                startPosition,
                item.imageUrl ?: "",
                item.title ?: "",
                item.showName ?: ""
            )

            //If the ad tag in config, use it
            val adItem: AdItem? = config.freeWheel?.let {
                // An ad item exists only when config has a freeWheel entry; the NLVID may be null
                // if the item has no heartbeat tracking.
                playlistItemHelper.createFreeWheelItem(
                    it,
                    item.heartbeatTracking?.NLVID,
                    VideoSectionBuilder.SubType.Episode
                )
            }

            // Without heartbeatTracking there is no heartbeat item, and the analytics event below
            // gets empty name and title.
            val heartbeatPresentation: VideoHeartBeatPresentation? =
                item.heartbeatTracking?.asVideoHeartBeatPresentation()

            val heartbeatAnalyticsItem: HeartbeatAnalyticsItem? =
                heartbeatPresentation?.let { apiPresentation ->
                    val contextDataMap = EpisodeAnalyticsData(item).getStringAnalyticsMap()

                    val pageData = AnalyticsPageData(
                        "shows",
                        item.title ?: "",
                        "player",
                        "fnk:player:" + item.title
                    )

                    val streamType = PlaylistItemHelper.HeartbeatStreamType.Episodes
                    val videoHeartBeatConfig = config.videoHeartBeatConfig
                    val pageCustomMap = pageData.toContextData()
                    // Null when loadPlaylist was given no analytics session.
                    val userAuth = analyticsSession?.stringKeys

                    playlistItemHelper.createHeartbeatMetadata(
                        streamType,
                        apiPresentation,
                        videoHeartBeatConfig,
                        pageCustomMap,
                        userAuth,
                        contextDataMap
                    )
                }

            // Built for every item, whether or not heartbeat data exists.
            val analyticsEvent = playlistItemHelper.createAnalyticsEvent(
                heartbeatPresentation?.name ?: "",
                heartbeatPresentation?.title ?: "",
                null,
                StreamType.ON_DEMAND,
                PlayerScreenName.Episode,
                item.videoUrl
            )

            PlaylistItem(
                playableItem = playableItem,
                adItem = adItem,
                muxAnalyticsItem = analyticsEvent,
                heartBeatAnalyticsItem = heartbeatAnalyticsItem
            )
        }
    }

    /**
     * Restarts playback at the last started episode, or at index 0 if it is not in the list. For
     * signed-in users this fetches progress again.
     */
    fun findCurrentEpisodeIndex() {
        var index = playlist.indexOfFirst { playItem -> playItem.episodeId == this.currentEpisodeId }

        index = if (index != -1) index else 0

        startPlayback(index)
    }

    /**
     * postValue lets this be called from any thread.
     */
    fun notifyFinished() {
        finishedData.postValue(true)
    }

    /**
     * Signed-in users first fetch their saved progress before loading. Guests load at once from
     * time 0.
     */
    private fun startPlayback(index: Int) {
        when {
            // Checked first, so that fetchProgressAndLoad never indexes into an empty list.
            playlist.isEmpty() -> {
                Timber.d("Unexpected condition: episode ${this.currentEpisodeId} has no playlist items")
                notifyFinished()
            }
            else -> when (!userSession.isGuest()) {
                true -> {
                    fetchProgressAndLoad(index)
                }
                else -> loadPlaylistPosition(index)
            }
        }
    }

    /**
     * take(1) uses only the current config, so later config emissions do not rebuild or repost the
     * playlist. The build runs on the computation scheduler, which is why the result is posted
     * with postValue. Without a time argument, the chosen item starts at 0.
     */
    private fun loadPlaylistPosition(index: Int, time: Long = 0L) {
        val disposable = config.presentationObservable
            .take(1)
            .observeOn(Schedulers.computation())
            .map { PlayData(buildPlayItems(it, playlist, index, time), index) }
            .subscribe(
                { this.playDataEvent.postValue(it) },
                { t ->
                    val playlistString = playlist.map { it.videoUrl }.fold("") { acc, s -> "$acc, $s" }
                    // Logs the video URLs joined with commas; the joined text begins with ", "
                    // because the fold starts from an empty string.
                    Timber.e(t, "Unable to create Playlist $playlistString")
                })
        // Kept in BaseViewModel's compositeDisposable together with the other subscriptions.
        compositeDisposable.add(disposable)
    }

    /**
     * Builds the endpoint by appending "/progress" to the item's episodeUrl. A non-success
     * response or an error still loads the playlist from time 0, so a failed progress fetch never
     * blocks playback.
     */
    private fun fetchProgressAndLoad(index: Int) {
        val endpoint = playlist[index].episodeUrl + "/progress"
        val disposable = apiService.getProgress(endpoint)
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe(
                { value ->
                    if (value.isSuccessful) {
                        // The body may be null; calculateResumePosition then falls back to a zero
                        // timecode.
                        val time = calculateResumePosition(value.body())
                        loadPlaylistPosition(index, time)
                    } else {
                        loadPlaylistPosition(index)
                    }
                },
                { loadPlaylistPosition(index) }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * An index outside the playlist is ignored. The second argument passed is the signed-in flag.
     */
    fun onEpisodeFinished(index: Int) {
        val playItem = getPlayItem(index)
        if (playItem == null) return

        val episodeId = playItem.episodeId
        episodeAnalytics.trackEpisodeFinished(episodeId)
        playlistAnalytics.trackVideoView(playItem, !userSession.isGuest())
    }

    /**
     * Stores the watched fraction for signed-in users and sends a progressed event; a missing
     * showId is sent as an empty string.
     */
    fun onEpisodeProgressed(index: Int, time: Long, duration: Long) {
        val playItem = getPlayItem(index)
        if (playItem == null) return

        val episodeId = playItem.episodeId
        val showId = playItem.showId ?: ""

        recordProgress(episodeId, time, duration)
        episodeAnalytics.trackEpisodeProgressed(episodeId, showId, time, duration)
    }

    fun onEpisodePaused(index: Int, time: Long) {
        val playItem = getPlayItem(index)
        if (playItem == null) return

        val episodeId = playItem.episodeId
        episodeAnalytics.trackEpisodePaused(episodeId, time)
    }

    fun onEpisodeResumed(index: Int, time: Long) {
        val playItem = getPlayItem(index)
        if (playItem == null) return

        val episodeId = playItem.episodeId
        episodeAnalytics.trackEpisodeResumed(episodeId, time)
    }

    /**
     * The item's title is sent as the recipe name. currentEpisodeId is updated only after
     * tracking, and findCurrentEpisodeIndex later restarts from it.
     */
    fun onEpisodeStarted(index: Int) {
        val playItem = getPlayItem(index)
        if (playItem == null) return

        val episodeId = playItem.episodeId
        val recipeName = playItem.title
        val showName = playItem.showName
        val loggedIn = !userSession.isGuest()

        episodeAnalytics.trackEpisodeStarted(episodeId)
        episodeAnalytics.trackEpisodeWatch(recipeName, showName, loggedIn)

        currentEpisodeId = episodeId
    }

    /**
     * Takes the ID directly, so this works without a playlist index.
     */
    fun onEpisodeViewed(episodeId: String, referrer: Referrer?) {
        episodeAnalytics.trackEpisodeViewed(episodeId, referrer)
    }

    /**
     * getOrNull returns null for a negative or too-large index, and every callback treats that as
     * a no-op.
     */
    private fun getPlayItem(index: Int): PlayItem? {
        return playlist.getOrNull(index)
    }

    // Resume from the saved position unless the episode is almost fully watched
    private fun calculateResumePosition(data: ProgressResponse?): Long {
        // Exactly 95 percent still resumes. For example, 40 with timecode "00:01:30" resumes at
        // the parsed time, while 96 starts at 0.
        if (data?.percentComplete.valueOrZero() <= 95) {
            // With no data or no timecode, parsing "00:00:00" gives the start of the video.
            val timeCode = data?.timeCode ?: "00:00:00"
            return VideoTimeUtils.parseTimestampToMillis(timeCode)
        }
        return 0L
    }

    /**
     * The session is stored before playback starts because the item build reads it. If videoId is
     * not found, playback starts at the first item.
     */
    fun loadPlaylist(videoId: String, playItems: List<PlayItem>, analyticsSession: AnalyticsLinkData?) {
        this.analyticsSession = analyticsSession
        playlist.addAll(playItems)
        val index = playlist.indexOfFirst { it.episodeId == videoId }
        val itemIndex = if (index != -1) index else 0

        startPlayback(itemIndex)
    }

    /**
     * playlistPosition is the index of the item to play first, the same one that got the resume
     * time.
     */
    data class PlayData(val playlist: List<PlaylistItem>, val playlistPosition: Int)

    /**
     * Sends a VIDEO_VIEW event only to Qualtrics and Apptentive. The received flag is stored under
     * LOGGED_IN, and null recipe, chef or show names are left out of the map.
     */
    class PlaylistAnalytics(private val analyticsService: AnalyticsService) {
        fun trackVideoView(playItem: PlayItem, guest: Boolean) {
            val eventProperties = mutableMapOf<AnalyticsConstants.Events.Fields, String>()
            eventProperties[AnalyticsConstants.Events.Fields.LOGGED_IN] = guest.toString()
            playItem.recipeName?.let { eventProperties.put(AnalyticsConstants.Events.Fields.RECIPE_NAME, it) }
            playItem.chefName?.let { eventProperties.put(AnalyticsConstants.Events.Fields.CHEF_NAME, it) }
            playItem.showName?.let { eventProperties.put(AnalyticsConstants.Events.Fields.SHOW_NAME, it) }
            analyticsService.trackEvent(
                AnalyticsConstants.Events.Name.VIDEO_VIEW,
                eventProperties,
                listOf(AnalyticsPlatforms.Qualtrics, AnalyticsPlatforms.Apptentive)
            )
        }
    }

    /**
     * Every UserIq event here is tagged with the Aem source and the Episode type. Paused, resumed
     * and progressed events also carry a timecode formatted with frames.
     */
    class EpisodeAnalytics(private val analyticsService: AnalyticsService) {
        fun trackEpisodeWatch(episodeName: String?, showName: String?, loggedIn: Boolean) {
            // Nothing is sent if either name is null.
            if (episodeName != null && showName != null) {
                val eventProperties = mapOf(
                    AnalyticsConstants.Events.Fields.LOGGED_IN to loggedIn.toString(),
                    AnalyticsConstants.Events.Fields.SHOW_NAME to showName,
                    AnalyticsConstants.Events.Fields.EPISODE_NAME to episodeName
                )

                analyticsService.trackEvent(
                    AnalyticsConstants.Events.Name.WATCHES_EPISODE,
                    eventProperties,
                    listOf(AnalyticsPlatforms.Qualtrics, AnalyticsPlatforms.Apptentive)
                )
            }
        }

        fun trackEpisodeFinished(episodeId: String) {
            val eventObject = AnalyticsConstants.UserIq.EventObject.Episode
            val eventAction = AnalyticsConstants.UserIq.EventAction.Finished
            val properties = UserIqClassProperties(
                id = episodeId,
                source = AnalyticsConstants.UserIq.Source.Aem.value,
                type = AnalyticsConstants.UserIq.Type.Episode.value
            ).toProperties()

            analyticsService.trackUserIq(eventObject, eventAction, properties)
        }

        fun trackEpisodePaused(episodeId: String, timeMs: Long) {
            val eventObject = AnalyticsConstants.UserIq.EventObject.Episode
            val eventAction = AnalyticsConstants.UserIq.EventAction.Paused
            val properties = UserIqClassProperties(
                id = episodeId,
                timecode = VideoTimeUtils.formatTimeWithFrames(timeMs),
                source = AnalyticsConstants.UserIq.Source.Aem.value,
                type = AnalyticsConstants.UserIq.Type.Episode.value
            ).toProperties()

            analyticsService.trackUserIq(eventObject, eventAction, properties)
        }

        fun trackEpisodeProgressed(episodeId: String, showId: String, timeMs: Long, totalDuration: Long) {
            // The total length is formatted as elapsed time, while the position uses the frame
            // format below.
            val duration = VideoTimeUtils.formatElapsedTime(totalDuration)

            val eventObject = AnalyticsConstants.UserIq.EventObject.Episode
            val eventAction = AnalyticsConstants.UserIq.EventAction.Progressed
            val properties = UserIqClassProperties(
                id = episodeId,
                timecode = VideoTimeUtils.formatTimeWithFrames(timeMs),
                length = duration,
                source = AnalyticsConstants.UserIq.Source.Aem.value,
                type = AnalyticsConstants.UserIq.Type.Episode.value,
                showId = showId
            ).toProperties()

            analyticsService.trackUserIq(eventObject, eventAction, properties)
        }

        fun trackEpisodeResumed(episodeId: String, timeMs: Long) {
            val eventObject = AnalyticsConstants.UserIq.EventObject.Episode
            val eventAction = AnalyticsConstants.UserIq.EventAction.Resumed
            val properties = UserIqClassProperties(
                id = episodeId,
                timecode = VideoTimeUtils.formatTimeWithFrames(timeMs),
                source = AnalyticsConstants.UserIq.Source.Aem.value,
                type = AnalyticsConstants.UserIq.Type.Episode.value
            ).toProperties()

            analyticsService.trackUserIq(eventObject, eventAction, properties)
        }

        fun trackEpisodeStarted(episodeId: String) {

            val eventObject = AnalyticsConstants.UserIq.EventObject.Episode
            val eventAction = AnalyticsConstants.UserIq.EventAction.Started
            val properties = UserIqClassProperties(
                id = episodeId,
                source = AnalyticsConstants.UserIq.Source.Aem.value,
                type = AnalyticsConstants.UserIq.Type.Episode.value
            ).toProperties()

            analyticsService.trackUserIq(eventObject, eventAction, properties)
        }

        fun trackEpisodeViewed(episodeId: String, referrer: Referrer?) {
            val eventObject = AnalyticsConstants.UserIq.EventObject.Episode
            val eventAction = AnalyticsConstants.UserIq.EventAction.Viewed
            val properties = UserIqClassProperties(
                id = episodeId,
                source = AnalyticsConstants.UserIq.Source.Aem.value,
                type = AnalyticsConstants.UserIq.Type.Episode.value
            ).toProperties()

            // With no referrer, the provider map is null.
            val provider: Map<String, Any>? = referrer?.mapToIQProvider()?.toMap()

            analyticsService.trackUserIq(eventObject, eventAction, properties, provider)
        }
    }
}
