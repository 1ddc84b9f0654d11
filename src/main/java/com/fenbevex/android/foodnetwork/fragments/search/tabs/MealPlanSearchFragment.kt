/*
 * Search tab listing MEAL_PLAN items with no see-more type, titled from the meal_plans string and
 * driven by the view model's coursesTab presenter for both results and loading state.
 */
package com.fenbevex.android.foodnetwork.fragments.search.tabs

import androidx.lifecycle.Observer
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.SearchPresenter
import com.fenbevex.android.foodnetwork.activities.search.SearchViewModel
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.ItemType

/**
 * Passing only MEAL_PLAN leaves seeMoreType null, and that null is handed to every results adapter
 * this tab builds.
 */
class MealPlanSearchFragment : TabSearchFragment(ItemType.MEAL_PLAN) {

    companion object {
        fun create(): MealPlanSearchFragment {
            return MealPlanSearchFragment()
        }
    }

    override fun bindViewModel(viewModel: SearchViewModel) {
        super.bindViewModel(viewModel)
        // showLoading here follows coursesTab's searching state.
        viewModel.coursesTab.searchingLiveData.observe(
                this,
                Observer { isLoading ->
                    showLoading(isLoading)
                }
        )
    }

    override val tabName: String get() {
        return getString(R.string.meal_plans)
    }

    /**
     * This is a getter rather than a stored value, so each read by the base class goes through the
     * current viewModel.
     */
    override val tabModel: SearchPresenter
        get() = viewModel.coursesTab

}
