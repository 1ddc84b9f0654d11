/*
 * Shows search results for a link and a query that are passed in as fragment arguments. Observers
 * are registered on the view model before the search starts. Each search response builds a fresh
 * SearchResultsAdapter, and later recipe result lists are appended to that adapter. Taps from the
 * adapter's listeners open detail screens, playback, overlays or the save sheet. Results that come
 * back from the class and recipe screens, and save toggles from the sheet, are written into the
 * same adapter. A scroll listener watches for the end of the list and may ask the view model to
 * reset the search.
 */
package com.fenbevex.android.foodnetwork.fragments.search

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.SearchResult
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ads.AdViewManager
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.courses.CourseDetailsActivity
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.search.SearchResultsState
import com.fenbevex.android.foodnetwork.activities.shows.EpisodeCollectionActivity
import com.fenbevex.android.foodnetwork.activities.shows.PlaybackActivity
import com.fenbevex.android.foodnetwork.activities.shows.ShowDetailsActivity
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.ItemTapListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.ItemTypeListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.QueryToggleListener
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsAdapter
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem
import com.fenbevex.android.foodnetwork.fragments.home.episodeoverlay.EpisodeOverlayFragment
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.models.dto.shows.PlayItem
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.decorators.SearchGridDecorator
import org.koin.android.ext.android.inject

