/*
 * Runs the shopping list screen. It shows a toolbar, two sort tabs (category and recipe), a search
 * box with suggestions, and a container whose child fragment is swapped by tag. bindViewModel
 * observes the view model: the hasItems value chooses the child fragment through updateForItems
 * and showChildFragment, which record the choice in currentTag and report it to the view model.
 * Typed text flows from createSearchObservable into getSearchSuggestions, and the results are laid
 * out by layoutSuggestions. Choosing a suggestion, or submitting text, adds an item and then calls
 * closeSearch. That call sets searchCleared, which the text watcher reads to suppress the
 * empty-text emission that follows clearing.
 */
package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingSuggestionItem
import com.veltavo.fnplus.shared.utils.extensions.getVisibleDisplayHeight
import com.veltavo.fnplus.shared.utils.extensions.hideKeyboard
import com.veltavo.fnplus.shared.utils.extensions.isNotNull
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingNavigator
import com.fenbevex.android.foodnetwork.adapters.shopping.SuggestionAdapter
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.SuggestionClickListener
import com.fenbevex.android.foodnetwork.fragments.home.profile.UserProfileImageView
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.ShoppingListViewModel.ShoppingLoading
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.bottomsheet.ShoppingListMenuDialog
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.category.CategorySortFragment
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.empty.EmptyStateFragment
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.onboarding.ShoppingListOnBoardingFragment
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.recipe.RecipeSortFragment
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.snackbar.BlueSnackBar
import io.reactivex.Observable
import org.koin.android.ext.android.inject

/**
 * Implements ShoppingListOnBoardingListener to receive onConfirm and onCancel, and showMoreOptions
 * passes this fragment to the menu dialog as that receiver.
 */
