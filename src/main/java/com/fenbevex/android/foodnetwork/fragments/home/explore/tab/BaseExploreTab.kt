package com.fenbevex.android.foodnetwork.fragments.home.explore.tab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.features.home.HomeLandingAnalytics
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.AppStartTraceGroup
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicTrace
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.video.VideoProgressRepository
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.models.dto.config.tab.TabLinkType
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.repositories.ClassExperienceRepository
import com.fenbevex.android.foodnetwork.util.CollectionItemFilter
import com.fenbevex.android.foodnetwork.util.LandingTab
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import com.fenbevex.android.foodnetwork.models.pojo.PAGE_TYPE
import com.fenbevex.android.foodnetwork.models.pojo.Referrer
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import timber.log.Timber

/**
 * View model of one Explore landing tab: finds the tab's landing page in the config, loads its
 * navigation blocks, drops the blocks and cards the tab does not support, and hands them with the
 * ad placements to the fragment as a [LandingDataModel]. Subclasses name their tab and analytics.
 */
abstract class BaseExploreTab(
    private val contentApi: ContentApi,
    private val classExperienceRepository: ClassExperienceRepository,
    private val fnPlusApi: FnPlusApi,
    private val configRepository: ConfigRepository,
    private val deviceSessionProvider: DeviceSessionProvider,
    private val systemUtils: SystemUtils,
    private val sessionUtils: SessionUtils,
    private val savedStateRepository: SavedStateRepository,
    private val homeLandingAnalytics: HomeLandingAnalytics,
    private val collectionItemFilter: CollectionItemFilter,
    private val videoProgressRepository: VideoProgressRepository,
    private val newRelicReporter: NewRelicReporter,
    private val appStartTraceGroup: AppStartTraceGroup
) : BaseViewModel() {

    private val loading = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> get() = loading

    private val landing = MutableLiveData<LandingDataModel>()
    val landingData: LiveData<LandingDataModel> get() = landing

    private var backgroundColor: Int? = null
    private var analyticsLinkData: AnalyticsLinkData? = null
    private var loadedOnce = false
    private val landingTrace = NewRelicTrace("landingTime")

    abstract fun getLandingTab(): LandingTab

    abstract fun getScreenEvent(): AnalyticsPageData

    /** Whether the tab's cards show the user's watch progress. */
    open fun isWatchProgressEnabled(): Boolean = false

    fun getBackgroundColor(): Int? = backgroundColor

    fun setBackgroundColor(color: Int?) {
        backgroundColor = color
    }

    fun setAnalyticsLinkData(linkData: AnalyticsLinkData) {
        analyticsLinkData = linkData
    }

    fun getAnalyticsLinkData(): AnalyticsLinkData? = analyticsLinkData

    /** Seeds the analytics link data the first time a landing page shows. */
    fun initialize() {
        homeLandingAnalytics.trackInitialPageIfNeeded()
    }

    /** Records the page as the current one whenever the tab comes back to the screen. */
    open fun onResume() {
        homeLandingAnalytics.trackPageView(getScreenEvent().pageName)
    }

    /**
     * The landing page address of [targetTab] from the config: the tab's landing page, or for
     * [TabLinkType.ALL_SHOWS] the all-shows page. A tab the config lacks fails the stream.
     */
    open fun getLandingUrl(targetTab: LandingTab, tabLinkType: TabLinkType): Observable<String> =
        configRepository.presentationObservable().map { presentation ->
            landingUrlOf(presentation, targetTab, tabLinkType)
                ?: throw IllegalStateException("No landing page for $targetTab in the config")
        }

    private fun landingUrlOf(presentation: ConfigPresentation, targetTab: LandingTab, tabLinkType: TabLinkType): String? {
        if (tabLinkType == TabLinkType.ALL_SHOWS) return presentation.allShows.takeIf { it.isNotEmpty() }
        val tabName = when (targetTab) {
            LandingTab.EXPLORE -> "explore"
            LandingTab.RECIPES -> "recipes"
            LandingTab.CLASSES -> "classes"
            LandingTab.SHOWS -> "shows"
            LandingTab.HOW_TOS -> "how_tos"
            LandingTab.ON_TV -> "on_tv"
            LandingTab.SHOP -> "shop"
            LandingTab.SUB_LANDING -> return null
        }
        return presentation.findTab(tabName)?.link?.takeIf { it.isNotEmpty() }
    }

    /**
     * The tab's navigation blocks. A block that comes without cards but with a link of its own is
     * filled from that link; a block that fails to load keeps no cards.
     */
    open fun getNavigation(targetTab: LandingTab): Observable<NavigationResponse> =
        getLandingUrl(targetTab, TabLinkType.LANDING_PAGE)
            .flatMap { url -> contentApi.getNavigation(url) }
            .flatMap { response -> fillBlocks(response) }

    private fun fillBlocks(response: NavigationResponse): Observable<NavigationResponse> {
        val pending = response.navigationItems.filter { it.items == null && !it.link?.self?.href.isNullOrEmpty() }
        if (pending.isEmpty()) return Observable.just(response)
        return Observable.fromIterable(pending)
            .concatMap { item ->
                contentApi.getNavigationItem(item.link!!.self.href!!)
                    .map(LandingItemFunction(this, item, response))
                    .onErrorReturnItem(response)
            }
            .toList()
            .map { response }
            .toObservable()
    }

    /** Loads (or reloads) the landing page and posts it to [landingData]. */
    fun loadData() {
        val tab = getLandingTab()
        if (!loadedOnce) landingTrace.start()
        loading.value = true
        compositeDisposable.add(
            getNavigation(tab)
                .zipWith(configRepository.presentationObservable(), { navigation, presentation ->
                    navigation to presentation.adPlacement
                })
                .zipWith(classExperienceRepository.staleClassIds, { (navigation, ads), staleIds ->
                    LandingDataModel(ads, collectionItemFilter.filterNavigationResponse(navigation, staleIds, tab))
                })
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    loading.value = false
                    landing.value = data
                    onFirstLoad(tab)
                }, { error ->
                    loading.value = false
                    Timber.e(error, "Landing page of %s failed to load", tab)
                    if (loadedOnce) postErrorMessage(error) else postFirstLoadError(error)
                })
        )
    }

    fun refreshData() = loadData()

    fun refresh() = loadData()

    private fun onFirstLoad(tab: LandingTab) {
        if (loadedOnce) return
        loadedOnce = true
        // The first Explore page to show ends the app-start measurement.
        if (tab == LandingTab.EXPLORE) {
            landingTrace.stop()
            appStartTraceGroup.addTrace(landingTrace)
            newRelicReporter.reportCustomEvent(appStartTraceGroup)
        }
    }

    /** Calls [onEvent] with (item id, saved) each time the user saves or unsaves an item. */
    fun observeSaveEvents(onEvent: (Pair<String, Boolean>) -> Unit) {
        compositeDisposable.add(
            savedStateRepository.getStateChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onEvent(it) }, { Timber.e(it) })
        )
    }

    private val authRequestEvents = SingleLiveEvent<Unit>()

    /** Emits when something on the page needs a signed-in user; the screen opens sign-in. */
    val authRequests: LiveData<Unit> get() = authRequestEvents

    protected fun requestAuth() {
        authRequestEvents.value = Unit
    }

    private fun rowOf(item: CollectionItem): NavigationResponse.NavigationItem? =
        landing.value?.navigationResponse?.navigationItems
            ?.firstOrNull { row -> row.items.orEmpty().any { it === item || it.id == item.id } }

    /** The title of the page row that holds [item]; empty when no row holds it. */
    fun getRowName(item: CollectionItem): String = rowOf(item)?.title.orEmpty()

    /** Where a card was opened from: the row named [rowName] on this page and the card's position. */
    fun buildReferrer(rowName: String, position: Int): Referrer {
        val rows = landing.value?.navigationResponse?.navigationItems.orEmpty()
        val rowIndex = rows.indexOfFirst { it.title == rowName }
        val row = rows.getOrNull(rowIndex)
        return Referrer(
            pageType = PAGE_TYPE,
            recommendationModelId = row?.recommendationsModelId.orEmpty(),
            blockId = row?.blockId.orEmpty(),
            blockType = row?.blockType.orEmpty(),
            blockPosition = rowIndex,
            blockTitle = rowName,
            assetPosition = position,
            pageTitle = getScreenEvent().pageName,
            pageId = "",
            experimentId = "",
            treatmentId = "",
            experimentControl = false,
            experimentLabel = "",
            experimentActive = false,
            timeToPush = "",
        )
    }

    companion object {
        /** A block's own document arrived: its cards replace the block's. */
        @JvmStatic
        fun handleItemLoaded(
            viewModel: BaseExploreTab,
            item: NavigationResponse.NavigationItem,
            response: NavigationResponse,
            loadedItem: NavigationResponse.NavigationItem
        ) {
            item.items = loadedItem.items
        }

        /** As [handleItemLoaded] for a raw answer; an unsuccessful answer leaves the block as it is. */
        @JvmStatic
        fun handleItemResponse(item: NavigationResponse.NavigationItem, response: NavigationResponse, httpResponse: Response<*>) {
            val body = httpResponse.body() as? NavigationResponse.NavigationItem
            if (httpResponse.isSuccessful && body != null) item.items = body.items
        }

        @JvmStatic
        fun handleNavigationResponse(response: NavigationResponse, item: NavigationResponse.NavigationItem, httpResponse: Response<*>) =
            handleItemResponse(item, response, httpResponse)
    }
}
