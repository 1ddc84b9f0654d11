/*
 * Loads a landing page and runs a paged meal-plan search, reporting progress and errors through
 * the injected subjects. loadLandingPage toggles the loading subject around the request unless
 * silent, maps the result and pushes its blocks into a BehaviorSubject. search takes its endpoint
 * from the config presentation, sends the query and joined tags, and records the next-page link.
 * loadNextPage then requests that link and replaces it, so nextPageUrl is mutable state shared by
 * search, loadNextPage and setNextPageUrl.
 */
package com.veltavo.fnplus.shared.network.repositories.mealplan

import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.model.common.LandingPageModel
import com.veltavo.fnplus.shared.network.model.common.LandingPageModelMapper
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.model.indexsearch.SearchResponse2
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.services.MyMealPlanService
import com.veltavo.fnplus.shared.network.v1.LandingPageQuery
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.Subject
import java.net.URLEncoder

class BrowseMealPlanRepository(
        private val mealPlanningService: MyMealPlanService,
        private val _isLoading: Subject<Boolean>,
        private val _error: Subject<String>,
        private val landingPageMapper: LandingPageModelMapper,
        private val configProvider: ConfigRepository,
        private val apiService: FnPlusApi
) {
    /**
     * A BehaviorSubject replays the latest blocks to each new subscriber.
     */
    private val mealPlanBlocks: Subject<List<LandingPageModel.Section>> = io.reactivex.subjects.BehaviorSubject.create()
    private val loading: Observable<Boolean> = _isLoading.hide()
    private var nextPageUrl: String? = null
    /**
     * doOnError sits before map, so it reports only fetch failures, not mapper failures. doFinally
     * clears loading on success, error or disposal. silent mutes the loading and error signals but
     * not the block publish.
     */
    fun loadLandingPage(landingPageId: String, silent: Boolean = false): Single<LandingPageModel> {
        return mealPlanningService.fetchLandingPage(landingPageId)
            .doOnSubscribe { onLoadingStarted(silent) }
            .doFinally { onLoadingFinished(silent) }
            .doOnError { onLandingPageError(silent, it) }
            .map { mapLandingPage(it) }
            .doOnSuccess { publishMealPlanBlocks(it) }
    }

    fun getLoading() = loading

    fun search(query: String?, tags: Set<String>?, filters: Set<Filter>?): Single<SearchResponse2> {
        // Tags first, then filter ids, joined in insertion order
        val tagSet = LinkedHashSet<String>().apply {
            addAll(tags ?: emptySet<String>())
            addAll(filters.orEmpty().map { it.id })
        }
        // Duplicates collapse: tags {quick} plus filter ids [vegan, quick] give "quick|vegan",
        // sent encoded as "quick%7Cvegan". Null tags and filters give an empty string.
        val joinedFilters = URLEncoder.encode(tagSet.joinToString(separator = "|"), "UTF-8")

        // Each config emission starts a request, and singleOrError fails unless exactly one
        // response arrives.
        return configProvider.presentationObservable()
            .map { getTabId(it) }
            .flatMap { searchRequest(query, joinedFilters, it) }
            .doOnNext { captureNextPageUrl(it) }
            .singleOrError()
    }

    fun loadNextPage(): Single<SearchResponse2> {
        // Before any search or setNextPageUrl, this requests an empty string.
        return apiService.getSearchIndex(nextPageUrl.orEmpty())
            .doOnNext { updateNextPageUrl(it) }
            .singleOrError()
    }

    fun setNextPageUrl(nextPageUrl: String) {
        this.nextPageUrl = nextPageUrl
    }

    private fun onLoadingStarted(silent: Boolean) {
        if (!silent) {
            _isLoading.onNext(true)
        }
    }

    private fun onLoadingFinished(silent: Boolean) {
        if (!silent) {
            _isLoading.onNext(false)
        }
    }

    private fun onLandingPageError(silent: Boolean, throwable: Throwable) {
        if (!silent) {
            _error.onNext(throwable.localizedMessage ?: "")
        }
    }

    private fun mapLandingPage(landingPage: LandingPageQuery.LandingPage): LandingPageModel {
        return landingPageMapper.toLandingPageModel(landingPage)
    }

    private fun publishMealPlanBlocks(landingPageModel: LandingPageModel) {
        mealPlanBlocks.onNext(landingPageModel.blocks)
    }

    private fun getTabId(presentation: ConfigPresentation): String {
        // A missing search tab or URL yields an empty endpoint rather than an error.
        return presentation.searchTabMealPlans?.searchUrl.orEmpty()
    }

    private fun searchRequest(query: String?, joinedFilters: String, searchUrl: String): Observable<SearchResponse2> {
        return apiService.searchIndex(searchUrl, query.orEmpty(), joinedFilters, true)
    }

    private fun captureNextPageUrl(response: SearchResponse2) {
        // With no next link, the URL becomes empty rather than null.
        nextPageUrl = response.links?.next?.href.orEmpty()
    }

    private fun updateNextPageUrl(response: SearchResponse2) {
        // Does the same as captureNextPageUrl, so each page advances the cursor to its own next
        // link.
        nextPageUrl = response.links?.next?.href.orEmpty()
    }
}
