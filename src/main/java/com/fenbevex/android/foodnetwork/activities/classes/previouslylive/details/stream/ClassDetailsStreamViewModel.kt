/*
 * Backs the class stream screen by exposing repository LiveData for the class item, saved progress
 * and stream playback state, and by sending playback events to UserIQ analytics. Its main job is
 * turning the loaded class item, a stream URL and a seek position into a PlaylistItem that carries
 * the content, an optional ad item and two analytics payloads. loadPlayerItem reads the class item
 * already held by the class repository, waits for the first config presentation, builds the item
 * off the main thread and posts it to playerItem. The class item must therefore be loaded before
 * loadPlayerItem is called, or nothing is posted.
 */
package com.fenbevex.android.foodnetwork.activities.classes.previouslylive.details.stream

import android.net.Uri
import androidx.lifecycle.LiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.UserIq.EventAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.UserIq.EventObject
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.UserIq.Source
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.UserIq.Type
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.providers.BaseUserIqProperties
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.ProgressResponse
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.PlayerScreenName
import com.veltavo.fnplus.shared.utils.VideoSectionBuilder
import com.veltavo.fnplus.shared.utils.VideoTimeUtils
import com.fenbevex.android.foodnetwork.activities.classes.analytics.ClassAnalyticsData
import com.fenbevex.android.foodnetwork.analytics.PlaylistItemHelper
import com.fenbevex.android.foodnetwork.analytics.PlaylistItemHelper.HeartbeatStreamType
import com.fenbevex.android.foodnetwork.models.dto.collection.video.asVideoHeartBeatPresentation
import com.fenbevex.android.foodnetwork.player.enums.StreamType
import com.fenbevex.android.foodnetwork.player.models.items.PlayableItem
import com.fenbevex.android.foodnetwork.player.models.items.PlaylistItem
import com.fenbevex.android.foodnetwork.repositories.CollectionItemRepository
import com.fenbevex.android.foodnetwork.repositories.ProgressRepository
import com.fenbevex.android.foodnetwork.repositories.StreamRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Every collaborator is injected, and the view model keeps no state of its own beyond playerItem,
 * so screen data lives in the repositories it reads from.
 */
