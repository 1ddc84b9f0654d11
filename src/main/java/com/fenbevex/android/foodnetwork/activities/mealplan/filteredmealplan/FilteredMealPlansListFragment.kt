/*
 * Shows a grid of meal-plan search results for a query, topic and filter set passed in as
 * arguments, and lets the user refine them through a filter dialog. On a fresh start, initViews
 * copies the arguments into MealPlanFilterViewModel and starts a search. LiveData observers in
 * bindViewModel then drive the loading views, the adapter, the toolbar badge and extra pages. The
 * filter dialog reports back through onFiltersSearched, which hands the new filters and response
 * to the view model. Dragging to the end of the list loads more results only while no filters are
 * applied, and those results are appended rather than replacing the list.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.filteredmealplan

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.dto.SearchResult
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.LandingNavigator
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.activities.search.filter.FilterHostFragment
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.ItemTapListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.SearchActionListener
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem
import com.fenbevex.android.foodnetwork.fragments.search.SearchResultsFragment
import com.fenbevex.android.foodnetwork.models.search.SearchResponse
import com.fenbevex.android.foodnetwork.util.setBackArrowNoBg
import com.fenbevex.android.foodnetwork.util.setupActionBarWith
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import org.koin.android.ext.android.inject

/**
 * Passes FragmentViewModelOwner.SELF and the show_meal_plans_list_fragment layout to the base
 * class, and also acts as the SearchActionListener that the filter dialog calls back.
 */
