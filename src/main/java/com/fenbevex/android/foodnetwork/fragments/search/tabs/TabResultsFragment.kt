/*
 * Shows the top search results in a RecyclerView, as a four-column grid with a tablet adapter on
 * tablets or a single-column list with a phone adapter otherwise. When results arrive,
 * onResultsLoaded builds a fresh adapter from the results state, the listeners set from outside,
 * and the two flags that newInstance stores in the arguments. setupContent adds the decorations
 * that match the device, and bindViewModel forwards saved-state changes to the tablet adapter. The
 * listener setters should run before results load, because each adapter receives the listener
 * values when it is built.
 */
package com.fenbevex.android.foodnetwork.fragments.search.tabs

import android.content.res.Resources
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltavo.fnplus.shared.utils.SpacingItemDecoration
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.SearchResultsState
import com.fenbevex.android.foodnetwork.activities.search.SearchViewModel
import com.fenbevex.android.foodnetwork.adapters.search.RecipeDietTogglesUpdateListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.KeywordListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.QueryListener
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem
import com.fenbevex.android.foodnetwork.adapters.search.topresults.TopResultsAdapter
import com.fenbevex.android.foodnetwork.adapters.search.topresults.TopResultsTabletAdapter
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.CardSpanSizeLookup
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.views.decorators.SearchDecorator
import com.fenbevex.android.foodnetwork.views.decorators.SearchGridDecorator
import kotlinx.android.synthetic.main.fragment_search_tab.*
import org.koin.android.ext.android.inject

