/*
 * Shows the empty shopping-list screen, listing popular names from the view model's categoryNames.
 * Tapping a name adds it to the list. onViewCreated assigns popularItemsRv, and setupPopularItems
 * reads it, so setupPopularItems must not run before that assignment.
 */
package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.empty

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShoppingList.PageData.PageName
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.ShoppingListViewModel
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.empty.listeners.EmptyStateListener
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment

class EmptyStateFragment :
    ViewModelFragment<ShoppingListViewModel>(
        ShoppingListViewModel::class,
        R.layout.empty_state_fragment,
        FragmentViewModelOwner.PARENT_ACTIVITY
    ),
    EmptyStateListener {

    companion object {
        val TAG: String = EmptyStateFragment::class.java.simpleName

        fun newInstance(): EmptyStateFragment {
            return EmptyStateFragment()
        }
    }

    private lateinit var popularItemsRv: RecyclerView

    override fun initViews(savedInstanceState: Bundle?) {
        // no-op
    }

    /**
     * A null item becomes an empty string and is sent as both the item and its category, with
     * isRecipe set to true.
     */
    override fun onItemSelected(item: String?, position: Int) {
        viewModel.addItem(
            isRecipe = true,
            item = item.orEmpty(),
            category = item.orEmpty()
        )
    }

    /**
     * Every emission builds a new layout manager and adapter, so the whole list is replaced rather
     * than updated in place. An empty list shows no rows.
     */
    fun setupPopularItems(popularItems: List<String>) {
        popularItemsRv.layoutManager = LinearLayoutManager(
            popularItemsRv.context,
            RecyclerView.VERTICAL,
            false
        )
        popularItemsRv.adapter = PopularItemsAdapter(this, popularItems)
        popularItemsRv.setHasFixedSize(true)
    }

    override fun bindViewModel(viewModel: ShoppingListViewModel) {
        viewModel.categoryNames.observe(viewLifecycleOwner, Observer { items ->
            setupPopularItems(items)
        })
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackPageView(PageName.EmptyState.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        popularItemsRv = view.findViewById(R.id.popularItemsRv)
    }
}
