package com.fenbevex.android.foodnetwork.fragments.search.tabs

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.SearchPresenter
import com.fenbevex.android.foodnetwork.activities.search.SearchViewModel
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

/**
 * Fragment that displays a list of Episodes for the given search query
 */
class SearchEpisodesFragment : TabSearchFragment(SearchResultsItem.ItemType.EPISODE) {

    /**
     * Episode results are read from the shows tab model of the shared search view model.
     */
    override val tabModel: SearchPresenter
        get() = viewModel.showsTab

    override val tabName: String
        get() = getString(R.string.episodes)

    /**
     * Adds a loading observer on the shows tab's searching state to whatever the base class
     * already observes.
     */
    override fun observeViewModel(viewModel: SearchViewModel) {
        super.observeViewModel(viewModel)

        viewModel.showsTab.searchingLiveData
            .observe(this) { isLoading ->
                showLoading(isLoading)
            }
    }

    companion object {
        fun newInstance() = SearchEpisodesFragment()
    }
}