class TabResultsFragment :
    BaseSearchFragment(SearchViewModel::class, R.layout.fragment_search_tab) {

    companion object {
        /**
         * Stores both flags in the arguments bundle under the same keys that onResultsLoaded reads
         * back; isFromSearch defaults to false.
         */
        fun newInstance(
            isFromSearchRecipeDetails: Boolean, isFromSearch: Boolean = false
        ): TabResultsFragment =
            TabResultsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("EXTRA_RECIPE_DETAIL_FLAG", isFromSearchRecipeDetails)
                    putBoolean("EXTRA_SEARCH_SCREEN_FLAG", isFromSearch)
                }
            }
    }

    private val systemUtils by inject<SystemUtils>()

    /**
     * Only one of the two adapter fields is ever filled, chosen by isTablet, and it stays null
     * until the first non-empty results load.
     */
    private var topResultsAdapter: TopResultsAdapter? = null

    private var topResultsTabletAdapter: TopResultsTabletAdapter? = null

    /**
     * Read only when an adapter is built, so a listener set after that takes effect only at the
     * next non-empty load.
     */
    private var footerListener: KeywordListener? = null

    private var searchItemListener: QueryListener? = null

    // Listener relying on the interface's default behaviour
    private val noOpExploreListener = object : RecipeDietTogglesUpdateListener {

    }

    /**
     * The observer is bound to this fragment's lifecycle, and saved states reach the adapter only
     * on tablets once an adapter is attached.
     */
    override fun bindViewModel(viewModel: SearchViewModel) {
        super.bindViewModel(viewModel)
        tabModel.savedStatesLiveData.observe(this) { saveStateMap ->
            if (recyclerView.adapter != null && systemUtils.isTablet()) {
                (recyclerView.adapter as TopResultsTabletAdapter).updateSaveStates(saveStateMap)
            }
        }
    }

    /**
     * Progress goes to the stored adapter for the device type; with the safe calls, nothing
     * happens before the first non-empty load.
     */
    override fun onVideoProgressResult(itemId: String, seconds: Int) {
        if (systemUtils.isTablet()) {
            topResultsTabletAdapter?.updateClassProgress(itemId, seconds)
        } else {
            topResultsAdapter?.updateClassProgress(itemId, seconds)
        }
    }

    fun setSearchItemListener(listener: QueryListener) {
        searchItemListener = listener
    }

    fun setTopResultsListener(listener: KeywordListener) {
        footerListener = listener
    }

    override fun onResultsLoaded(bundle: SearchResultsState) {
        // Empty results clear the attached adapter's items instead of replacing it, and the layout
        // manager stays as it is; with no adapter attached, nothing changes.
        if (bundle.results.isEmpty()) {
            when (val adapter = recyclerView.adapter) {
                is TopResultsAdapter -> {
                    adapter.clearItems()
                }
                is TopResultsTabletAdapter -> {
                    adapter.clearItems()
                }
            }
            return
        }

        if (systemUtils.isTablet()) {
            topResultsTabletAdapter =
                TopResultsTabletAdapter(
                    bundle,
                    glideManager,
                    cardListener,
                    recipeListener,
                    classListener,
                    footerListener,
                    topResultsListener,
                    noOpExploreListener,
                    arguments?.getBoolean("EXTRA_RECIPE_DETAIL_FLAG") ?: false,
                    searchItemListener, arguments?.getBoolean("EXTRA_SEARCH_SCREEN_FLAG") ?: false
                )
            // CardSpanSizeLookup gets the four spans and the tablet adapter, so each item's width
            // in columns is decided per position.
            val gridLayoutManager = GridLayoutManager(context, 4)
            gridLayoutManager.spanSizeLookup =
                CardSpanSizeLookup(gridLayoutManager.spanCount, topResultsTabletAdapter as TopResultsTabletAdapter)
            recyclerView.layoutManager = gridLayoutManager
        } else {
            topResultsAdapter =
                TopResultsAdapter(
                    bundle,
                    glideManager,
                    cardListener,
                    recipeListener,
                    classListener,
                    footerListener,
                    topResultsListener,
                    searchItemListener,
                    noOpExploreListener,
                    arguments?.getBoolean("EXTRA_RECIPE_DETAIL_FLAG") ?: false,
                    arguments?.getBoolean("EXTRA_SEARCH_SCREEN_FLAG") ?: false
                )
            recyclerView.layoutManager = LinearLayoutManager(context)
        }
        // Repeats the device check from above, so the adapter attached is always the one just
        // built.
        recyclerView.adapter = if (systemUtils.isTablet()) topResultsTabletAdapter else topResultsAdapter
    }

    override fun setupContent() {
        if (systemUtils.isTablet()) {
            recyclerView.addItemDecoration(
                TabResultsGridDecorator(
                    resources
                )
            )
        } else {
            // Half of space_24 in pixels, rounded down by integer division; if it resolves to 25
            // px, halfSpace is 12 and the decoration gets 12, 12, 24, 0.
            val halfSpace = requireView().resources.getDimensionPixelOffset(R.dimen.space_24) / 2
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    halfSpace,
                    halfSpace,
                    halfSpace * 2,
                    0
                )
            )
            // RecyclerView applies every added decoration, so phone rows get both this spacing and
            // the section separators.
            recyclerView.addItemDecoration(TabResultsDecorator(resources))
        }
    }

    override val tabName get() = getString(R.string.top)

    /**
     * bindViewModel observes this model's savedStatesLiveData, so the tab's saved states come from
     * viewModel.allTab.
     */
    override val tabModel get() = viewModel.allTab

    class TabResultsDecorator(resources: Resources) : SearchDecorator(resources, R.dimen.space_24) {
        /**
         * Puts a section separator above header rows and search banner rows only.
         */
        override fun hasTopSectionSeparator(viewType: Int): Boolean =
            viewType == SearchResultsItem.ItemType.HEADER.id || viewType == SearchResultsItem.ItemType.SEARCH_BANNER.id
    }

    class TabResultsGridDecorator(resources: Resources) :
        SearchGridDecorator(resources, R.dimen.search_card_margin, R.dimen.search_card_margin) {
        /**
         * Header rows and the diet and allergy toggles row are left out of the grid card margins.
         */
        override fun ignoreViewType(viewType: Int): Boolean {
            return viewType == SearchResultsItem.ItemType.DIET_N_ALLERGIES_TOGGLES.id || viewType == SearchResultsItem
                .ItemType.HEADER.id
        }
    }
}
