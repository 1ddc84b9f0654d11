/*
 * Shows the user's saved items in a grid so they can pick recipes to add to a meal plan, with
 * sorting, search, retry and paging. The view model owns all data and selection: the fragment
 * forwards clicks, sort choices, search text and scroll-end events to it, and renders its LiveData
 * streams for items, loading, errors, empty state and sort order. The host activity is reached in
 * two ways: as AddToMealPlanButtonView, captured in onAttach, whose add button follows the saving
 * flag, and as AddToMealPlanListener, whose request starts the save. A completed save finishes the
 * activity. Every view helper uses requireView, so none may run before the view exists.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.saves

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.repositories.save.SortOrder
import com.veltavo.fnplus.shared.utils.extensions.setVisibilityState
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.save.SavesAdapter
import com.fenbevex.android.foodnetwork.adapters.save.SavesListItem
import com.fenbevex.android.foodnetwork.adapters.save.UserPicUrlProvider
import com.fenbevex.android.foodnetwork.adapters.save.listener.SaveItemListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.CardSpanSizeLookup
import com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.SavesTabCallback
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.decorator.GridSpacingItemDecoration
import com.fenbevex.android.foodnetwork.util.extensions.disableChangeAnimations
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MealPlanRecipeSavesFragment :
    ViewModelFragment<MealPlanSavesListViewModel>(
        MealPlanSavesListViewModel::class,
        R.layout.fragment_saves_recipe_from_meal_plan,
        FragmentViewModelOwner.SELF
    ),
    UserPicUrlProvider,
    MealPlanSavesActivity.AddToMealPlanListener,
    SaveItemListener,
    SavesTabCallback {

    companion object {
        fun create() = MealPlanRecipeSavesFragment()
    }

    private val glideManager: RequestManager by inject()
    private val imageUtils: ImageUtils by inject()
    /**
     * Lazy, so getViewModelParameters returns the same parameter holder on every call.
     */
    private val viewModelParams by lazy {
        parametersOf(setOf("recipe", "fn-user", "imported-recipe"))
    }
    /**
     * Read from resources, so the first access must come after the fragment is attached. The
     * adapter, the span lookup and the spacing decoration all share this value, which keeps their
     * column counts in agreement.
     */
    private val spanCount by lazy { resources.getInteger(R.integer.recipe_column_count) }
    /**
     * Created once per fragment instance rather than per view, and also used as the span type
     * provider in buildLayoutManager.
     */
    private val savedItemsAdapter by lazy {
        SavesAdapter(spanCount, glideManager, this, imageUtils, this)
    }
    /**
     * Null when the host does not implement the interface; the saving-state updates are then
     * dropped.
     */
    private var hostCallbacks: AddToMealPlanButtonView? = null
    /**
     * Assigned in setupRecyclerView; onDestroyView reads it, so it relies on initViews having run.
     */
    private lateinit var onScrollListener: RecyclerView.OnScrollListener

    override fun getViewModelParameters() = viewModelParams

    override fun initViews(savedInstanceState: Bundle?) {
        // The sort controls and the empty message start hidden; the hasItems and isEmptyVisible
        // observers reveal them later.
        setSortControlsVisible(false)
        setupRecyclerView()
        setupClickListeners()
        setEmptyResultsVisible(false)
    }

    override fun observeViewModel(viewModel: MealPlanSavesListViewModel) {
        viewModel.selectedItemsLiveData.observe(viewLifecycleOwner) {
            submitSavedItems(it)
        }

        // The loading indicator and the list are always shown in opposite states.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            requireView().findViewById<LoadingView>(R.id.savesLoadingView).isVisible = it
            requireView().findViewById<RecyclerView>(R.id.recyclerView).isVisible = !it
        }

        // Exactly one label is selected for NEWEST or ALPHABETICAL; any other order leaves both
        // labels unselected.
        viewModel.sortOrderState.observe(viewLifecycleOwner) { sortOrder ->
            requireView().findViewById<TextView>(R.id.tvNewest).isSelected =
                sortOrder == SortOrder.NEWEST
            requireView().findViewById<TextView>(R.id.tvAz).isSelected =
                sortOrder == SortOrder.ALPHABETICAL
        }


        // The event payload is ignored; every error event shows the same toast.
        viewModel.errorEvents.observe(viewLifecycleOwner) {
            Toast.makeText(context, R.string.oops_smth_went_wrong, Toast.LENGTH_LONG).show()
        }

        viewModel.hasError.observe(viewLifecycleOwner) { hasError ->
            requireView().findViewById<Group>(R.id.noConnectionGroup).setVisibilityState(hasError, true)
        }

        viewModel.hasItems.observe(viewLifecycleOwner) { hasItems ->
            setSortControlsVisible(hasItems)
        }

        viewModel.saveCompletedLiveData.observe(viewLifecycleOwner) {
            activity?.finish()
        }

        // The saving flag is passed unchanged to the host's add-button visibility.
        viewModel.isSavingLiveData.observe(viewLifecycleOwner) { isSaving ->
            hostCallbacks?.setAddToMealPlanVisible(isSaving)
        }

        viewModel.isEmptyVisible.observe(viewLifecycleOwner) { isVisible ->
            setEmptyResultsVisible(isVisible)
        }
    }

    /**
     * Called by the host activity. The outcome comes back through isSavingLiveData and
     * saveCompletedLiveData.
     */
    override fun onAddToMealPlanRequested() {
        viewModel.trackSaveCancel()
        viewModel.saveSelectedToMealPlan()
    }

    /**
     * Maps the adapter position to its item. The updated selection returns through
     * selectedItemsLiveData and is resubmitted to the adapter.
     */
    override fun onPositionClick(position: Int) {
        viewModel.toggleRecipeSelection(savedItemsAdapter.getSaveItem(position))
    }

    override fun getUserPicUrl(): String {
        // Returns an empty string when the view model has no photo URL.
        return viewModel.photoUrl.orEmpty()
    }

    override fun onSearchQueryChanged(query: String) {
        viewModel.setSearchQuery(query)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostCallbacks = context as? AddToMealPlanButtonView
    }

    override fun onDestroyView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).removeOnScrollListener(onScrollListener)
        super.onDestroyView()
    }

    /**
     * Pushes the stored query back to the activity on each resume so its search text matches the
     * view model; a null query becomes an empty string.
     */
    override fun onResume() {
        super.onResume()
        val currentSearch = viewModel.searchQueryState.value ?: ""
        (activity as? MealPlanSavesActivity)?.setSearchQuery(currentSearch)
    }

    private fun setupClickListeners() {
        requireView().findViewById<TextView>(R.id.tvAz).setOnClickListener(::onAlphabeticalSortClick)
        requireView().findViewById<TextView>(R.id.tvNewest).setOnClickListener(::onNewestSortClick)
        requireView().findViewById<Button>(R.id.btnReset).setOnClickListener(::onResetClick)
    }

    private fun onAlphabeticalSortClick(view: View) {
        viewModel.setSortOrder(SortOrder.ALPHABETICAL)
    }

    private fun onNewestSortClick(view: View) {
        viewModel.setSortOrder(SortOrder.NEWEST)
    }

    private fun onResetClick(view: View) {
        viewModel.retrySavedItems()
    }

    /**
     * The only caller uses the default, so vertical scrolling stays enabled. Span sizes come from
     * CardSpanSizeLookup, which consults the adapter as its span type provider.
     */
    private fun buildLayoutManager(verticalScrollEnabled: Boolean = true): GridLayoutManager {
        val spanSizeLookup = CardSpanSizeLookup(
            spanCount = spanCount,
            spanTypeProvider = savedItemsAdapter
        )
        return object : GridLayoutManager(context, spanCount) {
            override fun canScrollVertically(): Boolean {
                return verticalScrollEnabled
            }
        }.apply {
            this.spanSizeLookup = spanSizeLookup
        }
    }

    private fun setupRecyclerView() {
        val itemDecoration = GridSpacingItemDecoration(
            spanCount,
            resources.getDimensionPixelOffset(R.dimen.space_8)
        )
        val layoutManager = buildLayoutManager()
        // The listener must read positions from the same layout manager that is installed on the
        // list below.
        onScrollListener = PaginationScrollListener(layoutManager, this)
        with(requireView().findViewById<RecyclerView>(R.id.recyclerView)) {
            disableChangeAnimations()
            addOnScrollListener(onScrollListener)
            setHasFixedSize(true)
            addItemDecoration(itemDecoration)
            this.layoutManager = layoutManager
            adapter = savedItemsAdapter
        }
    }

    /**
     * All four sort views share one visibility flag, so they always appear or hide together.
     */
    private fun setSortControlsVisible(visible: Boolean) {
        requireView().findViewById<TextView>(R.id.tvSortBy).setVisibilityState(visible, true)
        requireView().findViewById<TextView>(R.id.tvNewest).setVisibilityState(visible, true)
        requireView().findViewById<TextView>(R.id.tvAz).setVisibilityState(visible, true)
        requireView().findViewById<View>(R.id.sortDivider).setVisibilityState(visible, true)
    }

    private fun setEmptyResultsVisible(visible: Boolean) {
        val emptyResults = requireView().findViewById<TextView>(R.id.tvEmptyResults)
        if (visible) {
            // A query of "  pasta " is shown as "pasta" in the message.
            val query = (viewModel.searchQueryState.value ?: "").trim()
            // If the fragment has no context, the message text is empty.
            emptyResults.text = context?.getString(R.string.add_to_meal_plan_no_saved_recipes, query) ?: ""
            emptyResults.visibility = View.VISIBLE
        } else {
            emptyResults.visibility = View.GONE
        }
    }

    private fun submitSavedItems(savedItems: List<SavesListItem>) {
        savedItemsAdapter.submitList(savedItems)
    }

    // Requests the next page once the end of the list has scrolled into view.
    class PaginationScrollListener(
        private val manager: GridLayoutManager,
        private val fragment: MealPlanRecipeSavesFragment
    ) : RecyclerView.OnScrollListener() {

        /**
         * The check runs on every scroll callback while the condition holds, so one page end can
         * trigger several loadMoreSavedItems calls.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val visibleItemCount = manager.childCount
            val itemCount = manager.itemCount

            // For example, with the first visible position at 12, 8 children and 20 items, 12 + 8
            // >= 20 and the next page is requested. An empty list gives -1 + 0 >= 0, which is
            // false, so nothing is requested.
            if (manager.findFirstVisibleItemPosition() + visibleItemCount >= itemCount) {
                fragment.viewModel.loadMoreSavedItems()
            }
        }
    }
}
