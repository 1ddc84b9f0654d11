/*
 * Shows a grid of saved items that a subclass configures, and routes taps on its cards to detail
 * screens, dialogs and tracking calls on SavedItemsViewModel. Data flows one way: ViewModel
 * LiveData streams drive the adapter list, the loading view, the empty state, the no-connection
 * group and the sort controls. User actions go back through viewModel calls. Scrolling to the end
 * asks for more items, and screens started with REQUEST_CODE_UPDATE report the parent pager's
 * current page again when they return. Views are looked up through a per-view cache that
 * onDestroyView clears, and the adapter lives as long as the fragment instance.
 */
package com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.item

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.save.SavedItem
import com.veltavo.fnplus.shared.network.repositories.save.SortOrder
import com.veltavo.fnplus.shared.utils.extensions.setVisibilityState
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.utils.extensions.showToast
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.collection.RecipeCollectionActivity
import com.fenbevex.android.foodnetwork.activities.courses.CourseDetailsActivity
import com.fenbevex.android.foodnetwork.activities.onboard.saves.UniversalSavesOnBoardingActivity
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.activities.shows.PlaybackActivity
import com.fenbevex.android.foodnetwork.activities.universalsaves.UniversalSavesRecipeActivity
import com.fenbevex.android.foodnetwork.activities.video.VideoPlayerActivity
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoAnalyticsData
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoType
import com.fenbevex.android.foodnetwork.activities.video.bundle.VideoBundle
import com.fenbevex.android.foodnetwork.adapters.save.SavesListItem
import com.fenbevex.android.foodnetwork.adapters.save.SavesAdapter
import com.fenbevex.android.foodnetwork.adapters.save.UserPicUrlProvider
import com.fenbevex.android.foodnetwork.adapters.save.listener.SaveItemListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.CardSpanSizeLookup
import com.fenbevex.android.foodnetwork.fragments.home.episodeoverlay.EpisodeOverlayFragment
import com.fenbevex.android.foodnetwork.fragments.home.saves.SavesFragment
import com.fenbevex.android.foodnetwork.fragments.home.saves.SavesToolbarController.MenuItem
import com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.SavesTabCallback
import com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.item.recipe.RecipesSavedItemsFragment
import com.fenbevex.android.foodnetwork.fragments.home.saves.universal.DeleteRecipeConfirmationDialog
import com.fenbevex.android.foodnetwork.fragments.home.saves.universal.UniversalSavesImportDialog
import com.fenbevex.android.foodnetwork.fragments.home.saves.universal.UniversalSavesImportUrlDialog
import com.fenbevex.android.foodnetwork.fragments.home.saves.universal.UniversalSavesOnBoardingSavesRecipesFragment
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.fragments.saves.SaveRecipeDialog
import com.fenbevex.android.foodnetwork.models.dto.shows.PlayItem
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.CustomTabsLauncher
import com.fenbevex.android.foodnetwork.util.decorator.GridSpacingItemDecoration
import com.fenbevex.android.foodnetwork.util.extensions.disableChangeAnimations
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

/**
 * A generic base fragment to handle the displaying of saved items.
 *
 * Subclasses supply the filters, the sort and filter keys and the texts of the empty state.
 */
