/*
 * Builds the Top Picks page from the navigation data that BaseLandingFragment passes to
 * updateFromNavigation. Each navigation item becomes a block, up to two landing-page ads are
 * inserted between the blocks, and the list is submitted to one BlockAdapter. That adapter sends
 * every tap to the three listener objects, which route it to openItem, saveItem, openSubLanding or
 * navigateTo. Navigation goes through the host activity only while it is attached and implements
 * LandingNavigator. A swipe-to-refresh asks the view model to reload, and a reload arrives back
 * through updateFromNavigation.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.toppicks

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.LandingNavigator
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.collection.RecipeCollectionActivity
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.shows.ShowDetailsActivity
import com.fenbevex.android.foodnetwork.activities.video.VideoPlayerActivity
import com.fenbevex.android.foodnetwork.activities.video.bundle.VideoBundle
import com.fenbevex.android.foodnetwork.fragments.home.episodeoverlay.EpisodeOverlayFragment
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
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.NavigationListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.RemindMeListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.SearchListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.SimpleListener
import com.fenbevex.android.foodnetwork.fragments.home.explore.ExploreTabAdapter
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.BaseLandingFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.LandingDataModel
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.views.blocks.BlockViewHelper
import com.fenbevex.android.foodnetwork.views.classes.JoinLiveButton
import org.koin.android.ext.android.inject

/**
 * Top Picks, the first Explore tab: the landing page of the config's top picks, as blocks. Cards
 * open their item, "see all" rows open a sub-landing page, and the utility rows lead to the
 * user's saves, meal plan and shopping list. Saving asks a signed-out user to sign in first.
 */
