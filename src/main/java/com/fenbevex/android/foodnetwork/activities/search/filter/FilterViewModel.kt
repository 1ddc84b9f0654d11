/*
 * Holds the filter selection for a search screen and runs a new search whenever the selected
 * filter set changes. The first call to observeSearchLink or observeLandingSearchTab seeds
 * selectedFilters and attaches a SearchFilterObserver forever; after skipping that seed, each new
 * set goes to SearchRepository as either a landing-tab search or a link search. addFilters,
 * removeFilters and clearSelectedFilters replace the LiveData set, and that replacement is what
 * starts those searches. The per-category maps are separate bookkeeping that callers write and
 * read back. Ingredient lookup runs through a lazily created PublishSubject that debounces input,
 * drops stale requests and rebuilds itself after an error.
 */
package com.fenbevex.android.foodnetwork.activities.search.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.dto.SuggestedFilters
import com.veltavo.fnplus.shared.utils.extensions.isNull
import com.veltavo.fnplus.shared.utils.extensions.observeOnMain
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIo
import com.fenbevex.android.foodnetwork.activities.preferences.PreferencesRepository
import com.fenbevex.android.foodnetwork.activities.search.FilterQueryBuilder
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.models.search.SearchResponse
import com.fenbevex.android.foodnetwork.repositories.IngredientSuggestionsRepository
import com.fenbevex.android.foodnetwork.repositories.SearchRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class FilterViewModel(
    filterRepository: SearchRepository,
    private val searchRepository: SearchRepository,
    private val userPreferencesRepository: PreferencesRepository,
    private val ingredientSearchRepository: IngredientSuggestionsRepository
) : BaseViewModel() {

    /**
     * Holds the parameters of one search. The two secondary constructors set exactly one of
     * searchLink or landingSearchTab, which decides the repository call in onChanged.
     */
    private inner class SearchFilterObserver(
        private val searchLink: String?,
        private val landingSearchTab: SearchTab?,
        private val searchText: String?,
        private val stickyFilters: Set<String>?,
        private val searchRepository: SearchRepository,
        private val shouldPersist: Boolean,
        // Ignores the value delivered when the observer is first registered
        private var skipNextUpdate: Boolean = true
    ) : Observer<Set<Filter>> {
        constructor(
            searchLink: String,
            searchText: String?,
            stickyFilters: Set<String>,
            searchRepository: SearchRepository,
            shouldPersist: Boolean
        ) : this(searchLink, null, searchText, stickyFilters, searchRepository, shouldPersist)

        constructor(
            landingSearchTab: SearchTab,
            searchText: String?,
            searchRepository: SearchRepository,
            shouldPersist: Boolean
        ) : this(null, landingSearchTab, searchText, null, searchRepository, shouldPersist)

        /**
         * landingSearchTab takes precedence. If both it and searchLink are null, the change is
         * ignored. shouldPersist is passed through as isHdr on the link path.
         */
        override fun onChanged(selectedFilterSet: Set<Filter>) {
            // The caller sets selectedFilters just before registering, so without this skip the
            // seed set would start a search straight away.
            if (skipNextUpdate) {
                skipNextUpdate = false
            } else {
                landingSearchTab?.run {
                    searchRepository.searchWithFilters(this, searchText, selectedFilterSet, shouldPersist)
                } ?: run { searchLink?.run {
                    searchRepository.searchLinkWithFilters(this, searchText, stickyFilters, selectedFilterSet, isHdr = shouldPersist)
                } }
            }
        }
    }

    /**
     * Created on the first queueIngredientSearch call, together with its pipeline.
     */
    private lateinit var ingredientSearchSubject: PublishSubject<Pair<String, List<Filter>>>
    /**
     * Stays null until an observe call; once it is set, both observe methods do nothing.
     */
    private var filterObserver: SearchFilterObserver? = null
    var selectedPosition: Int = 0
    /**
     * Written only through the put, clear and select methods. Changing it never touches
     * selectedFilters and never starts a search.
     */
    var selectedFiltersByCategory: MutableMap<String, List<Filter>> = mutableMapOf()
    var subFiltersByCategory: MutableMap<String, List<Filter>> = mutableMapOf()

    private val selectedFilters: MutableLiveData<Set<Filter>> = MutableLiveData()
    private val savedFilters: MutableLiveData<Set<Filter>> = MutableLiveData()

    /**
     * Ids of the user's diets and allergies. Filled only after observeLandingSearchTab subscribes
     * to preferences, so it stays empty on the link path.
     */
    private val userPreferenceNames: MutableList<String> = mutableListOf()

    private val suggestedFiltersData = MutableLiveData<SuggestedFilters>()

    private val ingredientSearchResultsEvent: SingleLiveEvent<List<Filter>> = SingleLiveEvent()
    private val ingredientSearchErrorEvent: SingleLiveEvent<String> = SingleLiveEvent()

    val searchLoadingState: LiveData<Boolean> get() = searchRepository.loading
    val searchResults: LiveData<SearchResponse> get() = searchRepository.searchResponse

    val selectedFilterSet: LiveData<Set<Filter>> get() = selectedFilters
    val savedFilterSet: LiveData<Set<Filter>> get() = savedFilters
    val suggestedFilters: LiveData<SuggestedFilters> get() = suggestedFiltersData
    val ingredientSearchResults: LiveData<List<Filter>> get() = ingredientSearchResultsEvent
    val ingredientSearchError: LiveData<String> get() = ingredientSearchErrorEvent

    /**
     * Shown as the ingredient results whenever the trimmed query is empty.
     */
    private var initialFilters: List<Filter> = listOf()

    val searchResponse = MutableLiveData<SearchResponse>()

    /**
     * Example: with preference ids [vegan], filters with ids vegan and nut give just nut.
     */
    fun excludePreferenceIngredients(filters: List<Filter>): List<Filter> =
        filters.filter { filter -> !userPreferenceNames.contains(filter.id) }

    /**
     * Returns an empty list until searchResponse has categories. Otherwise it collects the
     * selected ingredients still in the selected set, then every category filter in that set, then
     * subIngredientsFromFilters unchecked, and deduplicates keeping first occurrences. Example:
     * selected {A,B}, ingredients [A,C], category filters [B,D] and sub list [E] give [A,B,E].
     */
    fun combineSelectedIngredients(selectedIngredients: List<Filter>,
                                   subIngredientsFromFilters: List<Filter>): List<Filter> {
        val filterCategories = searchResponse.value?.filterCategories.orEmpty()
        val selectedFilterSet = selectedFilterSet.value.orEmpty()

        val ingredientFilters = mutableListOf<Filter>()

        if (filterCategories.isNotEmpty()) {
            if (selectedIngredients.isNotEmpty()) {
                ingredientFilters.addAll(selectedIngredients.filter { selectedFilterSet.contains(it) })
            }

            // Flattens filters from every category, not only the ingredient one.
            val ingredientSubFilters = filterCategories.map { it.getFilters() }.flatten()
                .filter { selectedFilterSet.contains(it) }

            ingredientFilters.addAll(ingredientSubFilters + subIngredientsFromFilters)
        }

        return ingredientFilters.distinct()
    }

    /**
     * An unknown category name gives an empty list. For INGREDIENT the passed sub-ingredients are
     * appended unchecked and then deduplicated.
     */
    fun getSelectedSubIngredients(categoryName: String, selectedSubIngredientList: List<Filter>): List<Filter> {
        val category = searchResponse.value?.filterCategories.orEmpty()
            .firstOrNull { it.getName() == categoryName }

        val selectedFilterSet = selectedFilterSet.value.orEmpty()

        return when (categoryName) {
            "INGREDIENT" ->
                category?.getFilters()?.filter { selectedFilterSet.contains(it) }?.plus(selectedSubIngredientList)?.distinct().orEmpty()
            else ->
                category?.getFilters()?.filter { selectedFilterSet.contains(it) }.orEmpty()
        }
    }

    fun getSelectedFiltersForCategory(categoryName: String): List<Filter> {
        return selectedFiltersByCategory[categoryName].orEmpty()
    }

    fun getSubFiltersForCategory(categoryName: String): List<Filter> {
        return subFiltersByCategory[categoryName].orEmpty()
    }

    /**
     * Each emission replaces the whole list. An error is only logged, which leaves the list as it
     * last was.
     */
    private fun subscribeToUserPreferences() {
        val disposable = userPreferencesRepository.observeUserPreferences()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe({ userPreferences ->
                userPreferenceNames.clear()

                val diets = userPreferences.diets.mapNotNull { it.id }
                val allergies = userPreferences.allergies.mapNotNull { it.id }

                userPreferenceNames.addAll(diets + allergies)
            }, { throwable ->
                Timber.w(throwable, "getUserSettings failed")
            })
        compositeDisposable.add(disposable)
    }

    /**
     * The first call builds the subject and its subscription before emitting. A PublishSubject
     * does not replay, so emitting first would lose that query.
     */
    fun queueIngredientSearch(inputText: String, filterId: List<Filter>) {
        if (!::ingredientSearchSubject.isInitialized) {
            ingredientSearchSubject = PublishSubject.create<Pair<String, List<Filter>>>()
            setupIngredientSearch()
        }

        ingredientSearchSubject.onNext(Pair(inputText.trim(), filterId))
    }

    /**
     * Only the first call to this or observeLandingSearchTab takes effect. Later calls, even with
     * different arguments, are ignored.
     */
    fun observeSearchLink(searchLink: String, searchText: String?, stickyFilters: Set<String>, selectedFilters: Set<Filter>, shouldPersist: Boolean) {
        if (filterObserver.isNull()) {
            filterObserver = SearchFilterObserver(
                searchLink,
                searchText,
                stickyFilters,
                searchRepository,
                shouldPersist)
            // Seeded before observeForever so that the delivery skipped on registration is this
            // set.
            this.selectedFilters.value = selectedFilters
            this.selectedFilters.observeForever(filterObserver!!)
        }
    }

    fun observeLandingSearchTab(landingSearchTab: SearchTab, searchText: String?, selectedFilters: Set<Filter>, shouldPersist: Boolean) {
        if (filterObserver.isNull()) {
            filterObserver = SearchFilterObserver(
                landingSearchTab,
                searchText,
                searchRepository,
                shouldPersist
            )
            this.selectedFilters.value = selectedFilters
            this.selectedFilters.observeForever(filterObserver!!)
            // Only the landing path loads preferences for excludePreferenceIngredients.
            subscribeToUserPreferences()
        }
    }

    fun removeFilter(filter: Filter) {
        removeFilters(listOf(filter))
    }

    /**
     * Builds a new set rather than mutating the old one, so the observer sees a new value.
     * Removing filters that are absent still reassigns the value and starts a search.
     */
    fun removeFilters(filters: List<Filter>) {
        selectedFilters.value = selectedFilters.value.orEmpty()
            .toMutableSet().apply {
                removeAll(filters)
            }
    }

    fun putSelectedFilters(categoryName: String, filters: List<Filter>) {
        selectedFiltersByCategory[categoryName] = filters
    }

    fun putSubFilters(categoryName: String, filters: List<Filter>) {
        subFiltersByCategory[categoryName] = filters
    }

    /**
     * observeForever is not tied to a lifecycle, so the observer has to be removed by hand.
     */
    override fun onCleared() {
        filterObserver?.run { selectedFilters.removeObserver(this) }
        super.onCleared()
    }

    fun setSearchResponse(filterCategoriesSearchResponse: SearchResponse) {
        searchResponse.value = filterCategoriesSearchResponse
    }

    fun setInitialFilters(initialFilters: List<Filter>) {
        this.initialFilters = initialFilters
    }

    /**
     * postValue lets this be called off the main thread. Observers get the value later on the main
     * thread.
     */
    fun setSuggestedFilters(filterData: SuggestedFilters) {
        suggestedFiltersData.postValue(filterData)
    }

    fun addFilter(filterId: Filter) {
        addFilters(listOf(filterId))
    }

    /**
     * Example: the set {A} plus [A,B] becomes {A,B}. Any call, even one that adds nothing, starts
     * a search.
     */
    fun addFilters(filters: List<Filter>) {
        selectedFilters.value = selectedFilters.value.orEmpty()
            .toMutableSet().apply {
                addAll(filters)
            }
    }

    /**
     * Keeps a reference to the current set. Later edits assign new sets, so the saved one stays
     * unchanged.
     */
    fun saveSelectedFilters() {
        savedFilters.value = selectedFilters.value
    }

    /**
     * Empties the selection, which starts a search, and the category map. subFiltersByCategory is
     * left as it is.
     */
    fun clearSelectedFilters() {
        selectedFilters.value = setOf()
        selectedFiltersByCategory.clear()
    }

    /**
     * Example: {DIET:[a], INGREDIENT:[b]} with DIET gives {DIET:[a]}. An unknown name leaves a
     * single entry holding an empty list.
     */
    fun selectOnlyCategory(categoryName: String) {
        val savedFilters = selectedFiltersByCategory[categoryName].orEmpty()
        selectedFiltersByCategory.clear()
        selectedFiltersByCategory[categoryName] = savedFilters
    }


    fun selectOnlySubCategory(categoryName: String) {
        val savedFilters = subFiltersByCategory[categoryName].orEmpty()
        subFiltersByCategory.clear()
        subFiltersByCategory[categoryName] = savedFilters

    }

    /**
     * Keeps the key, mapped to an empty list, instead of removing it.
     */
    fun clearCategory(categoryName: String) {
        selectedFiltersByCategory[categoryName] = listOf()
    }

    @SuppressWarnings("MagicNumber")
    private fun setupIngredientSearch() {
        // Records the query last passed into switchMap so the handlers below can tell whether it
        // was blank.
        var query = ""
        // Forwards input only after a 500 ms pause. switchMap drops the previous request when a
        // newer query arrives, so only the latest result is delivered.
        val disposable = ingredientSearchSubject.debounce(500L, TimeUnit.MILLISECONDS)
            .switchMap {
                query = it.first
                ingredientSearchRepository.searchIngredients(
                    it.first,
                    FilterQueryBuilder.joinFilterNames(it.second)
                ).toObservable()
            }.subscribeOnIo()
            .observeOnMain()
            .subscribe({ response ->
                ingredientSearchResultsEvent.value = if (query.isEmpty()) initialFilters else response.ingredients

                // Raises the error event only when nothing was found and the response carries a
                // non-empty message.
                if (response.ingredients.isEmpty() && response.notFoundMessage?.isNotEmpty().orFalse())
                    ingredientSearchErrorEvent.value = response.notFoundMessage
            }, { error ->
                ingredientSearchResultsEvent.value = if (query.isEmpty()) initialFilters else listOf()
                errorMessage.value = error?.message

                Timber.e(error, "Failed to get ingredient search results")
                // The error ends this subscription, so a fresh pipeline is built on the same
                // subject. Queued input continues to be searched after that.
                setupIngredientSearch()
            })

        compositeDisposable.add(disposable)
    }
}
