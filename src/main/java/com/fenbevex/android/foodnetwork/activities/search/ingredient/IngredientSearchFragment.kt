/*
 * Drives an ingredient-picking screen with two chip lists in flexbox layouts: suggestions the user
 * can tap to select, and selected ingredients the user can tap to remove. Each change to the
 * selection is pushed to the view model, which returns new suggestions, a result count, loading
 * and error states; these come back through LiveData observers in bindViewModel. Adding an
 * ingredient runs a chain of delayed transitions on a shared Handler, which is cleared when the
 * view is destroyed. A child fragment for adding ingredients is opened on the child back stack,
 * and a back-stack listener hides the main container while that child is showing.
 */
package com.fenbevex.android.foodnetwork.activities.search.ingredient

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.utils.extensions.hide
import com.veltavo.fnplus.shared.utils.extensions.isVisible
import com.veltavo.fnplus.shared.utils.extensions.setOnThrottledClickListener
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.utils.extensions.show
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.FilterQueryBuilder
import com.fenbevex.android.foodnetwork.activities.search.IngredientsBundle
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.activities.LandingNavigator
import com.fenbevex.android.foodnetwork.adapters.search.ingredient.SelectedIngredientAdapter
import com.fenbevex.android.foodnetwork.adapters.search.listeners.IngredientClickListener
import com.fenbevex.android.foodnetwork.util.FilterStore
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import org.koin.android.ext.android.inject
import java.io.Serializable

