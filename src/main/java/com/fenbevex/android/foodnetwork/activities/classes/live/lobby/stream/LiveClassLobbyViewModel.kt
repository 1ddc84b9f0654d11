/*
 * Backs the live class lobby screen: it exposes the class item and stream playback state held by
 * the repositories, fetches audience reactions, and builds the PlaylistItem the player needs. The
 * class item must already be in getClassItemLiveData before loadPlaylistItem runs; otherwise no
 * item is built. loadPlaylistItem reads the first config emission, combines it with the stream
 * response and the class analytics into player, ad, mux and heartbeat data on the io scheduler,
 * then posts the result. Playback milestones reported by the screen go through an inner tracker to
 * user-IQ analytics. All Rx subscriptions are added to the compositeDisposable inherited from
 * BaseViewModel.
 */
package com.fenbevex.android.foodnetwork.activities.classes.live.lobby.stream

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.classes.WatchPageTracker
import com.veltavo.fnplus.shared.analytics.providers.BaseUserIqProperties
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.repositories.classes.LiveClassReactionsRepository
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.PlayerScreenName
import com.veltavo.fnplus.shared.utils.VideoSectionBuilder
import com.veltavo.fnplus.shared.utils.VideoTimeUtils
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.fenbevex.android.foodnetwork.activities.classes.analytics.ClassAnalyticsData
import com.fenbevex.android.foodnetwork.analytics.PlaylistItemHelper
import com.fenbevex.android.foodnetwork.models.dto.collection.video.asVideoHeartBeatPresentation
import com.fenbevex.android.foodnetwork.models.dto.stream.StreamResponse
import com.fenbevex.android.foodnetwork.player.enums.StreamType
import com.fenbevex.android.foodnetwork.player.models.items.PlayableItem
import com.fenbevex.android.foodnetwork.player.models.items.PlaylistItem
import com.fenbevex.android.foodnetwork.player.reactions.AggregatedReactionsModel
import com.fenbevex.android.foodnetwork.repositories.CollectionItemRepository
import com.fenbevex.android.foodnetwork.repositories.StreamRepository
import com.fenbevex.android.foodnetwork.repositories.StreamRepository.StreamPlaybackState
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * heatBeatLinkData is not used for link tracking here; its context data becomes the heartbeat's
 * current-section attributes in buildPlaylistItem.
 */
