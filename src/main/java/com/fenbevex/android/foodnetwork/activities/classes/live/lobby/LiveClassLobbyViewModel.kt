/*
 * Backs the live-class lobby and watch screens by exposing the class item from
 * CollectionItemRepository and the remaining time from CountdownRepository. It also posts viewer
 * reactions and builds or sends analytics link data. One-shot navigation signals for back, exit,
 * watch exit and recipes are SingleLiveEvents that the trigger methods post into and the screen
 * observes. startCountDown must run before checkInactivity can report a timeout, because it
 * records when the countdown first started. Methods that read the class item do nothing, or return
 * null, until that item has loaded.
 */
package com.fenbevex.android.foodnetwork.activities.classes.live.lobby

import androidx.lifecycle.LiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.Module
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.PageData.Watch
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.PageName
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.classes.ClassDetailsAnalytics
import com.veltavo.fnplus.shared.analytics.features.classes.LobbyPageTracker
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.repositories.classes.LiveClassReactionsRepository
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMainCompletable
import com.fenbevex.android.foodnetwork.activities.classes.analytics.ClassAnalyticsData
import com.fenbevex.android.foodnetwork.activities.classes.analytics.ClassClickActionData
import com.fenbevex.android.foodnetwork.player.reactions.LiveClassReaction
import com.fenbevex.android.foodnetwork.repositories.CollectionItemRepository
import com.fenbevex.android.foodnetwork.repositories.CountdownRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import timber.log.Timber
import java.util.concurrent.TimeUnit

