/*
 * Holds the state of a step-by-step cooking screen for one recipe. It loads the step list over the
 * network, tracks which step is shown, stores that step in a local database and restores it later,
 * and exposes one-shot events for video playback, saving, login and auth prompts. Step positions
 * use -1 for an optional opening page, 0 up to size-1 for the steps, and size for a closing end
 * card. Most navigation methods turn a move between these positions into a specific analytics
 * call. The screen observes the LiveData fields, and async work runs as RxJava chains added to
 * compositeDisposable that deliver on the main thread.
 */
package com.fenbevex.android.foodnetwork.activities.sxs

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.features.sxs.SxsAnalytics
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.utils.PlayerScreenName
import com.veltavo.fnplus.shared.utils.VideoSectionBuilder
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainSingle
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoSingle
import com.fenbevex.android.foodnetwork.adapters.sxs.StepsAdapterItem
import com.fenbevex.android.foodnetwork.analytics.PlaylistItemHelper
import com.fenbevex.android.foodnetwork.analytics.data.RecipeDataAnalytics
import com.fenbevex.android.foodnetwork.analytics.data.RecipeItemAnalytics
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import com.fenbevex.android.foodnetwork.database.room.entity.RecipeStep
import com.fenbevex.android.foodnetwork.models.dto.collection.video.asVideoHeartBeatPresentation
import com.fenbevex.android.foodnetwork.models.dto.sxs.CookingStepsResponse
import com.fenbevex.android.foodnetwork.player.enums.StreamType
import com.fenbevex.android.foodnetwork.player.models.items.PlayableItem
import com.fenbevex.android.foodnetwork.player.models.items.PlaylistItem
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Each instance is bound to the single recipe passed in, and every load, save and restore is keyed
 * by recipe.id.
 */
