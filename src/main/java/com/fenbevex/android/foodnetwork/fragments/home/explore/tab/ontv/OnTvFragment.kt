/*
 * Shows the On TV tab of the explore landing as a vertical list of blocks. Navigation data reaches
 * updateFromNavigation, where each navigation item becomes a block item, is passed to
 * applyBlockData and is submitted to a BlockAdapter that is built once when the fragment is
 * constructed. The adapter receives one listener object per event family. Only a few of these
 * listeners act: they open recipe detail, recipe index or show detail screens, record analytics,
 * or go to sub-landing and chef pages through the LandingNavigator obtained in onAttach. Tab
 * selection records a view event, and pendingLoad defers that event until initViews if the
 * fragment has no activity yet.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.ontv

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.ontv.OnTvAnalytics
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.converters.UrlQueryStripper
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.LandingNavigator
import com.fenbevex.android.foodnetwork.activities.asLandingNavigator
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.search.RecipeIndexActivity
import com.fenbevex.android.foodnetwork.activities.shows.ShowDetailsActivity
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
import com.fenbevex.android.foodnetwork.adapters.filter.helpers.BottomMarginDecorator
import com.fenbevex.android.foodnetwork.adapters.ontv.listeners.OnTvActionListener
import com.fenbevex.android.foodnetwork.fragments.home.explore.ExploreTabAdapter.TabFragmentCallbacks
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.BaseLandingFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.LandingDataModel
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.extensions.disableChangeAnimations
import com.fenbevex.android.foodnetwork.views.blocks.BlockViewHelper
import com.fenbevex.android.foodnetwork.views.classes.JoinLiveButton
import kotlinx.android.synthetic.main.fragment_ontv.*
import org.koin.android.ext.android.inject

/**
 * The base class receives the view model class and the layout it inflates; the tab list and its
 * refresh layout come from that layout through synthetic view access.
 */
