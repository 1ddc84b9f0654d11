/*
 * Search tab whose results list uses CLASS as its main item type and COURSE as its see-more type,
 * with both its tab model and its loading indicator bound to the view model's ingredientTab
 * presenter.
 */
package com.fenbevex.android.foodnetwork.fragments.search.tabs

import androidx.lifecycle.Observer
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.SearchPresenter
import com.fenbevex.android.foodnetwork.activities.search.SearchViewModel
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.ItemType

class ClassSearchFragment : TabSearchFragment(ItemType.CLASS, ItemType.COURSE) {

    companion object {
        fun create(): ClassSearchFragment {
            return ClassSearchFragment()
        }
    }

    /**
     * The base bindings for results, paging and saved states are set up first, and then
     * ingredientTab's searching flag is mirrored into showLoading.
     */
    override fun bindViewModel(viewModel: SearchViewModel) {
        super.bindViewModel(viewModel)
        viewModel.ingredientTab.searchingLiveData.observe(
                this,
                Observer { isLoading ->
                    showLoading(isLoading)
                }
        )
    }

    override val tabName: String get() {
        return getString(R.string.class_)
    }

    override val tabModel: SearchPresenter
        get() = viewModel.ingredientTab

}