class ShoppingListControllerFragment :
    ViewModelFragment<ShoppingListViewModel>(
        ShoppingListViewModel::class,
        R.layout.shopping_list_fragment,
        FragmentViewModelOwner.PARENT_ACTIVITY
    ),
    ShoppingListOnBoardingListener {

    /**
     * Set by closeSearch just before it clears the search text, so the watcher in
     * createSearchObservable skips emitting "" for that clear; the watcher resets it to false
     * after every text change.
     */
    private var searchCleared = false
    /**
     * True only when initViews saw a saved Bundle; onResume reads it to skip re-reporting the tag
     * on the first resume after restore, then clears it.
     */
    private var restoredFromState = false
    /**
     * Assigned in onAttach, and only the profile image click in setupToolbar uses it.
     */
    private var navigator: LandingNavigator? = null
    private val systemUtils by inject<SystemUtils>()
    private val networkService by inject<DeviceSessionProvider>()
    private val sessionUtils by inject<SessionUtils>()
    private val requestManager by inject<com.bumptech.glide.RequestManager>()

    /**
     * Assigned in setupSuggestionList; closeSearch and the suggestion observer both write to it,
     * so they must not run before that setup.
     */
    private lateinit var shoppingListSuggestionViewAdapter: SuggestionAdapter

    /**
     * Kept so onDestroyView can remove the runnable if the search view has not yet run it.
     */
    private var focusRunnable: Runnable? = null
    /**
     * Tag of the child fragment last shown, or empty before the first showChildFragment or
     * restore; isCategorySort, the menu dialog and clearing all read it.
     */
    private var currentTag: String = ""

    private var firstResume = true
    /**
     * Fetches both lists before registering observers, so the first hasItems emission reflects
     * fresh requests.
     */
    override fun bindViewModel(viewmodel: ShoppingListViewModel) {
        refreshAll()
        viewmodel.observeRefresh()
        viewmodel.refreshRequest.observe(viewLifecycleOwner) { shouldRefresh ->
            if (shouldRefresh) {
                refreshAll()
            }
        }

        // Captured by the observer below to drop repeats: true followed by true is ignored, so the
        // child fragment is not re-shown. Its initial null lets the first value through, which
        // also hides the loader shown on the next line.
        var lastHasItems: Boolean? = null
        setLoadingVisible(true)

        viewmodel.hasItems.observe(viewLifecycleOwner) { hasItems ->

            if (lastHasItems != hasItems) {
                lastHasItems = hasItems
                updateForItems(hasItems)
                setLoadingVisible(false)
            }
        }

        // Only these three values change the loader; any other ShoppingLoading value is ignored
        // here.
        viewmodel.loadingState.observe(viewLifecycleOwner) { loadingAction ->
            if (loadingAction == ShoppingLoading.GLOBAL_LOADING) {
                setLoadingVisible(true)
            }
            if (loadingAction == ShoppingLoading.HIDE_LOADING) {
                setLoadingVisible(false)
            }
            if (loadingAction == ShoppingLoading.CLEAR_SHOPPING_LIST_SUCCESS) {
                setLoadingVisible(false)
                showClearedSnackBar()
            }
        }
    }

    /**
     * Three cases. With items and a real sort tag (for example RecipeSortFragment.TAG), that tab
     * stays and is highlighted. With items but an empty or empty-state tag, the screen falls back
     * to category sort. With no items, it shows the empty state and hides the tabs.
     */
    private fun updateForItems(hasItems: Boolean) {
        if (hasItems && currentTag.isNotEmpty() && currentTag != EmptyStateFragment.TAG) {
            showChildFragment(currentTag)
            highlightTab(currentTag == CategorySortFragment.TAG)
            setTabsVisible(true)

        } else if (hasItems) {
            showChildFragment(CategorySortFragment.TAG)
            highlightTab(true)
            setTabsVisible(true)

        } else {
            showChildFragment(EmptyStateFragment.TAG)
            setTabsVisible(false)
        }

        // findItem may return null before the menu is inflated, hence the safe assignment below.
        val moreOptionsMenu =
            requireView().findViewById<Toolbar>(R.id.homeToolbar)
                .menu.findItem(R.id.menu_shopping_list_more)

        moreOptionsMenu?.isVisible = hasItems

    }

    /**
     * Does nothing when detached; otherwise the selected tab gets color01 and the other gets the
     * unselected grey.
     */
    private fun highlightTab(categorySelected: Boolean) {
        context?.let { context ->
            if (categorySelected) {
                requireView().findViewById<TextView>(R.id.categoryTab)
                    .setTextColor(ContextCompat.getColor(context, R.color.color01))
                requireView().findViewById<TextView>(R.id.recipeTab)
                    .setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.text_unselected_grey
                        )
                    )
            } else {
                requireView().findViewById<TextView>(R.id.recipeTab)
                    .setTextColor(ContextCompat.getColor(context, R.color.color01))
                requireView().findViewById<TextView>(R.id.categoryTab)
                    .setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.text_unselected_grey
                        )
                    )
            }
        }
    }

    /**
     * Only the recipe tag yields false, so an empty tag or the empty-state tag counts as category
     * sort.
     */
    private val isCategorySort
        get() = when (currentTag) {
            CategorySortFragment.TAG -> true
            RecipeSortFragment.TAG -> false
            else -> true
        }

    private fun setupSuggestionList() {
        // The lists are saved before the add; addItem receives both the suggestion title and the
        // text the user had typed.
        val suggestionClickListener: SuggestionClickListener = object : SuggestionClickListener {
            override fun onSuggestionClick(suggestionItem: ShoppingSuggestionItem) {
                viewModel.saveShoppingLists()
                viewModel.addItem(
                    isCategorySort,
                    suggestionItem.itemTitle,
                    requireView().findViewById<EditText>(R.id.shoppingSearchView).text.toString()
                )
                // Uses view?.let so a click arriving after the view is gone does nothing.
                view?.let { closeSearch(it) }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.shoppingSuggestionList).apply {
            this@ShoppingListControllerFragment.shoppingListSuggestionViewAdapter =
                SuggestionAdapter(suggestionClickListener)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@ShoppingListControllerFragment.shoppingListSuggestionViewAdapter
        }

        requireView().findViewById<TextView>(R.id.cancelButton).setOnClickListener {
            closeSearch(it)
        }

        // Every emission hides the tabs and shows the sized list and the cancel button, even when
        // the suggestion list is empty.
        viewModel.getSearchSuggestions(createSearchObservable())
            .observe(viewLifecycleOwner) { suggestionsViewModel ->
                setTabsVisible(false)
                layoutSuggestions()
                requireView().findViewById<TextView>(R.id.cancelButton).visibility = View.VISIBLE
                shoppingListSuggestionViewAdapter.suggestions = suggestionsViewModel.shoppingSuggestionItemList
            }

        // Losing focus ends the search, including the clearFocus call inside closeSearch itself.
        requireView().findViewById<EditText>(R.id.shoppingSearchView)
            .setOnFocusChangeListener { searchView, hasFocus ->
                if (!hasFocus) {
                    closeSearch(searchView)
                }
            }

        setupSearchEditor()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Later cleared by the first onResume.
        restoredFromState = savedInstanceState.isNotNull()

        // Null when the argument is absent; it is passed on to clearing and to the menu dialog.
        viewModel.shoppingListId = arguments?.getString("recipeSource")

        setupToolbar()

        // Each tab click highlights, tracks and swaps in that order; showChildFragment skips the
        // transaction if the tab is already showing.
        requireView().findViewById<TextView>(R.id.categoryTab).setOnClickListener {
            highlightTab(true)
            viewModel.trackListView(true)
            showChildFragment(CategorySortFragment.TAG)
        }

        requireView().findViewById<TextView>(R.id.recipeTab).setOnClickListener {
            highlightTab(false)
            viewModel.trackListView(false)
            showChildFragment(RecipeSortFragment.TAG)
        }
        setupSuggestionList()
    }

    /**
     * Clears the list for whichever tab is current.
     */
    override fun onConfirm() {
        viewModel.clearShoppingList(currentTag, viewModel.shoppingListId)
    }

    /**
     * Cancelling reopens the more-options dialog instead of just dismissing it.
     */
    override fun onCancel() {
        showMoreOptions()
    }

    private fun showMoreOptions() {
        ShoppingListMenuDialog.newInstance(currentTag, this, viewModel.shoppingListId)
            .show(childFragmentManager, ShoppingListMenuDialog.TAG)
    }

    /**
     * Both the spinner and its container are toggled together so neither is left showing alone.
     */
    private fun setLoadingVisible(isVisible: Boolean) {
        requireView().findViewById<LoadingView>(R.id.loadingView).setVisible(isVisible)
        requireView().findViewById<View>(R.id.loadingContainerView).setVisible(isVisible)
    }

    private fun showClearedSnackBar() {
        context?.let {
            val toastAnchorView = requireView().findViewById<View>(R.id.toastAnchorView)
            val toastMessage = it.getString(R.string.shopping_list_cleared_snackbar)
            // Anchored to toastAnchorView and faded in rather than slid.
            BlueSnackBar.make(
                toastAnchorView, toastMessage
            ).setAnchorView(toastAnchorView)
                .setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
                .show()
        }
    }

    private fun setupSearchEditor() {
        // Fires on the IME send action or on any key event (for example a hardware Enter); the
        // typed text is passed as both title and search text. Empty text only closes the search.
        // Returning true consumes the event.
        requireView().findViewById<EditText>(R.id.shoppingSearchView).setOnEditorActionListener { view, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEND || keyEvent != null) {
                val searchString: String = view.text.toString()
                if (searchString.isNotEmpty()) {
                    viewModel.addItem(isCategorySort, searchString, searchString)
                }
                closeSearch(view)
                true
            } else {
                false
            }
        }
    }

    /**
     * Falls back to ORIENTATION_UNDEFINED when detached, which takes the 0.12 branch below.
     */
    private val orientation: Int
        get() = context?.resources?.configuration?.orientation ?: Configuration.ORIENTATION_UNDEFINED

    // Shows the suggestion list sized to the visible screen and an overlay that closes the search on touch.
    private fun layoutSuggestions() {
        val shoppingSuggestion = requireView().findViewById<View>(R.id.shoppingSuggestionLayout)
        shoppingSuggestion.visibility = View.VISIBLE


        // Example: if getScreenSize() gives 2000 in portrait, the offset is 380, and a visible
        // display height of 1800 caps the list at 1420.
        val offsetPct = if (orientation == Configuration.ORIENTATION_PORTRAIT) 0.19 else 0.12

        val offset = (systemUtils.getScreenSize() * offsetPct).toInt()
        val sheight = shoppingSuggestion.getVisibleDisplayHeight() - offset
        (shoppingSuggestion.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.matchConstraintMaxHeight = sheight
            this.verticalBias = 0.0f
        }

        val shoppingSuggestionOverlay =
            requireView().findViewById<View>(R.id.dimOverlayView)
        shoppingSuggestionOverlay.visibility = View.VISIBLE
        (shoppingSuggestionOverlay.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Anchoring the overlay's top below the list makes it dim only the area under the
            // suggestions.
            this.topToBottom = shoppingSuggestion.id
        }

        // Needed so the changed layout params take effect.
        requireView().findViewById<ConstraintLayout>(R.id.shoppingListLayout).requestLayout()

        // performClick keeps accessibility click handling; any touch closes the search and
        // consumes the event.
        shoppingSuggestionOverlay.setOnTouchListener { v, _ ->
            v.performClick()
            closeSearch(v)
            true
        }
    }

    /**
     * Called only when no fragment with this tag exists yet; an unknown tag throws
     * IllegalArgumentException.
     */
    private fun createFragmentForTag(fragmentTag: String): Fragment = when (fragmentTag) {
        RecipeSortFragment.TAG -> RecipeSortFragment.newInstance()
        CategorySortFragment.TAG -> CategorySortFragment.newInstance()
        EmptyStateFragment.TAG -> EmptyStateFragment.newInstance()
        ShoppingListOnBoardingFragment.tag -> ShoppingListOnBoardingFragment.newInstance()
        else -> throw IllegalArgumentException("fragment tag not valid for shopping list")
    }

    // Emits the search box text as the user types; empty text is emitted unless the search was just cleared.
    private fun createSearchObservable(): Observable<String> = Observable.create<String> {
        // The watcher is attached inside a runnable posted to the search view, so it is installed
        // on a later pass of the view's message queue; the emitter it captures receives all text
        // events.
        focusRunnable = Runnable {
            val searchAutoCompleteBox = view?.findViewById<EditText>(R.id.shoppingSearchView)
            searchAutoCompleteBox?.run {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Example: deleting the last character emits "", but the clear done by
                        // closeSearch does not, because searchCleared is set at that moment.
                        if (s?.isNotEmpty() == true) {
                            it.onNext(s.toString())
                        }
                        if (s != null && s.isEmpty() && !searchCleared) {
                            it.onNext("")
                        }
                        searchCleared = false
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }

                })
                // Tapping an empty box emits "" so suggestions open without typing; returning
                // false lets normal focus and cursor handling continue.
                setOnTouchListener { _: View?, motionEvent: MotionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_UP && this.text.isEmpty()) {
                        it.onNext("")
                    }
                    false
                }
            }
        }
        requireView().findViewById<EditText>(R.id.shoppingSearchView).post(focusRunnable)
    }

    private fun showChildFragment(tag: String) {
        // If the requested tag is already current, only the view model is notified and no
        // transaction is made.
        childFragmentManager.findFragmentByTag(currentTag)?.let { currentFragment ->
            if (currentFragment.tag == tag) {
                viewModel.setActiveFragmentTag(tag)
                return
            }
        }

        // One transaction hides the old fragment and caps it at STARTED, then shows or adds the
        // new one. Fragments are kept rather than removed, so switching back preserves their
        // state.
        childFragmentManager.beginTransaction().also { fragTransaction ->
            childFragmentManager.findFragmentByTag(currentTag)?.let {
                fragTransaction.hide(it)
                fragTransaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
            }

            val nextFragment = childFragmentManager.findFragmentByTag(tag)
            // A newly added fragment is not capped, so only reused fragments get an explicit
            // RESUMED limit.
            if (nextFragment == null) {
                fragTransaction.add(
                    R.id.shoppingControlContainerView,
                    createFragmentForTag(tag),
                    tag
                )
            } else {
                fragTransaction.show(nextFragment)
                fragTransaction.setMaxLifecycle(nextFragment, Lifecycle.State.RESUMED)
            }

            // currentTag changes before commit, so later calls in the same pass already see the
            // new tag.
            currentTag = tag
            fragTransaction.commit()
            viewModel.setActiveFragmentTag(tag)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the host context does not implement LandingNavigator.
        navigator =
            context as? LandingNavigator ?: throw IllegalStateException(
                "Activity must implement LandingNavigator"
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<EditText>(R.id.shoppingSearchView).removeCallbacks(focusRunnable)
    }

    override fun onPause() {
        super.onPause()
        // The screen is kept on only between onResume and onPause, and the loader is hidden when
        // leaving.
        setKeepScreenOn(false)
        setLoadingVisible(false)
    }

    override fun onResume() {
        super.onResume()
        setKeepScreenOn(true)
        // Re-reports the current tag on later resumes, for example after returning from another
        // screen. It skips the first resume and the first resume after a restore.
        if (!firstResume && !restoredFromState) {
            if (currentTag.isNotEmpty()) {
                viewModel.setActiveFragmentTag(currentTag)
            }
        }
        firstResume = false
        restoredFromState = false
    }

    override fun onSaveInstanceState(state: Bundle) {
        super.onSaveInstanceState(state)
        // Restored in onViewStateRestored under the same key.
        state.putString("", currentTag)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Missing saved state keeps the current tag. An empty tag makes updateForItems fall back
        // to category sort.
        currentTag = savedInstanceState?.getString("") ?: currentTag
    }

    /**
     * Both tabs and the divider always share one visibility.
     */
    private fun setTabsVisible(isVisible: Boolean) {
        with(requireView()) {
            findViewById<TextView>(R.id.categoryTab).visibility = if (isVisible) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.recipeTab).visibility = if (isVisible) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.dividerImage).visibility = if (isVisible) View.VISIBLE else View.GONE

        }
    }

    /**
     * Runs from bindViewModel and whenever refreshRequest emits true.
     */
    private fun refreshAll() {
        viewModel.apply {
            fetchCategoryShoppingList()
            fetchRecipeShoppingList()
            dismissCompletion()
        }
    }

    /**
     * searchCleared must be set before text.clear() so the watcher skips the empty emission.
     * Afterwards the overlay, list and cancel button are hidden, the keyboard is closed and the
     * tabs are restored.
     */
    private fun closeSearch(view: View) {
        requireView().findViewById<View>(R.id.dimOverlayView).visibility = View.GONE
        requireView().findViewById<View>(R.id.shoppingSuggestionLayout).visibility = View.GONE
        shoppingListSuggestionViewAdapter.suggestions = emptyList()
        searchCleared = true
        requireView().findViewById<EditText>(R.id.shoppingSearchView).apply {
            text.clear()
            clearFocus()
        }
        requireView().findViewById<TextView>(R.id.cancelButton).visibility = View.GONE
        view.hideKeyboard()
        setTabsVisible(true)
    }

    private fun setupToolbar() {
        // Binds the profile image with the injected services; tapping it navigates up through
        // navigator.
        val shoppingListToolbar = requireView().findViewById<Toolbar>(R.id.homeToolbar)

        shoppingListToolbar.findViewById<UserProfileImageView>(R.id.profileImageView).run {
            bind(networkService, sessionUtils, requestManager)
            setOnClickListener {
                navigator?.navigateUp()
            }
        }

        shoppingListToolbar.findViewById<AppCompatTextView>(R.id.titleTextView).text =
            context?.getString(R.string.shopping_list_title)

        // updateForItems later shows or hides the more item according to hasItems; other menu ids
        // are left unhandled by returning false.
        shoppingListToolbar.inflateMenu(R.menu.menu_shopping_list)
        shoppingListToolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_shopping_list_more -> {
                    showMoreOptions()
                    true
                }
                else -> false
            }
        }
    }
}
