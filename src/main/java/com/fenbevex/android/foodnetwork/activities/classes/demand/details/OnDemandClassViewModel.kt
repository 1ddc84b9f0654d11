/*
 * Drives an on-demand class details screen: it watches the repository's class item and turns each
 * emission into analytics data, a first scene selection, saved, completed and meal-plan flags, and
 * saved flags for the related recipes and how-tos. Player callbacks feed the progress repository's
 * timer and percent, and send class events to the analytics service. startPlayer reads one config
 * presentation and builds the PlaylistItem that the screen plays. Preview and playback modes,
 * scene seeking, meal-plan follow and unfollow, and sharing each post to their own LiveData, which
 * the screen reads through the getters. onCleared removes the forever observer that init adds.
 */
package com.fenbevex.android.foodnetwork.activities.classes.demand.details

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.classes.ClassDetailsTracker
import com.veltavo.fnplus.shared.analytics.providers.BaseUserIqProperties
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.api.ApiResult
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Instructor
import com.veltavo.fnplus.shared.network.dto.ProgressResponse
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.model.classes.ClassResponse
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.utils.PlayerScreenName
import com.veltavo.fnplus.shared.utils.VideoSectionBuilder
import com.veltavo.fnplus.shared.utils.VideoTimeUtils
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMainCompletable
import com.fenbevex.android.foodnetwork.activities.classes.analytics.ClassAnalyticsData
import com.fenbevex.android.foodnetwork.analytics.PlaylistItemHelper
import com.fenbevex.android.foodnetwork.models.dto.collection.video.asVideoHeartBeatPresentation
import com.fenbevex.android.foodnetwork.player.enums.StreamType
import com.fenbevex.android.foodnetwork.player.models.events.PlaybackEvent
import com.fenbevex.android.foodnetwork.player.models.items.PlaybackNotification
import com.fenbevex.android.foodnetwork.player.models.items.PlayableItem
import com.fenbevex.android.foodnetwork.player.models.items.PlaylistItem
import com.fenbevex.android.foodnetwork.repositories.ProgressRepository
import com.fenbevex.android.foodnetwork.repositories.CollectionItemRepository
import com.fenbevex.android.foodnetwork.repositories.ShareRecipeRepository
import com.fenbevex.android.foodnetwork.util.ShareContentBuilder
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.itemshare.SharingCampaign
import com.fenbevex.android.foodnetwork.util.itemshare.SharingHandler
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Holds the screen state as LiveData. Values set from Rx callbacks use postValue, so a later post
 * before the main thread runs replaces an earlier one.
 */