class LiveClassLobbyViewModel(
    private val classRepository: CollectionItemRepository,
    private val countDownRepository: CountdownRepository,
    private val lobbyAnalytics: LobbyPageTracker,
    private val analyticsRepository: AnalyticsRepository,
    private val liveClassReactionInteractor: LiveClassReactionsRepository,
    private val liveAnalytics: ClassDetailsAnalytics) : BaseViewModel() {

    private val lobbyVisible = SingleLiveEvent<Boolean>()
    private val inactivityTimeout = SingleLiveEvent<Boolean>()
    /**
     * Zero means the countdown has not been started. startCountDown sets this once and this class
     * never resets it; checkInactivity reads it.
     */
    private var startTimeMillis = 0L
    private val lobbyExitEvent = SingleLiveEvent<Boolean>()
    private val lobbyBackEvent = SingleLiveEvent<Boolean>()
    private val watchExitEvent = SingleLiveEvent<Boolean>()
    private val watchRecipesEvent = SingleLiveEvent<Boolean>()

    /**
     * Plain flag that only callers set and read, through setActive and isActive; nothing in this
     * class changes it on its own.
     */
    private var active = false

    fun isActive() = active

    fun getInactivityTimeout(): LiveData<Boolean> {
        return inactivityTimeout
    }

    fun getLobbyVisible(): LiveData<Boolean> {
        return lobbyVisible
    }

    /**
     * Needs both a loaded class item and its reactions href; if either is missing, the reaction is
     * dropped silently. The request runs on the IO side. Only a successful post records analytics,
     * while a failure is just logged.
     */
    fun postReaction(reaction: LiveClassReaction) {
        getCollectionItem().value?.let { item ->
            item.links?.reactions?.href?.let { reactionUrl ->
                val disposable =
                    liveClassReactionInteractor.postReaction(reactionUrl, reaction.key, "")
                        .subscribeIoObserveMainCompletable()
                        .subscribe(
                            { logReactionAnalytics(reaction) },
                            { error -> Timber.e(error) })

                // Kept in the base class's composite disposable so this subscription can be
                // disposed together with the others.
                compositeDisposable.add(disposable)
            }
        }
    }

    /**
     * The timer is restarted on every call, but the start time is kept from the first call only,
     * so repeated calls do not postpone the inactivity timeout.
     */
    fun startCountDown(startTimeMillis: Long) {
        countDownRepository.startTimer(startTimeMillis)

        if (this.startTimeMillis == 0L) {
            this.startTimeMillis = System.currentTimeMillis()
        }
    }

    fun getCountDown(): LiveData<Long> {
        return countDownRepository.remainingTime
    }

    fun logReactionAnalytics(reaction: LiveClassReaction) {
        getCollectionItem().value?.let {
            val fieldRequests = mutableMapOf<AnalyticsKey, String>()
            fieldRequests.putAll(ClassAnalyticsData(it).data())

            // Class fields go in first and click-action fields second, so a key present in both
            // ends up with the click-action value.
            fieldRequests.putAll(ClassClickActionData.fromClassItem(it).getClassData())

            liveAnalytics.trackLiveReaction(reaction.key, it.title ?: "", fieldRequests)
        }
    }

    fun logLinkClick(linkData: AnalyticsLinkData) {
        analyticsRepository.trackLink(linkData)

        // After the link itself, the lobby load is tracked again with true for the loaded class.
        // If the item has not loaded, only the link is tracked.
        getCollectionItem().value?.let {
            lobbyAnalytics.trackLobbyLoad(true, ClassAnalyticsData(it))
        }
    }

    fun triggerLobbyBack() {
        lobbyBackEvent.postNull()
    }

    fun triggerLobbyExit() {
        lobbyExitEvent.postNull()
    }

    fun triggerWatchExit() {
        watchExitEvent.postNull()
    }

    fun triggerWatchRecipes() {
        watchRecipesEvent.postNull()
    }

    /**
     * Example: a countdown started at 1,000,000 ms and checked at 1,301,000 ms gives 301,000 ms,
     * above the 300,000 ms limit, so the value becomes true. Before any countdown has started, the
     * startTimeMillis check keeps the value false. The value is set synchronously, so this must be
     * called on the main thread.
     */
    fun checkInactivity() {
        val activeTime = System.currentTimeMillis() - startTimeMillis

        // 5 minutes
        inactivityTimeout.value =
            (startTimeMillis > 0L && activeTime > TimeUnit.MINUTES.toMillis(5))
    }

    fun getCollectionItem(): LiveData<CollectionItem> = classRepository.classItem

    fun getWatchExitEvent(): LiveData<Boolean> {
        return watchExitEvent
    }

    fun getWatchRecipesEvent(): LiveData<Boolean> {
        return watchRecipesEvent
    }

    fun getLobbyBackEvent(): LiveData<Boolean> {
        return lobbyBackEvent
    }

    fun getLobbyExitEvent(): LiveData<Boolean> {
        return lobbyExitEvent
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    /**
     * fromLobby selects either the lobby or the watch-screen module, title and page name. The page
     * name's PLACEHOLDER is replaced by the class title, or removed when the title is null.
     * Returns null until the class item loads.
     */
    fun buildExitEvent(fromLobby: Boolean): AnalyticsLinkData? {
        return getCollectionItem().value?.let { liveClass ->
            AnalyticsLinkData(
                moduleName = if (fromLobby) Module.LiveClassLobby.value else Module.WatchLiveClass.value,
                linkTitle = if (fromLobby) LinkTitle.LiveClassLobbyExit.value else LinkTitle.WatchLiveClassExit.value,
                locUrl = if (fromLobby) PageName.LobbyLoad.value.replace(
                    "PLACEHOLDER",
                    liveClass.title ?: ""
                ) else
                    Watch.PageName.value.replace("PLACEHOLDER", liveClass.title ?: ""),
                linkPosition = "0"
            )
        }
    }

    /**
     * Produces the same link data as buildExitEvent for the same input.
     */
    fun buildSecondaryExitEvent(fromLobby: Boolean): AnalyticsLinkData? {
        return getCollectionItem().value?.let { liveClass ->
            AnalyticsLinkData(
                moduleName = if (fromLobby) Module.LiveClassLobby.value else Module.WatchLiveClass.value,
                linkTitle = if (fromLobby) LinkTitle.LiveClassLobbyExit.value else LinkTitle.WatchLiveClassExit.value,
                locUrl = if (fromLobby) PageName.LobbyLoad.value.replace(
                    "PLACEHOLDER",
                    liveClass.title ?: ""
                ) else
                    Watch.PageName.value.replace("PLACEHOLDER", liveClass.title ?: ""),
                linkPosition = "0"
            )
        }
    }

    /**
     * Differs from the exit events only in the recipes link titles and in using position 1 instead
     * of 0.
     */
    fun buildRecipesEvent(fromLobby: Boolean): AnalyticsLinkData? {
        return getCollectionItem().value?.let { liveClass ->
            AnalyticsLinkData(
                moduleName = if (fromLobby) Module.LiveClassLobby.value else Module.WatchLiveClass.value,
                linkTitle = if (fromLobby) LinkTitle.LiveClassLobbyRecipes.value else LinkTitle.WatchLiveClassRecipe.value,
                locUrl = if (fromLobby) PageName.LobbyLoad.value.replace(
                    "PLACEHOLDER",
                    liveClass.title ?: ""
                ) else
                    Watch.PageName.value.replace("PLACEHOLDER", liveClass.title ?: ""),
                linkPosition = "1"
            )
        }
    }
}
