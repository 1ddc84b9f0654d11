/*
 * Shows the shop tab as a vertical list of blocks. updateFromNavigation turns each navigation item
 * into a block item and hands the list to a BlockAdapter that is built once, when the fragment is
 * constructed. Most listener classes given to the adapter ignore their events. Only article clicks
 * (open the URL and record the click) and how-to save clicks (open the save sheet) do anything.
 * onTabSelected records a shop view; if it arrives before an activity exists, pendingLoad makes
 * initViews replay it once views are set up.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.e_commerce

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.fenbevex.android.foodnetwork.R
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
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.extensions.disableChangeAnimations
import com.fenbevex.android.foodnetwork.views.blocks.BlockViewHelper
import com.fenbevex.android.foodnetwork.views.classes.JoinLiveButton
import kotlinx.android.synthetic.main.layout_explore_tab_content.*
import org.koin.android.ext.android.inject

/**
 * Hands its tab type's class and the shared tab-content layout to the base landing fragment, and
 * takes tab-selection callbacks from the explore tab adapter.
 */
class ShopLandingFragment : BaseLandingFragment<ECommerceExploreTab>(
    ECommerceExploreTab::class,
    R.layout.layout_explore_tab_content
), ExploreTabAdapter.TabFragmentCallbacks {

    /**
     * Set when onTabSelected runs with no activity attached; initViews checks it and calls
     * onTabSelected again, which clears it.
     */
    private var pendingLoad = false

    /**
     * These are resolved lazily by Koin on first access. All five are first read by createAdapter
     * while the fragment is being constructed, so Koin must be started by then.
     */
    private val imageUtils: ImageUtils by inject()
    private val systemUtils: SystemUtils by inject()
    private val analyticsService: AnalyticsService by inject()
    private val sharedPreferencesUtils: SharedPreferencesUtils by inject()
    private val configRepository: ConfigRepository by inject()

    /**
     * These must stay above blockAdapter. Property initializers run top to bottom, so a listener
     * declared below it would still be null when createAdapter reads it.
     */
    private val collectionListener = CollectionItemListener()
    private val playlistListener = PlaylistListener()
    private val cardListener = CardClickListener()
    private val articleListener = ArticleListener()
    private val classItemListener = ClassItemListener()
    private val howToListener = HowToListener()
    private val itemActionListener = ItemActionListener()
    private val itemListener = ItemListener()
    private val showListener = CardListener()
    private val itemClickListener = ItemClickListener()
    private val navigationListener = NavigationListener()
    private val emptyListener = EmptyListener()
    private val itemPressListener = ItemPressListener()

    /**
     * This one instance is attached in initViews and read by showLoading, so its itemCount
     * reflects what the list currently holds.
     */
    private val blockAdapter = createAdapter()

    public override fun initViews(savedInstanceState: Bundle?) {
        // The 16dp spacing dimension is converted to pixels for the device density before being
        // given to the decorator.
        val bottomMargin = resources.getDimensionPixelOffset(R.dimen.space_16)
        val bottomOffsetDecorator = BottomMarginDecorator(bottomMargin)

        tabRecyclerView.addItemDecoration(bottomOffsetDecorator)

        tabRecyclerView.disableChangeAnimations()
        // Tells RecyclerView that its own size does not depend on adapter contents, so list
        // updates don't force a relayout of the parent.
        tabRecyclerView.setHasFixedSize(true)
        tabRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        tabRecyclerView.adapter = blockAdapter
        tabRecyclerView.addOnScrollListener(scrollListener)

        // The swipe spinner is cleared right away rather than when refreshData finishes.
        swipeRefreshLayout.setOnRefreshListener {
            swipeRefreshLayout.isRefreshing = false
            viewModel.refreshData()
        }

        // Replays a tab selection that arrived before the fragment had an activity.
        if (pendingLoad) onTabSelected()
    }

    /**
     * The base class handles the data model first. Every navigation item then becomes one block
     * item, in the same order, and the result is both applied and submitted. If navigationItems is
     * empty, an empty list is submitted and the list is cleared.
     */
    override fun updateFromNavigation(dataModel: LandingDataModel) {
        super.updateFromNavigation(dataModel)
        // No topic items are supplied, and every show and class callback below ignores its
        // arguments. Class blocks' title, action, join-live and popup events therefore do nothing
        // on this tab.
        val topicItems = emptyList<BlockViewHelper.TopicsExtraItem>()
        val showsExtra = BlockViewHelper.ShowsAllBlockExtra { }
        val classExtra = BlockViewHelper.ClassViewExtra(
            { collectionTitle, position -> },
            { collectionItem, position, actionLabel -> },
            { collectionItem, position, actionLabel ->
                object : JoinLiveButton.OnButtonClickListener {
                    override fun onButtonClicked(state: JoinLiveButton.State) {
                        // Do nothing
                    }
                }
            },
            { resourceId, popupOpen -> }
        )
        // toBlockItem receives the same extras for every item.
        val items = dataModel.navigationResponse.navigationItems.map {
            it.toBlockItem(topicItems, classExtra, showsExtra)
        }
        // Apply updated data to block list
        applyBlockData(items)

        // Update block list
        val adapter = tabRecyclerView.adapter as BlockAdapter
        // The cast adapter is the blockAdapter set in initViews. If a different adapter type were
        // attached, the cast would throw.
        adapter.submitList(items)
    }

    /**
     * The full loading view appears only for a first load into an empty list. For example,
     * loading=true with 0 items gives VISIBLE, while loading=true with 5 items gives GONE, so a
     * reload over existing content shows nothing.
     */
    override fun showLoading(loading: Boolean) {
        loadingView.visibility = if (loading && blockAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * activity is null while the fragment is not attached. The view is then deferred through
     * pendingLoad instead of calling into viewModel early.
     */
    override fun onTabSelected() {
        if (activity == null) {
            pendingLoad = true
        } else {
            pendingLoad = false
            viewModel.trackShopView()
        }
    }
    /**
     * Runs during construction. Arguments after the tab type are positional, so listeners must
     * follow BlockAdapter's parameter order. Only the config provider is passed by name.
     */
    private fun createAdapter() = BlockAdapter(
        BlockAdapter.LandingTab.HowTos,
        requestManager,
        networkService,
        systemUtils,
        imageUtils,
        adManager,
        analyticsService,
        sharedPreferencesUtils,
        collectionListener,
        playlistListener,
        cardListener,
        classItemListener,
        howToListener,
        itemClickListener,
        showListener,
        itemActionListener,
        navigationListener,
        itemListener,
        null,
        emptyListener,
        articleListener,
        itemPressListener,
        unifiedConfigPresentationProvider = configRepository
    )

    /**
     * The analytics page for this tab comes from the view model's screen event.
     */
    override fun getTabAnalyticsPage() = viewModel.getScreenEvent()

    companion object {
        private val TAG: String = ShopLandingFragment::class.java.simpleName

        // Takes no arguments; all state comes from the base class and the view model.
        fun newInstance(): Fragment = ShopLandingFragment()
    }

    /**
     * Save, open, toggle and dismiss events from collection blocks are all ignored.
     */
    private inner class CollectionItemListener : CollectionItemActionListener {
        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) = Unit
        override fun onItemOpened(item: CollectionItem, position: Int) = Unit
        override fun onItemToggled(item: CollectionItem, position: Int, state: Boolean) = Unit
        override fun onItemDismissed(item: CollectionItem, position: Int) = Unit
    }

    /**
     * Playlist edits (save, more, change, add, remove) are ignored, so none of them update this
     * fragment's state.
     */
    private inner class PlaylistListener : CollectionListListener {
        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) = Unit
        override fun onItemMoreClicked(item: CollectionItem, position: Int) = Unit
        override fun onItemsChanged(item: CollectionItem, position: Int, playlist: List<CollectionItem>) = Unit
        override fun onItemAdded(item: CollectionItem, position: Int) = Unit
        override fun onItemRemoved(item: CollectionItem, position: Int) = Unit
    }

    /**
     * Every menu callback, including dismissal, is a no-op.
     */
    private inner class CardListener : CollectionItemMenuListener {
        override fun onMenuOpened(item: CollectionItem, position: Int) = Unit
        override fun onMenuActionOne(item: CollectionItem, position: Int) = Unit
        override fun onMenuActionTwo(item: CollectionItem, position: Int) = Unit
        override fun onMenuActionThree(item: CollectionItem, position: Int) = Unit
        override fun onMenuDismissed() = Unit
    }

    /**
     * Opens the article in whatever app handles its URL, then records the click.
     */
    private inner class ArticleListener : SearchListener {
        override fun onSearchSubmitted(
            articleTitle: String,
            articleUrl: String,
            sectionTitle: String
        ) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(articleUrl))

            // resolveActivity returns null when no installed app can view the URI. Skipping
            // startActivity in that case avoids an ActivityNotFoundException.
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(intent)
            }

            // The click is tracked even when no app could open the URL.
            viewModel.trackArticleClick(articleTitle, articleUrl, sectionTitle)
        }
    }

    private inner class ClassItemListener : RemindMeListener {
        override fun onRemindMeClicked(classItem: CollectionItem, position: Int, isOn: Boolean) = Unit
    }

    private inner class HowToListener : CollectionItemStringListener {
        /**
         * The only active save handler in this fragment. It opens the save sheet for the item and
         * ignores adapterPosition and cardId.
         */
        override fun onSaveItemClicked(item: CollectionItem, adapterPosition: Int, cardId: String) = showSaveSheet(item)
        override fun onItemLabelClicked(howToItem: CollectionItem, itemName: String, adapterPosition: Int) = Unit
    }

    /**
     * Card, like, save, share, play, delete, comment, rate and list actions are all no-ops here.
     */
    private inner class ItemActionListener : CollectionItemClickListener {
        override fun onCardClicked(item: CollectionItem, position: Int) = Unit
        override fun onLikeClicked(item: CollectionItem, position: Int) = Unit
        override fun onSaveClicked(item: CollectionItem, position: Int) = Unit
        override fun onShareClicked(item: CollectionItem, position: Int) = Unit
        override fun onPlayClicked(item: CollectionItem, position: Int) = Unit
        override fun onDeleteClicked(item: CollectionItem, position: Int) = Unit
        override fun onCommentClicked(item: CollectionItem, position: Int) = Unit
        override fun onRateClicked(item: CollectionItem, position: Int) = Unit
        override fun onAddToList(item: CollectionItem, position: Int) = Unit
        override fun onRemoveFromList(item: CollectionItem, position: Int) = Unit
    }

    /**
     * Card taps and both card actions are ignored.
     */
    private inner class ItemListener : CollectionItemCardListener {
        override fun onCardTapped(item: CollectionItem, position: Int) = Unit
        override fun onCardActionOne(item: CollectionItem, position: Int) = Unit
        override fun onCardActionTwo(item: CollectionItem, position: Int) = Unit
    }

    /**
     * Hero, save and image clicks are all ignored.
     */
    private inner class CardClickListener : CollectionItemOpenListener {
        override fun onItemHeroClicked(item: CollectionItem, position: Int) = Unit
        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) = Unit
        override fun onItemImageClicked(item: CollectionItem, position: Int) = Unit
    }

    /**
     * Taps are ignored.
     */
    private inner class ItemClickListener : ItemTapListener {
        override fun onItemTapped(item: CollectionItem, position: Int) = Unit
    }

    /**
     * The interface name is fully qualified because this inner class has the same simple name as
     * the interface it implements.
     */
    private inner class NavigationListener : com.fenbevex.android.foodnetwork.adapters.explore.listeners.NavigationListener {
        override fun onNavigationItemLongClicked(item: NavigationResponse.NavigationItem, position: Int) = Unit
        override fun onNavigationTabSelected(position: Int) = Unit
        override fun onNavigationItemClicked(item: NavigationResponse.NavigationItem, position: Int) = Unit
    }

    /**
     * Selections are ignored.
     */
    private inner class ItemPressListener : ItemSelectListener {
        override fun onItemSelected(item: CollectionItem, position: Int) = Unit
    }

    /**
     * The single action callback is ignored.
     */
    private inner class EmptyListener : SimpleListener {
        override fun onAction() = Unit
    }
}