class OnDemandClassViewModel(
    private val classRepository: CollectionItemRepository,
    private val heatBeatLinkData: AnalyticsLinkData,
    private val screenName: String?,
    initialStartPositionMs: String?,
    private val classProgressRepository: ProgressRepository,
    private val itemStateRepository: SavedStateRepository,
    private val shareRecipeRepository: ShareRecipeRepository,
    private val shareTextUtils: ShareContentBuilder,
    private val sharingHandler: SharingHandler,
    private val unifiedConfigPresentationProvider: ConfigRepository,
    private val userSession: DeviceSessionProvider,
    private val playlistItemHelper: PlaylistItemHelper,
    private val analyticsManager: ClassDetailsTracker,
    private val analyticsService: AnalyticsService,
    private val systemUtils: SystemUtils,
    private val mealPlanRepository: MealPlanRepository,
    private val analyticsPersistentDataManager: AnalyticsPersistentDataManager,
    private val newRelicReporter: NewRelicReporter
) : BaseViewModel() {

    /**
     * Seek target in milliseconds, parsed from a scene's start timecode by openScene and
     * openIntro.
     */
    private val seekPosition: SingleLiveEvent<Long> = SingleLiveEvent()
    /**
     * Starts at 0 and is updated only by selectScene, which clamps the index first.
     */
    private val sceneIndex: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * Pairs the selected scene index with the class item. The item observer sets it to index 0
     * only while it is still null.
     */
    private val sceneSelection: MutableLiveData<Pair<Int, CollectionItem?>> = MutableLiveData()
    /**
     * Owned by the progress repository; buildPlayerItem reads its current value to choose where
     * playback starts.
     */
    private val progress: LiveData<ProgressResponse?> = classProgressRepository.getProgressLiveData()
    private val shareTextPair: SingleLiveEvent<Pair<String, String>> = SingleLiveEvent()
    /**
     * Starts false, then follows hasTrailer each time the class item changes.
     */
    private val trailerReady: MediatorLiveData<Boolean> = MediatorLiveData()
    /**
     * Maps each related item id to the flag from observeSavedFlags; replaced as a whole on every
     * emission.
     */
    private val assetStates: MutableLiveData<Map<String, Boolean>> = MutableLiveData()

    /**
     * Receives the PlaylistItem built by startPlayer.
     */
    private val playerItem: SingleLiveEvent<PlaylistItem> = SingleLiveEvent()
    /**
     * The back button and setPlaybackState/setPreviewState switch between these modes; the screen
     * starts in PREVIEW.
     */
    private val previewState = MutableLiveData(PreviewState.PREVIEW)

    /**
     * Kept so the next class item can drop the old related-items subscription before adding a new
     * one.
     */
    private var relatedItemsDisposable: Disposable? = null
    /**
     * Not added to compositeDisposable; refreshItemState and onCleared dispose it directly.
     */
    private var stateDisposable: Disposable? = null
    /**
     * Set by onPlaybackFinished and cleared only by resetPlaybackFinished.
     */
    private var playbackFinished = false
    /**
     * Has no initial value, so the first setIsPreviewing call always posts.
     */
    private val previewVisible = MutableLiveData<Boolean>()
    /**
     * Null until the first class item arrives. Until then every track* method and the share
     * analytics builders do nothing or use an empty id.
     */
    private var currentAnalyticsItem: ClassAnalyticsData? = null
    /**
     * Starts false and is then driven by refreshItemState.
     */
    private val isSaved = MutableLiveData(false)
    /**
     * Starts false; followOrUnfollow reads it to choose between adding and removing the class.
     */
    private val isInMealPlan = MutableLiveData(false)
    private val shouldShowError: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Whether the player is in full screen (landscape), as the screen last told; kept until reset.
     */
    private var playerFullScreen = false
  
    /**
     * Goes Loading, then Success(true) after a follow, Success(false) after an unfollow, or
     * Failure; clearMealPlanData sets it back to null.
     */
    private val followState = MutableLiveData<ApiResult<Boolean>>()

    /**
     * Set true when sharing starts; the share repository's completion callback sets it false.
     */
    private val shareInProgress = MutableLiveData<Boolean>()
    /**
     * Fired when playback finishes, and on back in preview mode after five or more minutes of
     * watching with feedback enabled.
     */
    private val introEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * The instructor list plus the clicked instructor's index in it, -1 if the instructor is not
     * found.
     */
    private val instructorSelection: SingleLiveEvent<Pair<List<Instructor>, Int>> = SingleLiveEvent()
    private val recipeClick: SingleLiveEvent<CollectionItem> = SingleLiveEvent()
    private val howToClick: SingleLiveEvent<CollectionItem> = SingleLiveEvent()
    /**
     * Fired on every back press made in preview mode.
     */
    private val replayEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * True once the saved progress reaches 100 percent.
     */
    private val isCompleted = MutableLiveData<Boolean>()

    /**
     * Runs on each class item emission, so a reloaded item refreshes analytics data, item state
     * and related items.
     */
    private val itemObserver = Observer<CollectionItem> { classItem ->
        newRelicReporter.finishLoadTimeTrack(
            AnalyticsConstants.NewRelicSublandingEvent.ClassDetailPageODTitle.value
        )
        // Rebuilt on every emission so later tracking calls describe the current class.
        currentAnalyticsItem = ClassAnalyticsData(classItem)
        // Only the first item seeds scene 0; later emissions keep the scene the user chose.
        if (sceneSelection.value == null) {
            sceneSelection.postValue(0 to classItem)
        }
        // Reads the repository value, which already holds this item, so the state subscription
        // follows the current class id.
        refreshItemState()
        // Each call replaces the previous related-items subscription.
        loadRelatedItems(classItem)
    }

    init {
        // The trailer starts as not ready until the class item shows whether it can be played.
        trailerReady.postValue(false)
        // MediatorLiveData only observes its source while it has an active observer itself, so
        // updates reach it only while the screen observes getTrailerReady.
        trailerReady.addSource(classRepository.classItem) { trailerReady.postValue(hasTrailer()) }
        // observeForever has no lifecycle, so onCleared must remove this observer or the
        // repository keeps the view model alive.
        classRepository.classItem.observeForever(itemObserver)
    }

    private fun loadRelatedItems(item: CollectionItem) {
        // Recipes come first, then how-tos are appended, giving the order used for the uid list.
        val relatedItems = (item.recipes ?: emptyList()).toMutableList()
        val howTos = item.howTos ?: emptyList()
        if (howTos.isNotEmpty()) {
            for (howTo in howTos) {
                relatedItems.add(howTo)
            }
        }
        val recipeItems = relatedItems.filter { it.type == "recipe" || it.type == "recipe-collection" }
        val uids = relatedItems.map { it.id }
        // If two related items share an id, toMap keeps the type of the later one, such as a
        // how-to over a recipe.
        val uidsToTypes = relatedItems.map { it.id to it.type }.toMap()

        // delete removes the old subscription from the composite without disposing it; the next
        // line disposes it, so the composite does not keep stale entries.
        relatedItemsDisposable?.let { compositeDisposable.delete(it) }
        relatedItemsDisposable?.dispose()
        // Each emission replaces assetStates; errors are only logged and leave the last map in
        // place.
        val disposable = itemStateRepository
            .observeSavedFlags(uidsToTypes, uids)
            .subscribe(
                { states -> assetStates.postValue(states) },
                { Timber.e(it, "Unable to load saved state of related to class items") }
            )
        compositeDisposable.add(disposable)
        relatedItemsDisposable = disposable
    }

    /**
     * Returns without subscribing when the repository has no class item yet.
     */
    private fun refreshItemState() {
        val classResponse = classRepository.classItem.value ?: return
        val uid = classResponse.id

        // Disposes the earlier subscription so that follow and unfollow refreshes leave only one
        // active observer.
        stateDisposable?.dispose()
        stateDisposable = itemStateRepository
            .observeStates(mapOf(uid to "class"), setOf(uid))
            .subscribe(
                { states ->
                    val assetState = states[uid]
                    // A missing state or percent counts as 0, so not completed; 100 or more is
                    // completed, for example 100 gives true and 99 gives false.
                    isCompleted.postValue((assetState?.progress?.percent_complete ?: 0) >= 100)
                    isSaved.postValue(states[uid]?.saves?.exists ?: false)
                    isInMealPlan.postValue(assetState?.in_my_meal_plan ?: false)
                },
                { Timber.e(it, "Unable to get recipe state") }
            )
    }


    /**
     * runIf is called without isResumed, so the finished event is sent and introEvent fires each
     * time.
     */
    fun onPlaybackFinished() {
        playbackFinished = true
        getClassItem().value?.let {
            runIf(isFinished = true, isPremium = it.isPremium) {
                sendFinished(it.id, it.name)
                introEvent.setNull()
            }

        }
    }
    /**
     * Sends a Resumed class event with the position formatted as a timestamp.
     */
    private fun sendResumed(
        uid: String?,
        startTime: Long,
        name: String?
    ) {
        // -1 marks an unknown position and is sent as a null timecode.
        val startTSFormatted = if (startTime != -1L) VideoTimeUtils.formatTimestamp(startTime) else null
        analyticsService.trackUserIq(
            AnalyticsConstants.UserIq.EventObject.Class,
            AnalyticsConstants.UserIq.EventAction.Resumed,
            BaseUserIqProperties(
                id = uid.orEmpty(),
                timecode = startTSFormatted,
                type = AnalyticsConstants.UserIq.Type.Class.value,
                source = AnalyticsConstants.UserIq.Source.Teach.value,
                name = name,
                screenName = screenName
            ).toProperties()
        )
    }

    /**
     * The timer is paused even when no class item is loaded, so elapsed time stops counting on
     * every pause.
     */
    fun onPlaybackPaused(playbackEvent: PlaybackEvent) {
        classProgressRepository.pauseTimer()

        getClassItem().value?.let {
            // runIf runs the action here because isResumed is false, so a Paused event is sent.
            runIf(isPremium = it.isPremium) {
                sendPaused(it.id, playbackEvent.position, it.name)
            }
        }
    }

    /**
     * The timer is resumed before the item check, mirroring onPlaybackPaused.
     */
    fun onPlaybackResumed(playbackEvent: PlaybackEvent) {
        classProgressRepository.resumeTimer()

        getClassItem().value?.let {
            // With isResumed = true, runIf only switches to playback state and does not run this
            // block, so sendResumed is not called from here.
            runIf(isResumed = true, isPremium = it.isPremium) {
                sendResumed(it.id, playbackEvent.position, it.name)
            }
        }
    }

    /**
     * Sends a Started event once the player reports the item loaded, if the class item is present.
     */
    fun onPlaybackLoaded() {
        getClassItem().value?.let {
            runIf(isPremium = it.isPremium) {
                sendStarted(it.id, it.name)
            }
        }

    }

    fun onPlaybackProgress(playbackEvent: PlaybackEvent) {
        val currentPosition = playbackEvent.position
        val duration = playbackEvent.duration

        // Example: position 30000 ms of 120000 ms gives 25. With duration 0 the Double division
        // gives NaN (position 0) or Infinity, and toInt turns these into 0 or Int.MAX_VALUE.
        val percent = ((currentPosition.toDouble() / duration.toDouble()) * 100).toInt()
        // The position is stored as a timestamp string, which buildPlayerItem later parses back to
        // milliseconds to resume.
        val startPositionInSeconds = VideoTimeUtils.formatTimestamp(currentPosition)
        classProgressRepository.updateProgress(percent, startPositionInSeconds)

        getClassItem().value?.let {
            // Called directly rather than through runIf; the duration is passed in the slot that
            // sendProgressed formats as the length.
            sendProgressed(it.id, currentPosition, duration, it.name)
        }
    }

    /**
     * Ignores notifications whose data is not a Scene.
     */
    fun onSceneNotification(notification: PlaybackNotification) {
        val scene = notification.notificationData as? ClassResponse.Scene ?: return
        // indexOf relies on Scene equality; a scene not in the current item gives -1, which takeIf
        // turns into null, so nothing is selected.
        val index =
                getClassItem().value?.scenes
                        ?.indexOf(scene)
                        ?.takeIf { it >= 0 } ?: return
        selectScene(index)
    }

    /**
     * setPlaybackState runs first and may select scene 0; the later selectScene(position) post
     * replaces it.
     */
    fun openScene(scene: ClassResponse.Scene, position: Int) {
        getClassItem().value?.let {
            runSelectScene(false, it.isPremium) {
                seekPosition.postValue(VideoTimeUtils.parseMillis(scene.startTimecode.orEmpty()))
                selectScene(position)
                currentAnalyticsItem?.let { analyticsItem ->
                    analyticsManager.trackSceneTap(position, analyticsItem)
                }
            }
        }
    }

    /**
     * Seeks to the given scene's start but always marks index 0 as selected.
     */
    fun openIntro(scene: ClassResponse.Scene) {
        getClassItem().value?.let {
            runSelectScene(true, it.isPremium) {
                seekPosition.postValue(VideoTimeUtils.parseMillis(scene.startTimecode.orEmpty()))
                selectScene(0)
            }
        }
    }

    // Switches to playback before running the scene action.
    private fun runSelectScene(isIntro: Boolean, isPremium: Boolean, action: () -> Unit) {
        // Switching mode first makes the action's own seek and scene selection the last values
        // posted.
        setPlaybackState()
        action()
    }

    // On resume only the playback state is restored; otherwise the action runs.
    private fun runIf(
        isFinished: Boolean = false,
        isResumed: Boolean = false,
        isPremium: Boolean = false,
        action: () -> Unit
    ) {
        // Only isResumed changes the path; isFinished and isPremium do not affect what runs.
        if (isResumed) {
            setPlaybackState()
        } else {
            action()
        }
    }

    fun onInstructorClicked(instructor: Instructor) {
        getClassItem().value?.let { classResponse ->
            classResponse.instructors?.let { instructors ->
                trackInstructorOpened()
                // indexOf uses Instructor equality and gives -1 when the instructor is not in the
                // list.
                val selectedIndex = instructors.indexOf(instructor)
                instructorSelection.postValue(instructors to selectedIndex)
            }
        }
    }

    fun onHowToClicked(howToItem: CollectionItem, position: Int, rowTitle: String) {
        // Tracks before posting so the analytics event uses the current class item.
        trackHowToClick(position, rowTitle)
        howToClick.postValue(howToItem)
    }

    fun onRecipeClicked(recipe: CollectionItem, position: Int, rowTitle: String) {
        // Same order as onHowToClicked: track, then post the recipe for navigation.
        trackRecipeClick(position, rowTitle)
        recipeClick.postValue(recipe)
    }

    fun onIngredientsCollapsed() {
        trackCollapseIngredients()
    }

    fun onIngredientsExpanded() {
        trackExpandIngredients()
    }

    /**
     * In playback mode back only returns to preview; the timer and events are handled only when
     * back is pressed in preview.
     */
    fun onBackPressed() {
        if (previewState.value != PreviewState.PREVIEW) {
            setPreviewState()
        } else {
            // toMinutes rounds down, so 299999 ms is 4 minutes and does not fire, while 300000 ms
            // is 5 and does.
            if (TimeUnit.MILLISECONDS.toMinutes(classProgressRepository.getElapsedTime()) >= 5L &&
                systemUtils.isFeedbackEnabled
            ) {
                introEvent.setNull()
            }
            // The timer is reset after the elapsed check, so the check sees the full time watched.
            classProgressRepository.resetTimer()
            replayEvent.setNull()
        }
    }

    fun postProgress(
        progressUrl: String
    ) {
        // The fetched result appears through the progress LiveData that buildPlayerItem reads.
        classProgressRepository.fetchProgress(progressUrl)
    }

    fun startPlayback() {
        // Switching to playback first resets the scene to 0 before the player item is built.
        setPlaybackState()
        startPlayer()
    }

    /**
     * Needs both a trailer and a main video URL, the same pair that startPlayer checks before
     * building a player item.
     */
    fun hasTrailer(): Boolean {
        val isTrailerAvailable =
                getClassItem().value?.trailer?.playbackUrl != null && getClassItem().value?.video?.playbackUrl != null

        return isTrailerAvailable

    }

    /**
     * Does nothing without a class item or without both URLs; only the main video URL is used for
     * playback.
     */
    fun startPlayer() {
        val trailerUrl = getClassItem().value?.trailer?.playbackUrl
        val videoUrl = getClassItem().value?.video?.playbackUrl

        val classItem = this.getClassItem().value

        if (classItem == null) {
            Timber.d("Unable to create PlaylistItem, classItem is null")
            return
        }

        if (trailerUrl == null || videoUrl == null) {
            Timber.d("Unable to init player, trailerVideoUrl=$trailerUrl, videoUrl=$videoUrl")
            return
        }

        // Tracked before the config arrives, so the event is sent even if building the item fails
        // later.
        trackPlayerReady()
        // Takes only the first presentation; the item is built on the io scheduler, and an
        // exception thrown while building goes to the error handler.
        val disposable =
            unifiedConfigPresentationProvider.presentationObservable().take(1)
                .subscribeOn(Schedulers.io())
                .map { createPlayerItem(classItem, videoUrl, it) }
                .subscribe(
                    { item ->
                        playerItem.postValue(item)
                    }, {
                        logPlayerItemError(videoUrl, it)
                    }
                )
        // Added to the composite so the subscription ends when the composite is cleared.
        compositeDisposable.add(disposable)
    }

    private fun createPlayerItem(
        classItem: CollectionItem,
        videoUrl: String,
        presentation: ConfigPresentation
    ): PlaylistItem {
        return buildPlayerItem(presentation, classItem, videoUrl)
    }

    /**
     * Logs the failure and fires the error event so the screen can show an error.
     */
    private fun logPlayerItemError(videoUrl: String, it: Throwable) {
        Timber.e(it, "Unable to create PlaylistItem, videoUrl = $videoUrl")
        shouldShowError.postNull()
    }

    /**
     * Combines the playable URI and start position, scene notifications, heartbeat analytics and
     * optional ad data into one PlaylistItem.
     */
    @Suppress("LongMethod")
    private fun buildPlayerItem(
        presentation: ConfigPresentation,
        classItem: CollectionItem,
        videoUrl: String
    ): PlaylistItem {
        val playerVideoItem = classItem.analytics.asVideoHeartBeatPresentation(classItem)

        val progressMs = progress.value?.percentComplete
        val progressUid = progress.value?.timeCode
        // Resumes only partly watched classes: for example 40 percent with a time code starts at
        // that time, while 0, 100 or a null value starts at 0 because a null is never in the
        // range.
        val startPosition = if (progressMs in 1..99 && progressUid != null) {
            VideoTimeUtils.parseMillis(progressUid)
        } else {
            0L
        }

        val playableItem =
            PlayableItem(
                Uri.parse(videoUrl),
                startPosition
            )

        // One notification per scene at its start time carries the Scene itself, which
        // onSceneNotification maps back to an index.
        val notifications: List<PlaybackNotification> =
            classItem.scenes.orEmpty().map { scene ->
                PlaybackNotification(
                    VideoTimeUtils.parseMillis(scene.startTimecode.orEmpty()),
                    scene
                )
            }

        val playerHeartBeatData = playlistItemHelper.createAnalyticsEvent(
            playerVideoItem.name,
            playerVideoItem.title,
            null,
            StreamType.ON_DEMAND,
            PlayerScreenName.OnDemandClass,
            videoUrl
        )

        // Builds a string of the form fnk:classes-on-demand-details:<title>; StringBuilder appends
        // a null title as the text null.
        val heartBeatPosition =
            StringBuilder().append("fnk:").append("classes-on-demand-details").append(":")
                .append(classItem.title).toString()

        // Enum keys are turned into their string values because the heartbeat metadata takes plain
        // string maps.
        val pageData: Map<String, String> = AnalyticsPageData(
            "classes",
            "on-demand",
            "classes-on-demand-details",
            heartBeatPosition
        ).toMap().mapKeys { it.key.value }

        // The class analytics map gets the same key conversion as pageData.
        val classAnalyticsData = ClassAnalyticsData(classItem).data()
        val customData = classAnalyticsData.mapKeys { it.key.value }

        // Merges the OnDemand stream type, video details, config, page data, link context and
        // class data into one heartbeat metadata object.
        val heartbeatStreamType = playlistItemHelper.createHeartbeatMetadata(
            PlaylistItemHelper.HeartbeatStreamType.OnDemand,
            playerVideoItem,
            presentation.videoHeartBeatConfig,
            pageData,
            heatBeatLinkData.getContextData(),
            customData
        )

        // No FreeWheel config in the presentation means no ad data.
        val adData = presentation.freeWheel
            ?.let { freeWheel ->
                playlistItemHelper.createFreeWheelItem(
                    freeWheel,
                    classItem.heartbeatTracking?.NLVID,
                    VideoSectionBuilder.SubType.OnDemandClass
                )
            }

        return PlaylistItem(
            playableItem,
            adData,
            notifications,
            playerHeartBeatData,
            heartbeatStreamType
        )
    }

    /**
     * Sends a Finished class event; it carries no timecode.
     */
    private fun sendFinished(
        uid: String?,
        name: String?
    ) {
        analyticsService.trackUserIq(
            AnalyticsConstants.UserIq.EventObject.Class,
            AnalyticsConstants.UserIq.EventAction.Finished,
            BaseUserIqProperties(
                id = uid.orEmpty(),
                type = AnalyticsConstants.UserIq.Type.Class.value,
                source = AnalyticsConstants.UserIq.Source.Teach.value,
                name = name,
                screenName = screenName
            ).toProperties()
        )
    }

    /**
     * Sends a Started class event with id, type, source, name and screen name.
     */
    private fun sendStarted(
        uid: String?,
        name: String?
    ) {
        analyticsService.trackUserIq(
            AnalyticsConstants.UserIq.EventObject.Class,
            AnalyticsConstants.UserIq.EventAction.Started,
            BaseUserIqProperties(
                id = uid.orEmpty(),
                type = AnalyticsConstants.UserIq.Type.Class.value,
                source = AnalyticsConstants.UserIq.Source.Teach.value,
                name = name,
                screenName = screenName
            ).toProperties()
        )
    }

    /**
     * Same -1 rule as sendResumed: an unknown position is sent as a null timecode.
     */
    private fun sendPaused(
        uid: String?,
        startTime: Long,
        name: String?
    ) {
        val startTSFormatted = if (startTime != -1L) VideoTimeUtils.formatTimestamp(startTime) else null
        analyticsService.trackUserIq(
            AnalyticsConstants.UserIq.EventObject.Class,
            AnalyticsConstants.UserIq.EventAction.Paused,
            BaseUserIqProperties(
                id = uid.orEmpty(),
                timecode = startTSFormatted,
                type = AnalyticsConstants.UserIq.Type.Class.value,
                source = AnalyticsConstants.UserIq.Source.Teach.value,
                name = name,
                screenName = screenName
            ).toProperties()
        )
    }

    /**
     * Sends a Progressed event; startTime is formatted as a timestamp and progress as a duration,
     * each null when -1.
     */
    private fun sendProgressed(
        uid: String?,
        startTime: Long,
        progress: Long,
        name: String?
    ) {
        val startTSFormatted = if (startTime != -1L) VideoTimeUtils.formatTimestamp(startTime) else null
        val progressFormatted = if (progress != -1L) VideoTimeUtils.formatDuration(progress) else null
        analyticsService.trackUserIq(
            AnalyticsConstants.UserIq.EventObject.Class,
            AnalyticsConstants.UserIq.EventAction.Progressed,
            BaseUserIqProperties(
                id = uid.orEmpty(),
                timecode = startTSFormatted,
                length = progressFormatted,
                type = AnalyticsConstants.UserIq.Type.Class.value,
                source = AnalyticsConstants.UserIq.Source.Teach.value,
                name = name,
                screenName = screenName
            ).toProperties()
        )
    }

    private fun selectScene(index: Int) {
        getClassItem().value?.let {
            // Clamps to between 0 and the scene count; with 3 scenes, index 5 becomes 3 and -2
            // becomes 0; null scenes clamp to 0.
            val newIndex = index.coerceIn(0, it.scenes?.size ?: 0)
            sceneSelection.postValue(newIndex to it)
            sceneIndex.postValue(newIndex)
        }
    }

    /**
     * Adds the single class id to the meal plan; followState goes to Loading on subscribe, then
     * success or failure.
     */
    private fun followClass(uid: String) {
        val disposable =
                mealPlanRepository.addClasses(
                    listOf(uid),
                    null
                )
                        .subscribeIoObserveMainCompletable()
                        .doOnSubscribe {
                            onFollowStarted()
                        }
                        .subscribe(
                            {
                                onFollowSucceeded()
                            },
                            {
                                onFollowFailed(it)
                            }
                        )
        compositeDisposable.add(disposable)
    }

    /**
     * Mirrors followClass, removing the class id and going through the same Loading, success or
     * failure steps.
     */
    private fun unfollowClass(uid: String) {
        val disposable =
                mealPlanRepository.removeClass(uid)
                        .subscribeIoObserveMainCompletable()
                        .doOnSubscribe {
                            onUnfollowStarted()
                        }
                        .subscribe(
                            {
                                onUnfollowSucceeded()
                            },
                            {
                                onUnfollowFailed(it)
                            }
                        )
        compositeDisposable.add(disposable)
    }

    /**
     * Raises the stored meal plan count by one, for example 3 becomes 4, then refreshes the item
     * state so isInMealPlan follows the server.
     */
    private fun onFollowSucceeded() {
        setSavedClassesCount(getSavedClassesCount() + 1)
        refreshItemState()
        followState.postValue(ApiResult.Success(true))
        currentAnalyticsItem?.let { analyticsManager.trackAddToMealPlan(it) }
    }

    /**
     * Lowers the stored count by one, for example 3 becomes 2, refreshes the item state, and
     * reports false as the new state.
     */
    private fun onUnfollowSucceeded() {
        setSavedClassesCount(getSavedClassesCount() - 1)
        refreshItemState()
        followState.postValue(ApiResult.Success(false))
    }

    /**
     * Logs the error and posts Failure; isInMealPlan keeps its old value.
     */
    private fun onFollowFailed(it: Throwable) {

        Timber.e(it, it.localizedMessage)
        followState.postValue(ApiResult.Failure(it))
    }

    /**
     * Same handling as a failed follow.
     */
    private fun onUnfollowFailed(it: Throwable) {

        Timber.e(it, it.localizedMessage)
        followState.postValue(ApiResult.Failure(it))
    }

    private fun onUnfollowStarted() {
        followState.postValue(ApiResult.Loading())
    }

    private fun onFollowStarted() {
        followState.postValue(ApiResult.Loading())
    }

    /**
     * The count lives in the analytics persistent data manager, so it persists outside this view
     * model.
     */
    fun getSavedClassesCount(): Int {
        return analyticsPersistentDataManager.getMealPlanCount()
    }

    fun setSavedClassesCount(count: Int) {
        analyticsPersistentDataManager.setMealPlanState(count)
    }

    /**
     * Like the other track* methods below, this does nothing until the first class item has set
     * currentAnalyticsItem.
     */
    fun trackShareIcon() {
        currentAnalyticsItem?.let { analyticsManager.trackShareIcon(it) }
    }

    fun trackOrientationChange(isPortrait: Boolean) {
        currentAnalyticsItem?.let { analyticsManager.trackOrientationChange(isPortrait, it) }
    }

    fun trackPageLoad() {
        currentAnalyticsItem?.let { analyticsManager.trackPageLoad(it) }
    }

    fun trackCollapseIngredients() {
        currentAnalyticsItem?.let { analyticsManager.trackCollapseIngredients(it) }
    }

    fun trackExpandIngredients() {
        currentAnalyticsItem?.let { analyticsManager.trackExpandIngredients(it) }
    }

    fun trackSelectAllIngredients(
        selected: Boolean,
        totalIngredientsCount: Int
    ) {
        currentAnalyticsItem?.let {
            analyticsManager.trackSelectAllIngredients(selected, totalIngredientsCount, it)
        }
    }

    fun trackIngredientSelection(
        position: Int,
        selected: Boolean
    ) {
        currentAnalyticsItem?.let { analyticsManager.trackIngredientSelection(selected, position, it) }
    }

    fun trackShareIngredients() {
        currentAnalyticsItem?.let { analyticsManager.trackShareIngredients(it) }
    }

    fun trackInstructorOpened() {
        currentAnalyticsItem?.let { analyticsManager.trackTalentIcon(it) }
    }

    private fun trackHowToClick(position: Int, title: String) {
        currentAnalyticsItem?.let { analyticsManager.trackRelatedHowTo(it, position, title) }
    }

    private fun trackRecipeClick(position: Int, title: String) {
        currentAnalyticsItem?.let { analyticsManager.trackRelatedRecipe(it, position, title) }
    }

    fun trackPlayerReady() {
        currentAnalyticsItem?.let { analyticsManager.trackVideoThumbnailPlay(it) }
    }

    /**
     * Sends the class title, or an empty string when it is null.
     */
    fun trackFeedbackOpened() {
        currentAnalyticsItem?.let { analyticsManager.trackCookalongVideoCompleted(it.classTitle.orEmpty()) }
    }

    private fun trackSharePlatform(platform: String) {
        currentAnalyticsItem?.let { analyticsManager.trackShareCard(it, platform) }
    }

    /**
     * Removing the forever observer is required; the disposables are released before the base
     * class cleanup.
     */
    override fun onCleared() {
        classRepository.classItem.removeObserver(itemObserver)
        relatedItemsDisposable?.dispose()
        stateDisposable?.dispose()
        super.onCleared()
    }

    /**
     * Stays true after a finish until resetPlaybackFinished is called.
     */
    fun isPlaybackFinished() = playbackFinished

    fun resetPlaybackFinished() {
        playbackFinished = false
    }

    /**
     * Posts only on a real mode change and resets the scene to 0. The check reads the current
     * value, which a pending postValue has not yet changed.
     */
    fun setPlaybackState() {
        if (previewState.value != PreviewState.PLAYBACK) {
            selectScene(0)
            previewState.postValue(PreviewState.PLAYBACK)
        }
    }

    /**
     * Mirrors setPlaybackState in the other direction.
     */
    fun setPreviewState() {
        if (previewState.value != PreviewState.PREVIEW) {
            selectScene(0)
            previewState.postValue(PreviewState.PREVIEW)
        }
    }

    /**
     * Skips posting when the value is unchanged.
     */
    fun setIsPreviewing(isPreviewing: Boolean) {
        if (previewVisible.value != isPreviewing) {
            previewVisible.postValue(isPreviewing)
        }
    }

    /**
     * The getters expose the private holders as read-only LiveData for the screen to observe.
     */
    fun getIsPreviewing(): LiveData<Boolean> = previewVisible
    fun getPreviewState(): LiveData<PreviewState> = previewState
    fun getAssetStates(): LiveData<Map<String, Boolean>> = assetStates

    fun getSeekPositionLiveData(): LiveData<Long> = seekPosition
    fun getTrailerReady(): LiveData<Boolean> = trailerReady
    fun getSceneSelection(): LiveData<Pair<Int, CollectionItem?>> = sceneSelection
    fun getIntroEventLiveData(): LiveData<Unit> = introEvent

    fun getReplayEvent(): LiveData<Unit> = replayEvent

    fun getHowToClick(): LiveData<CollectionItem> = howToClick

    fun getRecipeClick(): LiveData<CollectionItem> = recipeClick

    fun getInstructorSelection(): LiveData<Pair<List<Instructor>, Int>> = instructorSelection

    fun getShareTextPair(): LiveData<Pair<String, String>> = shareTextPair
    fun getPlayerItemLiveData(): LiveData<PlaylistItem> = playerItem
    fun getShareInProgressLiveData(): LiveData<Boolean> = shareInProgress
    fun getIsSaved(): LiveData<Boolean> = isSaved
    fun getProgress(): LiveData<ProgressResponse?> = progress
    fun getIsCompleted(): LiveData<Boolean> = isCompleted
    fun getFollowState(): LiveData<ApiResult<Boolean>> = followState
    fun getIsInMealPlan(): LiveData<Boolean> = isInMealPlan
    fun getShouldShowError(): LiveData<Unit> = shouldShowError
    /**
     * map creates a new LiveData on every call, so callers should keep the one they get.
     */
    fun getIsPremium(): LiveData<Boolean> = classRepository.classItem.map { it.isPremium }

    /**
     * Clears the last meal plan result, so its message is not shown again.
     */
    fun clearMealPlanData() {
        // Uses setValue, which must run on the main thread; the value changes at once rather than
        // on the next main-thread cycle.
        followState.value = null
    }

    fun requestClassProgress() {
        // Does nothing unless the class item has a progress link href.
        getClassItem().value?.links?.progress?.href?.let { postProgress(it) }
    }

    fun onBackPressTracking() {
        currentAnalyticsItem?.let { analyticsManager.trackBackButton(it.classTitle.orEmpty()) }
    }

    /**
     * Full screen counts as landscape, so the orientation event is sent with portrait =
     * !isFullScreen.
     */
    fun setPlayerFullScreenVisibility(isFullScreen: Boolean) {
        playerFullScreen = isFullScreen
        trackOrientationChange(!isFullScreen)
    }

    /**
     * Returns the last value set, false after resetFullScreenPref.
     */
    fun getFullScreen(): Boolean = playerFullScreen

    fun resetFullScreenPref() {
        playerFullScreen = false
    }

    fun followOrUnfollow() {
        // Guests can't change the meal plan; the call is ignored.
        if (userSession.isGuest()) {
            return
        }

        getClassItem().value?.let { classItem ->
            val uid = classItem.id

            // false follows the class; true or a null value unfollows it.
            when (isInMealPlan.value) {
                false -> followClass(uid)
                else -> unfollowClass(uid)
            }
        }
    }
    fun shareClass(activity: AppCompatActivity) {
        // Set before the item check; the share completion callback clears it.
        shareInProgress.postValue(true)
        val classItem = this.classRepository.classItem.value ?: return
        trackShareIcon()
        // Built from the activity and the current class item, then handed to the share repository
        // with the on-demand class campaign.
        val shareInfo = shareTextUtils.createCollectionItemShareInfo(activity, classItem)
        shareRecipeRepository.shareCollectionItem(
            activity, classItem, SharingCampaign.ON_DEMAND_CLASS_DETAIL, shareInfo, false,
            {
                // Called by the share repository when sharing completes.
                shareInProgress.postValue(false)
            },
            { platformName: String ->
                trackSharePlatform(platformName)
            }
        )
    }

    /**
     * Builds share text for the chosen ingredients, adds a deep link to it, and posts title and
     * text together.
     */
    private fun shareIngredients(
        context: Context,
        classItem: CollectionItem,
        ingredientIds: List<String>
    ) {
        val shareInfo = shareTextUtils.createRecipeShareInfoWithIngredients(classItem, ingredientIds)
        val subject = sharingHandler.buildDeepLink(context, shareInfo, "text/plain", SharingCampaign.ON_DEMAND_INGREDIENT_LIST)
        // Applies the deep link to the share info before its text is read below.
        shareTextUtils.applyBranchUrl(shareInfo, subject)
        val shareText = shareInfo.textTitle.orEmpty()
        val fullShareText = shareInfo.textContent.orEmpty()
        // Posts only when both title and text are non-empty; otherwise nothing is shared.
        if (shareText.isNotEmpty() && fullShareText.isNotEmpty()) {
            shareTextPair.postValue(shareText to fullShareText)
        }
    }

    fun shareIngredientList(context: Context, ingredients: List<String>) {
        // Uses the class item's last recipe; without recipes it returns before tracking.
        val selectClass = classRepository.classItem.value?.recipes?.lastOrNull() ?: return
        trackShareIngredients()
        shareIngredients(context, selectClass, ingredients)
    }

    /**
     * Exposes the repository's LiveData directly, so every reader sees the same class item.
     */
    fun getClassItem(): LiveData<CollectionItem> {
        return classRepository.classItem
    }

    fun getDefaultAnalytics(): AnalyticsLinkData {
        return analyticsManager.getCurrentLinkData()
    }

    fun buildShareAnalytics(): AnalyticsLinkData {
        // Falls back to an empty id when no class item has arrived yet.
        val uid = currentAnalyticsItem?.classId ?: ""
        return analyticsManager.buildShareAnalytics(uid)
    }

    fun buildShareContext(): AnalyticsLinkData {
        // Uses the same empty-id fallback as buildShareAnalytics.
        val uid = currentAnalyticsItem?.classId ?: ""
        return analyticsManager.buildShareContext(uid)
    }
}
