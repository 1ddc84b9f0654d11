/*
 * Shows a grid of search or topic results for one tab and lets the user refine them with a filter
 * sheet and open each card. Callers build the screen through the two companion builders, which put
 * the tab, title, filters or a link, and analytics page data into intent extras; the getters read
 * those extras back, and onFiltersSearched writes new filters into the same intent. bindViewModel
 * registers its observers and then calls loadSearchResults. Each search response stores a summed
 * result count, rebuilds the adapter in processSearchResult and may open the filter sheet. Later
 * pages arrive through the scroll listener and are appended by updateResults, while the listener
 * classes route card taps to detail screens, playback or the save sheet.
 */
package com.fenbevex.android.foodnetwork.activities.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.dto.SearchResult
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.converters.TextFormatter
import com.veltavo.fnplus.shared.utils.extensions.isNotNull
import com.veltavo.fnplus.shared.utils.extensions.isNull
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.courses.CourseDetailsActivity
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.search.filter.FilterHostFragment
import com.fenbevex.android.foodnetwork.activities.shows.EpisodeCollectionActivity
import com.fenbevex.android.foodnetwork.activities.shows.PlaybackActivity
import com.fenbevex.android.foodnetwork.activities.shows.ShowDetailsActivity
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.ItemTapListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.ItemTypeListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.SearchActionListener
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsAdapter
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.ItemType
import com.fenbevex.android.foodnetwork.ads.AdViewManager
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.fragments.home.episodeoverlay.EpisodeOverlayFragment
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.models.dto.shows.PlayItem
import com.fenbevex.android.foodnetwork.models.search.SearchResponse
import com.fenbevex.android.foodnetwork.util.SearchFilterKeys
import com.fenbevex.android.foodnetwork.util.setBackArrowNoBg
import com.fenbevex.android.foodnetwork.util.setupActionBarWith
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import com.fenbevex.android.foodnetwork.views.decorators.SearchGridDecorator
import java.util.HashSet
import java.util.Locale
import org.koin.android.ext.android.inject
import timber.log.Timber

