/*
 * Shows the Recipes tab of the explore landing screen as a vertical list of blocks built from a
 * navigation response, with up to two ad items spliced in. Data arrives through
 * BaseLandingFragment: updateFromNavigation turns each navigation item into a block item, inserts
 * ads at their configured positions and submits the list to the single BlockAdapter built when the
 * fragment is constructed. Taps come back through the inner listener objects handed to that
 * adapter; they record analytics on the view model, then start activities or ask the host
 * LandingNavigator to switch destination. Loading starts in onTabSelected, which is deferred to
 * initViews through pendingRefresh if no activity exists yet, while swipe-to-refresh and session
 * changes both go through refreshData.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.recipes

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.converters.UrlQueryStripper
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.collection.RecipeCollectionActivity
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.search.RecipeIndexActivity
import com.fenbevex.android.foodnetwork.activities.search.SearchIndexActivity
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.activities.universalsaves.UniversalSavesRecipeActivity
import com.fenbevex.android.foodnetwork.activities.LandingNavigator
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter
import com.fenbevex.android.foodnetwork.adapters.block.toBlockItem
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemCardListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemClickListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemMenuListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemStringListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.ItemSelectListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.ItemTapListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.RemindMeListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.SearchListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.SimpleListener
import com.fenbevex.android.foodnetwork.adapters.filter.helpers.BottomMarginDecorator
import com.fenbevex.android.foodnetwork.fragments.home.explore.ExploreTabAdapter
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.BaseLandingFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.LandingDataModel
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.models.pojo.Referrer
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.extensions.disableChangeAnimations
import com.fenbevex.android.foodnetwork.views.blocks.BlockViewHelper
import com.fenbevex.android.foodnetwork.views.classes.JoinLiveButton
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Recipes tab page, bound to a RecipesTab view model and inflated from the shared explore tab
 * layout; the tab adapter drives it through TabFragmentCallbacks (onTabSelected,
 * getTabAnalyticsPage).
 */
