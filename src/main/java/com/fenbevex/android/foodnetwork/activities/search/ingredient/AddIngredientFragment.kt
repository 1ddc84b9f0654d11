/*
 * Shows a search screen where the user types an ingredient name and picks one result, sharing the
 * IngredientSearchViewModel owned by the parent fragment. initViews reads the ingredient ids
 * argument, builds the list, and wires the search field. Each text change goes through
 * searchTextWatcher to submitSearchQuery, and bindViewModel renders results, empty messages and
 * the loading indicator. Picking a result posts it as the selected filter and closes the screen
 * through closeFragment. closeFragment detaches the watcher before clearing the field, so clearing
 * does not submit one more empty search.
 */
package com.fenbevex.android.foodnetwork.activities.search.ingredient

import android.os.Bundle
import android.text.Editable
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.utils.extensions.hide
import com.veltavo.fnplus.shared.utils.extensions.requestFocusAndShowKeyboard
import com.veltavo.fnplus.shared.utils.extensions.show
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.search.ingredient.IngredientAdapter
import com.fenbevex.android.foodnetwork.adapters.search.listeners.IngredientClickListener
import com.fenbevex.android.foodnetwork.util.extensions.hideKeyboard
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.SimpleTextWatcher
import kotlinx.android.synthetic.main.fragment_ingredient_add.*

class AddIngredientFragment : ViewModelFragment<IngredientSearchViewModel>(
    IngredientSearchViewModel::class,
    R.layout.fragment_ingredient_add,
    FragmentViewModelOwner.PARENT_FRAGMENT
) {

    companion object Factory {
        private val tag: String = AddIngredientFragment::class.java.simpleName
        fun getTag() = tag

        /**
         * filterIds goes into the arguments bundle, which is restored if the system recreates the
         * fragment. showSuggestions is a plain field outside the bundle, so a recreated fragment
         * starts with its default of false.
         */
        fun newInstance(filterIds: String, isSuggestionFilter: Boolean): AddIngredientFragment {
            val fragment = AddIngredientFragment()
            fragment.arguments = bundleOf("KEY_INGREDIENT_IDS" to filterIds)
            fragment.showSuggestions = isSuggestionFilter
            return fragment
        }
    }

    private lateinit var ingredientsAdapter: IngredientAdapter

    private lateinit var filterIds: String

    // Passed to closeFragment by the back button. True closes as done; false also calls
    // navigateBack on the parent.
    private var showSuggestions = false

    override fun initViews(savedInstanceState: Bundle?) {
        // A missing argument becomes an empty string, which searchTextWatcher then sends as the
        // ids of every non-empty query.
        filterIds = arguments?.getString("KEY_INGREDIENT_IDS").orEmpty()
        headerTitle.setText(R.string.add_ingredient)
        headerActionText.hide()

        viewModel.trackOpen()

        ingredientsAdapter = IngredientAdapter(object : IngredientClickListener {

            override fun onIngredientClicked(ingredient: Filter) {
                // postValue hands the pick to the view model shared with the parent fragment and
                // delivers it on the main thread later, not during this call.
                viewModel.getSelectedFilter().postValue(ingredient)
                // Passing true closes as done: it tracks the search as done and skips the parent's
                // navigateBack.
                closeFragment(true)
            }
        })

        rvIngredients.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = ingredientsAdapter
        }

        searchField.requestFocusAndShowKeyboard()
        searchField.addTextChangedListener(searchTextWatcher)
        // A tap on the end drawable clears the query
        searchField.setOnTouchListener { v, event ->
            if (searchField.text.isNotEmpty() && event.action == MotionEvent.ACTION_UP) {
                // The end drawable is hit when rawX falls between these two bounds. For example,
                // right=1000, totalPaddingRight=80, paddingRight=16 and compoundDrawablePadding=8
                // give the range 920..992.
                val iconRightBoundary = searchField.right - searchField.totalPaddingRight
                val iconRightBoundsExpanded = searchField.right - searchField.paddingRight +
                        searchField.compoundDrawablePadding
                if (event.rawX >= iconRightBoundary && event.rawX <= iconRightBoundsExpanded) {
                    clearIngredients()
                    v.performClick()
                }
            }
            // Returning false leaves the EditText's own touch handling, such as cursor placement
            // and focus, in place even after a clear.
            return@setOnTouchListener false
        }

        ivHeaderBack.setOnClickListener {
            closeFragment(showSuggestions)
        }
    }

    // keepQuery=true leaves the text alone. searchTextWatcher uses it when the query is already
    // empty, so it does not call setText again from inside afterTextChanged.
    fun clearIngredients(keepQuery: Boolean = false) {
        if (!keepQuery) {
            searchField.setText(null)
        }
        ingredientsAdapter.setFilters(emptyList())
        tvSubIngredientsCategoryTitle.hide()
        rvIngredients.hide()
    }

    fun closeFragment(isDone: Boolean) {
        searchField.removeTextChangedListener(searchTextWatcher)
        clearIngredients()
        activity?.hideKeyboard()
        // popBackStack only enqueues the pop, so the tracking and parent calls below still run on
        // this attached fragment.
        parentFragmentManager.popBackStack()
        // The cast requires this screen to be hosted inside IngredientSearchFragment; any other
        // parent throws ClassCastException.
        if (!isDone)
            (requireParentFragment() as IngredientSearchFragment).navigateBack()
        if (isDone)
            viewModel.trackSearchDone()
        else
            viewModel.trackAddIngredientBack()
    }

    override fun bindViewModel(viewModel: IngredientSearchViewModel) {
        // Each result list replaces the adapter's contents and makes the list visible again after
        // an empty-message state hid it.
        viewModel.getSearchResults().observe(viewLifecycleOwner) { filters ->
            ingredientsAdapter.setFilters(filters)
            tvSubIngredientsCategoryTitle.hide()
            rvIngredients.show()
        }

        viewModel.getEmptyMessage().observe(viewLifecycleOwner) { message ->
            rvIngredients.hide()
            // A blank query, such as the initial category load or a cleared field, hides the list
            // but shows no message.
            if (searchField.text.trim().isNotEmpty()) {
                tvSubIngredientsCategoryTitle.apply {
                    text = message
                    show()
                }
            }
        }

        viewModel.getLoadingState().observe(viewLifecycleOwner) { loading ->
            loadingView.visibility = if (loading) View.VISIBLE else View.GONE
        }
        // Fills the list with the results for an empty query before the user types anything.
        viewModel.loadInitialCategories()
    }

    private val searchTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            val query = s?.toString().orEmpty()

            // An empty query clears the list but keeps the field. A non-empty query shows the
            // close icon, which the touch listener treats as the clear button.
            val drawableEnd = if (query.isEmpty()) {
                clearIngredients(true)
                R.drawable.ic_search_grey
            } else {
                R.drawable.ic_close_black_24dp
            }

            searchField.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableEnd, 0)

            // Ids go only with a non-empty query. Clearing still submits ("", ""), and that pair
            // goes through the same debounced pipeline.
            val ingredientIds = if (!query.isEmpty()) {
                filterIds
            } else {
                ""
            }

            viewModel.submitSearchQuery(query, ingredientIds)
        }
    }
}