class CookingStepsViewModel(
    private val recipe: CollectionItem,
    private val apiService: ContentApi,
    private val userSession: DeviceSessionProvider,
    private val database: ITKRoomDatabase,
    private val trackingManager: SxsAnalytics,
    private val itemStateRepository: SavedStateRepository,
    private val unifiedConfigPresentationProvider: ConfigRepository,
    private val playlistItemHelper: PlaylistItemHelper
) : BaseViewModel() {

    /**
     * Starts false. It becomes true when the steps request is subscribed and false again on either
     * success or failure.
     */
    private val isLoadingState: MutableLiveData<Boolean> = MutableLiveData<Boolean>(
        false
    )

    private val stepsResponse: MutableLiveData<CookingStepsResponse> =
        MutableLiveData<CookingStepsResponse>()

    /**
     * Holds -1, a step index, or the steps size for the end card. It stays null until the first
     * restore or reset, and readers such as onStepChanged and onPlayClicked return early on null.
     */
    private val currentStep: MutableLiveData<Int> = MutableLiveData<Int>()

    private val playEvent = SingleLiveEvent<Boolean>()

    /**
     * Says which action triggered the auth prompt, so the screen can tailor it.
     */
    private val authIssuerEvent: SingleLiveEvent<ShowAuthIssuer> =
        SingleLiveEvent<ShowAuthIssuer>()

    private val loginEvent = SingleLiveEvent<Boolean>()

    private val saveEvent = SingleLiveEvent<Unit>()

    /**
     * The JVM getter is renamed so it does not clash with getAnalyticsData() declared below. The
     * value is built once, on first use.
     */
    @get:JvmName("analyticsDataValue")
    private val analyticsData by lazy { RecipeItemAnalytics(getRecipe()) }

    @get:JvmName("recipeClickActionProtocolValue")
    private val recipeClickActionProtocol by lazy { RecipeDataAnalytics(getRecipe()) }

    private val isRecipeSaved: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>()

    /**
     * Pairs the built playlist item with the isComplete flag passed to playStep.
     */
    private val playlistEvent: SingleLiveEvent<Pair<PlaylistItem, Boolean>> = SingleLiveEvent<Pair<PlaylistItem, Boolean>>()


    init {

        // Observes the saved flag for this recipe only, from construction onward. The result is
        // written to isRecipeSaved, and failures are only logged.
        compositeDisposable.add(
            itemStateRepository.observeSavedFlags(mapOf(recipe.id to "recipe"), listOf(recipe.id)).subscribe(
                ::lambdaSavedStateLoaded,
                ::logSavedStateError
            )
        )
    }

    /**
     * Returns null when no response has been set or it has no step list. Otherwise it returns the
     * count as text, for example "5" for five steps.
     */
    fun getStepCount(): String? {
        return stepsResponse.value?.steps?.size?.toString()
    }

    fun onSaveClicked() {
        // An unknown saved state counts as not saved, so the first branch below tracks as if
        // saving.
        val isSaved: Boolean = isRecipeSaved.value ?: false
        val trackSave = !isSaved
        // Non-guests get the save event directly. Guests get a tracked dialogue event and then the
        // SaveRecipe auth prompt.
        if (!userSession.isGuest()) {
            saveEvent.postNull()
        } else {

            if (trackSave) {
                trackSignIn()
            } else if (!trackSave) {
                trackAuth()
            }
            authIssuerEvent.value = ShowAuthIssuer.SaveRecipe
        }
    }

    fun getRecipe(): CollectionItem {
        return recipe
    }

    fun requestLoginIfNeeded() {
        if (!userSession.isGuest()) {
            loginEvent.postNull()
        }
    }

    fun getAnalyticsLinkData(): AnalyticsLinkData {
        return trackingManager.getCurrentLinkData() ?: AnalyticsLinkData(null)
    }

    fun trackStepsStart() {
        trackingManager.trackBeforeYouBeginSwipe(getAnalyticsData())
    }

    fun getAnalyticsData(): RecipeItemAnalytics {
        return analyticsData
    }

    fun trackStepsBegin() {
        trackingManager.trackBeforeYouBeginClose(getAnalyticsData())
    }

    fun getRecipeClickActionProtocol(): RecipeDataAnalytics {
        return recipeClickActionProtocol
    }

    fun trackStepNext() {
        trackingManager.trackEndCardSwipePrevious(getAnalyticsData())
    }

    /**
     * Takes only the first config emission, builds the item off the main thread, and posts it on
     * the main thread. A missing video URL makes createPlaylistItem throw, and that error is only
     * logged, so no event is posted.
     */
    fun playStep(stepsItem: StepsAdapterItem, isComplete: Boolean) {
        val config = unifiedConfigPresentationProvider.presentationObservable()
        compositeDisposable.add(
            config
                .take(1)
                .observeOn(Schedulers.computation())
                .map { configPresentation -> createPlaylistItem(configPresentation, stepsItem) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { lambdaPostPlaylist(isComplete, it) },
                    { lambdaLogPlaylistError(stepsItem, it) }
                )
        )
    }

    fun trackStepsFinish() {
        trackingManager.trackEndCardRateAndReview(getAnalyticsData())
    }

    fun trackSignIn() {
        trackingManager.trackSaveDialogueSave()
    }

    fun trackStepsDone() {
        trackingManager.trackEndCardNavigationIcon(getAnalyticsData())
    }

    fun trackAuth() {
        trackingManager.trackSaveDialogueUnsave()
    }

    fun trackStepView(step: Int) {
        // Position 0 is labelled as the opening page here, and any other value becomes "step N".
        val stepContent = if (step == 0) "before you begin" else "step $step"
        val stepCount = getStepCount()
        trackingManager.trackNavigationStepClick(
            getAnalyticsData(),
            stepContent,
            stepCount,
            step.toString()
        )
    }

    fun trackStepPrevious() {
        trackingManager.trackNavigationClose(getAnalyticsData())
    }

    fun trackStepForward() {
        trackingManager.trackStepsSwipeNext(getAnalyticsData())
    }

    fun trackStepBack() {
        trackingManager.trackStepsSwipePrevious(getAnalyticsData())
    }

    fun trackStepSkip() {
        trackingManager.trackStepsClose(getAnalyticsData())
    }

    fun trackStepEnd() {
        trackingManager.trackStepsNavigationIcon(getAnalyticsData())
    }

    fun isLoading(): LiveData<Boolean> = isLoadingState

    fun getAuthIssuerEvent(): LiveData<ShowAuthIssuer> = authIssuerEvent

    fun getLoginEvent(): LiveData<Boolean> = loginEvent

    /**
     * Fires nothing while the step is unknown. Position -1 tracks the begin-page close, any step
     * other than the end card tracks a steps close, and the end card itself tracks nothing.
     */
    fun onStepChanged() {
        val step = currentStep.value ?: return

        val endStepNumber = stepsResponse.value?.steps?.size

        when {
            step == -1 -> trackStepsBegin()
            endStepNumber == null || step != endStepNumber -> trackStepSkip()
        }
    }

    /**
     * The first argument is only reported to analytics, while the second is the position actually
     * applied. The two can differ.
     */
    fun setStepAndTrack(step: Int, set: Int) {
        trackStepView(step)
        setCurrentStep(set, false)
    }

    fun onStepBackPressed() {
        trackStepPrevious()
    }

    fun onStepForward() {
        // Falls back to 1 when no step has been set yet.
        val step = currentStep.value ?: 1
        trackStepIndex(step)
    }

    fun getPlayEvent(): LiveData<Boolean> = playEvent

    /**
     * Stores a position only when it is below the step count, and this includes -1. The end card
     * or an unknown state is stored as the start position instead. For example, with 5 steps,
     * position 5 is stored as -1 if there is a begin page and 0 otherwise.
     */
    fun saveCurrentStep() {
        val step = currentStep.value
        val endStepNumber = stepsResponse.value?.steps?.size
        val stepNumber = when {
            (step != null && endStepNumber != null && step < endStepNumber) -> step
            (stepsResponse.value?.containsBeginPage() == true) -> -1
            else -> 0
        }
        // Stamped with the current time, so handleSavedStep can check how old it is.
        val status = RecipeStep(recipe.id, stepNumber, System.currentTimeMillis())

        // Both the result and any error are ignored, so a failed write leaves the previous stored
        // step in place.
        compositeDisposable.add(
            database.recipeStepDao().insertStep(status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { noOpSubscribe() },
                    ::noOpError
                )
        )
    }

    /**
     * The value setter must be called on the main thread; lambdaStepsLoaded calls it there.
     */
    fun setStepsResponse(response: CookingStepsResponse?) {
        stepsResponse.value = response
    }

    fun getIsRecipeSaved(): LiveData<Boolean> = isRecipeSaved

    fun loadSavedStep() {
        compositeDisposable.add(
            database.recipeStepDao()
                .getStep(recipe.id)
                .subscribeOnIoSingle()
                .observeOnMainSingle()
                .subscribe(
                    ::lambdaSavedStepLoaded,
                    ::lambdaSavedStepError
                )
        )
    }

    /**
     * Restores a stored step only if it is 0 or above and less than 24 hours old. For example,
     * step 3 saved 23 hours ago is restored, while the same step saved 25 hours ago, or any stored
     * -1, falls through to resetToStart.
     */
    fun handleSavedStep(step: RecipeStep) {
        if (step.stepNumber >= 0) {
            val timestamp = Date().time
            val elapsed = timestamp - step.timestamp
            val hours = TimeUnit.MILLISECONDS.toHours(elapsed)
            if (hours < 24) {
                setCurrentStep(step.stepNumber, false)
                return
            }
        }
        resetToStart()
    }

    /**
     * Applies only a real change, and tracking runs through updateStep before the new value is
     * posted.
     */
    fun setCurrentStep(step: Int, hasNavigatedBack: Boolean) {
        val curStep = currentStep.value
        if (curStep == null || curStep != step) {
            updateStep(step, hasNavigatedBack)
            // postValue updates the field asynchronously. As a result, currentStep.value still
            // holds the old position right after this call, and a second call made before delivery
            // compares against that old value.
            currentStep.postValue(step)
        }
    }

    /**
     * The start position depends on the loaded response. If it is not loaded yet, the start is 0,
     * even for recipes that do have a begin page.
     */
    fun resetToStart() {
        setCurrentStep(if (stepsResponse.value?.containsBeginPage() == true) -1 else 0, false)
    }

    fun trackAnalyticsLink(analyticsLinkData: AnalyticsLinkData) {
        trackingManager.saveLinkData(analyticsLinkData)
    }

    fun getPlaylistEvent(): LiveData<Pair<PlaylistItem, Boolean>> = playlistEvent

    fun getSaveEvent(): LiveData<Unit> = saveEvent

    fun getStepsResponse(): LiveData<CookingStepsResponse> = stepsResponse

    fun trackStepTitle() {
        val stepCount = getStepCount()
        trackingManager.trackBeforeYouBeginPage(getAnalyticsData(), stepCount)
    }

    /**
     * Builds the playback item for one step from the current config. It runs on the computation
     * scheduler when reached through playStep.
     */
    fun createPlaylistItem(
        presentation: ConfigPresentation,
        item: StepsAdapterItem
    ): PlaylistItem {
        // A step without a video cannot be played; the exception reaches the error handler set up
        // in playStep.
        val videoUrl = item.videoUrl ?: throw IllegalStateException("video url is null")
        val freemiumItem = PlayableItem(Uri.parse(videoUrl))

        val freeWheel = presentation.freeWheel
        // An ad item is created only when the config carries FreeWheel settings.
        val freeWheelItem = when {
            freeWheel != null -> playlistItemHelper.createFreeWheelItem(freeWheel, item.heartbeatTracking?.NLVID, VideoSectionBuilder.SubType.Sxs)
            else -> null
        }

        val heartbeat = item.heartbeatTracking
        val heartbeatPresentation =
            heartbeat?.asVideoHeartBeatPresentation()
        // Heartbeat metadata is attached only when the step has heartbeat tracking that converts
        // to a presentation. Otherwise the item carries none.
        val heartbeatMetaData = if (heartbeat != null && heartbeatPresentation != null) {
            val recipeTitle = getRecipe().title.orEmpty()
            val pageData = AnalyticsPageData("recipes", "sxs-navigation", "sxs-end-card", "fnk:sxs-end-card:$recipeTitle")
            // Turns the recipe's analytics map into a map keyed by each key's getValue() result.
            val analyticsValues = getAnalyticsData().analyticsMap.mapKeys { it.key.getValue() }
            playlistItemHelper.createHeartbeatMetadata(
                videoStreamType = PlaylistItemHelper.HeartbeatStreamType.StepByStep,
                videoMetadata = heartbeatPresentation,
                heartBeat = presentation.videoHeartBeatConfig,
                headerDataAttributes = pageData.stringKeys,
                currentSectionJSONAttributes = trackingManager.getCurrentLinkData()?.stringKeys,
                videoPageType = analyticsValues
            )
        } else null

        // Prefers the heartbeat name and title, falls back to the step's own id and title or an
        // empty string, and uses the video URL as the player id.
        val analyticsEvent = playlistItemHelper.createAnalyticsEvent(
            videoId = heartbeat?.name ?: item.videoId.orEmpty(),
            videoTitle = heartbeat?.title ?: item.videoTitle.orEmpty(),
            ovpSourceId = null,
            videoStreamType = StreamType.ON_DEMAND,
            playerScreenName = PlayerScreenName.SxS,
            videoPlayerId = videoUrl
        )
        return PlaylistItem(
            adItem = freeWheelItem,
            playableItem = freemiumItem,
            muxAnalyticsItem = analyticsEvent,
            heartBeatAnalyticsItem = heartbeatMetaData
        )
    }

    fun trackStepShare() {
        trackingManager.trackEndCardPage(getAnalyticsData(), getStepCount())
    }

    fun getCurrentStep(): LiveData<Int> = currentStep

    /**
     * Reports the position one past the current one, with an unset step treated as 0, so it
     * reports "1".
     */
    fun trackStepIncrement() {
        val step = (currentStep.value ?: 0) + 1
        val stepCount = getStepCount()
        trackingManager.trackSaveRecipeClick(
            getAnalyticsData(),
            getRecipeClickActionProtocol(),
            stepCount,
            step.toString()
        )
    }

    /**
     * Each call starts a new request. Failures only clear the loading flag and leave any existing
     * response in place.
     */
    fun loadSteps(stepsUrl: String) {

        compositeDisposable.add(apiService.getCookingSteps(stepsUrl)
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .doOnSubscribe(::lambdaLoadStarted)
            .subscribe(
                ::lambdaStepsLoaded,
                ::lambdaStepsError
            ))
    }

    fun trackStepIndex(step: Int) {
        val stepCount = getStepCount()
        trackingManager.trackNavigationPage(getAnalyticsData(), stepCount, step.toString())
    }

    fun trackStepNumber(step: Int) {
        val stepCount = getStepCount()
        trackingManager.trackStepsPage(getAnalyticsData(), stepCount, step.toString())
    }

    /**
     * Chooses analytics for a move from the current position to newStep, and must run before
     * currentStep changes. Moving onto -1 or onto the end card has its own page event. Any other
     * target tracks a direction only when hasNavigatedBack is set, and then reports the page as
     * newStep + 1.
     */
    fun updateStep(newStep: Int, hasNavigatedBack: Boolean) {
        val curStep = currentStep.value
        val endStepNumber = stepsResponse.value?.steps?.size

        when {
            newStep == -1 -> {
                // The back swipe is tracked only when leaving the first step.
                if (hasNavigatedBack && curStep == 0) {
                    trackStepBack()
                }
                trackStepTitle()
            }
            // With 5 steps, newStep 5 is the end card.
            endStepNumber != null && newStep == endStepNumber -> {
                if (hasNavigatedBack && curStep != null) {
                    trackStepForward()
                }
                trackStepShare()
            }
            else -> {
                when {
                    hasNavigatedBack && curStep != null -> {
                        when {
                            // Leaving the begin page or the end card uses its own event instead of
                            // a plain forward or back.
                            curStep == -1 -> trackStepsStart()
                            curStep == endStepNumber -> trackStepNext()
                            curStep < newStep -> trackStepForward()
                            curStep > newStep -> trackStepBack()
                            else -> {
                                // no action
                            }
                        }
                    }
                }
                // A zero-based step becomes one-based for reporting, so index 2 is reported as
                // "3".
                trackStepNumber(newStep + 1)
            }
        }
    }

    /**
     * The play event fires first, even when no step is known yet. Only the tracking below depends
     * on the position.
     */
    fun onPlayClicked() {
        playEvent.postNull()

        val step = currentStep.value ?: return
        val endStepNumber = stepsResponse.value?.steps?.size
        // The begin page tracks nothing here. The end card and regular steps each get their own
        // event.
        if (step != -1) {
            //user has reached the end of the recipe
            if (endStepNumber != null && step == endStepNumber) {
                trackStepsDone()
            } else {
                trackStepEnd()
            }
        }
    }

    /**
     * Loads only once per instance: an existing response, such as after a configuration change,
     * skips the request.
     */
    fun loadRecipeSteps() {
        // A recipe without a step-by-step link yields an empty URL, which is passed on as is.
        val stepsUrl = recipe.links?.stepByStepUrl?.href.orEmpty()
        if (stepsResponse.value == null) {
            loadSteps(stepsUrl)
        }
    }

    /**
     * Tracking happens before the auth check, so guests are counted too. Non-guests get the login
     * event, and guests get the Rating auth prompt.
     */
    fun onRateClicked() {
        trackStepsFinish()

        if (!userSession.isGuest()) {
            loginEvent.postNull()
        } else {
            authIssuerEvent.value = ShowAuthIssuer.Rating
        }
    }

    /**
     * A recipe missing from the returned map counts as not saved.
     */
    private fun lambdaSavedStateLoaded(savedFlags: Map<String, Boolean>) {
        val isSavedItem = savedFlags[recipe.id] ?: false
        isRecipeSaved.value = isSavedItem
    }

    /**
     * Any failure reading the stored step falls back to the start position.
     */
    private fun lambdaSavedStepError(it: Throwable) {
        resetToStart()
    }

    private fun lambdaSavedStepLoaded(status: RecipeStep) {
        handleSavedStep(status)
    }


    private fun lambdaLogPlaylistError(stepsItem: StepsAdapterItem, e: Throwable) {
        timber.log.Timber.e(e, "Unable to init Sxs Playlist, recipe=$recipe, step=$stepsItem")
    }

    /**
     * The flag goes second in the pair and the item first.
     */
    private fun lambdaPostPlaylist(it: Boolean, it1: PlaylistItem) {
        playlistEvent.value = (it1 to it)
    }

    private fun logSavedStateError(th: Throwable) {
        timber.log.Timber.e(th, "Unable to get recipe saved state")
    }

    private fun noOpError(it: Throwable) {
        //no op
    }

    private fun noOpSubscribe() {
        //no op
    }

    /**
     * Runs on subscription, which is before the request completes.
     */
    private fun lambdaLoadStarted(b: Disposable) {
        isLoadingState.value = true
    }

    private fun lambdaStepsLoaded(it: CookingStepsResponse?) {
        setStepsResponse(it)
        isLoadingState.value = false
    }

    private fun lambdaStepsError(it: Throwable) {
        isLoadingState.value = false
    }

    companion object {
        /**
         * Rating comes from onRateClicked and SaveRecipe from onSaveClicked, and both reach the
         * screen through authIssuerEvent.
         */
        enum class ShowAuthIssuer {
            Rating,
            SaveRecipe
        }
    }
}
