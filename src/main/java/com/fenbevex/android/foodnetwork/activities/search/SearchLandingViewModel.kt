package com.fenbevex.android.foodnetwork.activities.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.search.SearchAnalytics
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMainCompletable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import com.fenbevex.android.foodnetwork.database.room.entity.RecentSearch
import com.fenbevex.android.foodnetwork.models.search.SearchesResponse
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * ViewModel for the search landing page with recent and trending terms.
 */
class SearchLandingViewModel(
    private val apiService2: ContentApi,
    private val unifiedConfigPresentationProvider: ConfigRepository,
    private val database: ITKRoomDatabase,
    private val analyticsRepository: AnalyticsRepository,
    private val searchTabTrackingManager: SearchAnalytics,
    private val analyticsService: AnalyticsService
) : BaseViewModel() {

    /** Loading state is true while terms are being prepared. */
    private val loading = MutableLiveData(true)
    /**
     * Filled from the config searches link, not from the Room recent-search table.
     */
    private val recentSearchTerms = MutableLiveData<List<String>>()
    private val initialLoading = MutableLiveData(true)

    /** Provides the loading LiveData. */
    fun isLoading(): LiveData<Boolean> = loading

    /** Shared landing link metadata for tracking. */
    fun getLandingLinkData(): AnalyticsLinkData {
        return analyticsRepository.getLinkData()
    }

    /** Builds the standard landing page tracking metadata. */
    fun getPageData(): AnalyticsPageData {
        return AnalyticsPageData(
            AnalyticsConstants.LandingPage.PageData.Search.ContentSiteSection.value,
            contentPageType = AnalyticsConstants.LandingPage.PageData.Search.ContentPageType.value,
            pageName = AnalyticsConstants.LandingPage.PageData.Search.PageName.value
        )
    }

    /** Observes recent searches from the Room database, limited to 3. */
    fun observeRecentSearches(): LiveData<List<RecentSearch>> {
        // At most 3 rows are requested from the DAO.
        return database.recentSearchDao().observeRecentSearches(3)
    }

    /** Tracks the deletion and removes a stored search term from Room. */
    fun deleteSearchTerm(searchText: String) {
        val deleteAction = AnalyticsConstants.Search.Action.DeletePreviousTerm.value
        val moduleName = AnalyticsConstants.Search.Module.SearchLanding.value
        val linkTitle = AnalyticsConstants.Search.LinkTitle.DeletePreviousTerm.value
        val pageName = AnalyticsConstants.LandingPage.PageData.Search.PageName.value
        val targetUrl = AnalyticsConstants.Search.TargetURL.OnPageInteraction.value
        val linkData = AnalyticsLinkData(
            moduleName,
            linkTitle,
            pageName,
            targetUrl,
            "0"
        )

        // The event is sent before the delete runs and regardless of its result.
        trackSearchEvent(deleteAction, linkData)
        database.recentSearchDao().deleteRecentSearch(searchText)
            .subscribeIoObserveMainCompletable()
            .subscribe(
                { noOp() },
                { logError(it) }
            )
    }

    /** Tracks a search link interaction from the landing page. */
    fun trackSearchLink(linkData: AnalyticsLinkData) {
        searchTabTrackingManager.trackLink(linkData)
    }

    /** Tracks the search landing page view. */
    fun trackSearchLandingView() {
        searchTabTrackingManager.trackPage(AnalyticsConstants.PageName.SearchLanding.value)
    }

    /** Sends a search action with the link and page data. */
    fun trackSearchEvent(actionName: String, linkData: AnalyticsLinkData) {
        val payload = HashMap<String, String>()
        payload.putAll(linkData.stringKeys)
        // Page data is added after link data, so a key present in both takes the page value.
        payload.putAll(getPageData().stringKeys)

        analyticsService.trackActionEvent(actionName, payload)
    }

    /** Tracks a cancelled search; loading the terms again and reporting whether any are present. */
    fun updateTrendingVisibility() {
        // This call starts a new load, but the value read is whatever was posted earlier. If
        // nothing was posted yet, it is empty and false is reported.
        val recentSearches = getRecentSearchTerms().value ?: emptyList()
        searchTabTrackingManager.trackCancelSearch(recentSearches.isNotEmpty())
    }

    /** Tracks the landing page load with the given flag. */
    fun markLandingTracked(loaded: Boolean) {
        searchTabTrackingManager.trackPageLoad(loaded)
    }

    /** Tracks landing page load attributes. */
    fun trackLandingPageLoad(hasTrendingModule: Boolean, linkData: AnalyticsLinkData) {
        // Without a trending module the presence field is sent as an empty string. Link and page
        // data added after it win on a shared key.
        val dataToSend = hashMapOf(
            AnalyticsConstants.LandingPage.Common.ModulePresenceName.value to
                if (hasTrendingModule) AnalyticsConstants.Search.Fields.TrendingSearchTerms.value else ""
        )
        dataToSend.putAll(linkData.stringKeys)
        dataToSend.putAll(getPageData().stringKeys)

        analyticsService.trackPageLoad(
            AnalyticsAction.PageLoad.value,
            dataToSend
        )
    }

    /** Ends the term loads before the results show, and marks the landing as loading for its next showing. */
    fun resetSearchState() {
        compositeDisposable.clear()
        loading.value = true
    }

    fun trackLandingSearch() {
        searchTabTrackingManager.trackSearchLanding()
    }

    /** Tracks a selected recent search term. */
    fun trackTermSelected(selectedText: String) {
        searchTabTrackingManager.trackRecentIngredient(selectedText)
    }

    /** Tracks a selected trending search term. */
    fun trackTermTapped(selectedText: String) {
        searchTabTrackingManager.trackTrendingIngredient(selectedText)
    }

    /** Starts loading the search terms and returns their LiveData. */
    fun getRecentSearchTerms(): LiveData<List<String>> {
        // Every call starts another load and adds another subscription to compositeDisposable.
        loadRecentSearches()
        return recentSearchTerms
    }

    /** Loads search terms from the link in the app config presentation. */
    fun loadRecentSearches() {
        // Subscribes on the io scheduler and switches to main. Each presentation emission triggers
        // a new fetch through switchMap, and only the latest fetch's result is delivered.
        val searchSubscription = unifiedConfigPresentationProvider.presentationObservable()
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .doOnSubscribe { markLoading(it) }
            .map { extractSearchLink(it) }
            .switchMap { fetchSearches(it) }
            .subscribe(
                { handleSearchesLoaded(it) },
                { handleSearchesError(it) }
            )

        compositeDisposable.add(searchSubscription)
    }

    /** Marks the ViewModel as loading while network work runs. */
    private fun markLoading(disposable: Disposable) {
        // postValue keeps this valid from any thread. The disposable is not used.
        loading.postValue(true)
    }

    /** Extracts the searches link from app config presentation data. */
    private fun extractSearchLink(appConfig: ConfigPresentation): String {
        return appConfig.trendingSearch
    }

    private fun fetchSearches(searchLink: String) = apiService2.getSearches(searchLink)

    private fun handleSearchesLoaded(searches: SearchesResponse) {
        recentSearchTerms.postValue(searches.searches)
        loading.postValue(false)
    }

    private fun handleSearchesError(throwable: Throwable) {
        // Only the loading flag is cleared here. The error is not logged, and previously posted
        // terms stay as they were.
        loading.postValue(false)
    }

    private fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun noOp() {
        // Intentionally empty.
    }
}