class OnTvFragment : BaseLandingFragment<OnTvExploreTab>(
        OnTvExploreTab::class,
        R.layout.fragment_ontv
), TabFragmentCallbacks {

    companion object {
        private val TAG = OnTvFragment::class.java.simpleName

        /**
         * Takes no arguments; all content arrives later through the view model and
         * updateFromNavigation.
         */
        fun newInstance(): Fragment = OnTvFragment()
    }

    /**
     * Stays null until onAttach sets it, and may stay null if asLandingNavigator yields nothing;
     * every navigation call goes through a safe call, so with no navigator those taps have no
     * effect.
     */
    private var navigator: LandingNavigator? = null
    /**
     * Set to true when onTabSelected arrives while the fragment has no activity; initViews checks
     * it and replays onTabSelected once the views exist.
     */
    var pendingLoad = false
    //Services
    private val imageUtils: ImageUtils by inject()
    /**
     * Each injected service is resolved through Koin on first access, not at construction.
     */
    private val systemUtils: SystemUtils by inject()
    private val analyticsService: AnalyticsService by inject()
    private val sharedPreferencesUtils: SharedPreferencesUtils by inject()
    private val configRepository: ConfigRepository by inject()
    /**
     * These listeners are plain fields initialised in declaration order, so they must stay above
     * blockAdapter; createBlockAdapter reads them while the blockAdapter initialiser runs, and any
     * listener declared below it would still be null.
     */
    private val cardClickListener: CollectionItemActionListener = CardClickListener()
    private val showClickListener: CollectionListListener = ShowClickListener()
    private val recipeClickListener: CollectionItemOpenListener = RecipeClickListener()
    private val classItemListener: RemindMeListener = ClassItemListener()
    private val howToListener: CollectionItemStringListener = HowToListener()
    private val landingPageListener: CollectionItemClickListener = LandingPageListener()
    private val chefClickListener: CollectionItemCardListener = ChefClickListener()
    private val itemActionListener: CollectionItemMenuListener = ItemActionListener()
    private val tileListener: ItemTapListener = TileListener()
    private val navigationItemListener: NavigationListener = NavigationItemListener()
    private val actionListener: SimpleListener = ActionListener()
    private val bannerListener: ItemSelectListener = BannerListener()
    private val subLandingListener: OnTvActionListener = SubLandingListener()
    private val articleListener: SearchListener = ArticleListener()
    /**
     * Reads viewModel only when the page data is requested, not during construction.
     */
    override fun getTabAnalyticsPage(): AnalyticsPageData = viewModel.getScreenEvent()

    /**
     * The inject delegate object is also created in declaration order, so this line must stay
     * above blockAdapter, whose builder reads ontvAnalytics.
     */
    private val ontvAnalytics: OnTvAnalytics by inject()
    /**
     * Created once per fragment instance and kept across view recreation; onDestroyView only
     * detaches it from the RecyclerView, and initViews attaches the same instance again.
     */
    private val blockAdapter: BlockAdapter = createBlockAdapter()
    private fun createBlockAdapter(): BlockAdapter {
        // The positional arguments must follow the BlockAdapter constructor order exactly, so the
        // null fills one listener slot between chefClickListener and actionListener; only the last
        // three arguments are named.
        return BlockAdapter(
                BlockAdapter.LandingTab.OnTV,
                requestManager,
                networkService,
                systemUtils,
                imageUtils,
                adManager,
                analyticsService,
                sharedPreferencesUtils,
                cardClickListener,
                showClickListener,
                recipeClickListener,
                classItemListener,
                howToListener,
                tileListener,
                itemActionListener,
                landingPageListener,
                navigationItemListener,
                chefClickListener,
                null,
                actionListener,
                articleListener,
                bannerListener,
                unifiedConfigPresentationProvider = configRepository,
                onTvActionListener = subLandingListener,
                onTvAnalytics = ontvAnalytics
        )
    }

    /**
     * Forwards the destination to the landing navigator, if one is attached.
     */
    private fun navigateTo(landingDestination: LandingDestination) =
            navigator?.navigateTo(landingDestination)

    /**
     * Opens the detail screen for the given [CollectionItem].
     */
    private fun openRecipeDetail(item: CollectionItem) {
        // Returns without doing anything while the fragment is not attached to a context. An item
        // with no self link passes an empty string as the link.
        val context = context ?: return
        startActivity(RecipeDetailActivity.recipeLinkReferrerIntent(
                context,
                item.links?.self?.href ?: ""
        ))
    }

    /**
     * Opens the recipe index for the given [CollectionItem].
     */
    private fun openRecipeIndex(item: CollectionItem, categoryLabel: String, categoryName: String) {
        // Uses the same detached-fragment guard as openRecipeDetail, in two steps.
        val context: Context? = context
        context ?: return
        val title = item.name ?: ""
        val href = item.links?.self?.href ?: ""
        // Any query part of the self link is removed before the link is handed on; the category
        // key comes from the item's own query field, with an empty string when it is missing.
        val link = UrlQueryStripper.stripQuery(href)
        val categoryKey = item.query ?: ""
        // Started for a result with request code 158, which comes back with any result returned to
        // this fragment.
        startActivityForResult(
                RecipeIndexActivity.createIntent(context, title, link, categoryKey, categoryLabel, categoryName),
                158
        )
        // Tracked only after a context was available and the screen was launched, using the item
        // name or an empty string.
        ontvAnalytics.trackLinearSearchRecipesFromFavoriteShows(item.name ?: "")
    }

    /**
     * Opens the detail screen for the given [CollectionItem].
     */
    private fun openShowDetails(item: CollectionItem) {
        // Returns early when detached; otherwise opens show details with the item's self link, or
        // with an empty string when it has none.
        val context: Context = context ?: return
        startActivity(ShowDetailsActivity.newIntent(
                context,
                item.links?.self?.href ?: ""
        ))
    }

    /**
     * Calls the base binding first and then adds the error-message observer for this view model.
     */
    override fun bindViewModel(viewModel: OnTvExploreTab) {
        super.bindViewModel(viewModel)
        observeErrorMessage(viewModel)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Adds a bottom margin of the space_16 dimension, converted to pixels, to the list items.
        tabRecyclerView.addItemDecoration(
                BottomMarginDecorator(
                        resources.getDimensionPixelOffset(R.dimen.space_16)
                )
        )
        tabRecyclerView.disableChangeAnimations()
        // Fixed size tells the RecyclerView that adapter changes do not change its own size, so it
        // can skip extra layout passes on updates.
        tabRecyclerView.setHasFixedSize(true)
        tabRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Reuses the adapter built at construction, so blocks already submitted show again after
        // the view is recreated.
        tabRecyclerView.adapter = blockAdapter

        tabRecyclerView.addOnScrollListener(scrollListener)

        // The swipe spinner is cleared at once; progress after a pull shows only through
        // showLoading and loadingView.
        swipeRefreshLayout.setOnRefreshListener {
            swipeRefreshLayout.isRefreshing = false
            viewModel.refreshData()
        }

        // Replays a selection that arrived before the activity existed; onTabSelected then clears
        // pendingLoad and records the view.
        if (pendingLoad) onTabSelected()
    }

    /**
     * Lets the base class handle the data first, then rebuilds the whole list from
     * data.navigationResponse.
     */
    override fun updateFromNavigation(data: LandingDataModel) {
        super.updateFromNavigation(data)
        // The topics extra is empty and the show and class-view extras hold callbacks with empty
        // bodies, so those parts of converted blocks do nothing on this tab.
        val extraItem: List<BlockViewHelper.TopicsExtraItem> = emptyList()
        val showsExtraDummy = BlockViewHelper.ShowsAllBlockExtra { }
        val classViewExtraDummy = BlockViewHelper.ClassViewExtra(
                { _, _ -> },
                { _, _, _ -> },
                { _, _, _ ->
                    object : JoinLiveButton.OnButtonClickListener {
                        override fun onButtonClicked(state: JoinLiveButton.State) {}
                    }
                },
                { _, _ -> }
        )
        val navigationItems = data.navigationResponse.navigationItems
        // Maps each navigation item one to one, so five navigation items give five block items in
        // the same order.
        val blockedItems = navigationItems.map { it.toBlockItem(extraItem, classViewExtraDummy, showsExtraDummy) }
                .toMutableList()
        // applyBlockData receives the same mutable list before the adapter sees it.
        applyBlockData(blockedItems)
        (tabRecyclerView.adapter as BlockAdapter).submitList(blockedItems)
    }

    /**
     * The loader shows only while loading an empty list. For example, during a refresh with four
     * blocks shown, itemCount is 4 and the loader stays hidden; on a first load, itemCount is 0
     * and it becomes visible.
     */
    override fun showLoading(isLoading: Boolean) {
        loadingView.visibility =
                if (isLoading && blockAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The navigator is resolved here so it exists before any tap can reach the listeners.
        navigator = asLandingNavigator()
    }

    /**
     * Uses activity as the readiness check. A selection made before attachment only sets
     * pendingLoad, and the view event is recorded later from initViews.
     */
    override fun onTabSelected() {
        if (activity == null) {
            pendingLoad = true
        } else {
            pendingLoad = false
            viewModel.trackOnTvView()
        }
    }

    override fun onDestroyView() {
        // The adapter lives longer than the view, so it is detached before the view goes away; the
        // RecyclerView then releases its reference to the adapter.
        tabRecyclerView.adapter = null
        super.onDestroyView()
    }

    /*
    * ***************************************************************
    *
    * CALLBACK INTERFACES
    *
    * ***************************************************************
    */
    private inner class ItemActionListener : CollectionItemMenuListener {

        /**
         * Card menu events reach this tab but have empty bodies here.
         */
        override fun onMenuActionTwo(item: CollectionItem, position: Int) {}

        override fun onMenuOpened(item: CollectionItem, position: Int) {}

        override fun onMenuActionOne(item: CollectionItem, position: Int) {}

        override fun onMenuActionThree(item: CollectionItem, position: Int) {}

        override fun onMenuDismissed() {}
    }

    private inner class SubLandingListener : OnTvActionListener {
        /**
         * Forwards the title and link unchanged as a sub-landing destination; nothing happens when
         * no navigator is attached.
         */
        override fun onAction(title: String, link: String) {
            navigateTo(LandingDestination.SubLandingPage(title, link))
        }

    }

    private inner class ActionListener : SimpleListener {
        /**
         * The single no-argument action is accepted and has no effect on this tab.
         */
        override fun onAction() {
        }
    }

    private inner class ArticleListener : SearchListener {
        override fun onSearchSubmitted(articleTitle: String, articleUrl: String, sectionTitle: String) {
        }
    }

    private inner class BannerListener : ItemSelectListener {
        override fun onItemSelected(banner: CollectionItem, position: Int) {
        }
    }

    private inner class ChefClickListener : CollectionItemCardListener {

        override fun onCardActionOne(chefBlockItem: CollectionItem, itemPosition: Int) {
        }

        /**
         * Opens the chef landing page with the item name and its bio link, using empty strings for
         * missing values. Analytics is recorded even when no navigator is attached.
         */
        override fun onCardActionTwo(chefBlockItem: CollectionItem, itemPosition: Int) {
            navigator?.let {
                val title = chefBlockItem.name ?: ""
                val url = chefBlockItem.links?.bio?.href ?: ""
                it.navigateTo(LandingDestination.ChefDetailLandingPage(title, url))
            }
            ontvAnalytics.trackLinearSearchChef(chefBlockItem.name ?: "")
        }

        /**
         * A card tap opens the recipe index with the fixed label "recipes" and the name "show
         * recipes".
         */
        override fun onCardTapped(recipeBlockItem: CollectionItem, itemPosition: Int) {
            openRecipeIndex(recipeBlockItem, "recipes", "show recipes")
        }
    }

    private inner class CardClickListener : CollectionItemActionListener {
        /**
         * Card save, open, pin and dismiss events have empty bodies on this tab.
         */
        override fun onSaveItemClicked(item: CollectionItem, itemPosition: Int, cardId: String) {

        }

        override fun onItemOpened(item: CollectionItem, itemPosition: Int) {

        }

        override fun onItemToggled(item: CollectionItem, itemPosition: Int, isPinned: Boolean) {

        }

        override fun onItemDismissed(item: CollectionItem, itemPosition: Int) {

        }
    }

    private inner class ClassItemListener : RemindMeListener {
        override fun onRemindMeClicked(classItem: CollectionItem, itemPosition: Int, added: Boolean) {

        }
    }

    private inner class HowToListener : CollectionItemStringListener {
        override fun onSaveItemClicked(item: CollectionItem, itemPosition: Int, cardId: String) {
            // Only the save action acts here; it passes the whole item to showSaveSheet.
            showSaveSheet(item)
        }

        override fun onItemLabelClicked(howToItem: CollectionItem, itemName: String, itemPosition: Int) {

        }

    }

    private inner class LandingPageListener : CollectionItemClickListener {
        override fun onAddToList(recipeCarouselItem: CollectionItem, itemPosition: Int) {

        }

        override fun onRemoveFromList(recipeCarouselItem: CollectionItem, itemPosition: Int) {

        }

        /**
         * Of this listener's events, only onLikeClicked acts on this tab.
         */
        override fun onCardClicked(recipeCarouselItem: CollectionItem, itemPosition: Int) {

        }

        override fun onSaveClicked(recipeCarouselItem: CollectionItem, itemPosition: Int) {

        }

        override fun onShareClicked(recipeCarouselItem: CollectionItem, itemPosition: Int) {

        }

        override fun onPlayClicked(recipeCarouselItem: CollectionItem, itemPosition: Int) {

        }

        override fun onDeleteClicked(recipeCarouselItem: CollectionItem, itemPosition: Int) {

        }

        /**
         * Takes the title from the item's title field, not from its name as other listeners do,
         * and pairs it with the self link to open a sub-landing page.
         */
        override fun onLikeClicked(recipeCarouselItem: CollectionItem, itemPosition: Int) {
            val title = recipeCarouselItem.title ?: ""
            val url = recipeCarouselItem.links?.self?.href ?: ""
            navigateTo(LandingDestination.SubLandingPage(title, url))
        }

        override fun onCommentClicked(recipeCarouselItem: CollectionItem, itemPosition: Int) {}

        override fun onRateClicked(recipeCarouselItem: CollectionItem, itemPosition: Int) {

        }

    }

    private inner class NavigationItemListener : NavigationListener {

        /**
         * Navigation tab and item events from navigation blocks have empty bodies on this tab.
         */
        override fun onNavigationTabSelected(navigationPosition: Int) {
        }

        override fun onNavigationItemClicked(item: NavigationResponse.NavigationItem, viewModelPosition: Int) {
        }

        override fun onNavigationItemLongClicked(item: NavigationResponse.NavigationItem, viewModelPosition: Int) {

        }
    }

    private inner class RecipeClickListener : CollectionItemOpenListener {
        override fun onSaveItemClicked(item: CollectionItem, itemPosition: Int, cardId: String) {

        }

        override fun onItemHeroClicked(recipeCarouselItem: CollectionItem, itemPosition: Int) {

        }

        /**
         * Only a tap on the image opens recipe detail; hero taps and save taps have empty bodies.
         */
        override fun onItemImageClicked(recipeCarouselItem: CollectionItem, itemPosition: Int) {
            openRecipeDetail(recipeCarouselItem)
        }
    }

    private inner class ShowClickListener : CollectionListListener {

        override fun onItemRemoved(show: CollectionItem, itemPosition: Int) {}

        /**
         * Here the add callback opens show details for the item; removal, reorder, more and save
         * have empty bodies.
         */
        override fun onItemAdded(item: CollectionItem, itemPosition: Int) {
            openShowDetails(item)
        }

        override fun onItemsChanged(item: CollectionItem, itemPosition: Int, playlist: List<CollectionItem>) {}

        override fun onItemMoreClicked(item: CollectionItem, itemPosition: Int) {}

        override fun onSaveItemClicked(item: CollectionItem, itemPosition: Int, cardId: String) {
        }

    }

    private inner class TileListener : ItemTapListener {
        /**
         * Tile taps are received but have no effect on this tab.
         */
        override fun onItemTapped(categoryItem: CollectionItem, itemPosition: Int) {

        }
    }
}