class IngredientSearchFragment :
    ViewModelFragment<IngredientSearchViewModel>(
        IngredientSearchViewModel::class,
        R.layout.fragment_ingredient_search,
        FragmentViewModelOwner.SELF
    ) {

    /**
     * Both are resolved through Koin's lazy inject, so each is looked up on first access.
     */
    private val systemUtils: SystemUtils by inject()
    private val newRelicReporter: NewRelicReporter by inject()

    private lateinit var suggestedIngredientsAdapter: SelectedIngredientAdapter
    private lateinit var selectedIngredientsAdapter: SelectedIngredientAdapter

    private lateinit var backStackChangedListener: FragmentManager.OnBackStackChangedListener

    private var navigator: LandingNavigator? = null

    /**
     * Mirrors whether the child back stack has entries; it is set by updateContainerVisibility and
     * cleared early by notifyChildPanel.
     */
    var isBackStackActive = false
        private set

    /**
     * True when the add-ingredient panel was opened by a tap and false when it was opened from the
     * arguments; notifyChildPanel passes it to the child's closeFragment.
     */
    private var pendingAddAnimation = false

    /**
     * Holds every delayed animation step, so onDestroyView can cancel them all with one call.
     */
    private val handler = Handler()

    /**
     * Number of flex lines of suggestions kept on screen: 3 on tablets, 4 otherwise.
     */
    private val spanCount = if (systemUtils.isTablet()) 3 else 4

    /**
     * Adapter index of the first suggestion that falls past the allowed lines, or -1 when every
     * suggestion fits; it is recomputed on each suggested-list layout pass.
     */
    private var lastVisibleIndex = -1

    /**
     * Taken from the argument bundle, so it is null when the fragment was created with no bundle.
     */
    val searchQuery: String?
        get() = ingredientsArgument?.destinationFrom

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with IllegalStateException if the host activity is not a LandingNavigator, so
        // later navigation calls never see a wrong host.
        navigator = context as? LandingNavigator ?: error("Activity must implement LandingNavigator")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.trackSearchRefined()
        // The listener is kept in a field so onDestroy can remove the same instance that was added
        // here.
        val listener = FragmentManager.OnBackStackChangedListener {
            updateContainerVisibility()
        }
        childFragmentManager.addOnBackStackChangedListener(listener)
        backStackChangedListener = listener
    }

    override fun onDestroy() {
        super.onDestroy()
        childFragmentManager.removeOnBackStackChangedListener(backStackChangedListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending animation steps; without this they could run after the view is gone, and
        // their requireView calls would throw.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved list is read back in initViews when savedInstanceState is not null.
        outState.putSerializable(KEY_SELECTED_INGREDIENTS, selectedIngredientsAdapter.ingredients as Serializable)
    }

    override fun onStart() {
        super.onStart()
        // Clear-all is enabled only while at least one ingredient is selected.
        requireView().findViewById<TextView>(R.id.clearAll).isEnabled = selectedIngredientsAdapter.itemCount > 0
    }

    private val ingredientsArgument: IngredientsBundle?
        get() = arguments?.getSerializable(KEY_INGREDIENTS_DATA) as? IngredientsBundle

    override fun bindViewModel(viewModel: IngredientSearchViewModel) {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again when it is recreated.
        with(viewModel) {
            getLoadingState().observe(viewLifecycleOwner) {
                onLoadingVisibilityChanged(it)
            }
            getSuggestedFilters().observe(viewLifecycleOwner) {
                onSuggestionsChanged(it)
            }
            getResultCount().observe(viewLifecycleOwner) {
                onResultCountChanged(it)
            }
            getSelectedFilter().observe(viewLifecycleOwner) {
                onFilterSelected(it)
            }
            getErrorState().observe(viewLifecycleOwner) {
                onErrorRetryVisibilityChanged(it)
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val clearAll = requireView().findViewById<TextView>(R.id.clearAll)
        clearAll.isVisible()
        // The flag passed to each adapter tells it whether it holds the selected list (true) or
        // the suggestions (false).
        suggestedIngredientsAdapter = SelectedIngredientAdapter(false, object : IngredientClickListener {
                override fun onIngredientClicked(ingredient: Filter) {
                    // Selecting a suggestion moves it into the selected list, saves the new
                    // selection to the view model and enables clear-all.
                    addIngredient(ingredient)
                    submitSelectedIngredients()
                    requireView().findViewById<TextView>(R.id.clearAll).isEnabled = true
                    viewModel.trackIngredientSelected(ingredient.name)
                }
            })
        selectedIngredientsAdapter = SelectedIngredientAdapter(true, object : IngredientClickListener {
                override fun onIngredientClicked(ingredient: Filter) {
                    // Follow-up work runs only when the adapter reports that it actually removed
                    // the ingredient.
                    if (selectedIngredientsAdapter.removeIngredient(ingredient)) {
                        viewModel.trackCategoryOpened()
                        val selectedIngredients = selectedIngredientsAdapter.ingredients
                        // When the last ingredient is removed, the selected panel is hidden and
                        // clear-all is turned off.
                        if (selectedIngredients.isEmpty()) {
                            requireView().findViewById<View>(R.id.recyclerViewContainer).hide()
                            requireView().findViewById<TextView>(R.id.clearAll).isEnabled = false
                        }
                        requireView().findViewById<TextView>(R.id.addIngredientTv).hide()
                        // Old suggestions are cleared and new ones fetched for the remaining
                        // selection; the list is given a fresh layout manager so lastVisibleIndex
                        // is recomputed.
                        suggestedIngredientsAdapter.clearIngredients()
                        viewModel.fetchSuggestions(selectedIngredients)
                        setupSuggestedList()
                    }
                }
            })
        setupSuggestedList()
        val reservedRecyclerView = requireView().findViewById<RecyclerView>(R.id.selectedRecyclerView)
        val reservedLayoutManager = object : FlexboxLayoutManager(
            reservedRecyclerView.context,
            FlexDirection.ROW,
            FlexWrap.WRAP
        ) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                // After a layout pass with zero items, the selected panel hides itself, so
                // emptying the adapter also hides its container.
                if (state != null && state.itemCount == 0) {
                    requireView().findViewById<LinearLayout>(R.id.selectedRecyclerViewContainer).hide()
                }
            }
        }
        reservedLayoutManager.justifyContent = JustifyContent.FLEX_START
        reservedRecyclerView.layoutManager = reservedLayoutManager
        reservedRecyclerView.adapter = selectedIngredientsAdapter
        requireView().findViewById<TextView>(R.id.addIngredientTv).setOnClickListener {
            showAddIngredientFragment(true)
            pendingAddAnimation = true
        }
        requireView().findViewById<Button>(R.id.seeRecipesButton).setOnClickListener {
            viewModel.trackCategoryClosed()
            // Passes the current query and the selected ingredients to the results screen, then
            // clears the shared filter store.
            navigator?.navigateToSearchResults(
                " ",
                SearchTab.RecipesTab,
                IngredientsBundle(searchQuery, selectedIngredientsAdapter.ingredients)
            )
            FilterStore.clearFilters()
        }
        requireView().findViewById<ImageView>(R.id.ic_arrow_back).setOnClickListener { activity?.onBackPressed() }
        // Retry asks for suggestions again, using the ingredients selected at the moment of the
        // tap.
        requireView().findViewById<Button>(R.id.errorRetryButton).setOnThrottledClickListener {
            viewModel.fetchSuggestions(selectedIngredientsAdapter.ingredients)
        }
        requireView().findViewById<TextView>(R.id.clearAll)?.setOnClickListener {
            // Clearing goes through updateSelectedIngredients, which also resets the suggestions
            // and fetches new ones for an empty selection.
            updateSelectedIngredients(emptyList())
            it.isEnabled = false
            viewModel.trackSearchCleared()
        }
        val selectedIngredients: List<Filter>?
        if (savedInstanceState == null) {
            selectedIngredients = ingredientsArgument?.ingredients
        } else {
            selectedIngredients = savedInstanceState.getSerializable(KEY_SELECTED_INGREDIENTS) as? List<Filter>
        }
        updateSelectedIngredients(selectedIngredients.orEmpty())

        // When the arguments ask for it, the add panel opens at once, and pendingAddAnimation is
        // false because no tap opened it.
        if (ingredientsArgument?.goToAddIngredientScreen == true) {
            showAddIngredientFragment(false)
            pendingAddAnimation = false
        }
    }

    /**
     * Always installs a new layout manager, which forces a new layout pass and a new value of
     * lastVisibleIndex.
     */
    private fun setupSuggestedList() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.addIngredientRecyclerView)
        val flexboxLayoutManager = object : FlexboxLayoutManager(
            recyclerView.context,
            FlexDirection.ROW,
            FlexWrap.WRAP
        ) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                this@IngredientSearchFragment.lastVisibleIndex = -1
                // Example: on a phone spanCount is 4; if the suggestions wrap onto 6 lines,
                // lastVisibleIndex becomes the first index on the fifth line (flexLines[4]). With
                // 4 or fewer lines it stays -1.
                if (flexLines.size > spanCount) {
                    this@IngredientSearchFragment.lastVisibleIndex = flexLines[spanCount].firstIndex
                }
            }
        }
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        recyclerView.layoutManager = flexboxLayoutManager
        recyclerView.adapter = suggestedIngredientsAdapter
    }

    /**
     * In both cases the suggestions are cleared and fetched again for the new selection; only a
     * non-empty list is saved to the view model here.
     */
    fun updateSelectedIngredients(selectedIngredients: List<Filter>) {
        if (selectedIngredients.isEmpty()) {
            selectedIngredientsAdapter.clearIngredients()
            requireView().findViewById<View>(R.id.recyclerViewContainer).hide()
        } else {
            selectedIngredientsAdapter.replaceIngredients(selectedIngredients)
            requireView().findViewById<View>(R.id.recyclerViewContainer).show()
            requireView().findViewById<LinearLayout>(R.id.selectedRecyclerViewContainer).show()
            submitSelectedIngredients()
        }
        requireView().findViewById<TextView>(R.id.addIngredientTv).hide()
        suggestedIngredientsAdapter.clearIngredients()
        viewModel.fetchSuggestions(selectedIngredients)
        setupSuggestedList()
    }

    fun submitSelectedIngredients() {
        viewModel.saveSubIngredients(selectedIngredientsAdapter.ingredients)
    }

    private fun onLoadingVisibilityChanged(isLoading: Boolean) {
        requireView().findViewById<LoadingView>(R.id.loadingView).setVisible(isLoading)
    }

    private fun onErrorRetryVisibilityChanged(isError: Boolean) {
        requireView().findViewById<Button>(R.id.errorRetryButton).setVisible(isError)
    }

    private fun onSuggestionsChanged(suggestions: List<Filter>) {
        // The layout pass runs before this pre-draw callback, so lastVisibleIndex is already up to
        // date when the callback reads it.
        requireView().findViewById<RecyclerView>(R.id.addIngredientRecyclerView).viewTreeObserver
            .addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // We just need to do the work once, while the view is still there.
                        if (view?.findViewById<RecyclerView>(R.id.addIngredientRecyclerView) != null) {
                            requireView().findViewById<RecyclerView>(R.id.addIngredientRecyclerView).viewTreeObserver
                                .removeOnPreDrawListener(this)
                        }
                        // An index of 0 or -1 leaves the list untouched; a positive index
                        // truncates the suggestions there and skips this frame, so a second pass
                        // draws the shorter list.
                        if (lastVisibleIndex > 0) {
                            suggestedIngredientsAdapter.truncateIngredients(lastVisibleIndex)
                            // Return false to cancel the current drawing.
                            return false
                        }
                        return true
                    }
                }
            )
        suggestedIngredientsAdapter.replaceIngredients(suggestions)
        // With no suggestions, the add control is hidden and disabled and the no-more-ingredients
        // message is shown instead.
        requireView().findViewById<TextView>(R.id.addIngredientTv).setVisible(suggestions.isNotEmpty())
        requireView().findViewById<TextView>(R.id.addIngredientTv).isEnabled = suggestions.isNotEmpty()
        requireView().findViewById<TextView>(R.id.noMoreIngredientsMessageTv).setVisible(suggestions.isEmpty())
    }

    private fun onResultCountChanged(resultCount: Int) {
        // Negative counts are treated as 0: for example -1 disables the button and formats the
        // plural for 0.
        val hasResults = resultCount > 0
        val count = if (hasResults) resultCount else 0
        requireView().findViewById<Button>(R.id.seeRecipesButton).isEnabled = hasResults
        requireView().findViewById<Button>(R.id.seeRecipesButton).text =
            context?.resources?.getQuantityString(R.plurals.formatted_see_recipes, count, count)
    }

    private fun onFilterSelected(filter: Filter) {
        requireView().findViewById<TextView>(R.id.clearAll).isEnabled = true
        addIngredient(filter)
    }

    /**
     * Second step of the add animation: fades out the suggestions, then after 200 ms slides the
     * selected panel in, and after 400 ms rebuilds the list and fetches suggestions.
     */
    private fun animateIngredientsHide() {
        val transition = Fade(Fade.OUT)
        transition.setDuration(200L)
        TransitionManager.beginDelayedTransition(requireView().findViewById<LinearLayout>(R.id.ingredientsContainer), transition)
        requireView().findViewById<TextView>(R.id.addIngredientTv).hide()
        suggestedIngredientsAdapter.clearIngredients()
        handler.postDelayed(
            this::slideInPanel,
            200L
        )
        handler.postDelayed(
            this::finishAnimatedRemoval,
            400L
        )
    }

    private fun slideInPanel() {
        val transition = Slide(Gravity.START)
        transition.setDuration(200L)
        TransitionManager.beginDelayedTransition(requireView().findViewById<LinearLayout>(R.id.ingredientsContainer), transition)
        requireView().findViewById<View>(R.id.recyclerViewContainer).show()
    }

    /**
     * Runs last in the chain, about 800 ms after addIngredient, once the suggestions have been
     * cleared and the selected panel shown again.
     */
    private fun finishAnimatedRemoval() {
        setupSuggestedList()
        viewModel.fetchSuggestions(selectedIngredientsAdapter.ingredients)
    }

    private fun addIngredient(filter: Filter) {
        // Starts a load-time measurement for the ingredient-selection page each time an ingredient
        // is added.
        newRelicReporter.startLoadTimeTrack(AnalyticsConstants.NewRelicSearchEvent.IngredientSelectionPageTitle.value)

        val transition = Slide(Gravity.BOTTOM)
        transition.setDuration(400L)
        TransitionManager.beginDelayedTransition(requireView().findViewById<LinearLayout>(R.id.ingredientsContainer), transition)
        // The add control stays disabled until onSuggestionsChanged runs again for the next set of
        // suggestions.
        requireView().findViewById<TextView>(R.id.addIngredientTv).isEnabled = false
        requireView().findViewById<LinearLayout>(R.id.selectedRecyclerViewContainer).show()
        suggestedIngredientsAdapter.removeIngredient(filter)
        selectedIngredientsAdapter.addIngredient(filter)
        // Waits for the 400 ms slide to finish before the fade-out step starts.
        handler.postDelayed(this::animateIngredientsHide, 400L)
    }

    private fun showAddIngredientFragment(isAddClick: Boolean) {
        viewModel.trackCancel()
        val factory = AddIngredientFragment.Factory
        // The child gets the selected ingredient names as one joined string and whether it was
        // opened by a tap.
        val fragment = factory.newInstance(
            FilterQueryBuilder.joinFilterNames(
                selectedIngredientsAdapter.ingredients
            ),
            isAddClick
        )
        with(childFragmentManager.beginTransaction()) {
            replace(R.id.addIngredientContainer, fragment, factory.getTag())
            // Adding to the back stack fires the back-stack listener, which hides the main
            // container while the child is shown.
            addToBackStack(null)
            commit()
        }
    }

    private fun updateContainerVisibility() {
        // Any entry on the child back stack means the add panel is open, so the main search
        // container is hidden.
        isBackStackActive = childFragmentManager.backStackEntryCount > 0
        val container = requireView().findViewById<ConstraintLayout>(R.id.searchIngredientContainer)
        container.setVisible(!isBackStackActive)
    }

    fun notifyChildPanel() {
        // Does nothing when no child panel is open; otherwise it clears the flag at once and asks
        // the child to close, using the same animation choice it was opened with.
        if (isBackStackActive) {
            isBackStackActive = false
            val fragment = childFragmentManager.findFragmentByTag(AddIngredientFragment.Factory.getTag()) as? AddIngredientFragment
            fragment?.closeFragment(pendingAddAnimation)
        }
    }

    fun navigateBack() {
        activity?.onBackPressed()
    }

    companion object {
        private const val KEY_SELECTED_INGREDIENTS = "KEY_SELECTED_INGREDIENTS"
        private const val KEY_INGREDIENTS_DATA = "KEY_INGREDIENTS_DATA"
        val fragmentTag: String = IngredientSearchFragment::class.java.simpleName
        /**
         * A null bundle is allowed; then searchQuery and the initial selection are null, and the
         * screen starts with no ingredients.
         */
        fun newInstance(ingredientsBundle: IngredientsBundle?): IngredientSearchFragment {
            return IngredientSearchFragment().apply {
                arguments = bundleOf(KEY_INGREDIENTS_DATA to ingredientsBundle)
            }
        }
    }
}