class SearchResultsFragment : ViewModelFragment<SearchViewModel2>(
    SearchViewModel2::class,
    R.layout.fragment_search_results,
    FragmentViewModelOwner.SELF
), QueryToggleListener {
    /**
     * Called through QueryToggleListener, which this fragment is registered as when it opens the
     * save sheet. The change is applied to the cached adapter, so a toggle that arrives before the
     * first search response is dropped.
     */
    override fun onQueryToggled(itemId: String, saved: Boolean) {
        adapter?.setItemSaved(itemId, saved)
    }

    companion object {
        private const val PARAM_SEARCH_LINK = "PARAM_SEARCH_LINK"
        private const val PARAM_SEARCH_QUERY = "PARAM_SEARCH_QUERY"

        /**
         * The link and query are stored in the arguments Bundle, so they come back when the
         * framework recreates the fragment. They are read back through searchLink and searchQuery.
         */
        fun newInstance(link: String, query: String): Fragment {
            val fragment = SearchResultsFragment()
            val args = Bundle()
            args.putString(PARAM_SEARCH_LINK, link)
            args.putString(PARAM_SEARCH_QUERY, query)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Koin injects these lazily, so they are resolved on first use rather than at construction.
     */
    private val requestManager by inject<RequestManager>()
    private val configRepository by inject<ConfigRepository>()
    private val adManager by inject<AdViewManager>()
    /**
     * Set when the user starts dragging and cleared once the last item becomes visible. Reaching
     * the end only triggers a reset check after a real drag, not after programmatic or layout
     * scrolls.
     */
    private var isLoadingMore = false

    /**
     * Holds the adapter that processSearchResult attached most recently. The save and
     * video-progress callbacks update this reference, not whatever the RecyclerView holds. It
     * stays null until the first search response arrives.
     */
    private var adapter: SearchResultsAdapter? = null

    /**
     * No search runs when the link argument is missing. The query may be null and is passed as it
     * is, with both middle parameters left null.
     */
    private fun runSearch() {
        val query = searchQuery
        searchLink?.let { link ->
            viewModel.executeSearch(link, null, null, query)
        }
    }

    override fun initViews(savedState: Bundle?) {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)

        // The decorator adds card margins and a separator above header rows, based on the view
        // type.
        recyclerView.addItemDecoration(SearchResultsGridDecorator(resources))
        recyclerView.addOnScrollListener(scrollListener)
        (recyclerView.layoutManager as? GridLayoutManager)?.let { layoutManager ->
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // This lookup assumes the layout manager is a GridLayoutManager; with any other
                // manager it is never installed. Headers span the full column count, ads span the
                // ad column count, and every other row takes one span. For example, if
                // search_column_count were 2, a header fills the row while two result cards share
                // one. Before an adapter exists the view type is null, so each position takes one
                // span.
                override fun getSpanSize(position: Int): Int {
                    val viewType = adapter?.getItemViewType(position)
                    return when (viewType) {
                        SearchResultsItem.ItemType.HEADER.id -> resources.getInteger(
                            R.integer.search_column_count
                        )

                        SearchResultsItem.ItemType.AD.id -> resources.getInteger(R.integer.search_column_ad_count)
                        else -> 1
                    }
                }
            }
        }
    }

    /**
     * All observers are registered before runSearch. Values emitted by the search therefore reach
     * showLoadingState, processSearchResult and showRecipeResults. Observers bound to the fragment
     * itself can outlive the view; each handler calls requireView.
     */
    override fun observeViewModel(viewModel: SearchViewModel2) {
        viewModel.getLoadingState().observe(this) { showLoadingState(it) }
        viewModel.getSearchResponse().observe(this) { searchResponse ->
            processSearchResult(searchResponse.results)
        }

        viewModel.getSearchResults().observe(this) { searchItemList ->
            showRecipeResults(searchItemList)
        }

        // A reset only toggles the loading indicator, so the list already on screen stays visible.
        // A full loading state hides it instead.
        viewModel.getResetState().observe(this) { showLoadingOnly(it) }

        runSearch()
    }

    /**
     * The loading view and the list are shown as opposites, so only one of them is visible at a
     * time.
     */
    private fun showLoadingState(loading: Boolean) {
        val loadingView = requireView().findViewById<LoadingView>(R.id.loadingView)
        loadingView.setVisible(loading)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setVisible(!loading)
    }

    private fun showLoadingOnly(loading: Boolean) {
        val loadingView = requireView().findViewById<LoadingView>(R.id.loadingView)
        loadingView.setVisible(loading)
    }

    /**
     * An empty list changes nothing. Otherwise the cards are appended as RECIPE items to the
     * adapter currently attached, which processSearchResult must already have set. The whole list
     * is then redrawn.
     */
    private fun showRecipeResults(cardList: List<SearchResult>) {
        val type = SearchResultsItem.ItemType.RECIPE
        if (cardList.isNotEmpty()) {
            val view = requireView()
            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
            val adapter = recyclerView.adapter as SearchResultsAdapter
            adapter.addResults(cardList, type)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Runs on each search response. The no-results text shows only when the list is empty. A new
     * adapter with new listeners replaces the old one, which drops any recipe results appended
     * earlier. The column count is read from resources so that it matches the span lookup.
     */
    private fun processSearchResult(cardList: List<SearchResult>) {
        val tvNoResults = requireView().findViewById<TextView>(R.id.tvNoResults)
        tvNoResults.setVisible(cardList.isEmpty())

        val recipeBlockListener = RecipeBlockListener("recipes")
        val classBlockListener = ClassBlockListener("classes")
        val curatedMealPlanListener = CuratedMealPlanListener()

        adapter = SearchResultsAdapter(
            requestManager,
            cardListener,
            recipeBlockListener,
            classBlockListener,
            layoutListener,
            curatedMealPlanListener,
            null,
            adManager,
            {},
            columns = resources.getInteger(R.integer.search_column_count),
            configRepository = configRepository,
            headerListener = null
        ).also { searchAdapter ->
            searchAdapter.setState(SearchResultsState(cardList))
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Maps the collection callbacks to navigation. A changed item opens playback starting at that
     * item, with the full playlist. An added item opens show details, and a removed item opens the
     * episode collection. The more action opens the episode overlay, and save opens the save
     * sheet.
     */
    private val cardListener = object : CollectionListListener {
        override fun onItemsChanged(item: CollectionItem, position: Int, playlist: List<CollectionItem>) {
            openPlayback(item.id, playlist)
        }

        override fun onItemAdded(item: CollectionItem, position: Int) {
            openShowDetails(item)
        }

        override fun onItemRemoved(item: CollectionItem, position: Int) {
            openEpisodeCollection(item)
        }

        override fun onItemMoreClicked(item: CollectionItem, position: Int) {
            openEpisodeOverlay(item.links?.self?.href.orEmpty())
        }

        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {
            showSaveSheet(SaveContentBottomSheet.Target.fromItem(item))
        }
    }

    /**
     * On any item type selection, the column count is read again from resources and pushed to the
     * attached adapter. Nothing happens if no adapter is attached yet.
     */
    private val layoutListener = object : ItemTypeListener {
        override fun onItemTypeSelected(itemType: SearchResultsItem.ItemType) {
            val rv = requireView().findViewById<RecyclerView>(R.id.recyclerView)
            rv.adapter?.let {
                (it as SearchResultsAdapter).updateColumnCount(resources.getInteger(R.integer.search_column_count))
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isLoadingMore = true
            }
        }

        // The cast to LinearLayoutManager also covers the GridLayoutManager used above. The end is
        // reached when the last visible position is at or after itemCount - 1. For example, with
        // 20 items, position 19 qualifies. The flag is cleared before the view model is queried,
        // so one drag triggers at most one check. A reset is requested only when the view model
        // reports no results.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            (recyclerView.adapter as? SearchResultsAdapter)?.let { adapter ->
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visibleItemPosition = layoutManager.findLastVisibleItemPosition()
                if (!isLoadingMore) return@let
                if (adapter.itemCount > 0 && visibleItemPosition >= adapter.itemCount - 1) {
                    isLoadingMore = false
                    if (!viewModel.hasResults()) {
                        viewModel.resetSearch()
                    }
                }
            }
        }
    }

    /**
     * Handles the recipe row. Taps on the hero do nothing, image taps are tracked with the block
     * title and position before the recipe opens, and save opens the sheet.
     */
    private inner class RecipeBlockListener(private val blockTitle: String) : CollectionItemOpenListener {
        override fun onItemHeroClicked(item: CollectionItem, position: Int) {
            // no-op
        }

        override fun onItemImageClicked(item: CollectionItem, position: Int) {
            viewModel.trackRowClick(blockTitle, position)
            openRecipeDetail(item)
        }

        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {
            showSaveSheet(SaveContentBottomSheet.Target.fromItem(item))
        }
    }

    /**
     * Handles the class row. A dismiss records an impression and opens course details. A toggle
     * records a dismiss and opens the class detail screen, as an open does without tracking.
     */
    private inner class ClassBlockListener(private val blockTitle: String) : CollectionItemActionListener {
        override fun onItemDismissed(item: CollectionItem, itemPosition: Int) {
            viewModel.trackRowImpression(blockTitle, itemPosition)
            openCourseDetails(item)
        }

        override fun onItemOpened(item: CollectionItem, itemPosition: Int) {
            openClassDetail(item)
        }

        override fun onItemToggled(item: CollectionItem, itemPosition: Int, itemStateChange: Boolean) {
            viewModel.trackRowDismiss(blockTitle, itemPosition)
            openClassDetail(item)
        }

        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {
            showSaveSheet(SaveContentBottomSheet.Target.fromItem(item))
        }
    }

    /**
     * If the fragment is detached, the tap is ignored. Otherwise MainActivity opens on the curated
     * meal plan for this item, marked as started from Search.
     */
    private inner class CuratedMealPlanListener : ItemTapListener {
        override fun onItemTapped(item: CollectionItem, position: Int) {
            val context = this@SearchResultsFragment.context ?: return
            startActivity(
                MainActivity.buildIntent(
                    context,
                    LandingDestination.CuratedMealPlan(
                        mealPlanId = item.id,
                        startedFrom = LandingDestination.CuratedMealPlan.FromScreen.Search
                    )
                )
            )
        }
    }

    /**
     * The launcher is registered while fields are initialised, which happens before the fragment
     * is created, as the Activity Result API requires. Progress is applied only for RESULT_OK with
     * the extra_video_progress flag set. A missing id becomes an empty string, and a missing
     * progress value reads as 0.
     */
    private val videoProgressLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.extras?.let { args ->
                if (args.getBoolean("extra_video_progress")) {
                    adapter?.updateVideoProgress(
                        args.getString("item_id").orEmpty(),
                        args.getInt("item_video_progress")
                    )
                }
            }
        }
    }

    /**
     * Launched for a result so that the class screen can report video progress back.
     * requireContext throws if the fragment is not attached. A missing self link is passed as an
     * empty string.
     */
    private fun openClassDetail(item: CollectionItem) {
        val intent = ClassDetailActivity.createIntent(
            requireContext(),
            item.links?.self?.href.orEmpty(),
            null
        )
        videoProgressLauncher.launch(intent)
    }

    /**
     * The intent is built and started only while a context exists; a missing self link is passed
     * as an empty string.
     */
    private fun openCourseDetails(item: CollectionItem) {
        context?.let { context ->
            val intent = CourseDetailsActivity.createIntent(context, item.links?.self?.href.orEmpty())
            startActivity(intent)
        }
    }

    private fun openEpisodeCollection(item: CollectionItem) {
        context?.let { context ->
            startActivity(
                EpisodeCollectionActivity.createIntent(context, item.links?.self?.href.orEmpty())
            )
        }
    }

    /**
     * When a screen returns RESULT_OK with extras, the item's saved flag in the adapter is
     * updated. A missing item_state reads as false, and a missing item_id becomes an empty string.
     */
    private val itemStateLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.extras?.let { args ->
                adapter?.setItemSaved(
                    args.getString("item_id").orEmpty(),
                    args.getBoolean("item_state")
                )
            }
        }
    }

    /**
     * The overlay is shown only while attached. It uses childFragmentManager, so its lifecycle is
     * tied to this fragment.
     */
    private fun openEpisodeOverlay(url: String) {
        context?.let {
            EpisodeOverlayFragment.newInstance(url)
                .show(childFragmentManager, EpisodeOverlayFragment.TAG)
        }
    }

    /**
     * The collection items are converted to PlayItem entries, and playback starts at itemId within
     * that list.
     */
    private fun openPlayback(itemId: String, playItems: List<CollectionItem>) {
        context?.let { context ->
            val intent = PlaybackActivity.createIntent(
                context = context,
                startId = itemId,
                playList = PlayItem.fromItems(playItems)
            )
            startActivity(intent)
        }
    }

    /**
     * Launched through itemStateLauncher so that a save change made on the recipe screen comes
     * back and is applied to the list.
     */
    private fun openRecipeDetail(item: CollectionItem) {
        val intent = RecipeDetailActivity.recipeLinkReferrerIntent(
            requireContext(),
            item.links?.self?.href.orEmpty(),
            null
        )
        itemStateLauncher.launch(intent)
    }

    /**
     * No sheet is shown while the fragment is being removed. The fragment passes itself so that
     * save toggles come back through onQueryToggled.
     */
    private fun showSaveSheet(target: SaveContentBottomSheet.Target) {
        if (isRemoving) {
            return
        }

        SaveContentBottomSheet.newInstance(target, this)
            .show(childFragmentManager, SaveContentBottomSheet.getTag())
    }

    private fun openShowDetails(item: CollectionItem) {
        context?.let { context ->
            startActivity(
                ShowDetailsActivity.newIntent(context, item.links?.self?.href.orEmpty())
            )
        }
    }

    /**
     * These getters read the arguments on every access and yield null when no Bundle or key is
     * present.
     */
    private val searchLink get() = arguments?.getString(PARAM_SEARCH_LINK)
    private val searchQuery get() = arguments?.getString(PARAM_SEARCH_QUERY)
    class SearchResultsGridDecorator(resources: Resources) :
        SearchGridDecorator(resources, R.dimen.search_card_margin) {
        // Only header rows get a separator above them; every other view type is laid out with
        // margins alone.
        override fun hasTopSectionSeparator(viewType: Int) = SearchResultsItem.ItemType.HEADER.id == viewType
    }
}
