/*
 * Base class for one search results tab: it sets up a grid RecyclerView, fills it with a
 * SearchResultsAdapter and asks for further pages as the user scrolls. Subclasses supply the item
 * types and the SearchPresenter returned by tabModel, and bindViewModel observes that presenter's
 * results, load-more and saved-state LiveData. setupContent adds the decoration, span sizes and
 * scroll listener. onResultsLoaded puts a fresh adapter in place for each result set, and later
 * pages are appended to it. The adapter field is null until onResultsLoaded first runs, so the
 * observers and the span lookup treat it as optional.
 */
package com.fenbevex.android.foodnetwork.fragments.search.tabs

import android.content.res.Resources
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Search.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Search.TargetURL
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.extensions.orZero
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.SearchResultsState
import com.fenbevex.android.foodnetwork.activities.search.SearchViewModel
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.FilterListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.ItemTypeListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.KeywordListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.QueryListener
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsAdapter
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.ItemType
import com.fenbevex.android.foodnetwork.ads.AdViewManager
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.views.decorators.SearchGridDecorator
import kotlinx.android.synthetic.main.fragment_search_tab.*
import org.koin.android.ext.android.inject

/**
 * mainType is the type attached to each appended page, while seeMoreType is passed straight into
 * every adapter and may be null.
 */