class RecipesFragment : BaseLandingFragment<RecipesTab>(RecipesTab::class, R.layout.layout_explore_tab_content), 
    ExploreTabAdapter.TabFragmentCallbacks {

    private val blockViewHelper: BlockViewHelper by inject()
    private val imageUtils: ImageUtils by inject()
    private val systemUtils: SystemUtils by inject()
    private val analyticsService: AnalyticsService by inject()
    private val sharedPreferencesUtils : SharedPreferencesUtils by inject()
    private val configRepository: ConfigRepository by inject()

    /**
     * Host activity cast in onAttach; it stays null before attach, so navigateTo does nothing in
     * that window.
     */
    private var landingNavigator: LandingNavigator? = null
    /**
     * Set when onTabSelected runs before an activity exists, so initViews can start the load once
     * the view is ready.
     */
    private var pendingRefresh = false

    /**
     * Asks the host to switch landing destination instead of starting a new activity, so the user
     * stays in the current MainActivity.
     */
    private fun navigateTo(destination: LandingDestination) {
        landingNavigator?.navigateTo(destination)
    }

    companion object {
        val TAG: String = RecipesFragment::class.java.simpleName

        fun newInstance(): Fragment = RecipesFragment()
    }

    /**
     * These listeners must stay declared above blockAdapter: property initializers run in
     * declaration order, and createBlockAdapter reads them, so moving them below would hand the
     * adapter nulls.
     */
    private val cardInteractionListener = CardInteractionListener()
    private val playlistListener = PlaylistListener()
    private val recipeItemListener = RecipeItemListener()
    private val classViewListener = ClassViewListener()
    private val howToListener = HowToListener()
    private val navigationListener = NavigationListener()
    private val showsListener = ShowsListener()
    private val collectionListener = CollectionListener()
    private val curatedMealPlanListener = CuratedMealPlanListener()
    private val navigationTabListener = NavigationTabListener()
    private val emptyListener = EmptyListener()
    private val itemClickListener = ItemClickListener()
    private val articleListener = ArticleListener()

    /**
     * Builds the adapter for the Recipes landing tab, wiring each block type's callbacks to the
     * inner listeners below and using configRepository as unifiedConfigPresentationProvider;
     * argument order must match BlockAdapter's constructor.
     */
    private fun createBlockAdapter(): BlockAdapter {
        return BlockAdapter(
            BlockAdapter.LandingTab.Recipes, requestManager, networkService, systemUtils, imageUtils, adManager,
            analyticsService, sharedPreferencesUtils, cardInteractionListener, playlistListener,
            recipeItemListener, classViewListener,
            howToListener, curatedMealPlanListener,
            collectionListener, navigationListener, navigationTabListener, showsListener,
            null, emptyListener, articleListener,
            itemClickListener,
            unifiedConfigPresentationProvider = configRepository
        )
    }

    /**
     * One adapter per fragment instance; initViews attaches this same object to each new
     * RecyclerView, so blocks already submitted survive a view rebuild.
     */
    private val blockAdapter = createBlockAdapter()

    /**
     * Turns off the swipe spinner straight away rather than waiting for the reload; loading
     * feedback comes from showLoading, which only shows while the list is empty. requireView means
     * this must run while the view exists.
     */
    private fun refreshData() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        viewModel.refresh()
    }

    /**
     * Opens the recipes search screen with no preset filters and the flag set to true; request
     * code 157 is the same one openSearchResults uses. Nothing happens once the fragment is
     * detached and context is null.
     */
    private fun startIndexActivityWithFilterBottomSheet() {
        context?.let {
            startActivityForResult(
                SearchIndexActivity.buildSearchIntent(
                    it,
                    SearchTab.RecipesTab,
                    emptySet(),
                    true
                ),
                157
            )
        }
    }

    /**
     * Sets up the list and pull-to-refresh once the view exists, then replays a load that
     * onTabSelected had to postpone.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // Adds space_16 below each item; the pixel size comes from the resources at run time.
        val marginDecorator = BottomMarginDecorator(getResources().getDimensionPixelOffset(R.dimen.space_16))
        requireView().findViewById<RecyclerView>(R.id.tabRecyclerView).addItemDecoration(marginDecorator)
        requireView().findViewById<RecyclerView>(R.id.tabRecyclerView).disableChangeAnimations()
        // Fixed size lets RecyclerView skip relayout of the list itself when items change, since
        // item changes don't alter its own size.
        requireView().findViewById<RecyclerView>(R.id.tabRecyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.tabRecyclerView).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.tabRecyclerView).adapter = blockAdapter
        // scrollListener comes from the base class; it is attached to each new RecyclerView
        // because it doesn't carry over from a destroyed view.
        requireView().findViewById<RecyclerView>(R.id.tabRecyclerView).addOnScrollListener(scrollListener)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { refreshData() }
        // Only true if onTabSelected ran while activity was null; calling onTabSelected again
        // clears the flag and loads.
        if (pendingRefresh) {
            onTabSelected()
        }
    }

    /**
     * Besides the base bindings, sends auth requests to openAuthScreen and refreshes on every
     * session emission, so logging in or out reloads the tab.
     */
    override fun bindViewModel(viewModel: RecipesTab) {
        super.bindViewModel(viewModel)
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // isn't stacked when the view is rebuilt.
        viewModel.authRequests.observe(viewLifecycleOwner, { openAuthScreen() })
        // Errors on the session stream are only logged, and they end this subscription, so later
        // session changes no longer refresh the tab.
        val loginSubscription = networkService.observeSession().subscribe({ refreshData() }, {error -> logLoginError(error)})
        // Before onActivityCreated the fragment has no container, and the subscription is not tracked.
        loginSubscription.addDisposable()
    }

    /**
     * Rebuilds the whole block list from the latest navigation data each time and replaces the
     * adapter contents.
     */
    override fun updateFromNavigation(dataModel: LandingDataModel) {
        super.updateFromNavigation(dataModel)
        // Extra chip given to each block; tapping it opens recipe search with the filter sheet.
        // The !! throws if the drawable can't be loaded.
        val filtersItem = BlockViewHelper.TopicsExtraItem(
            label = getString(R.string.filter),
            drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_filters_topic)!!,
            action = { startIndexActivityWithFilterBottomSheet() }
        )
        val showsAllBlockExtra = BlockViewHelper.ShowsAllBlockExtra(
            allShowsButtonAction =
            {
            }
        )
        val classViewExtra = BlockViewHelper.ClassViewExtra( liveUpComingAction = {_, _ ->

        }, liveClassScheduleAction = {_,_,_ ->

        }, joinLiveClassListener = {_,_,_ ->
            object : JoinLiveButton.OnButtonClickListener {
                override fun onButtonClicked(state: JoinLiveButton.State) {

                }
            }
        }, observerAction = {_,_ ->

        } )

        // Blocks are built from the response as returned by blockViewHelper, not from
        // dataModel.navigationResponse directly.
        val finalNavigationResponse = blockViewHelper.maybeInjectStubTopicsNavigationItem(dataModel.navigationResponse)

        // One block per navigation item, in the same order; it is a mutable list so ad items can
        // be inserted by index.
        val newBlockItems = finalNavigationResponse.navigationItems.map { navigationItem ->
            navigationItem.toBlockItem(
                listOf(filtersItem),
                showsAllBlockExtra = showsAllBlockExtra,
                classViewExtra = classViewExtra
            )
        }.toMutableList()

        // First ad slot: the first landingPage entry goes in at its start index, or 3 if it has
        // none. It is skipped if the index isn't below the current size, so an index equal to the
        // size is dropped rather than appended; a negative index makes add throw.
        if (dataModel.adPlacement != null){
            val item = dataModel.adPlacement.landingPage?.firstOrNull()
            if (item!=null){
                val offset = item.start ?: 3
                val instream = createAdItem(item)
                if (offset < newBlockItems.size){
                    newBlockItems.add(offset, instream)
                }
            }
        }

        // Second ad slot uses the list as already changed by the first. Example: 5 blocks, both
        // ads with start null; the first goes to index 3 (size 6), the second also to 3, pushing
        // the first ad to 4.
        if (dataModel.adPlacement != null){
            val item = dataModel.adPlacement.landingPage?.getOrNull(1)
            if (item!=null){
                val offset = item.start ?: 3
                val instream = createAdItem(item)
                if (offset < newBlockItems.size){
                    newBlockItems.add(offset, instream)
                }
            }
        }

        // The base class gets the same list first, then it is submitted to the adapter read back
        // from the RecyclerView; the cast assumes initViews has set blockAdapter there.
        applyBlockData(newBlockItems)
        (requireView().findViewById<RecyclerView>(R.id.tabRecyclerView).adapter as BlockAdapter).submitList(newBlockItems)

    }

    /**
     * The full-screen loader shows only while a load runs and nothing is listed yet. Once blocks
     * are on screen, reloads keep them visible and the loader stays hidden.
     */
    override fun showLoading(show: Boolean) {
        requireView().findViewById<LoadingView>(R.id.loadingView).visibility =
            when (show && blockAdapter.itemCount == 0) {
                true -> View.VISIBLE
                false -> View.GONE
            }
    }

    /**
     * The fragment can only attach to hosts that implement LandingNavigator; any other context
     * makes attach fail with IllegalStateException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        landingNavigator = context as? LandingNavigator
            ?: throw IllegalStateException("Activity must implement LandingNavigator")
    }

    /**
     * Without an activity the load is postponed by setting pendingRefresh, which initViews checks;
     * otherwise the flag is cleared and the view model loads.
     */
    override fun onTabSelected() {
        if (activity == null) {
            pendingRefresh = true
            return
        }
        pendingRefresh = false
        viewModel.loadData()
    }

    /**
     * The analytics page for this tab is whatever screen event the view model reports.
     */
    override fun getTabAnalyticsPage(): AnalyticsPageData {
        return viewModel.getScreenEvent()
    }

    /**
     * A missing self link becomes an empty string, and that string is still passed to the intent.
     */
    private fun openUniversalSave(item: CollectionItem) {
        context?.let {
            startActivity(
                UniversalSavesRecipeActivity.createRecipeIntent(it, item.links?.self?.href ?: "")
            )
        }
    }

    /**
     * Opens the collection with the view model's recipe tracker, so analytics on that screen are
     * tied to this tab.
     */
    private fun openRecipeCollection(item: CollectionItem) {
        context?.let { context ->
            val collectionUrl = item.links?.self?.href ?: ""
            val analyticsTracker = viewModel.getRecipeTracker()
            startActivity(RecipeCollectionActivity.createIntent(context, collectionUrl, analyticsTracker))
        }
    }

    /**
     * referrer is null when the collection menu opens a recipe and a row-based value when a card
     * image is tapped.
     */
    private fun openRecipeDetail(item: CollectionItem, referrer: Referrer?) {
        context?.let { context ->
            startActivity(
                RecipeDetailActivity.createIntent(
                    context, item.links?.self?.href ?: "", referrer
                )
            )
        }
    }

    /**
     * Title, content type and link fall back to empty strings; the link goes through
     * UrlQueryStripper.stripQuery before use. Started for result with request code 158.
     */
    private fun openRecipeIndex(item: CollectionItem, label: String, analyticsName: String) {
        context?.let { context ->
            val title = item.title ?: ""
            val url = UrlQueryStripper.stripQuery(item.links?.self?.href ?: "")
            val contentType = item.contentType ?: ""
            startActivityForResult(
                RecipeIndexActivity.createIntent(context, title, url, contentType, label, analyticsName),
                158
            )
        }
    }

    /**
     * Switches the host to the Saves destination on its Recipes tab.
     */
    private fun openSaves() {
        navigateTo(LandingDestination.Saves(LandingDestination.Saves.Tab.Recipes))
    }

    /**
     * Opens search results for the item's link; the item's filters become sticky filter IDs (none
     * when null), and the content type, which may be null, is passed as the query.
     */
    private fun openSearchResults(item: CollectionItem, label: String, analyticsName: String) {
        context?.let { context ->
            startActivityForResult(
                SearchIndexActivity.buildLinkIntent(
                    context = context,
                    title = item.title ?: "",
                    landingSearchTab = SearchTab.RecipesTab,
                    link = UrlQueryStripper.stripQuery(item.links?.self?.href ?: ""),
                    stickyFilterIds = item.filters?.toSet() ?: emptySet(),
                    query = item.contentType,
                    siteSection = label,
                    pageContent = analyticsName
                ),
                157
            )
        }
    }

    /**
     * Only logs; session failures never show anything in the UI.
     */
    private fun logLoginError(it: Throwable) {
        Timber.e(it, "Error while listening login state")
    }

    inner class CardInteractionListener : CollectionItemActionListener {
        override fun onItemToggled(item: CollectionItem, position: Int, selected: Boolean) = Unit
        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) = Unit
        override fun onItemOpened(item: CollectionItem, position: Int) = Unit
        override fun onItemDismissed(item: CollectionItem, position: Int) = Unit
    }

    inner class PlaylistListener : CollectionListListener {
        override fun onItemAdded(item: CollectionItem, position: Int) = Unit
        override fun onItemRemoved(item: CollectionItem, position: Int) = Unit
        override fun onItemsChanged(item: CollectionItem, position: Int, playlist: List<CollectionItem>) = Unit
        override fun onItemMoreClicked(item: CollectionItem, position: Int) = Unit
        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) = Unit
    }

    inner class ClassViewListener : RemindMeListener {
        override fun onRemindMeClicked(classItem: CollectionItem, position: Int, reminderSet: Boolean) {
        }
    }

    inner class HowToListener : CollectionItemStringListener {
        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {

        }

        override fun onItemLabelClicked(howToItem: CollectionItem, itemName: String, position: Int) {

        }
    }

    /**
     * Add-to-list starts a new MainActivity on the My Plan meal planning tab, while play asks the
     * current host to show the shopping list; both do nothing without an activity.
     */
    inner class NavigationListener : CollectionItemClickListener {
        override fun onAddToList(item: CollectionItem, position: Int) {
            activity?.let {
                it.startActivity(
                    MainActivity.buildIntent(it, LandingDestination.MealPlanning(LandingDestination.MealPlanning.TabPosition.MyPlan))
                )
            }
        }

        override fun onPlayClicked(item: CollectionItem, position: Int) {
            if (activity != null) {
                navigateTo(LandingDestination.ShoppingList())
            }
        }

        override fun onRemoveFromList(item: CollectionItem, position: Int) = Unit
        override fun onCardClicked(item: CollectionItem, position: Int) = Unit
        override fun onLikeClicked(item: CollectionItem, position: Int) = Unit
        override fun onSaveClicked(item: CollectionItem, position: Int) = Unit
        override fun onShareClicked(item: CollectionItem, position: Int) = Unit
        override fun onDeleteClicked(item: CollectionItem, position: Int) = Unit
        override fun onCommentClicked(item: CollectionItem, position: Int) = Unit
        override fun onRateClicked(item: CollectionItem, position: Int) = Unit

    }

    /**
     * Each card action first records an event on the view model by position, then opens recipe
     * index or search results with its own site section and page content labels.
     */
    inner class ShowsListener : CollectionItemCardListener {
        override fun onCardTapped(item: CollectionItem, position: Int) {
            viewModel.trackItemRemoved(item, position)
            openRecipeIndex(item = item, label = "recipes", analyticsName = "show recipes")
        }

        override fun onCardActionOne(item: CollectionItem, position: Int) {
            viewModel.trackPageSelected(position)
            openSearchResults(item, "topic", "topic")
        }

        override fun onCardActionTwo(item: CollectionItem, position: Int) {
            viewModel.trackItemClick(item, position)
            openSearchResults(item, "recipes", "chef recipes")
        }
    }

    /**
     * Menu dismissal opens Saves. Action three routes by item type: "external-recipe" opens the
     * universal saves screen, and any other type, null included, opens recipe detail without a
     * referrer.
     */
    inner class CollectionListener : CollectionItemMenuListener {
        override fun onMenuDismissed() {
            viewModel.trackPageRefresh()
            openSaves()
        }

        override fun onMenuActionThree(item: CollectionItem, position: Int) {
            viewModel.trackPageIndexChange(position)
            when (item.type) {
                "external-recipe" -> openUniversalSave(item)
                else -> openRecipeDetail(item, null)
            }
        }

        override fun onMenuOpened(item: CollectionItem, position: Int) = Unit
        override fun onMenuActionOne(item: CollectionItem, position: Int) = Unit
        override fun onMenuActionTwo(item: CollectionItem, position: Int) = Unit
    }

    /**
     * Opens the curated meal plan for this item's id in a new MainActivity, marked as coming from
     * the Recipes screen.
     */
    inner class CuratedMealPlanListener : ItemTapListener {
        override fun onItemTapped(item: CollectionItem, position: Int) {
            context?.let {
                startActivity(
                    MainActivity.buildIntent(it, LandingDestination.CuratedMealPlan(item.id,
                        LandingDestination.CuratedMealPlan.FromScreen.Recipes))
                )
            }
        }
    }

    /**
     * Fully qualified because the inner class NavigationListener above shadows the interface's
     * simple name in this scope.
     */
    inner class NavigationTabListener : com.fenbevex.android.foodnetwork.adapters.explore.listeners.NavigationListener {
        override fun onNavigationItemClicked(item: NavigationResponse.NavigationItem, position: Int) {
            activity?.let {
                it.startActivity(
                    MainActivity.buildIntent(it, LandingDestination.MealPlanning(LandingDestination.MealPlanning.TabPosition.MyPlan))
                )
            }
        }

        /**
         * Switches to Saves with the default tab, unlike openSaves, which asks for the Recipes
         * tab.
         */
        override fun onNavigationTabSelected(position: Int) {
            navigateTo(LandingDestination.Saves())
        }

        override fun onNavigationItemLongClicked(item: NavigationResponse.NavigationItem, position: Int) {
            activity?.let {
                it.startActivity(
                    MainActivity.buildIntent(it, LandingDestination.ShoppingList())
                )
            }
        }
    }

    inner class EmptyListener : SimpleListener {
        override fun onAction() = Unit

    }

    inner class ItemClickListener : ItemSelectListener {
        override fun onItemSelected(item: CollectionItem, position: Int) {
        }

    }

    inner class ArticleListener : SearchListener {
        override fun onSearchSubmitted(articleTitle: String, articleUrl: String, sectionTitle: String) = Unit
    }

    /**
     * Card actions for recipe rows: saving opens the base class's save sheet, an image tap opens
     * recipe detail with a referrer built from the row name and position, and a hero tap opens the
     * item as a recipe collection. Each action first records an event on the view model.
     */
    inner class RecipeItemListener: CollectionItemOpenListener {
        override fun onSaveItemClicked(item: CollectionItem, position: Int , cardId: String) {
            viewModel.trackItemSelection(item, position)
            showSaveSheet(item)
        }

        override fun onItemImageClicked(item: CollectionItem, position: Int) {
            // The row name is looked up once and reused for the referrer and the click event, so
            // both refer to the same row.
            val rowId = viewModel.getRowName(item)
            val referrer = viewModel.buildReferrer(rowId, position)
            viewModel.trackRowItemClick(item, rowId, position)
            openRecipeDetail(item, referrer)
        }

        override fun onItemHeroClicked(item: CollectionItem, position: Int) {
            val rowId = viewModel.getRowName(item)
            viewModel.trackRowImpression(rowId, position)
            openRecipeCollection(item)
        }
    }
}