class FilteredMealPlansListFragment : ViewModelFragment<MealPlanFilterViewModel>(
    MealPlanFilterViewModel::class,
    R.layout.show_meal_plans_list_fragment,
    FragmentViewModelOwner.SELF
), MainActivity.ScreenNameProvider, SearchActionListener {

    /**
     * Count badge inside the filter menu item's action view; it stays null until
     * onCreateOptionsMenu runs, so updateBadge does nothing before then.
     */
    private var badgeView: TextView? = null
    /**
     * Set from the host activity in onAttach; navigateTo does nothing while it is null.
     */
    private var landingNavigator: LandingNavigator? = null
    /**
     * Created in setupRecyclerView; showResults and the sticky-results observer read it, and
     * reading it before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MealPlanSearchAdapter

    /**
     * Returns null, so this screen supplies no analytics page data.
     */
    override fun getScreenName(): AnalyticsPageData? =
        null

    override fun initViews(bundle: Bundle?) {
        // A null bundle means a fresh start, and the arguments are read into the view model only
        // then. A recreated fragment therefore does not re-apply them or start a second search.
        if (bundle == null) {
            // Pull arguments for search
            arguments?.getString(EXTRA_SEARCH_URL)?.let {
                setSearchUrl(it)
            }
            arguments?.getString(EXTRA_SEARCH_QUERY)?.let {
                viewModel.pageTitle = it
            }
            // The cast must match the HashSet that newInstance stores; any other type makes as?
            // yield null, and the filters are skipped.
            @Suppress("UNCHECKED_CAST")
            (arguments?.getSerializable(EXTRA_STICKY_FILTERS) as? HashSet<String>)?.let {
                setStickyFilters(it)
            }
            @Suppress("UNCHECKED_CAST")
            (arguments?.getSerializable(EXTRA_APPLIED_FILTERS) as? HashSet<Filter>)?.let {
                applyFilters(it)
            }

            // A blank topic name switches to the default title and sets usedDefaultTopic, which
            // opens the filter dialog when the first results arrive.
            arguments?.getString(EXTRA_SEARCH_TOPIC_NAME)?.let {
                setTopicName(it)
            }

            // Runs only after every argument has been applied, so tracking and the search (started
            // with pageTitle, the query argument) see the full state.
            viewModel.trackSearch()
            viewModel.search(viewModel.pageTitle)
        } else {
            try {
                // On recreation, a filter dialog left on top of the parent's stack is dismissed
                // and rebuilt with the current selection, so the new dialog gets this fragment
                // instance as its listener. If no search response is stored yet, showFilterDialog
                // shows nothing and the dialog simply disappears.
                parentFragmentManager.fragments.lastOrNull()?.let {
                    if (it is FilterHostFragment) {
                        // Dismiss old fragment
                        it.dismiss()
                        //Show new fragment
                        showFilterDialog(viewModel.selectedFilters)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Runs on both paths, because the views are set up again each time even when the arguments
        // are not re-read.
        setupActionBar()
        setupRecyclerView()
    }

    private fun updateBadge(count: Int) {
        badgeView?.let {
            // A count of zero or less hides the badge with INVISIBLE, so the icon keeps its layout
            // space; a count of 3 shows "3".
            if (count > 0) {
                it.visibility = View.VISIBLE
                it.text = count.toString()
            } else {
                it.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Unlocks the drawer that onResume locks, then moves to the Browse tab of meal planning.
     */
    fun navigateToBrowse() {
        (activity as? MainActivity)?.unlockDrawer()
        navigateTo(LandingDestination.MealPlanning(LandingDestination.MealPlanning.TabPosition.Browse))
    }

    /**
     * Launches dialog for filtering search results
     */
    private fun showFilterDialog(filters: Set<Filter>) {
        // An empty topic opens the generic meal-plan filter; otherwise the topic, its sticky
        // filters and the page title go to the topic filter.
        val filterFragment = if (viewModel.mealPlanTopic.isEmpty()) {
            FilterHostFragment.FACTORY.createForMealPlans(
                SearchTab.MealPlansTab,
                filters,
                this
            )
        } else {
            FilterHostFragment.FACTORY.createForTopic(
                viewModel.mealPlanTopic,
                viewModel.stickyFilters,
                filters,
                viewModel.pageTitle,
                this
            )
        }

        if (filterFragment is FilterHostFragment) {
            // Nothing is shown until a search response exists, because the dialog is filled with
            // that response and the total count. A tap before the first results arrive is ignored.
            viewModel.lastResponse?.let {
                filterFragment.setCategoryData(it, viewModel.totalResultCount)
                filterFragment.show(parentFragmentManager, FilterHostFragment.FACTORY.tag)
            }
        }
    }

    private fun showResults(meals: List<SearchResult>) {

        // The empty view appears only for an empty list; the adapter still receives the empty list
        // below.
        requireView().findViewById<TextView>(R.id.emptyView).visibility =
            if (meals.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        timber.log.Timber.d(meals.toString())

        // Set results in adapter.
        adapter.setResults(if (viewModel.mealPlanTopic.isBlank()) {
            requireContext().getString(R.string.meal_plans)
        } else {
            viewModel.mealPlanTopic
        }, meals)
    }

    /**
     * Called from initViews with the argument filters before the first search starts, and usable
     * by other callers.
     */
    fun applyFilters(filter: Set<Filter>) = viewModel.setSelectedFilters(filter)

    companion object {
        // These argument keys are shared by newInstance and initViews; the two must stay in step,
        // or arguments are lost.
        private const val EXTRA_SEARCH_URL = "mealPlanSearchUrlString"
        private const val EXTRA_SEARCH_QUERY = "mealPlanSearchQueryString"
        private const val EXTRA_STICKY_FILTERS = "mealPlanSearchFilerString"
        private const val EXTRA_APPLIED_FILTERS = "mealPlanAppliedFilerString"
        private const val EXTRA_SEARCH_TOPIC_NAME = "mealPlanTopicNameString"
        private const val EXTRA_STARTED_FROM = "EXTRA_STARTED_FROM"

        val tag: String
            get() = TAG
        val TAG = FilteredMealPlansListFragment::class.java.simpleName

        /**
         * `EXTRA_SEARCH_URL` search url
         * `EXTRA_SEARCH_QUERY` search query
         * `EXTRA_STICKY_FILTERS` sticky filters
         * `EXTRA_APPLIED_FILTERS` applied filters
         * `EXTRA_SEARCH_TOPIC_NAME` topic name
         */
        fun newInstance(
            searchUrl: String?,
            query: String?,
            stickyFilters: Set<String>,
            appliedFilters: Set<Filter>,
            topicName: String?,
            startedFrom: LandingDestination.FilteredMealPlan.FromScreen
        ): FilteredMealPlansListFragment {
            // Sets are stored as HashSet copies because Bundle needs a Serializable value and
            // initViews casts back to HashSet. A null query, URL or topic name is stored as null,
            // and initViews then skips that argument.
            return FilteredMealPlansListFragment().apply {
                val b = Bundle()
                b.putString(EXTRA_SEARCH_QUERY, query)
                b.putString(EXTRA_SEARCH_URL, searchUrl)
                b.putSerializable(EXTRA_STICKY_FILTERS, stickyFilters.toHashSet())
                b.putSerializable(EXTRA_APPLIED_FILTERS, appliedFilters.toHashSet())
                b.putString(EXTRA_SEARCH_TOPIC_NAME, topicName)
                b.putSerializable(EXTRA_STARTED_FROM, startedFrom)
                arguments = b
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws at attach time if the host activity cannot navigate, rather than ignoring
        // navigation later.
        landingNavigator = context as? LandingNavigator
            ?: throw IllegalStateException("Activity must implement LandingNavigator")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflate menu
        inflater.inflate(R.menu.menu_search_results, menu)

        // Setup views
        val actionFilter = menu.findItem(R.id.actionFilter)
        // The badge and click handler live in the item's custom action view, so a click there
        // opens the filter dialog with the current selection.
        if (actionFilter != null) {
            actionFilter.actionView
                ?.findViewById<AppCompatImageView>(R.id.ivIcon)
            badgeView = actionFilter.actionView?.findViewById(R.id.ivBadge)
            actionFilter.actionView?.setOnClickListener {
                showFilterDialog(viewModel.selectedFilters)
            }

            // Set default state
            updateBadge(viewModel.filterCountState.value.valueOrZero())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar back arrow goes to Browse and consumes the event; other items fall
            // through to the default handling.
            android.R.id.home -> {
                navigateToBrowse()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.lockDrawer()
        // Reapplies the title so it matches the topic even if the topic changed after
        // setupActionBar ran.
        requireView().findViewById<AppCompatTextView>(R.id.toolbarTitle).text =
            viewModel.mealPlanTopic
    }

    // Set when the default topic name is used; the filter dialog then opens once results arrive
    var usedDefaultTopic = false
    /**
     * Example: "Vegan" is stored as is, while "  " is blank, so the meal_plans string becomes the
     * topic and the filter dialog will open once.
     */
    fun setTopicName(topic: String) {
        var clean = topic
        if (clean.isBlank()) {
            usedDefaultTopic = true
            clean = requireContext().getString(R.string.meal_plans)
        }

        viewModel.mealPlanTopic = clean
    }

    fun setSearchUrl(searchUrl: String) = run { viewModel.mealPlanTopic = searchUrl }

    fun setStickyFilters(filters: Set<String>) = run { viewModel.setStickyFilters(filters) }

    /**
     * Called by the filter dialog after it has run a filtered search; the view model receives both
     * the filters and the response.
     */
    override fun onFiltersSearched(filters: Set<Filter>, searchResponse: SearchResponse) =
        run { viewModel.updateFilters(filters, searchResponse) }

    override fun onSearchCleared() {
        // Not supported here
    }

    private fun setupActionBar() {
        // setHasOptionsMenu(true) is what makes onCreateOptionsMenu run, so the filter badge
        // appears only after this.
        setupActionBarWith(this, requireView().findViewById<Toolbar>(R.id.toolbar)) {
            // Show back button
            setHasOptionsMenu(true)
            setBackArrowNoBg()
            requireView().findViewById<AppCompatTextView>(R.id.toolbarTitle).text =
                viewModel.mealPlanTopic
        }
    }


    /**
     * Injected lazily through Koin on first use in setupRecyclerView.
     */
    private val glideRequestManager: RequestManager by inject()

    private fun setupRecyclerView() {
        adapter = MealPlanSearchAdapter(glideRequestManager, CollectionItemClickListener())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            // Headers span the full column count and each meal plan takes one cell. With a count
            // of 2, a header fills a row and plans sit two per row.
            layoutManager = GridLayoutManager(
                requireContext(),
                this@FilteredMealPlansListFragment.resources.getInteger(R.integer.search_column_count)
            ).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (this@FilteredMealPlansListFragment.adapter.getItemViewType(position)) {
                            SearchResultsItem.ItemType.HEADER.id ->
                                this@FilteredMealPlansListFragment.resources.getInteger(R.integer.search_column_count)
                            SearchResultsItem.ItemType.MEAL_PLAN.id -> 1
                            else -> GridLayoutManager.DEFAULT_SPAN_COUNT
                        }
                    }
                }
            }
            // scrollListener is a property initialised at construction, so it already exists here
            // even though it is declared below.
            addOnScrollListener(scrollListener)
            addItemDecoration(
                SearchResultsFragment.SearchResultsGridDecorator(this@FilteredMealPlansListFragment.resources)
            )
            adapter = this@FilteredMealPlansListFragment.adapter
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Set once the user starts dragging the list
        private var isDragging: Boolean = false

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // guard that we are actually in a results screen
            val adapter = recyclerView.adapter
            if (adapter !is MealPlanSearchAdapter) {
                return
            }

            // The cast holds because GridLayoutManager extends LinearLayoutManager.
            val lm = recyclerView.layoutManager as LinearLayoutManager

            // last visible position reported by the layout manager
            val lastVisible = lm.findLastVisibleItemPosition()

            // if the user dragged the recycler view AND
            // we have items AND
            // the last visible position
            // is also the last item in the whole list
            val scrolledToEnd = isDragging && (adapter.itemCount > 0 && lastVisible >= adapter.itemCount - 1)
            if (scrolledToEnd) {
                // Resetting the flag allows one load per drag, so a new drag must start before the
                // end can trigger again. Example: 10 items with position 9 visible triggers a
                // load; an empty list never does.
                isDragging = false

                // Only load more when no filters are applied
                if (!viewModel.filtersApplied) {
                    // Extra results come back through stickyResultsState and are appended in
                    // bindViewModel.
                    viewModel.loadStickyResults()
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only the start of a drag sets the flag; settling and idle states leave it unchanged.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                this.isDragging = true
            }
        }
    }

    /**
     * Opens the tapped curated meal plan.
     */
    private inner class CollectionItemClickListener : ItemTapListener {

        override fun onItemTapped(item: CollectionItem, position: Int) {
            // A detached fragment has no context, so a tap then does nothing.
            context?.let {
                startActivity(
                    MainActivity.buildIntent(
                        it,
                        LandingDestination.CuratedMealPlan(
                            item.id,
                            LandingDestination.CuratedMealPlan.FromScreen.FilteredMealPlan
                        )
                    )
                )
            }
        }
    }

    private fun navigateTo(destination: LandingDestination) {
        landingNavigator?.navigateTo(destination)
    }

    public override fun bindViewModel(viewModel: MealPlanFilterViewModel) {
        // Full loading hides the list and shows the spinner; when loading ends, the list comes
        // back.
        viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            requireView().findViewById<LoadingView>(R.id.loadingView)
                .visibility = if (isLoading) {
                View.VISIBLE
            } else {
                View.GONE
            }
            requireView().findViewById<RecyclerView>(R.id.recyclerView)
                .visibility = if (isLoading) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        // Section loading toggles only the spinner and leaves the list visible, so results already
        // shown stay on screen.
        viewModel.sectionLoadingState.observe(viewLifecycleOwner) { isLoading ->
            requireView().findViewById<LoadingView>(R.id.loadingView)
                .visibility = if (isLoading) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        viewModel.getResults().observe(viewLifecycleOwner) { results ->
            showResults(results)
            // Opens the dialog on the first results delivery after a blank topic, then clears the
            // flag so later results do not reopen it.
            if (true == usedDefaultTopic) {
                showFilterDialog(viewModel.selectedFilters)
                usedDefaultTopic = false
            }
        }

        viewModel.filterCountState.observe(viewLifecycleOwner) {
            updateBadge(it)
        }

        // Null values are ignored; other lists are added after the current items rather than
        // replacing them.
        viewModel.stickyResultsState.observe(viewLifecycleOwner) { results ->
            results?.let {
                adapter.appendResults(it)
            }
        }
    }
}
