/*
 * Shows the search landing screen as a fragment, fed by the same view model streams as the
 * activity. It moves on through navigateTo with LandingDestination values instead of starting
 * activities. initViews sets up the action bar, the recycler view and the focus listener, and
 * wires tvCancel to open ingredient search. A recent row or a term tap first records a tracking
 * call on the view model, then goes through onQuerySubmitted, which detaches recent-search
 * observers, resets search state and navigates to results for the query. reset() clears the search
 * view's focus and text.
 */
package com.fenbevex.android.foodnetwork.activities.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.search.base.SearchableFragment
import com.fenbevex.android.foodnetwork.adapters.search.SearchSuggestionListener
import com.fenbevex.android.foodnetwork.adapters.search.TrendingAdapter
import com.fenbevex.android.foodnetwork.database.room.entity.RecentSearch
import com.fenbevex.android.foodnetwork.util.getFragmentActionBar
import com.fenbevex.android.foodnetwork.util.setupActionBarWith
import com.fenbevex.android.foodnetwork.views.decorators.VerticalMarginDecorator
import kotlinx.android.synthetic.main.activity_search_intro.*

class SearchLandingFragment : SearchableFragment<SearchLandingViewModel>(
    viewModelClass = SearchLandingViewModel::class,
    layout = R.layout.activity_search_intro
),
    SearchableFragment.SearchFocusListener {

    override fun getContainerId(): Int = R.id.placeholderView

    // One instance serves every TrendingAdapter built in showTrendingTerms.
    private val termClickListener =
        TermClickListener()

    companion object {
        val TAG = SearchLandingFragment::class.java.simpleName
        fun getTag(): String = TAG
        fun newInstance() = SearchLandingFragment()
    }

    // region lifecycle

    override fun bindViewModel(viewModel: SearchLandingViewModel) = viewModel.run {
        isLoading().observe(this@SearchLandingFragment, ::onLoadingChanged)

        observeRecentSearches()
            .observe(this@SearchLandingFragment, ::onRecentsChanged)

        // Each term emission rebuilds the adapter, records a landing view and may expand the
        // search view.
        getRecentSearchTerms()
            .observe(this@SearchLandingFragment, ::onTrendingChanged)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupActionBar()
        setupRecyclerView()
        // Registers this fragment for focus changes; its onFocusChanged does nothing.
        setSearchFocusListener(this)
        // Here the tvCancel view opens ingredient search rather than closing the screen.
        tvCancel.setOnClickListener(::onIngredientSearchClicked)
    }

    override fun getSearchView(): SearchView? = searchView

    /**
     * Clean up any observers moving to the results view.
     */
    override fun onQuerySubmitted(query: String) = with(viewModel) {
        // The base call runs first. Then only the recent-search observers are removed, so the rows
        // stop updating, search state is reset and results open for the same query.
        super.onQuerySubmitted(query).also {
            observeRecentSearches().removeObservers(this@SearchLandingFragment)
            resetSearchState()
            navigateTo(LandingDestination.SearchResults(query))
        }
    }

    /**
     * Track the analytics link data returned by the search results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code is accepted. With an OK result and a link-data extra, the link is
        // tracked and the landing is marked with loaded true only if the current term list is
        // non-empty.
        if (resultCode == Activity.RESULT_OK && data != null) {
            data
                .getParcelableExtra<AnalyticsLinkData>("analytics_link_data")
                ?.let { linkData ->
                    with(viewModel) {
                        trackSearchLink(linkData = linkData)
                        markLandingTracked(loaded = getRecentSearchTerms().value.orEmpty().isNotEmpty())
                    }
                }
        }
    }

    // endregion

    // region listeners

    private fun onIngredientSearchClicked(view: View) = with(viewModel) {
        // Trending visibility is updated before the ingredient search destination is opened.
        updateTrendingVisibility()
        navigateToIngredientSearch()
    }

    private fun onLoadingChanged(isLoading: Boolean) = setLoading(isLoading)

    private fun onRecentsChanged(recents: List<RecentSearch>) = showRecentSearches(recents)

    private fun onTrendingChanged(terms: List<String>) = showTrendingTerms(terms)

    private fun onRecentSearchClicked(searchText: String, view: View) = with(viewModel) {
        // The let block returns searchText unchanged, so the raw text is tracked before
        // submission.
        trackTermSelected(searchText.let {
            searchText
        })
        onQuerySubmitted(searchText)
    }

    // Deletes through the view model; the rows change only when observeRecentSearches emits again.
    private fun onRecentSearchDiscarded(searchText: String, view: View) = viewModel.deleteSearchTerm(searchText)

    override fun onFocusChanged(hasFocus: Boolean) { /* Intentionally empty */
    }

    // endregion

    // region helpers

    fun navigateToIngredientSearch() =
        navigateTo(LandingDestination.SearchByIngredientLanding())

    fun showRecentSearches(recentSearches: List<RecentSearch>) =
        with(recentSearches) {
        // requireContext throws if the fragment is detached, so this must run while it is
        // attached.
        val inflater = LayoutInflater.from(requireContext())
        recentContainer.removeAllViews()
        // The label and divider appear only for a non-empty list. With two recent searches the
        // container ends with three children: the label, then two rows. An empty list leaves it
        // empty with the divider gone.
        if (!isNullOrEmpty()) {
            recentContainer
                .addView(
                    createRecentLabel(
                        inflater,
                        recentContainer
                    )
                )
            recentDivider.visibility = View.VISIBLE
        } else {
            recentDivider.visibility = View.GONE
        }
        for (recentSearch in this) {
            val recentView = createRecentItem(
                inflater,
                recentContainer,
                recentSearch.searchText
            )
            recentContainer.addView(recentView)
        }
    }

    fun showTrendingTerms(terms: List<String>) {
        recyclerView.adapter =
            TrendingAdapter(terms, termClickListener)
        // Every term emission records a landing view and marks it loaded only when the list has
        // terms.
        viewModel.apply {
            trackSearchLandingView()
            markLandingTracked(loaded = terms.isNotEmpty())
        }
        // The search view is expanded only when it is both shown on screen and set VISIBLE.
        if (searchView.isShown
            && searchView.visibility == View.VISIBLE
        ) {
            searchView.isIconified = false
        }
    }

    /**
     * Set up and configure the fragment's action bar.
     */
    fun setupActionBar() = setupActionBarWith(toolbar) {
        // The up arrow is hidden; the safe call skips this when no action bar exists.
        getFragmentActionBar()?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * Setup the recycler view and its item decorators.
     */
    fun setupRecyclerView() {
        val margin = resources.getDimensionPixelOffset(R.dimen.space_8)
        recyclerView
            .run {
                addItemDecoration(VerticalMarginDecorator(margin = margin))
                layoutManager = LinearLayoutManager(requireContext())
            }
    }

    /**
     * Set the visibility of the loading view.
     */
    fun setLoading(isLoading: Boolean) {
        loadingView
            .setVisible(isLoading)
        recyclerView
            .setVisible(!isLoading)
    }

    // endregion

    // region helpers

    fun reset() {
        with(getSearchView()) {
            this?.clearFocus()
            // getSearchView may return null, so each call is guarded; submit is false, so clearing
            // the text does not trigger onQuerySubmitted.
            this?.setQuery("", false)
        }
        viewModel.getRecentSearchTerms()
    }

    // Inflated without attaching; showRecentSearches adds it as the first child.
    fun createRecentLabel(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View =
        inflater.inflate(R.layout.view_search_recent_label, container, false)

    fun createRecentItem(
        inflater: LayoutInflater,
        container: ViewGroup,
        text: String
    ): View {
        // Rows here carry no link data; tracking happens in onRecentSearchClicked when a row is
        // tapped.
        val recentItem = inflater.inflate(R.layout.view_search_recent, container, false)
        val textView = recentItem.findViewById<TextView>(R.id.tvSearchText)
        val discardImage = recentItem.findViewById<ImageView>(R.id.ivDiscard)
        textView.text = text
        recentItem.setOnClickListener { onRecentSearchClicked(text, it) }
        discardImage.setOnClickListener { onRecentSearchDiscarded(text, it) }
        return recentItem
    }

    // endregion

    // region helper classes

    inner class TermClickListener : SearchSuggestionListener {
        override fun onSuggestionSelected(query: String) {
            with(viewModel) {
                // Records the tapped term before submitting it; the let returns query unchanged.
                trackTermTapped(query.let {
                    query
                })
                onQuerySubmitted(query)
            }
        }
    }

    // endregion
}