class SearchIndexActivity : ViewModelActivity<SearchViewModel3>(SearchViewModel3::class, R.layout.activity_search_index),
        SearchActionListener {

    companion object {
        /**
         * Builds the landing-tab entry. It carries no EXTRA_FILTER_URL, so loadSearchResults and
         * showFilterSheet take their landing-filter branches for it.
         */
        fun buildSearchIntent(
            context: Context,
            landingSearchTab: SearchTab,
            filters: Set<Filter>,
            startFilters: Boolean,
            title: String = "",
        ): Intent {
            val searchTitle = title
            // The page name is lowercased with a fixed locale; for example, a title of "Quick
            // Dinners" gives "fnk:topic-details:quick dinners", and the default empty title gives
            // "fnk:topic-details:".
            val analyticsPageData = AnalyticsPageData(
                "topic",
                searchTitle,
                "index",
                "fnk:topic-details:$searchTitle".lowercase(Locale.US),
            )

            return Intent(context, SearchIndexActivity::class.java).apply {
                putExtra("EXTRA_SEARCH_SECTION", landingSearchTab)
                putExtra("EXTRA_SEARCH_TITLE", searchTitle)
                // toHashSet gives a concrete Serializable collection, which getFilterIds reads
                // back with getSerializableExtra and a safe cast to HashSet.
                putExtra("EXTRA_FILTER_IDS", filters.toHashSet())
                putExtra("EXTRA_START_FILTERS", startFilters)
                putExtra("EXTRA_PAGE_DATA", analyticsPageData)
            }
        }

        /**
         * Builds the link-driven entry. The presence of EXTRA_FILTER_URL makes loadSearchResults
         * call applyLinkFilters and makes showFilterSheet open the link sheet with these sticky
         * ids and this query.
         */
        fun buildLinkIntent(
            context: Context,
            title: String,
            landingSearchTab: SearchTab,
            link: String,
            stickyFilterIds: Set<String>,
            query: String?,
            siteSection: String,
            pageContent: String,
            isDifficultyRequest: Boolean = false,
        ): Intent {
            // For example, with title "Beginner" a difficulty request gives "fnk:index:beginner",
            // while pageContent "classes" without that flag gives "fnk:classes-details:beginner".
            val pageName =
                if (isDifficultyRequest) {
                    "fnk:index:$title"
                } else {
                    "fnk:$pageContent-details:$title"
                }.lowercase(Locale.US)

            val pageData = AnalyticsPageData(siteSection, title, "topic-details", pageName)
            return Intent(context, SearchIndexActivity::class.java).apply {
                putExtra("EXTRA_STICKY_FILTER_IDS", stickyFilterIds.toHashSet())
                putExtra("EXTRA_SEARCH_TITLE", title)
                putExtra("EXTRA_SEARCH_SECTION", landingSearchTab)
                putExtra("EXTRA_FILTER_URL", link)
                putExtra("EXTRA_QUERY", query)
                putExtra("EXTRA_PAGE_DATA", pageData)
                // Read by isDifficultyRequest in initViews to choose trackDifficultyPageView over
                // trackPageView.
                putExtra("EXTRA_BROWSE_CLASSES_DIFFICULTY_REQUEST", isDifficultyRequest)
                putExtra("EXTRA_PAGE_CONTENT", pageContent)
            }
        }
    }

    private val configRepository: ConfigRepository by inject()

    private val glideRequests: com.bumptech.glide.RequestManager by inject()

    private val adsManager: AdViewManager by inject()

    /**
     * Set from the intent in initViews; while true, every search response opens the filter sheet
     * through showFiltersIfRequested. Restoring a filter sheet after recreation clears it.
     */
    private var startWithFilters: Boolean = false

    /**
     * Null until onCreateOptionsMenu runs, so every use goes through a safe call.
     */
    private var filterBadgeView: TextView? = null

    private var filterActionView: View? = null

    /**
     * Armed when a drag starts and cleared when a page request is attempted, so each drag asks for
     * at most one further page.
     */
    private var isLoadingMore: Boolean = false

    /**
     * Replaced on every processSearchResult call. The activity-result callback, the item-state
     * observer and the span lookup read this field, so they always act on the newest adapter.
     */
    private var searchAdapter: SearchResultsAdapter? = null

    /**
     * Maps each callback to one navigation target exactly as written: onItemsChanged opens
     * playback with the whole list as its playlist, onItemRemoved opens the episode overlay,
     * onItemAdded opens the episode collection and onItemMoreClicked opens the show details.
     */
    private val cardListener = object : CollectionListListener {
        override fun onItemsChanged(item: CollectionItem, position: Int, playlist: List<CollectionItem>) {
            openPlayback(item.id, playlist)
        }

        override fun onItemRemoved(item: CollectionItem, position: Int) {
            showEpisodeOverlay(item.links?.self?.href.orEmpty())
        }

        override fun onItemAdded(item: CollectionItem, position: Int) {
            openEpisodeCollection(item)
        }

        override fun onItemMoreClicked(item: CollectionItem, position: Int) {
            openShowDetails(item)
        }

        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {
            val target = SaveContentBottomSheet.Target.from(item)
            showSaveContentSheet(target)
        }
    }

    // Requests the next page once the user has dragged the list to its last item
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
            super.onScrollStateChanged(recyclerView, state)

            // Only a user drag arms the flag, so programmatic scrolls or the initial layout
            // reaching the end do not request a page.
            if (state == RecyclerView.SCROLL_STATE_DRAGGING) isLoadingMore = true
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            try {
                super.onScrolled(recyclerView, dx, dy)
                val adapter = recyclerView.adapter
                if (adapter is SearchResultsAdapter) {
                    // The cast assumes the layout's manager is a LinearLayoutManager;
                    // GridLayoutManager, which setupRecyclerView configures, is one.
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    val visibleItemPosition = lm.findLastVisibleItemPosition()

                    // Example: with 20 items, the request fires once the last visible position
                    // reaches 19, and only if a drag armed the flag and the adapter is not empty.
                    if (isLoadingMore && adapter.itemCount > 0 && visibleItemPosition >= adapter.itemCount - 1) {
                        isLoadingMore = false
                        // The flag is cleared even when no page is requested, so while
                        // isSearchActive is true the user must drag again to retry.
                        if (viewModel.isSearchActive().not()) {
                            getSearchSection()?.let { viewModel.loadNextPageForTab(it) }
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any exception from the scroll handling is logged rather than thrown.
                Timber.e(e, "parameter must be a descendant of this view in SearchIndexActivity")
            }
        }
    }

    /**
     * Used only by openClassDetail. On RESULT_OK the returned item id and progress update that
     * card in place; a missing progress key reads as 0 through Bundle.getInt.
     */
    private val activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    result.data?.extras?.let {
                        searchAdapter?.updateVideoProgress(
                                it.getString("item_id").orEmpty(),
                                it.getInt("item_video_progress"))
                    }
                }
            }

    /**
     * On an item-type selection, re-reads the column count resource and applies it to the adapter
     * currently attached to the list.
     */
    private val itemTypeListener = object : ItemTypeListener {
        override fun onItemTypeSelected(itemType: ItemType) {
            (findViewById<RecyclerView>(R.id.recyclerView).adapter as SearchResultsAdapter?)?.updateColumnCount(
                resources.getInteger(R.integer.search_column_count)
            )
        }
    }

    /**
     * Returns null when the extra is missing or is not a SearchTab, which makes loadSearchResults
     * and onSearchCleared do nothing.
     */
    fun getSearchSection(): SearchTab? = intent.getParcelableExtra<Parcelable>("EXTRA_SEARCH_SECTION") as? SearchTab

    /**
     * Any other or missing tab falls back to RECIPE; updateResults passes the result to the
     * adapter for appended pages.
     */
    fun getItemType() = when (getSearchSection()) {
        SearchTab.ClassesTab -> ItemType.CLASS
        SearchTab.RecipesTab -> ItemType.RECIPE
        SearchTab.EpisodesTab -> ItemType.EPISODE
        else -> ItemType.RECIPE
    }

    fun getFilterIdsTitle(): String = intent.getStringExtra("EXTRA_SEARCH_TITLE").orEmpty()

    fun getFilterUrl(): String? = intent.getStringExtra("EXTRA_FILTER_URL")

    fun getQuery(): String = intent.getStringExtra("EXTRA_QUERY").orEmpty()

    fun getPageContent(): String = intent.getStringExtra("EXTRA_PAGE_CONTENT").orEmpty()

    /**
     * Null when the extra is absent or has another type. onFiltersSearched overwrites this extra,
     * so later reads see the filters the user chose last.
     */
    fun getFilterIds() = intent.getSerializableExtra("EXTRA_FILTER_IDS") as? HashSet<Filter>

    fun getStickyFilterIds() = intent.getSerializableExtra("EXTRA_STICKY_FILTER_IDS") as? HashSet<String>

    fun getPageData() = intent.getParcelableExtra<AnalyticsPageData?>("EXTRA_PAGE_DATA")

    fun readStartFilters() = intent.getBooleanExtra("EXTRA_START_FILTERS", false)

    fun isDifficultyRequest() = intent.getBooleanExtra("EXTRA_BROWSE_CLASSES_DIFFICULTY_REQUEST", false).orFalse()

    /**
     * Link mode wins whenever EXTRA_FILTER_URL is present; otherwise the landing tab is searched
     * with the current filters and query. Both paths pass the same keepSticky result from
     * SearchFilterKeys.
     */
    fun loadSearchResults() {
        getSearchSection()?.let { searchSection ->
            val keepSticky = SearchFilterKeys.isFacetAllowed(getStickyFilterIds())

            getFilterUrl()?.let { query ->
                viewModel.applyLinkFilters(
                    searchLink = query,
                    topics = getStickyFilterIds(),
                    filters = getFilterIds(),
                    query = getQuery(),
                    landingSearchTab = searchSection,
                    saved = keepSticky
                )
            } ?: run {
                viewModel.applySearchFilters(
                    landingSearchTab = searchSection,
                    filters = getFilterIds(),
                    query = getQuery(),
                    saved = keepSticky
                )
            }
        }
    }

    /**
     * Called for every full response, either from the view-model observer or from
     * onFiltersSearched. It refreshes the title and badge, toggles the empty-results message, and
     * installs a fresh adapter instead of mutating the old one.
     */
    fun processSearchResult(data: List<SearchResult>) {
        setupActionBarTitle()
        // A selection count that was never set reads as 0, which hides the badge.
        updateFilterBadge(viewModel.getSelectionCount().value.valueOrZero())

        val emptyResultsView = findViewById<TextView>(R.id.tvNoResults)
        emptyResultsView.setVisible(data.isEmpty())

        // The block titles given here are the labels passed to the view model's row-tracking calls
        // by the inner listeners.
        val recipeCardListener = RecipeCardListener("recipes")
        val classCardListener = ClassCardListener("classes")
        val curatedBlockListener = CuratedMealPlanListener()
        val adapter = SearchResultsAdapter(
                requests = glideRequests,
                collectionListener = cardListener,
                recipeCardListener = recipeCardListener,
                classCardListener = classCardListener,
                itemTypeListener = itemTypeListener,
                curatedBlockListener = curatedBlockListener,
                blockListener = null,
                adViewManager = adsManager,
                adLoaded = {},
                columns = resources.getInteger(R.integer.search_column_count),
                configRepository = configRepository,
                headerListener = null,
                isHorizontal = false,
            ).also {
                searchAdapter = it
            }
        // The state is set before the adapter is attached, so the first layout already shows these
        // results.
        adapter.setState(SearchResultsState(data))

        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    /**
     * Appends a later page. Precondition: processSearchResult has already attached a
     * SearchResultsAdapter, because the cast on the next line is not nullable. Empty pages are
     * ignored.
     */
    fun updateResults(data: List<SearchResult>) {
        if (data.isNotEmpty()) {
            val adapter = findViewById<RecyclerView>(R.id.recyclerView).adapter as SearchResultsAdapter
            adapter.addResults(data, getItemType())
            // The whole list is redrawn after the append because no inserted range is reported.
            adapter.notifyDataSetChanged()
        }
    }

    fun setupActionBar() {
        setupActionBarWith(findViewById<Toolbar>(R.id.toolbar)) { setBackArrowNoBg() }
    }

    /**
     * Called once from initViews. Calling it again would add a second decorator and a second
     * scroll listener.
     */
    fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            addItemDecoration(SearchGridSpacingDecorator(this@SearchIndexActivity.resources))
            addOnScrollListener(scrollListener)

            (layoutManager as? GridLayoutManager)?.apply {
                // Headers span the full column count, ads span search_column_ad_count, and every
                // other item takes one column; for example, with 2 columns a header uses 2 spans
                // and a recipe card uses 1. Before any adapter exists the view type is null and
                // the span is 1.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val viewType = searchAdapter?.getItemViewType(position)
                        return when {
                            viewType == ItemType.HEADER.id ->
                                this@SearchIndexActivity.resources.getInteger(R.integer.search_column_count)
                            viewType == ItemType.AD.id ->
                                this@SearchIndexActivity.resources.getInteger(R.integer.search_column_ad_count)
                            else -> 1
                        }
                    }
                }
            }
        }
    }

    /**
     * PlayItem.fromItems converts the tapped card's whole list, and itemId picks where playback
     * starts.
     */
    fun openPlayback(itemId: String, contents: List<CollectionItem>) {
        startActivity(
                PlaybackActivity.createIntent(
                        context = this,
                        startId = itemId,
                        playList = PlayItem.fromItems(contents)
                )
        )
    }

    /**
     * Each open method below passes the card's self link href as the id or URL, or an empty string
     * when the link is missing. Only this method uses the result launcher, so only class screens
     * can report video progress back.
     */
    fun openClassDetail(item: CollectionItem) {
        val classId = item.links?.self?.href.orEmpty()
        val intent = ClassDetailActivity.createIntent(
                context = this,
                classId = classId,
                referrer = null
        )
        activityResultLauncher.launch(intent)
    }

    fun openEpisodeCollection(item: CollectionItem) {
        val title = item.links?.self?.href.orEmpty()
        startActivity(EpisodeCollectionActivity.createIntent(this, title))
    }

    fun openShowDetails(item: CollectionItem) {
        val showId = item.links?.self?.href.orEmpty()
        startActivity(ShowDetailsActivity.newIntent(this, showId))
    }

    fun openCourseDetails(item: CollectionItem) {
        val courseId = item.links?.self?.href.orEmpty()
        startActivity(CourseDetailsActivity.createIntent(this, courseId))
    }

    fun openRecipeDetails(item: CollectionItem) {
        val recipeUrl = item.links?.self?.href.orEmpty()
        startActivity(RecipeDetailActivity.recipeLinkReferrerIntent(this, recipeUrl))
    }

    /**
     * Shown with the fragment's TAG so the fragment manager can find it again.
     */
    fun showEpisodeOverlay(link: String) = with(EpisodeOverlayFragment.newInstance(link)) {
        show(this@SearchIndexActivity.supportFragmentManager, EpisodeOverlayFragment.TAG)
    }

    fun openAuthScreen() {
        startActivity(AuthActivity.createIntent(this))
    }

    /**
     * Chooses the link sheet when a filter URL exists, otherwise the landing sheet for the tab,
     * and shows nothing when neither is available. Both branches also show nothing until the view
     * model holds a last response, which supplies the category data.
     */
    fun showFilterSheet() {
        val searchSection = getSearchSection()
        val filterUrl = getFilterUrl()
        if (filterUrl != null) {
            with(
                FilterHostFragment.FACTORY.newLinkSheet(
                    url = filterUrl,
                    stickyIds = getStickyFilterIds().orEmpty(),
                    selectedFilters = getFilterIds().orEmpty(),
                    query = getQuery()
                )
            ) {
                viewModel.getLastResponse()
                    ?.let {
                        // The current page passed here is the summed totalCount stored by the
                        // response observer or by onFiltersSearched.
                        if (this is FilterHostFragment) setCategoryData(it, this@SearchIndexActivity.viewModel.getCurrentPage())
                        show(supportFragmentManager, FilterHostFragment.FACTORY.sheetTag)
                    }
            }
        } else if (searchSection != null) {
            with(
                FilterHostFragment.FACTORY.newLandingSheet(
                    section = searchSection,
                    selectedFilters = getFilterIds().orEmpty()
                )
            ) {
                viewModel.getLastResponse()
                    ?.let {
                        if (this is FilterHostFragment) setCategoryData(it, this@SearchIndexActivity.viewModel.getCurrentPage())
                        show(supportFragmentManager, FilterHostFragment.FACTORY.sheetTag)
                        // The tab view is tracked only for the landing sheet and only when it is
                        // actually shown.
                        viewModel.trackTabView(searchSection)
                    }
            }
        }
    }

    fun showSaveContentSheet(target: SaveContentBottomSheet.Target) {
        // Stops a bottom sheet from being shown while the activity is finishing.
        if (isFinishing) return

        SaveContentBottomSheet.newInstance(target).show(supportFragmentManager, SaveContentBottomSheet.TAG)
    }

    /**
     * An explicit title from the intent is shown alone; without one, the title is the result count
     * followed by the tab label, with "Episodes" taken from string resources instead of the tab's
     * label.
     */
    fun setupActionBarTitle() {
        val title: String
        val titleCount: String
        val filterIdsTitle = getFilterIdsTitle()

        // If no name was provided for the search results use the number of results
        if (filterIdsTitle.isEmpty()) {
            val resultsCount = viewModel.getCurrentPage()
            // Example: when the response totals sum to 1234, the title is the formatted 1234
            // followed by a space and the tab label. A count of 0 or less drops the number and the
            // space.
            titleCount = if (resultsCount > 0) "${TextFormatter.formatCompactCount(resultsCount)} " else ""
            val landingSearchTab = getSearchSection()
            title = if (landingSearchTab == SearchTab.EpisodesTab) {
                getString(R.string.episodes)
            } else {
                landingSearchTab?.getLabel(this).orEmpty()
            }
        } else {
            titleCount = ""
            title = filterIdsTitle
        }
        supportActionBar?.setTitle("$titleCount$title")
    }

    /**
     * Runs before the results arrive. The action bar must be set up before setupActionBarTitle
     * writes into supportActionBar, and page-view tracking happens once here rather than on every
     * response.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        initBaseViews()
        setupActionBar()
        setupActionBarTitle()
        setupRecyclerView()

        // Log View Events for Search & Browse
        getPageData()?.let { pageData ->
            if (isDifficultyRequest()) {
                viewModel.trackDifficultyPageView(pageData, getPageContent())
            } else {
                viewModel.trackPageView(pageData)
            }
        }

        startWithFilters = readStartFilters()

        // After recreation the restored filter sheet is dismissed and opened again through
        // showFilterSheet, so its category data comes from the current view model. Clearing
        // startWithFilters stops the next response from opening a second copy.
        if (savedInstanceState.isNotNull()) {
            try {
                // Only the first fragment in the manager is checked, so a filter sheet behind
                // another fragment is not reopened.
                val fragment = supportFragmentManager.fragments.firstOrNull()
                if (fragment is FilterHostFragment) {
                    fragment.dismiss()
                    showFilterSheet()
                    startWithFilters = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Keeps the badge and action views for later badge updates and hiding. The custom action view
     * gets its own click listener because a menu item with an action view does not route taps
     * through onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search_index, menu)

        val filterItem = menu.findItem(R.id.actionFilter)
        filterItem?.let {
            filterBadgeView = filterItem.actionView?.findViewById(R.id.ivBadge)
            filterActionView = (filterItem.actionView).also {
                it?.setOnClickListener { showFilterSheet() }
            }
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The result is set before going back, so the caller receives the analytics link data
            // along with RESULT_OK.
            finishWithAnalytics()
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Every observer is registered before loadSearchResults starts the request, so the first
     * emissions are not missed.
     */
    override fun bindViewModel(viewModel: SearchViewModel3) = with(viewModel) {
        observeSearching().observe(this@SearchIndexActivity) {
            setLoadingState(it)
        }

        observeSearchResponse().observe(this@SearchIndexActivity) {
            // The count is stored before processSearchResult, because setupActionBarTitle in that
            // call reads it back through getCurrentPage.
            viewModel.setCurrentPage(it.results.sumOf { meta -> meta.totalCount })
            processSearchResult(it.results)
            // Runs after the new adapter is attached and after the response is stored, so the
            // sheet opens with current data.
            showFiltersIfRequested()
            hideFilterActionIfEmpty()
        }

        getSelectionCount().observe(this@SearchIndexActivity) {
            updateFilterBadge(it)
        }

        observeResults().observe(this@SearchIndexActivity) {
            updateResults(it)
        }

        observeEmptyState().observe(this@SearchIndexActivity) {
            // The empty-state signal only toggles the loading view and leaves the list's
            // visibility unchanged.
            setLoadingOverlay(it)
        }

        getNavigationEvents().observe(this@SearchIndexActivity) {
            openAuthScreen()
        }

        getItemStates().observe(this@SearchIndexActivity) {
            searchAdapter?.updateItemStates(it)
        }

        loadSearchResults()
    }

    /**
     * INVISIBLE keeps the action's space in the toolbar. This method never makes the action
     * visible again.
     */
    fun hideFilterActionIfEmpty() {
        if (viewModel.getLastResponse()?.filterCategories.isNullOrEmpty()) filterActionView?.visibility = View.INVISIBLE
    }

    /**
     * The text is set even when the badge is hidden at 0.
     */
    fun updateFilterBadge(count: Int) {
        filterBadgeView?.apply {
            this.setVisible(count > 0)
            text = count.toString()
        }
    }

    /**
     * Called when the filter sheet finishes a search. It stores the chosen filters in the intent
     * first, because the badge update at the end, the next filter sheet and any reload read them
     * back through getFilterIds.
     */
    override fun onFiltersSearched(filters: Set<Filter>, searchResponse: SearchResponse) {
        intent.putExtra("EXTRA_FILTER_IDS", filters.toHashSet())
        viewModel.setCurrentPage(searchResponse.results.sumOf { it.totalCount })
        // The next-page link from this response, or an empty string when there is none, is handed
        // to the view model so later scrolling continues from this result set.
        viewModel.loadNextPage(searchResponse.links?.next?.href.orEmpty())
        processSearchResult(searchResponse.results)
        // The badge here shows the number of stored filters, while processSearchResult just set it
        // from getSelectionCount, so the filter count is what stays displayed.
        updateFilterBadge(getFilterIds()?.size.valueOrZero())
    }

    /**
     * A full load hides the list behind the loading view; setLoadingOverlay below only toggles the
     * loading view.
     */
    fun setLoadingState(isLoading: Boolean) {
        findViewById<LoadingView>(R.id.loadingView).setVisible(isLoading)
        findViewById<RecyclerView>(R.id.recyclerView).setVisible(!isLoading)
    }

    fun setLoadingOverlay(isLoading: Boolean) {
        findViewById<LoadingView>(R.id.loadingView).setVisible(isLoading)
    }

    /**
     * Does nothing when the intent holds no tab.
     */
    override fun onSearchCleared() {
        getSearchSection()?.let {
            viewModel.resetSearch(it)
        }
    }

    fun showFiltersIfRequested() {
        if (startWithFilters) showFilterSheet()
    }

    /**
     * Only sets the result and does not finish; onOptionsItemSelected calls onBackPressed next.
     */
    fun finishWithAnalytics() {
        Intent().apply {
            putExtra(
                "analytics_link_data",
                viewModel.getPageTracking()
            )
        }.let {
            setResult(Activity.RESULT_OK, it)
        }
    }

    /**
     * Image taps log the row position under the block title and then open the recipe details; hero
     * taps do nothing.
     */
    inner class RecipeCardListener(private val blockTitle: String) : CollectionItemOpenListener {
        override fun onItemImageClicked(item: CollectionItem, position: Int) {
            viewModel.trackRowScroll(blockTitle, position)
            openRecipeDetails(item)
        }

        override fun onItemHeroClicked(item: CollectionItem, position: Int) {
        }

        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {
            val target = SaveContentBottomSheet.Target.from(item)
            showSaveContentSheet(target)
        }
    }

    /**
     * Maps the callbacks as written: a toggle tracks a row tap and opens class details, a dismiss
     * tracks a row impression and opens course details, and onItemOpened opens class details
     * without tracking.
     */
    inner class ClassCardListener(private val blockTitle: String) : CollectionItemActionListener {
        override fun onItemToggled(item: CollectionItem, position: Int, checked: Boolean) {
            viewModel.trackRowTap(blockTitle, position)
            openClassDetail(item)
        }

        override fun onItemDismissed(item: CollectionItem, position: Int) {
            viewModel.trackRowImpression(blockTitle, position)
            openCourseDetails(item)
        }

        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {
            val target = SaveContentBottomSheet.Target.from(item)
            showSaveContentSheet(target)
        }

        override fun onItemOpened(item: CollectionItem, position: Int) {
            openClassDetail(item)
        }
    }

    /**
     * Opens the main screen on the curated meal plan with this card's id and marks Search as the
     * starting screen.
     */
    inner class CuratedMealPlanListener : ItemTapListener {
        override fun onItemTapped(item: CollectionItem, position: Int) {
            val intent = MainActivity.buildIntent(
                context = this@SearchIndexActivity,
                destination = LandingDestination.CuratedMealPlan(
                    mealPlanId = item.id,
                    startedFrom = LandingDestination.CuratedMealPlan.FromScreen.Search,
                ),
            )
            startActivity(intent)
        }
    }

    /**
     * Uses search_card_margin for spacing and adds a top section separator only above header
     * items.
     */
    class SearchGridSpacingDecorator(resources: Resources) :
            SearchGridDecorator(resources, R.dimen.search_card_margin) {

        override fun hasTopSectionSeparator(viewType: Int) =
                viewType == ItemType.HEADER.id
    }
}