class ClassDetailsStreamViewModel(
    private val classRepository: CollectionItemRepository,
    private val streamRepository: StreamRepository,
    private val heatBeatLinkData: AnalyticsLinkData,
    private val classProgressRepository: ProgressRepository,
    private val unifiedConfigPresentationProvider: ConfigRepository,
    private val playlistItemHelper: PlaylistItemHelper,
    private val analyticsService: AnalyticsService
) : BaseViewModel() {

    /**
     * An inner class so that it can reach the outer analyticsService. Every event it sends is
     * tagged with type Class, source Teach and the caller's classExperience as state, and differs
     * only in action and timing fields.
     */
    inner class ClassAnalyticsTracker {

        fun finished(classId: String, classExperience: String) {
            analyticsService.trackUserIq(
                EventObject.Class,
                EventAction.Finished,
                BaseUserIqProperties(
                    id = classId,
                    type = Type.Class.value,
                    source = Source.Teach.value,
                    state = classExperience
                ).toProperties()
            )
        }

        /**
         * A currentPosition of -1 means the position is unknown: the timecode is sent as null
         * instead of a formatted value, so a pause at -1 reports no timecode at all.
         */
        fun paused(classId: String, currentPosition: Long, classExperience: String) {
            analyticsService.trackUserIq(
                EventObject.Class,
                EventAction.Paused,
                BaseUserIqProperties(
                    id = classId,
                    timecode = when (currentPosition) {
                        -1L -> null
                        else -> VideoTimeUtils.formatTimeWithFrames(currentPosition)
                    },
                    type = Type.Class.value,
                    source = Source.Teach.value,
                    state = classExperience
                ).toProperties()
            )
        }

        /**
         * Position and duration are checked separately, so a known position with a duration of -1
         * still sends a frame-accurate timecode with a null length. Length uses elapsed-time
         * formatting rather than the frame format used for timecodes.
         */
        fun progressed(
            classId: String,
            currentPosition: Long,
            totalDuration: Long,
            classExperience: String
        ) {
            analyticsService.trackUserIq(
                EventObject.Class,
                EventAction.Progressed,
                BaseUserIqProperties(
                    id = classId,
                    timecode = when (currentPosition) {
                        -1L -> null
                        else -> VideoTimeUtils.formatTimeWithFrames(currentPosition)
                    },
                    length = when (totalDuration) {
                        -1L -> null
                        else -> VideoTimeUtils.formatElapsedTime(totalDuration)
                    },
                    type = Type.Class.value,
                    source = Source.Teach.value,
                    state = classExperience
                ).toProperties()
            )
        }

        fun resumed(classId: String, currentPosition: Long, classExperience: String) {
            analyticsService.trackUserIq(
                EventObject.Class,
                EventAction.Resumed,
                BaseUserIqProperties(
                    id = classId,
                    timecode = when (currentPosition) {
                        -1L -> null
                        else -> VideoTimeUtils.formatTimeWithFrames(currentPosition)
                    },
                    type = Type.Class.value,
                    source = Source.Teach.value,
                    state = classExperience
                ).toProperties()
            )
        }

        fun started(classId: String, classExperience: String) {
            analyticsService.trackUserIq(
                EventObject.Class,
                EventAction.Started,
                BaseUserIqProperties(
                    id = classId,
                    type = Type.Class.value,
                    source = Source.Teach.value,
                    state = classExperience
                ).toProperties()
            )
        }
    }

    // region Properties
    private val analyticsTracker = ClassAnalyticsTracker()
    /**
     * Written only by loadPlayerItem, through postValue from a background thread, and read through
     * getPlaylistItemLiveData as a read-only LiveData.
     */
    private val playerItem = SingleLiveEvent<PlaylistItem>()

    // endregion

    fun setStreamUrl(streamLink: String) = streamRepository.playStream(streamLink)
    /**
     * Passes both values to the progress repository unchanged, so it does no range check on
     * percentComplete and no format check on timeCode.
     */
    fun saveProgress(percentComplete: Int, timeCode: String) {
        classProgressRepository.updateProgress(percentComplete, timeCode)
    }

    /**
     * Exposed as LiveData so observers cannot push values into it.
     */
    fun getPlaylistItemLiveData(): LiveData<PlaylistItem> = playerItem

    /**
     * Fetched from the stream repository on each call, so the screen observes the same playback
     * state that setStreamUrl drives.
     */
    fun getStreamState(): LiveData<StreamRepository.StreamPlaybackState> = streamRepository.getStreamPlaybackLiveData()

    fun trackFinished(classId: String, classExperience: String) {
        analyticsTracker.finished(classId, classExperience)
    }

    fun trackStarted(classId: String, classExperience: String) {
        analyticsTracker.started(classId, classExperience)
    }

    fun trackPaused(classId: String, currentPosition: Long, classExperience: String) {
        analyticsTracker.paused(classId, currentPosition, classExperience)
    }

    fun trackProgressed(
        classId: String,
        currentPosition: Long,
        totalDuration: Long,
        classExperience: String
    ) {
        analyticsTracker.progressed(classId, currentPosition, totalDuration, classExperience)
    }

    fun trackResumed(classId: String, currentPosition: Long, classExperience: String) {
        analyticsTracker.resumed(classId, currentPosition, classExperience)
    }

    /**
     * loadPlayerItem reads this LiveData's current value, so it must hold a class before a player
     * item can be built.
     */
    fun getClassItemLiveData(): LiveData<CollectionItem> = classRepository.classItem
    /**
     * The value type is nullable, so observers must handle a null progress response.
     */
    fun getProgressLiveData(): LiveData<ProgressResponse?> =
        classProgressRepository.getProgressLiveData()

    /**
     * Builds the item on whichever thread runs the Rx map in loadPlayerItem, using the class's
     * type to pick stream type, heartbeat type and page data together.
     */
    private fun CollectionItem.buildPlayerItem(
        presentation: ConfigPresentation,
        streamUrl: String,
        seekTo: Long
    ): PlaylistItem {
        // The heartbeat presentation supplies the name and title passed to the Mux event and is
        // also handed to the heartbeat metadata.
        val videoHeartBeatPresentation = analytics.asVideoHeartBeatPresentation(this)
        // "live" gives a LIVE stream and "previously-live" an ON_DEMAND one; any other type, null
        // included, falls to ON_DEMAND with Vod heartbeat and on-demand page data. For type
        // "previously-live" and title "Pasta", pageName becomes "fnk:classes-live-details:Pasta"
        // with subsection "previously-live".
        val (
            streamType,
            heartbeatStreamType,
            contentPath
        ) = when (type) {
            "live" -> Triple(
                StreamType.LIVE,
                HeartbeatStreamType.Live,
                AnalyticsPageData(
                    contentSiteSection = "classes",
                    contentSubSection = "live",
                    contentPageType = "classes-live-details",
                    pageName = "fnk:classes-live-details:$title"
                ).toMap().mapKeys { it.key.value }
            )
            "previously-live" -> Triple(
                StreamType.ON_DEMAND,
                HeartbeatStreamType.PreviouslyLive,
                AnalyticsPageData(
                    contentSiteSection = "classes",
                    contentSubSection = "previously-live",
                    contentPageType = "classes-live-details",
                    pageName = "fnk:classes-live-details:$title"
                ).toMap().mapKeys { it.key.value }
            )
            else -> Triple(
                StreamType.ON_DEMAND,
                HeartbeatStreamType.Vod,
                AnalyticsPageData(
                    contentSiteSection = "classes",
                    contentSubSection = "on-demand",
                    contentPageType = "classes-on-demand-details",
                    pageName = "fnk:classes-on-demand-details:$title"
                ).toMap().mapKeys { it.key.value }
            )
        }

        // The third argument is passed as null and the screen name is always PrevLiveClass,
        // whatever the class type.
        val muxAnalytics = playlistItemHelper.createAnalyticsEvent(
            videoHeartBeatPresentation.name,
            videoHeartBeatPresentation.title,
            null,
            streamType,
            PlayerScreenName.PrevLiveClass,
            streamUrl
        )

        // Keys are replaced by their value property, as was done for contentPath, so both maps
        // reach the heartbeat helper in the same key form.
        val contextData = ClassAnalyticsData(this).data().mapKeys { it.key.value }
        // Merges the type-specific heartbeat kind, the config's heartbeat settings, page data, the
        // shared link context and the class's own context data into one metadata object.
        val heartBeatAnalytics = playlistItemHelper.createHeartbeatMetadata(
            heartbeatStreamType,
            videoHeartBeatPresentation,
            presentation.videoHeartBeatConfig,
            contentPath,
            heatBeatLinkData.getContextData(),
            contextData
        )

        // seekTo becomes the stream start position. A missing image template or title turns into
        // an empty string rather than null.
        val contentItem = PlayableItem(
            uri = Uri.parse(streamUrl),
            streamStartPosition = seekTo,
            imageUrl = images?.primary?.template.orEmpty(),
            streamTitle = title.orEmpty()
        )
        // An ad item exists only when the config carries FreeWheel settings; otherwise adItem
        // stays null. The heartbeat tracking id may itself be null when the class has no
        // heartbeatTracking.
        val adItem = presentation.freeWheel?.let {
            playlistItemHelper.createFreeWheelItem(
                it,
                heartbeatTracking?.NLVID,
                VideoSectionBuilder.SubType.Class
            )
        }
        // Content and ad are passed positionally, while the two analytics items are passed by
        // name.
        return PlaylistItem(
            contentItem,
            adItem,
            muxAnalyticsItem = muxAnalytics,
            heartBeatAnalyticsItem = heartBeatAnalytics
        )
    }

    /**
     * Fails quietly: a missing class item or a build error is only logged, and playerItem keeps
     * whatever it held before.
     */
    fun loadPlayerItem(streamUrl: String, seekTo: Long) {
        // The run block logs and returns from loadPlayerItem itself, so no subscription is made
        // without a class item.
        val classItem = getClassItemLiveData().value ?: run {
            Timber.d("Unable to create PlaylistItem, classItem is null")
            return
        }
        // take(1) uses only the first presentation emitted and then completes, so later config
        // changes do not rebuild the item. Subscription starts on the io scheduler, and postValue
        // hands the result to LiveData from that background thread. The disposable is added to
        // compositeDisposable from BaseViewModel.
        compositeDisposable.add(
            unifiedConfigPresentationProvider
                .presentationObservable
                .take(1)
                .subscribeOn(Schedulers.io())
                .map { configPresentation -> classItem.buildPlayerItem(configPresentation, streamUrl, seekTo) }
                .subscribe(playerItem::postValue) { throwable ->
                    Timber.e(throwable, "Unable to create PlaylistItem, videoUrl = $streamUrl")
                }
        )
    }
}
