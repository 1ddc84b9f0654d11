/*
 * Shows the user's saved "class" items in a grid so the user can select some and add them to a
 * meal plan, with sorting, search and paging handled by MealPlanSavesListViewModel. The view model
 * pushes lists, loading, error, sort and empty-state values through LiveData that bindViewModel
 * turns into view changes. User actions (taps, sort chips, retry, scrolling to the end, the host
 * activity's add button) go back to the view model. When the view model reports that saving has
 * finished, the host activity is closed.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.saves

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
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

class MealPlanClassSavesFragment :
    ViewModelFragment<MealPlanSavesListViewModel>(MealPlanSavesListViewModel::class,
        R.layout.fragment_saves_recipe_from_meal_plan,
        FragmentViewModelOwner.SELF),
    UserPicUrlProvider,
    MealPlanSavesActivity.AddToMealPlanListener,
    SaveItemListener,
    SavesTabCallback {
    /**
     * Set in setupRecyclerView and removed in onDestroyView, so initViews must run before the view
     * is destroyed or the lateinit read throws.
     */
    private lateinit var onScrollListener: SavesScrollListener

    /**
     * Null when the attached context does not implement AddToMealPlanButtonView, in which case
     * saving-state updates are dropped.
     */
    private var activityListener: AddToMealPlanButtonView? = null

    private val glideManager: RequestManager by inject()

    private val imageUtils: ImageUtils by inject()

    /**
     * Column count comes from resources, so it can differ by screen configuration; the adapter,
     * spacing and layout manager all share it.
     */
    private val spanCount by lazy { resources.getInteger(R.integer.recipe_column_count) }

    /**
     * Passed through Koin to the view model so it loads only "class" saves; lazy so every request
     * returns the same parameter holder.
     */
    private val viewModelParams by lazy { parametersOf(listOf("class")) }

    override fun getViewModelParameters() = viewModelParams

    /**
     * The fragment serves as both the UserPicUrlProvider and the SaveItemListener for the adapter.
     */
    private val savedItemsAdapter: SavesAdapter by lazy {
        SavesAdapter(spanCount, glideManager, this, imageUtils, this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Sort controls start hidden and only appear once hasItems emits true.
        setSortControlsVisible(false)

        setupRecyclerView()
        setupSortClickListeners()
        setEmptyResultsVisible(false)
    }

    /**
     * Every observer except isSavingLiveData uses viewLifecycleOwner, so its requireView calls run
     * only while the view exists.
     */
    override fun bindViewModel(viewModel: MealPlanSavesListViewModel) {
        viewModel.run {
            selectedItemsLiveData.observe(viewLifecycleOwner) { items ->
                submitItems(items)
            }

            // The loader and the list swap visibility, so the grid stays hidden for the whole
            // load.
            isLoading.observe(viewLifecycleOwner) { isLoading ->
                requireView().findViewById<LoadingView>(R.id.savesLoadingView).visibility = if (isLoading) View.VISIBLE else View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = if (isLoading) View.GONE else View.VISIBLE
            }

            // Highlights whichever sort chip matches the current order; any other SortOrder value
            // leaves both unselected.
            sortOrderState.observe(viewLifecycleOwner) { sortOrder ->
                requireView().findViewById<TextView>(R.id.tvNewest).isSelected = sortOrder == SortOrder.NEWEST
                requireView().findViewById<TextView>(R.id.tvAz).isSelected = sortOrder == SortOrder.ALPHABETICAL

            }

            errorEvents.observe(viewLifecycleOwner) {
                Toast.makeText(context, R.string.oops_smth_went_wrong, Toast.LENGTH_LONG).show()
            }
            hasError.observe(viewLifecycleOwner) {
                requireView().findViewById<Group>(R.id.noConnectionGroup).setVisibilityState(it, true)
            }
            hasItems.observe(viewLifecycleOwner) {
                setSortControlsVisible(it)
            }
            // A completed save closes the whole host activity, not just this fragment.
            saveCompletedLiveData.observe(viewLifecycleOwner) {
                activity?.finish()
            }
            isSavingLiveData.observe(this@MealPlanClassSavesFragment) { isSaving ->
                activityListener?.setAddToMealPlanVisible(isSaving)
            }

            isEmptyVisible.observe(viewLifecycleOwner) { visible ->
                setEmptyResultsVisible(visible)
            }
        }
    }

    /**
     * The listener is removed before super so requireView still returns the view being torn down.
     */
    override fun onDestroyView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).removeOnScrollListener(onScrollListener)
        super.onDestroyView()
    }

    /**
     * Restores the view model's query into the activity's search field when the fragment comes
     * back, using an empty string if none has been set.
     */
    override fun onResume() {
        super.onResume()
        val query = viewModel.searchQueryState.value ?: ""
        (activity as? MealPlanSavesActivity)?.setSearchQuery(query)
    }

    /**
     * The cast is safe: a host that does not implement the interface leaves the listener null
     * instead of throwing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityListener = context as? AddToMealPlanButtonView
    }

    override fun onSearchQueryChanged(query: String) {
        viewModel.setSearchQuery(query)
    }

    /**
     * The position is resolved against the adapter's current list and the item is handed to the
     * view model, which flips its selected state.
     */
    override fun onPositionClick(position: Int) {
        val item = savedItemsAdapter.getSaveItem(position)
        viewModel.toggleClassSelection(item)
    }

    override fun getUserPicUrl(): String {
        return viewModel.photoUrl.orEmpty()
    }

    /**
     * Records the tracking event first and then starts the save; saveCompletedLiveData later
     * finishes the activity.
     */
    override fun onAddToMealPlanRequested() {
        viewModel.trackSaveCancel()
        viewModel.saveSelectedToMealPlan()
    }

    /**
     * The spacing decoration uses the same span count as the layout manager so gaps line up with
     * the columns.
     */
    private fun setupRecyclerView() {
        val spacing = GridSpacingItemDecoration(spanCount,
            resources.getDimensionPixelOffset(R.dimen.space_8)
        )
        val layoutManager = createLayoutManager()
        // Built from the same layout manager the RecyclerView gets below, so its counts describe
        // this grid.
        onScrollListener = SavesScrollListener(layoutManager, this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            disableChangeAnimations()
            addOnScrollListener(onScrollListener)
            setHasFixedSize(true)
            addItemDecoration(spacing)
            this.layoutManager = layoutManager
            adapter = savedItemsAdapter
        }
    }

    private fun setupSortClickListeners() {
        requireView().findViewById<TextView>(R.id.tvAz).setOnClickListener(::onAlphabeticalClick)
        requireView().findViewById<TextView>(R.id.tvNewest).setOnClickListener(::onNewestClick)
        requireView().findViewById<Button>(R.id.resetButton).setOnClickListener(::onResetClick)
    }


    private fun onAlphabeticalClick(view: View) {
        viewModel.setSortOrder(SortOrder.ALPHABETICAL)
    }

    private fun onNewestClick(view: View) {
        viewModel.setSortOrder(SortOrder.NEWEST)
    }

    private fun onResetClick(view: View) {
        viewModel.retrySavedItems()
    }

    /**
     * The scrollable flag only controls vertical scrolling; the span lookup decides how many
     * columns each adapter item takes.
     */
    private fun createLayoutManager(scrollable: Boolean = true): GridLayoutManager {
        val lookup = CardSpanSizeLookup(spanCount, savedItemsAdapter)
        return object : GridLayoutManager(context, spanCount) {
            override fun canScrollVertically(): Boolean = scrollable
        }.apply {
            spanSizeLookup = lookup
        }
    }

    /**
     * Asks the view model for the next page whenever a scroll callback finds the last item on
     * screen.
     */
    class SavesScrollListener(private val layoutManager: GridLayoutManager, private val fragment: MealPlanClassSavesFragment) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            // Example: 6 children laid out, first visible at 14, 20 items total gives 6 + 14 = 20
            // >= 20, so a load is requested. This happens on every callback while the condition
            // stays true.
            val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()

            // Asks for more items once the end of the list is visible
            if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                fragment.viewModel.loadMoreSavedItems()
            }
        }
    }

    /**
     * Hides or shows the header, both sort chips and the divider together so they never show
     * partly.
     */
    private fun setSortControlsVisible(visible: Boolean) {
        requireView().findViewById<TextView>(R.id.tvSortBy).setVisibilityState(visible, true)
        requireView().findViewById<TextView>(R.id.tvNewest).setVisibilityState(visible, true)
        requireView().findViewById<TextView>(R.id.tvAz).setVisibilityState(visible, true)
        requireView().findViewById<View>(R.id.sortDivider).setVisibilityState(visible, true)
    }

    /**
     * The message includes the trimmed search query; it falls back to empty text if the fragment
     * has no context.
     */
    private fun setEmptyResultsVisible(visible: Boolean) {
        val tv = requireView().findViewById<TextView>(R.id.tvEmptyResults)

        if (visible) {
            val query = (viewModel.searchQueryState.value ?: "").trim()
            tv.text = context?.getString(R.string.no_saved_classes_empty_search_text, query) ?: ""
            tv.visibility = View.VISIBLE
        } else {
            tv.visibility = View.GONE
        }
    }

    /**
     * The adapter takes each new list as given from the view model's selected-items LiveData.
     */
    private fun submitItems(items: List<SavesListItem>) {
        savedItemsAdapter.submitList(items)
    }

    companion object {
        fun newInstance() = MealPlanClassSavesFragment()
    }
}