abstract class SavedItemsFragment(@LayoutRes layoutResId: Int) :
    ViewModelFragment<SavedItemsViewModel>(
        SavedItemsViewModel::class,
        layoutResId,
        FragmentViewModelOwner.SELF,
    ),
    SaveItemListener,
    SavesTabCallback, UserPicUrlProvider, SaveContentBottomSheet.TargetSelectionListener {

    /**
     * Assigned in setupRecyclerView and removed in onDestroyView; being lateinit, onDestroyView
     * needs setupRecyclerView to have run first.
     */
    private lateinit var onScrollListener: RecyclerView.OnScrollListener
    /**
     * Set once the onboarding fragment has been committed and never reset, so this instance
     * commits it at most once. If the tag lookup later finds nothing, showOnBoardingOnView returns
     * without positioning anything.
     */
    private var onBoardingShown = false

    /**
     * returns a set of all selected filters
     */
    protected abstract val selectedFilters: Set<String>

    /**
     * filter key
     */
    abstract val filterKey: String

    /**
     * sort key
     */
    abstract val sortKey: String

    /**
     * Returns title of empty state
     */
    protected abstract val emptyTitle: String

    /**
     * Returns sub title of empty state
     */
    protected abstract val emptySubtitle: String

    /**
     * Returns text of empty state button
     */
    protected abstract val emptyButtonText: String

    /*
     * Returns the text of the empty state button for the given search query
     */
    protected abstract fun buildButtonLabel(query: String): String

    /*
     * Returns the text of the empty message for the given search query
     */
    protected abstract fun buildEmptyMessage(query: String): String

    /*
     * Applies the search query
     */
    protected abstract fun applySearchQuery(query: String)

    /**
     * Maps a view id to the view found in the current hierarchy; entries stay valid only until the
     * view is destroyed.
     */
    private val viewCache = HashMap<Int, View>()

    /**
     * May return null. The casts throughout this class throw if an id is missing from the current
     * view. A view found once is kept until clearFindViewByIdCache.
     */
    fun findCachedViewById(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    /**
     * Must run whenever the view is destroyed, otherwise lookups on a recreated view would return
     * views of the old hierarchy.
     */
    fun clearFindViewByIdCache() = viewCache.clear()

    // The layout inflated into the empty state container.
    open val emptyLayoutResId: Int = R.layout.layout_empty_saves

    /**
     * selectedFilters is read once, on first access, and that set goes to the ViewModel
     * definition; later changes to selectedFilters don't reach it through here.
     */
    private val viewModelParams by lazy { parametersOf(selectedFilters) }

    /**
     * Both are Koin injections resolved lazily on first use.
     */
    private val glideManager : RequestManager by inject()
    private val imageUtils : ImageUtils by inject()

    /**
     * One column count, read from resources on first use, is shared by the adapter, the spacing
     * decoration, the layout manager and the span lookup so they all agree. The first access needs
     * the fragment attached.
     */
    val spanCount by lazy {
        resources.getInteger(R.integer.recipe_column_count)
    }
    /**
     * Created once per fragment instance, so it outlives a destroyed view and is set on each new
     * RecyclerView. This fragment is passed twice because it implements both SaveItemListener and
     * UserPicUrlProvider.
     */
    private val savedItemsAdapter by lazy { SavesAdapter(spanCount, glideManager, this, imageUtils, this) }

    /**
     * Returns the same lazily built parameters on every call.
     */
    override fun getViewModelParameters(): DefinitionParameters {
        return viewModelParams
    }

    /**
     * The sort row starts hidden until hasItems reports otherwise. updateEmptyState(false) hides
     * the empty container and fills its texts for the current query; it reads searchQueryState
     * with !!, so the ViewModel must already hold a query here.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        setSortVisibility(false)
        setupRecyclerView()
        inflateEmptyView()
        updateEmptyState(false)
        bindClickListeners()
    }

    /**
     * Each handler ignores the clicked view and calls the matching private method.
     */
    private fun bindClickListeners() {
        (findCachedViewById(R.id.tvAz) as TextView).setOnClickListener {
            onSortAlphabeticalClicked(it)
        }
        (findCachedViewById(R.id.tvNewest) as TextView).setOnClickListener {
            onSortNewestClicked(it)
        }
        (findCachedViewById(R.id.btnEmptyAction) as Button).setOnClickListener {
            onSearchClicked(it)
        }
        (findCachedViewById(R.id.btnRetry) as Button).setOnClickListener {
            onRetryClicked(it)
        }
    }

    /**
     * The layout manager built here is also captured by the scroll listener, so paging checks use
     * the same instance the RecyclerView lays out with.
     */
    private fun setupRecyclerView() {
        val spacing = resources.getDimensionPixelOffset(R.dimen.space_8)
        val itemDecoration = GridSpacingItemDecoration(spanCount, spacing)
        val layoutManager = getLayoutManager()
        onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: first visible position 12, 8 children, 20 items gives 12 + 8 >= 20, so
                // a load is requested. On an empty list the first visible position is -1, so -1 +
                // 0 >= 0 is false and no load starts.
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                // Request more items once the end of the list becomes visible
                if (layoutManager.findFirstVisibleItemPosition() + visibleItemCount >= totalItemCount) {
                    // Fires on every scroll callback while the end is visible, upward scrolls
                    // included; nothing here limits repeated calls.
                    viewModel.loadMoreSavedItems()
                }
            }
        }
        val recyclerView = findCachedViewById(R.id.rvItems) as RecyclerView
        recyclerView.disableChangeAnimations()
        recyclerView.addOnScrollListener(onScrollListener)
        // Declares that the RecyclerView's own size doesn't depend on how many items the adapter
        // holds.
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = savedItemsAdapter
    }

    /**
     * Called with false from initViews and then with each hasItems value, so the sort label, both
     * options and the divider always show or hide together.
     */
    fun setSortVisibility(isVisible: Boolean) {
        (findCachedViewById(R.id.tvSortBy) as TextView).setVisibilityState(isVisible, true)
        (findCachedViewById(R.id.tvNewest) as TextView).setVisibilityState(isVisible, true)
        (findCachedViewById(R.id.tvAz) as TextView).setVisibilityState(isVisible, true)
        // The divider isn't cast, so it is dereferenced with !! and throws if the id is missing.
        findCachedViewById(R.id.sortDivider)!!.setVisibilityState(isVisible, true)
    }

    /**
     * The guards check the fragment's own lifecycle, not viewLifecycleOwner: values delivered
     * before onResume are dropped, not queued.
     */
    override fun observeViewModel(viewModel: SavedItemsViewModel) {
        viewModel.menuItemState.observe(viewLifecycleOwner) { item ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                when (item) {
                    // The refresh comes after enterEditMode, so the reload happens with edit mode
                    // already on.
                    MenuItem.EDIT -> {
                        viewModel.enterEditMode()
                        viewModel.refreshSavedItems()
                    }
                    // DONE deletes the selected items; every other menu value is ignored.
                    MenuItem.DONE -> {
                        viewModel.deleteSelectedItems()
                    }
                    else -> {}
                }
            }
        }
        viewModel.optionState.observe(viewLifecycleOwner) { item ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                viewModel.onOptionSelected(item)
            }
        }
        // Only non-empty queries are tracked, so clearing the search sends no tag event.
        viewModel.searchQueryState.observe(viewLifecycleOwner) { query ->
            if (query.isNotEmpty()) viewModel.trackTagTap(filterKey, sortKey)
        }
        viewModel.items.observe(viewLifecycleOwner) { updateAdapterItems(it) }
        viewModel.isLoading.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        viewModel.sortOrderState.observe(viewLifecycleOwner) { onSortOrderChanged(it) }
        viewModel.isEmptyVisible.observe(viewLifecycleOwner) { onEmptyStateChanged(it) }
        viewModel.errorEvents.observe(viewLifecycleOwner) { onErrorOccurred() }
        viewModel.hasError.observe(viewLifecycleOwner) { onNoConnectionChanged(it) }
        viewModel.hasItems.observe(viewLifecycleOwner) { setSortVisibility(it) }
        viewModel.navigateEvents.observe(viewLifecycleOwner) { openOnboardingActivity() }
        viewModel.showImportDialog.observe(viewLifecycleOwner) { startAuthOrOpenInstructions() }
        viewModel.messageEvents.observe(viewLifecycleOwner) { onRemoveAlert(it) }
        // Only forces a redraw of the list; the scroll position is left as is.
        viewModel.scrollEvents.observe(viewLifecycleOwner) {
            (findCachedViewById(R.id.rvItems) as RecyclerView).invalidate()
        }
    }

    /**
     * Any adapter other than SavesAdapter is ignored; subclasses may override this to handle their
     * own lists.
     */
    open fun updateAdapterItems(items: List<SavesListItem>) {
        when (val adapter = (findCachedViewById(R.id.rvItems) as RecyclerView).adapter) {
            is SavesAdapter -> {
                // The new list is applied without changing the current scroll position.
                adapter.submitList(items)
            }
        }
    }

    /**
     * The loading view and the list are shown in turn, never together.
     */
    private fun onLoadingChanged(isLoading: Boolean) {
        (findCachedViewById(R.id.savesLoadingView) as LoadingView).setVisible(isLoading)
        (findCachedViewById(R.id.rvItems) as RecyclerView).setVisible(!isLoading)
    }

    /**
     * Selects the option matching the order; any SortOrder other than NEWEST or ALPHABETICAL
     * leaves both unselected.
     */
    private fun onSortOrderChanged(sortOrder: SortOrder) {
        (findCachedViewById(R.id.tvNewest) as TextView).isSelected = (sortOrder == SortOrder.NEWEST)
        (findCachedViewById(R.id.tvAz) as TextView).isSelected = (sortOrder == SortOrder.ALPHABETICAL)
    }

    /**
     * Looks for the onboarding fragment by tag in the activity's fragment manager. If none exists
     * and the variant is enabled, this instance commits one once, into onBoardingPlaceholderView
     * with a back stack entry. Whichever fragment results, new or existing, is then positioned
     * over v.
     */
    private fun showOnBoardingOnView(v: View) {
        if (!isAdded) return
        activity?.let {

            val manager = it.supportFragmentManager
            var onboardingFragment: Fragment? = manager.findFragmentByTag(FRAGMENT_TAG_ON_BOARDING)

            if (onboardingFragment == null && viewModel.isOnboardingVariantEnabled()) {
                if (onBoardingShown) return
                onBoardingShown = true
                onboardingFragment = UniversalSavesOnBoardingSavesRecipesFragment.newInstance()

                manager.beginTransaction().apply {
                    replace(R.id.onBoardingPlaceholderView, onboardingFragment, FRAGMENT_TAG_ON_BOARDING)
                    addToBackStack(null)
                    commit()
                }
            }

            // Positioning is posted with a delay instead of run at once, since commit() only
            // schedules the transaction. A found fragment of another type casts to null and is
            // skipped.
            onboardingFragment?.let { fragment ->
                Handler().postDelayed({positionOnBoarding((fragment as? UniversalSavesOnBoardingSavesRecipesFragment), v)}, 50)
            }
        }
    }

    private fun positionOnBoarding(fragment: UniversalSavesOnBoardingSavesRecipesFragment?, v: View) {
        fragment?.let {
            positionOnboardingView(v, it)
        }
    }

    /**
     * The ViewModel's isEmptyVisible value goes straight through to updateEmptyState.
     */
    private fun onEmptyStateChanged(show: Boolean) {
        updateEmptyState(show)
    }

    /**
     * Without a query the fixed empty texts are used; with one, the title is blanked and the
     * subclass builds the subtitle and button label from the query. Example: "pasta" (5 chars) is
     * used as is, while "meatball" or "chocolate cake" (8 or more chars) become "meatba.." or
     * "chocol..", the first 6 characters plus "..".
     */
    open fun updateEmptyState(show: Boolean) {
        (findCachedViewById(R.id.layEmptyContainer) as FrameLayout).setVisibilityState(show, true)
        var query = viewModel.searchQueryState.value!!.trim()
        if (query.isEmpty()) {
            (findCachedViewById(R.id.tvEmptyTitle) as TextView).text = emptyTitle
            (findCachedViewById(R.id.tvEmptySubtitle) as TextView).text = emptySubtitle
            (findCachedViewById(R.id.btnEmptyAction) as Button).text = emptyButtonText
        } else {
            // Shorten long queries before showing them
            if (query.length !in 0 until 8) {
                query = query.substring(0, 6) + ".."
            }
            (findCachedViewById(R.id.tvEmptyTitle) as TextView).text = ""
            (findCachedViewById(R.id.tvEmptySubtitle) as TextView).text = buildEmptyMessage(query)
            (findCachedViewById(R.id.btnEmptyAction) as Button).text = buildButtonLabel(query)
        }
    }

    /**
     * Attaches emptyLayoutResId into layEmptyContainer; each call adds another copy, so it runs
     * once per view, from initViews.
     */
    open fun inflateEmptyView() {
        LayoutInflater.from(context)
            .inflate(emptyLayoutResId, findCachedViewById(R.id.layEmptyContainer) as FrameLayout, true)
    }

    /**
     * Every errorEvents emission shows the same long toast; the event value is ignored.
     */
    private fun onErrorOccurred() {
        Toast.makeText(context, R.string.oops_smth_went_wrong, Toast.LENGTH_LONG).show()
    }

    /**
     * A null photo URL is returned as an empty string.
     */
    override fun getUserPicUrl(): String =
        viewModel.photoUrl.orEmpty()

    private fun onNoConnectionChanged(show: Boolean) {
        (findCachedViewById(R.id.noConnectionGroup) as Group).setVisibilityState(show, true)
    }

    /**
     * Shows the save options for the given item
     * @param item: Content that should be saved
     */
    override fun onSaveItemClicked(item: CollectionItem, sectionPosition: Int, cardId: String) {
        // The sheet target is derived from the item; showSaveContentSheet decides which dialog to
        // show.
        showSaveContentSheet(cardId, SaveContentBottomSheet.Target.fromItem(item), item)
    }

    override fun onRecipeClicked(item: CollectionItem, sectionPosition: Int) {
        // When a link is missing, this and the handlers below fall back to an empty string and
        // still make the call.
        openLink(item.links?.web?.href ?: "")
    }

    override fun onItemLabelClicked(howToItem: CollectionItem, itemName: String, sectionPosition: Int) {
        // onVideoCardTap returns the analytics data that goes with the video screen it opens.
        openHowToVideo(howToItem, viewModel.onVideoCardTap(sectionPosition))
    }

    override fun onItemHeroClicked(item: CollectionItem, sectionPosition: Int) {
        val analyticsLinkData = viewModel.onRecipeCollectionCardTap(sectionPosition)
        openRecipeCollection(item.links?.self?.href ?: "", analyticsLinkData)
    }

    /**
     * Tracks the card first, then shows the episode overlay for its self link.
     */
    override fun onItemMoreClicked(item: CollectionItem, sectionPosition: Int) {
        viewModel.trackItemSaved(item, sectionPosition)
        showEpisodeOverlay(item.links?.self?.href ?: "")
    }

    override fun onItemImageClicked(item: CollectionItem, sectionPosition: Int) {
        viewModel.trackItemSaved(item, sectionPosition)
        openRecipeDetail(item.links?.self?.href ?: "")
    }

    /**
     * Opens the item the same way as onWebRecipeClicked; only the tracking call differs.
     */
    override fun onAddToMealPlanClicked(item: CollectionItem, sectionPosition: Int) {
        viewModel.trackItemSaved(item, sectionPosition)
        openRecipeFromItem(item)
    }

    override fun onWebRecipeClicked(item: CollectionItem, sectionPosition: Int) {
        viewModel.onImportedRecipeOpened()
        openRecipeFromItem(item)
    }

    /**
     * Ignores the selected flag; it tracks the card and opens the class detail screen.
     */
    override fun onItemToggled(item: CollectionItem, sectionPosition: Int, selected: Boolean) {
        val analyticsLinkData = viewModel.onClassCardTap(sectionPosition)
        openClassDetail(item.links?.self?.href ?: "", analyticsLinkData)
    }

    /**
     * Opens the course detail screen with analytics data the ViewModel builds for the section.
     */
    override fun onItemDismissed(item: CollectionItem, sectionPosition: Int) {
        val analyticsLinkData = viewModel.analyticsLinkForCourse(sectionPosition)
        openCourseDetail(item.links?.self?.href ?: "", analyticsLinkData)
    }

    override fun onItemOpened(item: CollectionItem, sectionPosition: Int) {
        // This listener never handles opened, removed or item-added events. Any call crashes with
        // UnsupportedOperationException.
        throw UnsupportedOperationException()
    }

    override fun onItemRemoved(item: CollectionItem, sectionPosition: Int) {
        throw UnsupportedOperationException()
    }

    override fun onItemAdded(item: CollectionItem, sectionPosition: Int) {
        throw UnsupportedOperationException()
    }

    override fun onItemsChanged(item: CollectionItem, sectionPosition: Int, items: List<CollectionItem>) {
        // The episode card tap is tracked before playback starts with the whole list of items.
        viewModel.onEpisodeCardTap(sectionPosition)
        openPlayback(item.videoUrl, items)
    }

    /**
     * Picking a target in the bottom sheet has no effect in this fragment.
     */
    override fun onSaveContentSelected(item: SaveContentBottomSheet.Target) {
    }

    /**
     * Only a RecipesSavedItemsFragment that is visible, with a shown ingress view, proceeds to the
     * onboarding.
     */
    override fun onUniversalSavesIngressLayout(view: View) {
        if (this is RecipesSavedItemsFragment && isVisible && view.isShown) {
            showOnBoardingOnView(view)
        }
    }

    private fun onRemoveAlert(cardId: String) {
        showDeleteDialog(cardId)
    }

    /**
     * Shown through the parent's child fragment manager; without a parent fragment nothing is
     * shown and the delete alert is dropped.
     */
    private fun showDeleteDialog(cardId: String) {
        val deleteRecipeConfirmationDialog = DeleteRecipeConfirmationDialog.newInstance(cardId)

        parentFragment?.let {
            deleteRecipeConfirmationDialog.show(it.childFragmentManager, DeleteRecipeConfirmationDialog.tag)
        }
    }

    private fun showSaveContentSheet(cardId: String, target: SaveContentBottomSheet.Target, item: CollectionItem) {
        // Prevent showing the bottom sheet if the fragment is being removed
        if (isRemoving) return

        // Targets of type "fn-user" or "imported-recipe" get SaveRecipeDialog, which also receives
        // the item; any other type gets the bottom sheet. Both go through this fragment's child
        // manager.
        if (target.type != "fn-user" && target.type != "imported-recipe") {
            SaveContentBottomSheet.newInstance(
                cardId,
                target
            )
                .show(childFragmentManager, SaveContentBottomSheet.tag)
        } else {
            SaveRecipeDialog.newInstance(
                cardId,
                target,
                item = item
            )
                .show(childFragmentManager, SaveRecipeDialog.tag)
        }
    }

    override fun onDeleteClicked(item: SavedItem) {
        viewModel.onItemSelected(item)
        // The item is marked as selected first; the delete of a card (not a board) is tracked.
        viewModel.trackSavesSubsectionMenuEdit(filterKey, sortKey, false)
    }

    override fun onUndoDeleteClicked(item: SavedItem) {
        viewModel.deselectItem(item)
        // The item is deselected first; the undo is tracked.
        viewModel.trackSavesSubsectionMenu(filterKey, sortKey)
    }

    /**
     * Gets called when user selects sort by alphabet option
     * @param v: View which is a type of TextView
     */
    private fun onSortAlphabeticalClicked(v: View) {
        // filterKey and sortKey are passed along with each sort change.
        viewModel.setSortOrder(SortOrder.ALPHABETICAL, filterKey, sortKey)
    }

    /**
     * Gets called when user selects sort by newest option
     * @param v: view which is a type of TextView
     */
    private fun onSortNewestClicked(v: View) {
        viewModel.setSortOrder(SortOrder.NEWEST, filterKey, sortKey)
    }

    /**
     * Gets called when user clicks the empty state button; applies the trimmed search query.
     * @param v: View which is a type of Button
     */
    private fun onSearchClicked(v: View) {
        // A null query is treated as empty before trimming.
        val searchQuery = viewModel.searchQueryState.value
        applySearchQuery((searchQuery ?: "").trim())
    }

    private fun onRetryClicked(v: View) {
        viewModel.retrySavedItems()
    }

    /**
     * Started for a result, so its return runs onActivityResult; with no context nothing opens.
     */
    private fun openCourseDetail(url: String, analyticsData: AnalyticsLinkData) {
        context?.let {
            CourseDetailsActivity.createIntent(it, url, analyticsData).let { intent ->
                startActivityForResult(intent, REQUEST_CODE_UPDATE)
            }
        }
    }

    /**
     * A null video URL becomes an empty string, and the whole item list is turned into play items
     * for the playback screen.
     */
    private fun openPlayback(url: String?, items: List<CollectionItem>) {
        context?.let {
            val intent = PlaybackActivity.createIntent(
                it,
                url.orEmpty(), PlayItem.fromItems(items)
            )
            startActivityForResult(intent, REQUEST_CODE_UPDATE)
        }
    }

    /**
     * Uses the self link; without one the user sees first_load_error and no screen opens.
     */
    private fun openRecipeFromItem(item: CollectionItem) {
        val context = context ?: return
        val url = item.links?.self?.href
        if (url != null) {
            startActivity(
                UniversalSavesRecipeActivity.createRecipeIntent(
                    context,
                    url
                )
            )
        } else {
            showToast(R.string.first_load_error)
        }
    }

    /**
     * Nothing opens when the fragment has no context.
     */
    private fun openOnboardingActivity() {
        val context = context
        if (context != null) {
            startActivity(UniversalSavesOnBoardingActivity.createIntent(context))
        }
    }

    /**
     * Shows the import dialog each time showImportDialog emits.
     */
    private fun startAuthOrOpenInstructions() {
        UniversalSavesImportDialog.newInstance().show(childFragmentManager, UniversalSavesImportDialog.getTag())
    }

    /**
     * requireContext throws if the fragment is detached, after the tracking call has already run.
     */
    override fun onPersonalRecipeClicked() {
        viewModel.trackEditTapped()
        val context = requireContext()
        startActivity(UniversalSavesRecipeActivity.createEditIntent(context))
    }

    override fun onHowToAddRecipeClicked() {
        viewModel.trackDoneTapped()
        // The link to open comes from the ViewModel's config text and is parsed as a URI.
        val url = viewModel.getConfigPresentationText()
        CustomTabsLauncher.openLink(requireContext(), Uri.parse(url))
    }

    override fun onPasteFromWebClicked() {
        viewModel.trackSortTapped()
        UniversalSavesImportUrlDialog.newInstance(
            null,
            false,
            false
        ).show(childFragmentManager, UniversalSavesImportUrlDialog.getTag())
    }

    /**
     * Only hands the query to the ViewModel; searchQueryState then drives the tracking observer.
     */
    override fun onSearchQueryChanged(query: String) {
        viewModel.setSearchQuery(query)
    }

    /**
     * Top offset is the view's window y minus the status bar height. Example: y 300 with a 63 px
     * status bar gives 237. If the platform dimension isn't found, the raw window y is used.
     */
    private fun positionOnboardingView(view: View, fragment: UniversalSavesOnBoardingSavesRecipesFragment) {
        val location = IntArray(2)
        view.getLocationInWindow(location)

        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")

        val statusBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }

        fragment.setLayoutTargets(
            view.height,
            view.width,
            location[1] - statusBarHeight
        )
    }

    private fun openHowToVideo(item: CollectionItem, analyticsData: AnalyticsLinkData) {
        context?.let {
            val videoBundle = VideoBundle(item)
            val videoAnalyticsData = VideoAnalyticsData(item, VideoType.HOWTO)
            val intent = VideoPlayerActivity.createIntent(it, videoBundle, analyticsData, videoAnalyticsData)
            startActivityForResult(intent, REQUEST_CODE_UPDATE)
        }
    }

    private fun showEpisodeOverlay(url: String) {
        // Prevent showing the overlay if the fragment is being removed
        if (isRemoving) return

        EpisodeOverlayFragment.newInstance(url)
            .show(childFragmentManager, EpisodeOverlayFragment.TAG)
    }

    /**
     * Jumps to the first item without smooth scrolling.
     */
    private fun scrollToTop() {
        (findCachedViewById(R.id.rvItems) as RecyclerView).scrollToPosition(0)
    }

    private fun openRecipeDetail(url: String) {
        context?.let {
            val intent = RecipeDetailActivity.startIntent(it, url)
            startActivityForResult(intent, REQUEST_CODE_UPDATE)
        }
    }

    private fun openClassDetail(url: String, analyticsLinkData: AnalyticsLinkData?) {
        context?.let {
            val intent = ClassDetailActivity.createIntent(it, url, analyticsLinkData = analyticsLinkData)
            startActivityForResult(intent, REQUEST_CODE_UPDATE)
        }
    }

    private fun openRecipeCollection(url: String, analyticsLinkData: AnalyticsLinkData?) {
        context?.let {
            val intent = RecipeCollectionActivity.createIntent(it, url, analyticsLinkData)
            startActivityForResult(intent, REQUEST_CODE_UPDATE)
        }
    }

    private fun openLink(url: String) {
        context?.let {
            val uri = Uri.parse(url)
            CustomTabsLauncher.openLink(it, uri)
        }
    }

    /**
     * Classes, recipes and episodes map to their Explore tabs; any other SearchTab opens TopPicks.
     */
    private fun toLandingDestination(searchTab: SearchTab): LandingDestination {
        return when (searchTab) {
            SearchTab.ClassesTab -> LandingDestination.Explore(LandingDestination.Explore.TabPosition.Classes)
            SearchTab.RecipesTab -> LandingDestination.Explore(LandingDestination.Explore.TabPosition.Recipes)
            SearchTab.EpisodesTab -> LandingDestination.Explore(LandingDestination.Explore.TabPosition.Shows)
            else -> LandingDestination.Explore(LandingDestination.Explore.TabPosition.TopPicks)
        }
    }

    /**
     * A non-empty query searches in the given tab, an empty one only switches to the matching
     * Explore tab. Both need a SavesFragment parent and do nothing otherwise.
     */
    fun navigateToExplore(query: String, searchTab: SearchTab) {
        if (query.isNotEmpty()) {
            val parent = (parentFragment as? SavesFragment)
            parent?.searchInTab(query, searchTab)
        } else {
            val destination = toLandingDestination(searchTab)
            val parent = (parentFragment as? SavesFragment)
            parent?.navigateTo(destination)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result from the detail screens records the page view of the parent's current
        // ViewPager page again. The result code and data are ignored, and nothing happens when the
        // parent is not a SavesFragment.
        if (requestCode == REQUEST_CODE_UPDATE) {
            val parent = (parentFragment as? SavesFragment)
            if (parent != null) {
                // The ViewPager cast throws if the parent's view lacks viewPager; its current page
                // index is passed as the tab.
                viewModel.onTabEntry(
                    (parent.view?.findViewById<View>(R.id.viewPager) as ViewPager).currentItem
                )
            }
        }
    }

    /**
     * The listener is removed first, while the RecyclerView is still reachable through the cache.
     * The cache is cleared only after super.onDestroyView, so the next view starts with fresh
     * lookups.
     */
    override fun onDestroyView() {
        (findCachedViewById(R.id.rvItems) as RecyclerView).removeOnScrollListener(onScrollListener)
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume, so the fragment is already RESUMED and the optionState guard
        // lets a re-emitted value through. The parent's search box is then set to this tab's query
        // before any reload.
        viewModel.reapplyOptionState()
        val query = viewModel.searchQueryState.value ?: ""
        (parentFragment as? SavesFragment)?.setSearchQuery(query)
        viewModel.reloadIfNeeded()
    }

    /**
     * Builds a new manager on each call. With scrollEnabled false it refuses vertical scrolling,
     * and CardSpanSizeLookup sizes each position against spanCount using the shared adapter.
     */
    fun getLayoutManager(scrollEnabled: Boolean = true): GridLayoutManager {
        val spanSizeLookup = CardSpanSizeLookup(spanCount, savedItemsAdapter)
        val manager = object : GridLayoutManager(context, spanCount) {
            override fun canScrollVertically(): Boolean = scrollEnabled
        }
        manager.spanSizeLookup = spanSizeLookup
        return manager
    }

    /**
     * Constants shared by the onboarding lookup and by every detail screen this fragment starts
     * for a result.
     */
    companion object {
        // FragmentManager tag for the onboarding fragment
        private const val FRAGMENT_TAG_ON_BOARDING = "TAG_FRAGMENT_ON_BOARDING"

        // Request code of the detail screens; the current tab is refreshed when they return
        private const val REQUEST_CODE_UPDATE = 100
    }
}