class TopPicksFragment : BaseLandingFragment<TopPicksViewModel>(TopPicksViewModel::class, R.layout.layout_explore_tab_content),
    ExploreTabAdapter.TabFragmentCallbacks {

    companion object {
        val TAG: String = TopPicksFragment::class.java.simpleName

        fun newInstance(): Fragment = TopPicksFragment()
    }

    /**
     * These helpers are resolved lazily through Koin on first access, not when the fragment is
     * constructed.
     */
    private val blockViewHelper: BlockViewHelper by inject()
    private val imageUtils: ImageUtils by inject()
    private val systemUtils: SystemUtils by inject()
    private val analyticsService: AnalyticsService by inject()
    private val sharedPreferencesUtils: SharedPreferencesUtils by inject()
    private val configRepository: ConfigRepository by inject()

    /**
     * Null when the host does not implement LandingNavigator, and again after onDetach; navigateTo
     * does nothing in that state.
     */
    private var landingNavigator: LandingNavigator? = null

    /**
     * Only one instance of each listener exists, and the adapter receives the same objects in many
     * parameter slots. ItemListener implements many interfaces so that one object can fill all the
     * card slots.
     */
    private val itemListener = ItemListener()
    private val rowListener = RowListener()
    private val navigationListener = TopPicksNavigationListener()

    /**
     * Built lazily so that requestManager, networkService and adManager from the base class are
     * ready when initViews first touches it. It is created once per fragment instance and reused
     * if the view is re-created. The arguments are positional, so two listeners of the same type
     * passed in swapped order would still compile but would route taps to the wrong handler.
     */
    private val blockAdapter by lazy {
        BlockAdapter(
            BlockAdapter.LandingTab.TopPicks, requestManager, networkService, systemUtils, imageUtils, adManager,
            analyticsService, sharedPreferencesUtils, itemListener, itemListener, itemListener, itemListener,
            itemListener, itemListener, rowListener, itemListener, navigationListener, rowListener,
            null, rowListener, itemListener, itemListener,
            unifiedConfigPresentationProvider = configRepository
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null instead of throwing when the host is not a LandingNavigator.
        landingNavigator = context as? LandingNavigator
    }

    override fun onDetach() {
        // The activity reference is dropped before super.onDetach runs, so nothing can navigate
        // through a host that is leaving.
        landingNavigator = null
        super.onDetach()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val list = requireView().findViewById<RecyclerView>(R.id.tabRecyclerView)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = blockAdapter
        // scrollListener comes from the base class.
        list.addOnScrollListener(scrollListener)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // The swipe spinner is cleared at once. Any loading indicator after that comes from
            // showLoading, and only while the list is still empty.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            // The refresh is tracked first, then the reload starts.
            viewModel.trackRefresh()
            viewModel.refreshData()
        }
    }

    override fun updateFromNavigation(dataModel: LandingDataModel) {
        super.updateFromNavigation(dataModel)
        // The helper may add a stub topics item to the response, so the blocks are built from what
        // it returns, not from dataModel directly.
        val response = blockViewHelper.maybeInjectStubTopicsNavigationItem(dataModel.navigationResponse)
        // Every block starts with no items. Its "show all" extra opens the saves, and its class
        // extra supplies the tap handlers for class cards.
        val blocks = response.navigationItems.map { item ->
            item.toBlockItem(emptyList(), classViewExtra(), BlockViewHelper.ShowsAllBlockExtra { openSaves() })
        }.toMutableList()
        // The landing page ads go in at their start rows, the first before the second.
        dataModel.adPlacement?.landingPage?.take(2)?.forEach { ad ->
            val offset = ad.start ?: 3
            // An ad whose offset is not below the current size is skipped, including an offset
            // that equals the size.
            if (offset < blocks.size) blocks.add(offset, createAdItem(ad))
        }
        // The base class receives the same list that the adapter shows.
        applyBlockData(blocks)
        blockAdapter.submitList(blocks)
    }

    /**
     * Of the four class-card handlers, the first and the last do nothing. The card tap and the
     * join-live button both track a class tap and then open the class.
     */
    private fun classViewExtra() = BlockViewHelper.ClassViewExtra(
        { _, _ -> },
        { item, position, _ -> viewModel.trackClassTapped(item, position); openItem(item) },
        { item, position, _ ->
            object : JoinLiveButton.OnButtonClickListener {
                // The button state is ignored, so every state tracks the tap and opens the class.
                override fun onButtonClicked(state: JoinLiveButton.State) {
                    viewModel.trackClassTapped(item, position)
                    openItem(item)
                }
            }
        },
        { _, _ -> }
    )

    /** The loading view shows only while there is nothing on the page yet. */
    override fun showLoading(loading: Boolean) {
        // Example: while loading with 12 blocks already shown, the view stays GONE, so a refresh
        // never covers content that is already on screen.
        requireView().findViewById<LoadingView>(R.id.loadingView).visibility =
            if (loading && blockAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    override fun onTabSelected() {
        // view is null before onCreateView and after the view is destroyed; the guard keeps
        // onResume from running for a tab that has no view.
        if (view != null) viewModel.onResume()
    }

    override fun getTabAnalyticsPage(): AnalyticsPageData = viewModel.getScreenEvent()

    override fun onDestroy() {
        // The page exit is tracked when the fragment is destroyed, not when another tab is
        // selected.
        viewModel.trackPageExit()
        super.onDestroy()
    }

    private fun navigateTo(destination: LandingDestination) {
        landingNavigator?.navigateTo(destination)
    }

    /** Opens a card's own screen by its type, as the sub-landing pages do; recipes and anything else open recipe detail. */
    private fun openItem(item: CollectionItem) {
        // Nothing opens without a self link, or while the fragment has no context because it is
        // detached.
        val link = item.links.self.href ?: return
        val context = context ?: return
        // The type string picks the screen. An episode is the only type shown inside this
        // fragment, as an overlay in childFragmentManager, so it goes away together with this
        // fragment.
        when (item.type) {
            "class" -> startActivity(ClassDetailActivity.buildIntent(context, link, linkData = viewModel.getAnalyticsEvents()))
            "recipe-collection" -> startActivity(RecipeCollectionActivity.createIntent(context, link))
            "show" -> startActivity(ShowDetailsActivity.newIntent(context, link))
            "episode" -> EpisodeOverlayFragment.newInstance(link).show(childFragmentManager, EpisodeOverlayFragment.TAG)
            "video" -> startActivity(VideoPlayerActivity.createIntent(context, VideoBundle(item), viewModel.getAnalyticsEvents(), null))
            else -> startActivity(RecipeDetailActivity.createIntent(context, link, viewModel.getAnalyticsEvents()))
        }
    }

    private fun openSaves() = navigateTo(LandingDestination.Saves())

    private fun saveItem(item: CollectionItem, position: Int) {
        // The save click is tracked for guests too, before the guest check.
        viewModel.onSaveRecipeClicked(item, position)
        // A signed-in user gets the save sheet; a guest gets the sign-in screen. Both helpers come
        // from the base class.
        if (!networkService.isGuest()) showSaveSheet(item) else openAuthScreen()
    }

    /** Card taps of every card kind: open the item, or save it. */
    inner class ItemListener : CollectionItemActionListener, CollectionListListener, CollectionItemOpenListener,
        RemindMeListener, CollectionItemStringListener, ItemTapListener, CollectionItemClickListener,
        SearchListener, ItemSelectListener {
        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) = saveItem(item, position)
        override fun onItemOpened(item: CollectionItem, position: Int) = openItem(item)
        override fun onItemToggled(item: CollectionItem, position: Int, checked: Boolean) = saveItem(item, position)
        /**
         * Dismissing a card does nothing.
         */
        override fun onItemDismissed(item: CollectionItem, position: Int) = Unit
        override fun onItemMoreClicked(item: CollectionItem, position: Int) = saveItem(item, position)
        override fun onItemsChanged(item: CollectionItem, position: Int, items: List<CollectionItem>) = Unit
        override fun onItemAdded(item: CollectionItem, position: Int) = openItem(item)
        /**
         * Removing a card goes to the same save flow as the save buttons.
         */
        override fun onItemRemoved(item: CollectionItem, position: Int) = saveItem(item, position)
        override fun onItemHeroClicked(item: CollectionItem, position: Int) = openItem(item)
        /**
         * The card position is tracked before the item opens.
         */
        override fun onItemImageClicked(item: CollectionItem, position: Int) {
            viewModel.trackCardPositionTapped(position)
            openItem(item)
        }
        /**
         * A remind-me click only tracks a class tap; the enabled flag is ignored and nothing
         * opens.
         */
        override fun onRemindMeClicked(item: CollectionItem, position: Int, enabled: Boolean) =
            viewModel.trackClassTapped(item, position)
        /**
         * The title tap is tracked, and then the item opens.
         */
        override fun onItemLabelClicked(howToItem: CollectionItem, itemName: String, position: Int) {
            viewModel.trackItemTitleTapped(howToItem, position)
            openItem(howToItem)
        }
        /**
         * Tapping this kind of item opens meal planning, whatever the item is.
         */
        override fun onItemTapped(item: CollectionItem, position: Int) =
            navigateTo(LandingDestination.MealPlanning())
        override fun onAddToList(item: CollectionItem, position: Int) = navigateTo(LandingDestination.ShoppingList())
        override fun onRemoveFromList(item: CollectionItem, position: Int) = Unit
        override fun onCardClicked(item: CollectionItem, position: Int) = openItem(item)
        override fun onLikeClicked(item: CollectionItem, position: Int) = Unit
        override fun onSaveClicked(item: CollectionItem, position: Int) = saveItem(item, position)
        override fun onShareClicked(item: CollectionItem, position: Int) = Unit
        override fun onPlayClicked(item: CollectionItem, position: Int) = openItem(item)
        override fun onDeleteClicked(item: CollectionItem, position: Int) = Unit
        override fun onCommentClicked(item: CollectionItem, position: Int) = Unit
        override fun onRateClicked(item: CollectionItem, position: Int) = Unit
        /**
         * Only the query and the category are passed to the sub-landing page; the location is
         * dropped.
         */
        override fun onSearchSubmitted(query: String, category: String, location: String) =
            navigateTo(LandingDestination.SubLandingPage(query, category))
        override fun onItemSelected(item: CollectionItem, position: Int) = openItem(item)
    }

    /** Row-level actions: "see all" of a row opens its page; the saves row opens the saves. */
    inner class RowListener : CollectionItemMenuListener, CollectionItemCardListener, SimpleListener {
        /**
         * Every menu action on a card opens that card's item.
         */
        override fun onMenuOpened(item: CollectionItem, position: Int) = openItem(item)
        override fun onMenuActionOne(item: CollectionItem, position: Int) = openItem(item)
        override fun onMenuActionTwo(item: CollectionItem, position: Int) = openItem(item)
        /**
         * Dismissing the menu opens the saves.
         */
        override fun onMenuDismissed() = openSaves()
        override fun onMenuActionThree(item: CollectionItem, position: Int) = openItem(item)
        /**
         * All three card-level callbacks open the row's sub-landing page, which also tracks the
         * "see all" tap.
         */
        override fun onCardTapped(item: CollectionItem, position: Int) = openSubLanding(item, position)
        override fun onCardActionOne(item: CollectionItem, position: Int) = openSubLanding(item, position)
        override fun onCardActionTwo(item: CollectionItem, position: Int) = openSubLanding(item, position)
        override fun onAction() = openSaves()
    }

    private fun openSubLanding(item: CollectionItem, position: Int) {
        // The tap is tracked before the link check, so a row without a self link is still counted
        // even though nothing opens. A null title is tracked as an empty string.
        viewModel.trackRowSeeAllTapped(item.title ?: "", position)
        val link = item.links.self.href ?: return
        navigateTo(LandingDestination.SubLandingPage(item.title ?: "", link))
    }

    inner class TopPicksNavigationListener : NavigationListener {
        /**
         * Selecting a tab at any position opens the saves.
         */
        override fun onNavigationTabSelected(position: Int) = openSaves()
        override fun onNavigationItemClicked(item: NavigationResponse.NavigationItem, position: Int) {
            // As in openSubLanding, the tap is tracked even when the item has no link and nothing
            // opens.
            viewModel.trackNavigationItemTapped(item, position)
            val link = item.link?.self?.href ?: return
            navigateTo(LandingDestination.SubLandingPage(item.title ?: "", link))
        }
        /**
         * Long clicks on navigation items are ignored.
         */
        override fun onNavigationItemLongClicked(item: NavigationResponse.NavigationItem, position: Int) = Unit
    }
}
