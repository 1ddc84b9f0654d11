/*
 * Runs the search landing screen as an activity. Streams from SearchLandingViewModel drive a
 * loading toggle, a hand-built list of recent searches and a recycler view of terms. A tap on a
 * recent row or a term builds AnalyticsLinkData and goes through onQuerySubmitted, which stops
 * recent-search updates, starts SearchActivity with a copied link map and finishes this screen.
 * The cancel view instead finishes with an OK result that carries cancel link data under the extra
 * key onActivityResult reads. A landing load is tracked on each term emission, and again when a
 * result with link data comes back.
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
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.base.SearchableActivity
import com.fenbevex.android.foodnetwork.adapters.search.SearchSuggestionListener
import com.fenbevex.android.foodnetwork.adapters.search.TrendingAdapter
import com.fenbevex.android.foodnetwork.database.room.entity.RecentSearch
import com.fenbevex.android.foodnetwork.views.decorators.VerticalMarginDecorator
import kotlinx.android.synthetic.main.activity_search_intro.*

class SearchIntroActivity : SearchableActivity<SearchLandingViewModel>(
    SearchLandingViewModel::class,
    R.layout.activity_search_intro
) {

    override fun getContainerId(): Int = R.id.placeholderView

    // Created once and handed to every TrendingAdapter that showTrendingTerms builds, so all term
    // taps route through the same onSuggestionSelected.
    private val termClickListener = TermClickListener()

    // region lifecycle

    override fun bindViewModel(viewModel: SearchLandingViewModel) = viewModel.run {
        isLoading()
            .observe(this@SearchIntroActivity, ::onLoadingChanged)

        observeRecentSearches()
            .observe(this@SearchIntroActivity, ::onRecentsChanged)

        // The terms from getRecentSearchTerms feed the trending list; each emission rebuilds the
        // adapter and also records a landing page load.
        getRecentSearchTerms()
            .observe(this@SearchIntroActivity, ::onTrendingChanged)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupRecyclerView()
        tvCancel.setOnClickListener(::onCancelClicked)
    }

    /**
     * Track the landing page load with the analytics link data returned by the search results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code is accepted; only an OK result with data is tracked, and a missing
        // extra is skipped by the safe call. hasTrendingModule reads the current term list, so a
        // null or empty list reports false.
        if (resultCode == Activity.RESULT_OK && data != null) {
            data
                .getParcelableExtra<AnalyticsLinkData>("analytics_link_data")
                ?.let { linkData ->
                    viewModel.trackLandingPageLoad(
                        hasTrendingModule = viewModel.getRecentSearchTerms().value.orEmpty().isNotEmpty(),
                        linkData = linkData
                    )
                }
        }
    }

    override fun getSearchView(): SearchView = searchView

    // endregion

    // region listeners

    /**
     * Clean up any observers moving to the results view.
     */
    override fun onQuerySubmitted(
        query: String,
        linkMap: AnalyticsLinkData?
    ) = super.onQuerySubmitted(query, linkMap).also {
        // Only the recent-search observers are removed; the loading and term observers stay
        // attached until the activity ends.
        viewModel.observeRecentSearches().removeObservers(this)
        // Navigation happens only with link data; a null linkMap leaves the screen open after the
        // base call. The copy keeps linkTitle and linkPosition from the caller, so a term tap
        // still reports position "1" under the landing module name.
        linkMap?.let {
            val searchLinkMap = it.copy(
                moduleName = AnalyticsConstants.Search.Module.SearchLanding.value,
                locUrl = AnalyticsConstants.LandingPage.PageData.Search.PageName.value
            )
            startActivityForResult(
                SearchActivity.createIntent(this, query, searchLinkMap),
                101
            )
            // finish() follows right after the launch, so this screen is not kept beneath the
            // results.
            finish()
        }
    }

    /**
     * Close the search screen, returning the cancel link data as the result.
     */
    fun onCancelClicked(view: View) = AnalyticsLinkData(
        moduleName = AnalyticsConstants.Search.Module.Cancel.value,
        linkTitle = AnalyticsConstants.Search.Module.Cancel.value,
        locUrl = AnalyticsConstants.LandingPage.PageData.Search.PageName.value,
        linkPosition = "0"
    ).let {
        // Uses the "analytics_link_data" key, the same one onActivityResult reads from returned
        // results.
        setResult(Activity.RESULT_OK, Intent().putExtra("analytics_link_data", it))
        finish()
    }

    private fun onLoadingChanged(isLoading: Boolean) = setLoading(isLoading)

    private fun onRecentsChanged(recents: List<RecentSearch>) = showRecentSearches(recents)

    private fun onTrendingChanged(terms: List<String>) = showTrendingTerms(terms)

    private fun onRecentTermClicked(
        searchText: String,
        linkMap: AnalyticsLinkData,
        view: View
    ) = onQuerySubmitted(searchText, linkMap)

    // Only asks the view model to delete; the container changes only when observeRecentSearches
    // emits again and showRecentSearches rebuilds it.
    private fun onRecentTermDiscarded(
        searchText: String,
        view: View
    ) = viewModel.deleteSearchTerm(searchText)

    // endregion

    // region helpers

    private fun showRecentSearches(recentSearches: List<RecentSearch>) =
        with(recentSearches) {
            val inflater = LayoutInflater.from(this@SearchIntroActivity)
            // Clearing first makes each emission replace the rows instead of appending to them; an
            // empty list leaves the container empty.
            recentContainer.removeAllViews()
            for (recentSearch in this) {
                val recentView = createRecentItem(
                    inflater,
                    recentContainer,
                    recentSearch.searchText
                )
                recentContainer.addView(recentView)
            }
        }

    private fun showTrendingTerms(terms: List<String>) {
        recyclerView.adapter = TrendingAdapter(terms, termClickListener)
        // Runs on every term emission, so each update records a landing load; hasTrendingModule is
        // false for an empty list.
        viewModel.trackLandingPageLoad(
            hasTrendingModule = terms.isNotEmpty(),
            linkData = viewModel.getLandingLinkData()
        )
    }

    /**
     * Setup the recycler view and its item decorators.
     */
    private fun setupRecyclerView() = recyclerView.run {
        // The space_8 dimension in whole pixels, used as the vertical margin between term rows.
        val margin = this@SearchIntroActivity.resources.getDimensionPixelOffset(R.dimen.space_8)
        addItemDecoration(VerticalMarginDecorator(margin = margin))
        layoutManager = LinearLayoutManager(this@SearchIntroActivity)
    }

    /**
     * Set the visibility of the loading view.
     */
    private fun setLoading(isLoading: Boolean) {
        loadingView.setVisible(isLoading)
        recyclerView.setVisible(!isLoading)
    }

    fun createRecentItem(
        inflater: LayoutInflater,
        container: ViewGroup,
        text: String
    ): View {

        // attachToRoot is false because showRecentSearches adds the view itself; the container is
        // passed only for layout params.
        val recentItem = inflater.inflate(R.layout.view_search_recent, container, false)

        val textView = recentItem.findViewById<TextView>(R.id.tvSearchText)
        val discardImage = recentItem.findViewById<ImageView>(R.id.ivDiscard)

        // Every recent row gets linkPosition "0" and the previous-term title, whatever its place
        // in the list.
        val recentClickLinkMap = AnalyticsLinkData(
            moduleName = AnalyticsConstants.Search.Module.SearchLanding.value,
            linkTitle = AnalyticsConstants.Search.LinkTitle.PreviousTerm.value,
            locUrl = AnalyticsConstants.LandingPage.PageData.Search.PageName.value,
            linkPosition = "0"
        )

        textView.text = text
        // Tapping the row submits its text as a query; tapping the discard icon deletes that term
        // instead.
        recentItem.setOnClickListener { onRecentTermClicked(text, recentClickLinkMap, it) }
        discardImage.setOnClickListener { onRecentTermDiscarded(text, it) }
        return recentItem
    }

    // endregion

    // region helper classes

    inner class TermClickListener : SearchSuggestionListener {
        override fun onSuggestionSelected(query: String) {
            // Every term tap reports linkPosition "1", regardless of which row was tapped.
            val linkMap = AnalyticsLinkData(
                moduleName = AnalyticsConstants.Search.Module.SearchLanding.value,
                linkTitle = AnalyticsConstants.Search.LinkTitle.TrendingTerm.value,
                locUrl = AnalyticsConstants.LandingPage.PageData.Search.PageName.value,
                linkPosition = "1"
            )
            onQuerySubmitted(query, linkMap)
        }
    }

    // endregion
}