abstract class TabSearchFragment(
    val mainType: ItemType,
    val seeMoreType: ItemType? = null) : BaseSearchFragment(SearchViewModel::class, R.layout.fragment_search_tab) {
    protected val adsManager by inject<AdViewManager>()
    private val systemUtils by inject<SystemUtils>()
    private val configRepository by inject<ConfigRepository>()

    /**
     * Set when a drag starts and cleared once the end threshold is reached, so a page request
     * needs a user drag since the last trigger.
     */
    private var pendingPagination = false
    /**
     * Read only when onResultsLoaded builds an adapter, so a change takes effect with the next
     * result set, not the one on screen.
     */
    var useCompactLayout = false

    /**
     * Stays null until the first onResultsLoaded, and every use goes through ?., so updates that
     * arrive before then are dropped.
     */
    private var adapter: SearchResultsAdapter? = null
    /**
     * Given to each new adapter as its query listener, so replacing it only reaches adapters built
     * afterwards.
     */
    var listener: QueryListener? = null

    /**
     * The filter button of a section header then hands its section name to [filterListener], which
     * opens the filter sheet of that section.
     */
    fun setFilterListener(filterListener: KeywordListener) {
        // The submitted string is forwarded unchanged as the selected keyword.
        listener = object : QueryListener {
            override fun onQuerySubmitted(used: String) = filterListener.onKeywordSelected(used)
        }
    }

    override fun bindViewModel(viewModel: SearchViewModel) {
        super.bindViewModel(viewModel)
        tabModel.searchResultsLiveData.observe(
            this,
            Observer { nextPageItems ->
                if (nextPageItems.isNotEmpty()) {
                    adapter?.addResults(nextPageItems, mainType)
                    adapter?.notifyDataSetChanged()
                }
            }
        )

        // GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
        tabModel.loadingMoreLiveData.observe(
            this,
            Observer { showLoading ->
                loadMoreProgress.visibility = if (showLoading) View.VISIBLE else View.GONE
            }
        )

        tabModel.savedStatesLiveData.observe(
            this,
            Observer {
                // The adapter marks the saved states from savedStatesLiveData; it is a no-op until
                // the first response creates an adapter.
                adapter?.updateItemStates(it)
            }
        )
    }

    private val filterListener = object: FilterListener {
        override fun onFiltersChanged(filters: List<Filter>) {
            // The filter list is turned into a set before it reaches the view model, which drops
            // duplicate entries.
            viewModel.updateFilters(filters.toSet())
        }
    }

    private val seeMoreListener = object: ItemTypeListener {
        override fun onItemTypeSelected(itemType: ItemType) {
            // Both link title fields take the SeeMoreCourses value, and the page name and the
            // action label both come from the current tabModel.
            val linkData = AnalyticsLinkData(LinkTitle.SeeMoreCourses.value, LinkTitle.SeeMoreCourses.value, tabModel.pageName, TargetURL.OnPageInteraction.value, "0")
            // After tracking, the adapter attached to the list is given the column count currently
            // read from resources.
            viewModel.trackAction(tabModel.seeMoreActionLabel, linkData)
            (searchResultsList.adapter as SearchResultsAdapter?)?.updateColumnCount(resources.getInteger(R.integer.search_column_count))
        }
    }

    override fun onVideoProgressResult(itemId: String, progress: Int) {
        adapter?.updateVideoProgress(itemId, progress)
    }

    override fun onResultsLoaded(bundle: SearchResultsState) {
        // A new adapter is built for every result set, capturing the current filters, column count
        // and compact flag at this moment, and the empty lambda fills one callback slot with a
        // no-op.
        val adapter = SearchResultsAdapter(glideManager, cardListener, recipeListener, classListener, seeMoreListener, topResultsListener, listener, adsManager, { }, seeMoreType, resources.getInteger(R.integer.search_column_count), configRepository, tabModel.getSelectedFilters(), filterListener, useCompactLayout)
        adapter.bindResults(bundle, tabModel.searchTab)
        // The field is stored before the adapter is attached, so the span lookup and the
        // observers, which read the field, use the same adapter the list shows.
        this.adapter = adapter
        searchResultsList.adapter = adapter
    }

    override fun setupContent() {
        // Tablets get a decorator built from four dimensions and phones one built from two, and
        // the two also differ in which rows start a section.
        if (systemUtils.isTablet()) {
            searchResultsList.addItemDecoration(TabletGridDecorator(resources))
        } else {
            searchResultsList.addItemDecoration(PhoneGridDecorator(resources))
        }
        (searchResultsList.layoutManager as? GridLayoutManager)?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Section rows take the full width, ads take two columns, cards take one.
            override fun getSpanSize(position: Int): Int {
                // With no adapter yet, viewType is null, which matches no case and gives a span of
                // 1. For example, if the column count resource is 3, a header spans 3, an ad 2 and
                // a card 1.
                val viewType = adapter?.getItemViewType(position)
                return when {
                    viewType == ItemType.HEADER.id || viewType == ItemType.SEE_MORE.id || viewType == ItemType.FILTERS.id || viewType == ItemType.DID_YOU_MEAN.id || viewType == ItemType.SEARCH_BANNER.id -> resources.getInteger(R.integer.search_column_count)
                    viewType == ItemType.AD.id -> 2
                    else -> 1
                }
            }
        }
        // With the animator removed, the full-list refreshes from the observers redraw without
        // item change animations.
        searchResultsList.itemAnimator = null
        searchResultsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    pendingPagination = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                recyclerView.adapter?.let {
                    val lastVisibleItem: Int? = (recyclerView.layoutManager as? GridLayoutManager)?.findLastVisibleItemPosition()
                    // Load the next page once the user has scrolled to within two rows of the end.
                    if (pendingPagination) {
                        // For example, with 40 items and a column count of 2, the check passes
                        // once the last visible position reaches 36. The flag is cleared even if a
                        // load is already running, so a new drag is needed before the next
                        // attempt.
                        if (adapter?.itemCount.valueOrZero() > 0 && lastVisibleItem.orZero() >= (adapter?.itemCount.valueOrZero() - resources.getInteger(R.integer.search_column_count) * 2)) {
                            pendingPagination = false
                            if (!tabModel.isLoadingNextPage()) {
                                tabModel.loadNextPage()
                            }
                        }
                    }
                }
            }
        })
    }

    class TabletGridDecorator(resources: Resources) : SearchGridDecorator(resources, R.dimen.search_card_margin, R.dimen.search_card_margin, R.dimen.space_24, R.dimen.space_8) {
        /**
         * On tablets, headers and filter rows start a section, but the search banner does not,
         * unlike on phones.
         */
        override fun hasTopSectionSeparator(viewType: Int): Boolean {
            return viewType == ItemType.HEADER.id || viewType == ItemType.FILTERS.id
        }

        /**
         * DIET_N_ALLERGIES_TOGGLES and FILTERS rows are reported to SearchGridDecorator as ignored
         * types, and the phone decorator uses the same pair.
         */
        override fun ignoreViewType(viewType: Int): Boolean {
            return viewType == ItemType.DIET_N_ALLERGIES_TOGGLES.id || viewType == ItemType.FILTERS.id
        }
    }

    class PhoneGridDecorator(resources: Resources) : SearchGridDecorator(resources, R.dimen.search_card_margin, R.dimen.space_8) {
        override fun hasTopSectionSeparator(viewType: Int): Boolean {
            // Phones also treat SEARCH_BANNER as starting a section.
            return ItemType.HEADER.id == viewType || ItemType.SEARCH_BANNER.id == viewType || viewType == ItemType.FILTERS.id
        }

        override fun ignoreViewType(viewType: Int): Boolean {
            return viewType == ItemType.DIET_N_ALLERGIES_TOGGLES.id || viewType == ItemType.FILTERS.id
        }
    }

}