class LiveClassLobbyViewModel(
    private val classRepository: CollectionItemRepository,
    private val heatBeatLinkData: AnalyticsLinkData,
    private val streamRepository: StreamRepository,
    private val unifiedConfigPresentationProvider: ConfigRepository,
    private val watchAnalytics: WatchPageTracker,
    private val playlistItemHelper: PlaylistItemHelper,
    private val analyticsService: AnalyticsService,
    private val analyticsRepository: AnalyticsRepository,
    private val liveClassReactionInteractor: LiveClassReactionsRepository) : BaseViewModel() {

    /**
     * The tracker is an inner class so that it can use analyticsService from this view model.
     */
    private val analyticsTracker = ClassAnalyticsTracker()
    /**
     * Results are written with postValue, because loadPlaylistItem produces them on an io thread.
     */
    private val playlistItemLiveData = SingleLiveEvent<PlaylistItemResult>()
    /**
     * Holds the latest aggregated reactions; it is written only from the main thread, after
     * observeOnMainObservable.
     */
    private val reactionsLiveData: MutableLiveData<AggregatedReactionsModel> = MutableLiveData()

    fun playStream(streamLink: String) = streamRepository.playStream(streamLink)

    /**
     * The answers href may be null and is passed on as it is. On error the failure is only logged
     * and reactionsLiveData keeps its previous value.
     */
    fun fetchReactions(classItem: CollectionItem) {
        compositeDisposable.add(
            liveClassReactionInteractor.fetchReactions(classItem.links?.answers?.href).toObservable()
                .map {
                    // Builds a value-to-count map. A null value becomes the empty string, and a
                    // repeated key keeps the last count. For example, summaries ("clap",3),
                    // (null,1), ("clap",5) give {"clap":5, "":1}.
                    val breakdown = mapOf(*it.reactionSummaries.map { summary -> summary.value.orEmpty() to summary.count }.toTypedArray())
                    // A missing total reaction count becomes an empty string.
                    AggregatedReactionsModel(it.reactionCount ?: "", breakdown)
                }
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .subscribe(
                    { reactionsLiveData.value = it },
                    { Timber.e(it) }
                )
        )
    }

    fun getReactionsLiveData(): LiveData<AggregatedReactionsModel> = reactionsLiveData

    /**
     * Hands the stream id and the playing flag to the repository, which reloads the stream.
     */
    fun updateStreamState(streamId: Long, playing: Boolean) {
        streamRepository.reloadStream(streamId, playing)
    }

    /**
     * Only starts a refresh; the result arrives later through classRepository.classItem, which
     * getClassItemLiveData exposes.
     */
    fun reloadClass() {
        classRepository.startRefreshing()
    }

    fun getPlaylistItemLiveData(): LiveData<PlaylistItemResult> = playlistItemLiveData

    fun getPlayingState() = streamRepository.getLoadingLiveData()

    fun getStreamData() = streamRepository.getStreamPlaybackLiveData()

    /**
     * This and the track methods below only forward their arguments to ClassAnalyticsTracker.
     */
    fun trackFinished(classId: String, classExperience: String) =
        analyticsTracker.trackFinished(classId, classExperience)

    fun trackStarted(classId: String, classExperience: String) =
        analyticsTracker.trackStarted(classId, classExperience)

    fun trackPaused(classId: String, currentSeconds: Long, classExperience: String) =
        analyticsTracker.trackPaused(classId, currentSeconds, classExperience)

    fun trackProgressed(classId: String, playedSeconds: Long,
        totalSeconds: Long, classExperience: String) =
        analyticsTracker.trackProgressed(classId, playedSeconds, totalSeconds, classExperience)

    fun trackResumed(classId: String, currentSeconds: Long, classExperience: String) =
        analyticsTracker.trackResumed(classId, currentSeconds, classExperience)

    /**
     * The link is always tracked. A page load is sent as well only if a class item is loaded; with
     * a null value, nothing more happens.
     */
    fun onLinkClicked(linkData: AnalyticsLinkData) {
        analyticsRepository.trackLink(linkData)
        getClassItemLiveData().value?.also {
            watchAnalytics.trackPageLoad(true, ClassAnalyticsData(it))
        }
    }

    /**
     * Reports through trackOrientationChange with the current playing flag; nothing is sent while
     * no class item is loaded.
     */
    fun trackAutoPlayChanged(playing : Boolean) {
        getClassItemLiveData().value?.also {
            watchAnalytics.trackOrientationChange(true, playing, ClassAnalyticsData(it))
        }
    }

    fun getClassItemLiveData(): LiveData<CollectionItem> = classRepository.classItem

    /**
     * Called inside loadPlaylistItem's map on the io scheduler, so any exception thrown here
     * reaches that subscription's error handler rather than the caller.
     */
    private fun buildPlaylistItem(
        classItem: CollectionItem,
        configPresentation: ConfigPresentation,
        streamResponse: StreamResponse,
        curtainSlamSeconds: Long
    ): PlaylistItem {

        val videoHeartBeatPresentation = classItem.analytics.asVideoHeartBeatPresentation(classItem)
        val streamType: StreamType
        val analyticsMap: Map<String, String>
        val heartBeatStreamType: PlaylistItemHelper.HeartbeatStreamType
        // Only the exact type "live" selects live streaming; any other type, including null, is
        // treated as on-demand. For a class titled "Pasta" the live page name becomes
        // "fnk:classes-live-details:Pasta".
        if (classItem.type == "live") {
            streamType = StreamType.LIVE
            heartBeatStreamType = PlaylistItemHelper.HeartbeatStreamType.Live
            // mapKeys turns the page data's typed keys into their string values, giving the plain
            // string map the heartbeat header expects.
            analyticsMap =
                AnalyticsPageData(
                    "classes",
                    "live",
                    "classes-live-details",
                    "fnk:classes-live-details:${classItem.title}"
                ).toMap().mapKeys { it.key.value }
        } else {
            streamType = StreamType.ON_DEMAND
            heartBeatStreamType = PlaylistItemHelper.HeartbeatStreamType.Vod
            analyticsMap =
                AnalyticsPageData(
                    "classes",
                    "on-demand",
                    "classes-on-demand-details",
                    "fnk:classes-on-demand-details:${classItem.title}"
                ).toMap().mapKeys { it.key.value }
        }

        // Mux analytics item for this stream, built from the heartbeat presentation's name and
        // title plus the stream URL.
        val muxItem = playlistItemHelper.createAnalyticsEvent(
            videoHeartBeatPresentation.name,
            videoHeartBeatPresentation.title,
            null,
            streamType,
            PlayerScreenName.LiveClass,
            streamResponse.streamUrl)

        // Convert Analytics key-value pairs to string-string
        val analyticsData = ClassAnalyticsData(classItem).data().mapKeys { it.key.value }

        // The heartbeat metadata joins the config's heartbeat settings, the page header map chosen
        // above, the link context data and the class analytics map.
        val heartbeatItem = playlistItemHelper.createHeartbeatMetadata(
            videoStreamType = heartBeatStreamType,
            videoMetadata = videoHeartBeatPresentation,
            heartBeat = configPresentation.videoHeartBeatConfig,
            headerDataAttributes = analyticsMap,
            currentSectionJSONAttributes = heatBeatLinkData.getContextData(),
            videoPageType = analyticsData)

        // The starting position passed in (curtainSlamSeconds) comes from the playback state. A
        // missing image URL or title becomes an empty string.
        val playableItem = PlayableItem(Uri.parse(streamResponse.streamUrl),
            curtainSlamSeconds,
            classItem.images?.image?.url?: "",
            classItem.title ?: "")

        // An ad item is created only when the config has a freeWheel entry; otherwise it stays
        // null.
        val adItem = configPresentation.freeWheel?.let {
            playlistItemHelper.createFreeWheelItem(
                it,
                classItem.heartbeatTracking?.NLVID,
                VideoSectionBuilder.SubType.Class)
        }

        // No extra items are attached; the class start offset comes directly from the stream
        // response.
        return PlaylistItem( playableItem, adItem, emptyList(), muxItem, heartbeatItem, streamResponse.classStartOffset)
    }

    /**
     * Does nothing beyond a debug log until the class item has loaded. The item is taken once, at
     * call time, so later changes to the class item do not affect this build.
     */
    fun loadPlaylistItem(streamPlaybackState: StreamPlaybackState) {
        val classItem = getClassItemLiveData().value
        if (classItem == null) {
            Timber.d("Unable to create PlaylistItem, classItem is null")
            return
        }
        // take(1) uses only the first config presentation, so a later config change does not
        // rebuild or re-post the playlist item.
        compositeDisposable.add(unifiedConfigPresentationProvider.presentationObservable()
            .take(1)
            .subscribeOn(Schedulers.io())
            .map { configPresentation ->
                buildPlaylistItem(
                    classItem, configPresentation,
                    streamPlaybackState.response,
                    streamPlaybackState.position
                )
            }
            .subscribe(
                {
                    // Delivered off the main thread, so post rather than set
                    playlistItemLiveData.postValue(PlaylistItemResult(
                        it,
                        streamPlaybackState.startOnReady
                    ))
                },
                {
                    // Logs the stream response that was in use, to help trace which stream failed.
                    Timber.e(it, "Unable to create PlaylistItem, videoUrl = ${streamPlaybackState.response}")
                }
            )
        )
    }

    /**
     * autoPlay carries the startOnReady flag from the playback state that produced this item.
     */
    class PlaylistItemResult(val playlistItem: PlaylistItem, val autoPlay: Boolean)

    /**
     * Every event sends the Class event object, Class type and Teach source, with classExperience
     * as the state; only the action and the time fields differ.
     */
    private inner class ClassAnalyticsTracker {

        fun trackFinished(classId: String, classExperience: String) {
            analyticsService.trackUserIq(
                AnalyticsConstants.UserIq.EventObject.Class,
                AnalyticsConstants.UserIq.EventAction.Finished,
                BaseUserIqProperties(
                    id = classId,
                    type = AnalyticsConstants.UserIq.Type.Class.value,
                    source = AnalyticsConstants.UserIq.Source.Teach.value,
                    state = classExperience
                ).toProperties()
            )
        }

        /**
         * -1 marks an unknown position, so the timecode is left null instead of formatted; any
         * other value is formatted with frames.
         */
        fun trackPaused(classId: String, currentSeconds: Long, classExperience: String) {
            analyticsService.trackUserIq(
                AnalyticsConstants.UserIq.EventObject.Class,
                AnalyticsConstants.UserIq.EventAction.Paused,
                BaseUserIqProperties(
                    id = classId,
                    timecode = if (currentSeconds != -1L) VideoTimeUtils.formatTimeWithFrames(
                        currentSeconds
                    ) else null,
                    type = AnalyticsConstants.UserIq.Type.Class.value,
                    source = AnalyticsConstants.UserIq.Source.Teach.value,
                    state = classExperience
                ).toProperties()
            )
        }

        /**
         * The timecode and length are checked separately: each becomes null on -1. The length uses
         * elapsed-time formatting, not frame formatting. The caller's playedSeconds arrives here
         * as currentSeconds.
         */
        fun trackProgressed(
            classId: String,
            currentSeconds: Long,
            totalSeconds: Long,
            classExperience: String
        ) {
            analyticsService.trackUserIq(
                AnalyticsConstants.UserIq.EventObject.Class,
                AnalyticsConstants.UserIq.EventAction.Progressed,
                BaseUserIqProperties(
                    id = classId,
                    type = AnalyticsConstants.UserIq.Type.Class.value,
                    source = AnalyticsConstants.UserIq.Source.Teach.value,
                    state = classExperience,
                    timecode = if (currentSeconds != -1L) VideoTimeUtils.formatTimeWithFrames(
                        currentSeconds
                    ) else null,
                    length = if (totalSeconds != -1L) VideoTimeUtils.formatElapsedTime(
                        totalSeconds
                    ) else null
                ).toProperties()
            )
        }

        /**
         * Same -1 rule for the timecode as trackPaused.
         */
        fun trackResumed(classId: String, currentSeconds: Long, classExperience: String) {
            analyticsService.trackUserIq(
                AnalyticsConstants.UserIq.EventObject.Class,
                AnalyticsConstants.UserIq.EventAction.Resumed,
                BaseUserIqProperties(
                    id = classId,
                    timecode = if (currentSeconds != -1L) VideoTimeUtils.formatTimeWithFrames(
                        currentSeconds
                    ) else null,
                    type = AnalyticsConstants.UserIq.Type.Class.value,
                    source = AnalyticsConstants.UserIq.Source.Teach.value,
                    state = classExperience
                ).toProperties()
            )
        }

        /**
         * Started and finished events carry no time fields.
         */
        fun trackStarted(classId: String, classExperience: String) {
            analyticsService.trackUserIq(
                AnalyticsConstants.UserIq.EventObject.Class,
                AnalyticsConstants.UserIq.EventAction.Started,
                BaseUserIqProperties(
                    id = classId,
                    type = AnalyticsConstants.UserIq.Type.Class.value,
                    source = AnalyticsConstants.UserIq.Source.Teach.value,
                    state = classExperience
                ).toProperties()
            )
        }
    }
}
