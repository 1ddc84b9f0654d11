/*
 * Shows the How-To explore tab as a vertical list of blocks, rendered by a single BlockAdapter
 * that is built when the fragment is constructed, with one listener object per adapter callback
 * slot. Data flows in through updateFromNavigation, which maps each navigation item to a block
 * item and submits the list to the adapter. Refreshes start from pull-to-refresh or from each
 * session emission, and both paths end in viewModel.refresh. Tab-selection tracking needs an
 * attached activity, so a selection that arrives earlier is held in pendingRefresh and replayed
 * from initViews. HowToListener sends label taps to analytics and the video player, and save taps
 * to the save sheet.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.howto

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.video.VideoPlayerActivity
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoAnalyticsData
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoType
import com.fenbevex.android.foodnetwork.activities.video.bundle.VideoBundle
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter
import com.fenbevex.android.foodnetwork.adapters.block.toBlockItem
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemClickListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemCardListener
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
import timber.log.Timber

/**
 * Binds the base landing fragment to HowToExploreTab as its view model type and to the shared
 * explore tab content layout.
 */
class HowToFragment : BaseLandingFragment<HowToExploreTab>(HowToExploreTab::class, layoutResId = R.layout.layout_explore_tab_content),
    ExploreTabAdapter.TabFragmentCallbacks {

    /**
     * Koin resolves these lazily on first access. createAdapter reads several of them during
     * construction, so they must be resolvable before the fragment is attached.
     */
    private val imageUtils: ImageUtils by inject()
    private val systemUtils: SystemUtils by inject()
    private val analyticsService: AnalyticsService by inject()
    private val sharedPreferencesUtils: SharedPreferencesUtils by inject()
    private val configRepository: ConfigRepository by inject()

    /**
     * Kotlin initializes properties in declaration order, so these listeners must stay above
     * blockAdapter. If blockAdapter moved above them, createAdapter would receive null listeners.
     */
    private val cardListener = CardListener()
    private val playlistListener = PlaylistListener()
    private val collectionListener = CollectionListener()
    private val classItemListener = ClassItemListener()
    private val howToListener = HowToListener()
    private val itemActionListener = ItemActionListener()
    private val shelfListener = ShelfListener()
    private val cardActionListener = CardActionListener()
    private val itemListener = ItemListener()
    private val navigationListener = NavigationListener()
    private val actionListener = ActionListener()
    private val articleListener = ArticleListener()
    private val itemClickListener = ItemClickListener()
    /**
     * Built once per fragment instance and reused each time the view is recreated, so submitted
     * items survive view teardown as long as the fragment does.
     */
    private val blockAdapter: BlockAdapter = createAdapter()

    /**
     * Set when onTabSelected arrives before the fragment has an activity. Despite its name,
     * replaying it in initViews only repeats the selection tracking; it does not call refresh.
     */
    private var pendingRefresh: Boolean = false

    /**
     * The value from each session emission is ignored, so every emission, including the first,
     * triggers a refresh. In RxJava an error ends the subscription after it is logged, so later
     * session changes no longer refresh this tab.
     */
    override fun bindViewModel(viewModel: HowToExploreTab) {
        super.bindViewModel(viewModel)

        val loginSubscriber = networkService.observeSession()
            .subscribe({ refreshContent() }, { Timber.e(it, "Error while listening login state") })

        // The login subscription ends with the view.
        addDisposables(loginSubscriber)
    }

    override fun initViews(savedInstanceState: Bundle?) {

        // This runs on every view creation, but each creation has a fresh RecyclerView, so the
        // decoration is not stacked twice. The decoration gets the space_16 dimension in pixels.
        tabRecyclerView.addItemDecoration(BottomMarginDecorator(resources.getDimensionPixelOffset(R.dimen.space_16)))

        with(tabRecyclerView) {
            disableChangeAnimations()
            // This tells RecyclerView that adapter changes do not alter the list's own size, so
            // item updates skip a relayout of the parent.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = blockAdapter
            // scrollListener comes from the base fragment and is attached to each new
            // RecyclerView.
            addOnScrollListener(scrollListener)
        }

        swipeRefreshLayout.setOnRefreshListener { refreshContent() }

        // The view now exists and the fragment is attached, so a deferred selection can be
        // tracked. This path clears the flag through onTabSelected.
        if (pendingRefresh) {
            onTabSelected()
        }
    }

    /**
     * Each navigation item maps one-to-one to a block item, so three navigation items give three
     * blocks in the same order. The topic list is empty and the show and class extras carry empty
     * lambdas, so those block actions have no effect on this tab.
     */
    override fun updateFromNavigation(dataModel: LandingDataModel) {
        super.updateFromNavigation(dataModel)

        val topicList: List<BlockViewHelper.TopicsExtraItem> = emptyList()
        val showsExtraDummy: BlockViewHelper.ShowsAllBlockExtra = BlockViewHelper.ShowsAllBlockExtra(allShowsButtonAction = {})
        val classViewExtraDummy = BlockViewHelper.ClassViewExtra(
            liveUpComingAction = { _, _ -> },
            liveClassScheduleAction = { _, _, _ -> },
            joinLiveClassListener = { _, _, _ ->
                object : JoinLiveButton.OnButtonClickListener {
                    override fun onButtonClicked(state: JoinLiveButton.State) {
                    }
                }
            },
            observerAction = { _, _ -> },
        )

        val blockItems = dataModel.navigationResponse.navigationItems
            .map { item -> item.toBlockItem(topicList, classViewExtraDummy, showsExtraDummy) }

        // The same list goes to the base fragment and to the adapter. The cast relies on initViews
        // having set the adapter; if the adapter were still null, the cast would throw.
        this.applyBlockData(blockItems)
        (tabRecyclerView.adapter as BlockAdapter).submitList(blockItems)
    }

    /**
     * The loader appears only when loading is requested and the adapter is empty. For example, a
     * refresh with 5 items already shown keeps the loader GONE, so the existing content stays
     * visible.
     */
    override fun showLoading(showLoading: Boolean) {
        loadingView.visibility = if (showLoading && blockAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * A null activity means the fragment is not attached yet. Tracking waits for initViews rather
     * than touching the view model at this point.
     */
    override fun onTabSelected() {
        if (activity == null) {
            pendingRefresh = true
        } else {
            pendingRefresh = false
            viewModel.trackHowToView()
        }
    }

    override fun getTabAnalyticsPage(): AnalyticsPageData {
        return viewModel.getScreenEvent()
    }

    /**
     * The pull-to-refresh spinner is dismissed right away instead of waiting for the result. Any
     * further loading indicator depends on showLoading and on whether the list is empty.
     */
    private fun refreshContent() {
        swipeRefreshLayout.isRefreshing = false
        viewModel.refresh()
    }

    /**
     * This does nothing when the fragment has no context. It pairs the item with the view model's
     * current analytics link data and tags the video as HOWTO before opening the player.
     */
    private fun playVideoItem(collectionItem: CollectionItem, index: Int, topic: String) {
        context?.let {
            val videoBundle = VideoBundle(collectionItem)
            val analyticsState = viewModel.getAnalyticsLinkData()
            val videoAnalyticsData = VideoAnalyticsData(collectionItem, VideoType.HOWTO)
            startActivity(VideoPlayerActivity.createIntent(it, videoBundle, analyticsState, videoAnalyticsData))
        }
    }

    /**
     * This runs during property initialization, so requestManager, networkService and adManager
     * from the base fragment are read at construction time. The listener names do not match the
     * slot names; for example, ClassItemListener fills reminderClickListener.
     */
    private fun createAdapter() = BlockAdapter(
        landingTab = BlockAdapter.LandingTab.HowTos,
        requestManager = requestManager,
        userSession = networkService,
        systemUtils = systemUtils,
        imageUtils = imageUtils,
        adsManagerImpl = adManager,
        analyticsService = analyticsService,
        sharedPreferencesUtils = sharedPreferencesUtils,
        classClickListener = cardListener,
        episodeClickListener = playlistListener,
        recipeClickListener = collectionListener,
        reminderClickListener = classItemListener,
        howToVideoClickListener = howToListener,
        mealPlanClickListener = itemListener,
        onSavesRowClickListener = cardActionListener,
        onLeadItemClickListener = itemActionListener,
        onPromoItemClickListener = navigationListener,
        onTopicsItemClickListener = shelfListener,
        utilityCardListener = null,
        onAllShowsButtonClickListener = actionListener,
        shopItemClickedListener = articleListener,
        onNextUpClickListener = itemClickListener,
        unifiedConfigPresentationProvider = configRepository
    )

    companion object {
        @Suppress("unused")
        private val TAG: String = HowToFragment::class.java.simpleName
        // Creates the fragment with no arguments; all state comes later through the view model and
        // navigation data.
        fun newInstance(): Fragment {
            return HowToFragment()
        }
    }

    /**
     * Fills the howToVideoClickListener slot. This is the listener that acts on How-To video
     * cards.
     */
    inner class HowToListener : CollectionItemStringListener {
        /**
         * Position and cardId are ignored; the save sheet receives only the item.
         */
        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {
            showSaveSheet(item)
        }

        /**
         * The selection is tracked with the label text before the player starts, so the analytics
         * event is recorded even if the fragment has no context and no video opens.
         */
        override fun onItemLabelClicked(howToItem: CollectionItem, itemName: String, position: Int) {
            viewModel.trackHowToSelect(itemName)
            playVideoItem(howToItem, position, itemName)
        }
    }

    /**
     * Fills the episodeClickListener slot.
     */
    inner class PlaylistListener : CollectionListListener {
        override fun onItemMoreClicked(item: CollectionItem, position: Int) {
        }

        override fun onSaveItemClicked(item: CollectionItem, pos: Int, cardId: String) {
        }

        override fun onItemsChanged(item: CollectionItem, position: Int, playlist: List<CollectionItem>) {
        }

        override fun onItemAdded(item: CollectionItem, position: Int) {
        }

        override fun onItemRemoved(item: CollectionItem, position: Int) {
        }
    }

    /**
     * The fully qualified supertype is needed because this inner class has the same simple name as
     * the interface it implements. It fills the onPromoItemClickListener slot.
     */
    inner class NavigationListener : com.fenbevex.android.foodnetwork.adapters.explore.listeners.NavigationListener {
        override fun onNavigationTabSelected(position: Int) {
        }

        override fun onNavigationItemClicked(item: NavigationResponse.NavigationItem, position: Int) {
        }

        override fun onNavigationItemLongClicked(item: NavigationResponse.NavigationItem, position: Int) {
        }
    }

    /**
     * Fills the onNextUpClickListener slot.
     */
    inner class ItemClickListener : ItemSelectListener {
        override fun onItemSelected(item: CollectionItem, position: Int) {
        }
    }

    /**
     * Fills the mealPlanClickListener slot.
     */
    inner class ItemListener : ItemTapListener {
        override fun onItemTapped(item: CollectionItem, position: Int) {
        }
    }

    /**
     * Fills the recipeClickListener slot.
     */
    inner class CollectionListener : CollectionItemOpenListener {
        override fun onItemImageClicked(item: CollectionItem, position: Int) {
        }

        override fun onSaveItemClicked(item: CollectionItem, pos: Int, cardId: String) {
        }

        override fun onItemHeroClicked(item: CollectionItem, position: Int) {
        }
    }

    /**
     * Fills the onLeadItemClickListener slot.
     */
    inner class ItemActionListener : CollectionItemClickListener {
        override fun onPlayClicked(item: CollectionItem, position: Int) {
        }

        override fun onAddToList(item: CollectionItem, position: Int) {
        }

        override fun onRemoveFromList(item: CollectionItem, position: Int) {
        }

        override fun onCommentClicked(item: CollectionItem, position: Int) {
        }

        override fun onDeleteClicked(item: CollectionItem, position: Int) {
        }

        override fun onRateClicked(item: CollectionItem, position: Int) {
        }

        override fun onCardClicked(item: CollectionItem, position: Int) {
        }

        override fun onLikeClicked(item: CollectionItem, position: Int) {
        }

        override fun onSaveClicked(item: CollectionItem, position: Int) {
        }

        override fun onShareClicked(item: CollectionItem, position: Int) {
        }
    }

    /**
     * Fills the classClickListener slot.
     */
    inner class CardListener : CollectionItemActionListener {
        override fun onSaveItemClicked(item: CollectionItem, pos: Int, cardId: String) {
        }

        override fun onItemOpened(item: CollectionItem, position: Int) {
        }

        override fun onItemToggled(item: CollectionItem, position: Int, isChecked: Boolean) {
        }

        override fun onItemDismissed(item: CollectionItem, position: Int) {
        }
    }
    /**
     * Fills the reminderClickListener slot.
     */
    inner class ClassItemListener : RemindMeListener {
        override fun onRemindMeClicked(classItem: CollectionItem, pos: Int, isRemind: Boolean) {
        }
    }
    /**
     * Fills the onTopicsItemClickListener slot.
     */
    inner class ShelfListener : CollectionItemCardListener {
        override fun onCardActionOne(item: CollectionItem, position: Int) {
        }

        override fun onCardActionTwo(item: CollectionItem, position: Int) {
        }

        override fun onCardTapped(item: CollectionItem, position: Int) {
        }
    }
    /**
     * Fills the onSavesRowClickListener slot.
     */
    inner class CardActionListener : CollectionItemMenuListener {
        override fun onMenuOpened(item: CollectionItem, position: Int) {
        }

        override fun onMenuActionOne(item: CollectionItem, position: Int) {
        }

        override fun onMenuActionTwo(item: CollectionItem, position: Int) {
        }

        override fun onMenuActionThree(item: CollectionItem, position: Int) {
        }

        override fun onMenuDismissed() {
        }
    }
    /**
     * Fills the shopItemClickedListener slot.
     */
    inner class ArticleListener : SearchListener {
        override fun onSearchSubmitted(articleTitle: String, articleUrl: String, sectionTitle: String) {
        }
    }
    /**
     * Fills the onAllShowsButtonClickListener slot.
     */
    inner class ActionListener : SimpleListener {
        override fun onAction() {
        }
    }
}
