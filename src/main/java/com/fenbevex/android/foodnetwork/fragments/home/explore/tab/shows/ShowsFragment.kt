/*
 * Builds and drives the Shows tab of the explore landing screen. When the tab is shown, the view
 * model loads landing data. processLandingResponse then turns the navigation items into blocks,
 * inserts an info item, an ad and a promo at positions taken from the data, appends an end item
 * and hands the list to the BlockAdapter created at construction. The inner listener classes
 * receive block clicks and track them through the view model, or open activities, the episode
 * overlay or host destinations through the LandingNavigator captured in onAttach. Playback and the
 * all-shows screen are started for results that feed watched progress and analytics link data back
 * to the view model.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.shows

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Filter
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.search.IngredientsBundle
import com.fenbevex.android.foodnetwork.activities.search.SearchIndexActivity
import com.fenbevex.android.foodnetwork.activities.shows.EpisodeCollectionActivity
import com.fenbevex.android.foodnetwork.activities.shows.PlaybackActivity
import com.fenbevex.android.foodnetwork.activities.shows.ShowDetailsActivity
import com.fenbevex.android.foodnetwork.activities.shows.allshows.AllShowsActivity
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter
import com.fenbevex.android.foodnetwork.ads.IAdsManager
import com.fenbevex.android.foodnetwork.fragments.home.episodeoverlay.EpisodeOverlayFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.BaseLandingFragment
import com.fenbevex.android.foodnetwork.models.dto.config.tab.TabLinkType
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.models.dto.shows.PlayItem
import com.fenbevex.android.foodnetwork.models.pojo.Referrer
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.views.blocks.BlockViewHelper
import com.fenbevex.android.foodnetwork.views.classes.JoinLiveButton
import kotlinx.android.synthetic.main.layout_explore_tab_content.*
import org.koin.android.ext.android.inject
import unnamed.AnalyticsLinkData
import unnamed.AnalyticsPageData
import unnamed.BooleanUtils
import unnamed.CardClickListener
import unnamed.ClassClickListener
import unnamed.ContentRepository
import unnamed.CuratedMealPlanClickListener
import unnamed.EpisodeBlockListener
import unnamed.HowToClickListener
import unnamed.ItemClickListener
import unnamed.LandingDataModel
import unnamed.LandingNavigator
import unnamed.LandingPage
import unnamed.LinkUtils
import unnamed.MealPlanClickListener
import unnamed.NavigationBlockMapper
import unnamed.PromoClickListener
import unnamed.PromoResult
import unnamed.QuickActionsListener
import unnamed.RecyclerViewUtils
import unnamed.SavesRowListener
import unnamed.SearchOrigin
import unnamed.ShowAllClickListener
import unnamed.ShowsViewModel
import unnamed.SpacingItemDecoration
import unnamed.TopicClickListener
import unnamed.ValueUtils
import unnamed.jf
import unnamed.p8

class ShowsFragment : BaseLandingFragment<ShowsViewModel>(ShowsViewModel::class, R.layout.layout_explore_tab_content),
    LandingPage.Tab {

    /**
     * Set when onLandingShown runs before the fragment has an activity. initTabContent checks it
     * after the list is wired and replays the load, so an early call is deferred rather than lost.
     */
    private var pendingRefresh = false
    /**
     * Host activity cast in onAttach. It stays null before the first attach, and while it is null
     * openDestination and the saves see-all click do nothing.
     */
    private var navigator: LandingNavigator? = null

    private val contentRepository: ContentRepository by inject()
    private val blockViewHelper: BlockViewHelper by inject()
    private val imageUtils: ImageUtils by inject()
    private val systemUtils: SystemUtils by inject()
    private val analyticsService: AnalyticsService by inject()
    private val preferencesUtils: SharedPreferencesUtils by inject()

    /**
     * Each listener instance is created once and shared by every block the adapter binds. The
     * Empty* ones accept callbacks the adapter requires, but this tab ignores them.
     */
    private val emptyCardListener = EmptyCardListener()
    private val episodeClickListener = EpisodeClickListener()
    private val emptyItemListener = EmptyItemListener()
    private val emptyClassListener = EmptyClassListener()
    private val howToListener = HowToListener()
    private val mealPlanListener = MealPlanListener()
    private val topicListener = TopicListener()
    private val savesRowClickListener = SavesRowClickListener()
    private val curatedMealPlanListener = CuratedMealPlanListener()
    private val quickActionListener = QuickActionListener()
    private val showAllListener = ShowAllListener()
    private val promoListener = PromoListener()
    /**
     * Handed to each EpisodeOverlayFragment in onAttachFragment, so the view model is told when
     * the episode info overlay closes.
     */
    private val overlayListener = object : EpisodeOverlayFragment.Listener {
        override fun onDismissed() {
            viewModel.onEpisodeOverlayDismissed()
        }
    }

    /**
     * Declared after the listener fields because Kotlin runs property initializers in declaration
     * order. Moving this line above them would pass still-null listeners into the adapter
     * constructor.
     */
    private val adapter: BlockAdapter = createAdapter()

    /**
     * Page analytics for this tab come straight from the view model's screen event.
     */
    override fun getTabData(): AnalyticsPageData = viewModel.getScreenEvent()

    /**
     * The activity serves as a readiness check. Without one, the request is only flagged; with
     * one, the flag is cleared and landingRequest is loaded.
     */
    override fun onLandingShown() {
        if (activity == null) {
            pendingRefresh = true
        } else {
            pendingRefresh = false
            viewModel.loadLanding(landingRequest)
        }
    }

    /**
     * Wires the list and pull-to-refresh, then replays any load that onLandingShown deferred. The
     * replay comes last so the adapter is attached before data arrives.
     */
    override fun initTabContent(savedInstanceState: Bundle?) {
        val spacing = resources.getDimensionPixelOffset(R.dimen.space_16)
        val itemDecoration = SpacingItemDecoration(spacing)
        tabRecyclerView.addItemDecoration(itemDecoration)
        RecyclerViewUtils.setup(tabRecyclerView)

        tabRecyclerView.run {
            // The RecyclerView's own size does not depend on how many blocks the adapter holds, so
            // content changes skip a full relayout of the list view.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ShowsFragment.adapter
            addOnScrollListener(scrollListener)
        }

        // The swipe indicator is cleared immediately, before viewModel.refresh is called, so this
        // layout does not keep spinning while the reload runs.
        swipeRefreshLayout.setOnRefreshListener {
            swipeRefreshLayout.isRefreshing = false
            viewModel.refresh()
        }

        if (pendingRefresh) onLandingShown()
    }

    /**
     * Rebuilds the whole block list from each landing response. Insertions run in a fixed order
     * (info item, ad, promo), and each add shifts later entries, so a later position indexes a
     * list already grown by earlier inserts. Example: 5 navigation blocks plus an info item at 1
     * gives 6 items; an ad at 3 then lands at index 3 of those 6, and a promo at 3 lands in front
     * of that ad. Any position not below the current size is dropped rather than appended.
     */
    override fun processLandingResponse(dataModel: LandingDataModel) {
        super.processLandingResponse(dataModel)

        // Shared by every all-shows block the mapper builds. A click is tracked before the
        // all-shows screen is requested, the same as in ShowAllListener.
        val showAllExtra = BlockViewHelper.ShowsAllBlockExtra {
            viewModel.trackShowAllClicked()
            startAllShowsActivity()
        }

        // The three topic extras built here are passed to the mapper for every navigation item.
        // They give topic rows extra entries for filters, recently aired shows and the all-shows
        // list.
        val filterItem = BlockViewHelper.TopicsExtraItem(
            getString(R.string.filter),
            p8.f(requireContext(), R.drawable.ic_filters_topic)!!
        ) {
            showSearchFilters()
        }

        val recentlyOnAirItem = BlockViewHelper.TopicsExtraItem(
            getString(R.string.recently_on_air),
            p8.f(requireContext(), R.drawable.ic_recently_aired_topic)!!
        ) {
            // The loading view covers the wait for the recently aired value, and the callback
            // hides it again. An empty or null value opens the filters screen with no filters. A
            // value "x" opens it with one Filter("x", "", 0). In both cases false is passed for
            // showFiltersOnStart.
            loadingView.visibility = View.VISIBLE
            viewModel.recentlyAiredFilter.g(viewLifecycleOwner, jf<String> {
                viewModel.recentlyAiredFilter.m(viewLifecycleOwner)
                loadingView.visibility = View.GONE
                showSearchFilters(if (ValueUtils.isNullOrEmpty(it)) setOf() else setOf(Filter(it ?: "", "", 0)), false)
            })
            // The load is triggered only after the callback has been handed to
            // recentlyAiredFilter.
            viewModel.loadRecentlyAiredFilter()
        }

        val allShowsItem = BlockViewHelper.TopicsExtraItem(
            getString(R.string.all_shows),
            p8.f(requireContext(), R.drawable.ic_shows_topic)!!
        ) {
            startAllShowsActivity()
        }

        // Class blocks need callbacks, but this tab does not react to them
        val classViewExtraDummy = BlockViewHelper.ClassViewExtra(
            { _: String, _: Int -> },
            { _: CollectionItem, _: Int, _: String -> },
            { _: CollectionItem, _: Int, _: String ->
                object : JoinLiveButton.OnButtonClickListener {
                    override fun onButtonClicked(state: JoinLiveButton.State) {}
                }
            },
            { _: String, _: jf<Boolean> -> }
        )

        // Mapping uses the navigation returned by blockViewHelper, not dataModel.navigation
        // directly.
        val navigation = blockViewHelper.maybeInjectStubTopicsNavigationItem(
            dataModel.navigation
        )

        val navigationItemsWithTopic = listOf(filterItem, recentlyOnAirItem, allShowsItem)
        // Produces one block per navigation item, in the order received. The list is made mutable
        // so the optional items below can be inserted.
        val items = navigation.navigationItems.map {
            val item = NavigationBlockMapper.toBlock(
                it, navigationItemsWithTopic, classViewExtraDummy, showAllExtra
            )
            item
        }.toMutableList()

        // An info item is added only when the a2a landing pages contain an entry named "shows". A
        // missing position means index 0, the top of the list.
        dataModel.a2a?.let { a2a ->
            val echoInfo = a2a.landingPages.find {
                it.name == "shows"
            }

            if (ValueUtils.isNotNull(echoInfo)) {
                val position = echoInfo?.position ?: 0
                val title = getString(R.string.watch_on_echo_show)
                val subTitle = getString(R.string.try_alexa_open_food_network)
                val info = BlockAdapter.Item.EchoInfo(title, "", subTitle)
                // The guard keeps add within bounds. A position equal to the size, which would be
                // the end of the list, is skipped as well instead of appended.
                if (position < items.size) {
                    items.add(position, info)
                }
            }
        }
        // Only the first ad of the placement is used. Without a position it goes at index 3, so
        // with fewer than 4 items it is omitted.
        dataModel.adPlacement?.let { adPlacement ->
            adPlacement.ads?.firstOrNull()?.let { fullLengthAd ->
                val position = fullLengthAd.position ?: 3
                val ad = createAdItem(fullLengthAd)
                if (position < items.size) {
                    items.add(position, ad)
                }
            }
        }
        // The promo block is chosen by type. Subscribe gives a subscribe block. Upsell gives an
        // upsell block unless systemUtils reports upsell restricted. Every other case, including a
        // restricted upsell, falls back to the default promo block. The default position is 3, as
        // for the ad.
        dataModel.promo?.let { promoResult ->
            val promoPosition = promoResult.landingPromo.position ?: 3
            val promoType = promoResult.type
            val promoData = promoResult.landingPromo
            val page = IAdsManager.PromoLandingPage.Shows
            val counterItem = when {
                promoType == PromoResult.Type.Subscribe ->
                    BlockAdapter.Item.PromoSubscribe(promoData, page)
                promoType == PromoResult.Type.Upsell && !systemUtils.isUpsellRestricted() ->
                    BlockAdapter.Item.PromoUpsell(promoData, page)
                else ->
                    BlockAdapter.Item.PromoDefault(promoData, page)
            }
            if (promoPosition < items.size) {
                items.add(promoPosition, counterItem)
            }
        }

        // Appended after all insertions, so it is always the last item whatever positions the
        // optional items had.
        items.add(BlockAdapter.Item.EndItem)

        // The blocks go to updateBlocks before the adapter receives the same list.
        updateBlocks(items)
        adapter.setItems(items)
    }

    override fun setLoadingVisible(show: Boolean) {
        // Example: during a refresh with 12 blocks already shown, the loading view stays hidden
        // even when show is true. Only an empty adapter shows it.
        loadingView.visibility = if (show && adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * Argument order follows the BlockAdapter constructor. The fragment itself fills three
     * listener slots, and one slot gets null.
     */
    private fun createAdapter() =
        BlockAdapter(
            BlockAdapter.LandingTab.Shows,
            landingConfig,
            contentRepository,
            userSession,
            systemUtils,
            imageUtils,
            savesManager,
            analyticsService,
            preferencesUtils,
            emptyCardListener,
            episodeClickListener,
            emptyItemListener,
            emptyClassListener,
            howToListener,
            curatedMealPlanListener,
            savesRowClickListener,
            mealPlanListener,
            quickActionListener,
            topicListener,
            this,
            null,
            this,
            showAllListener,
            this,
            promoListener
        )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles results from the activities started in this class with codes 55 (playback) and
        // 901 (all shows). Other codes, such as the 309 used for the search screens, reach only
        // super.
        when (requestCode) {
            // If the progress list is absent, the inner return leaves onActivityResult entirely,
            // so the view model is not updated.
            55 -> data?.run {
                viewModel.updateWatchedProgress(
                    getParcelableArrayListExtra("RESULT_WATCHED_VIDEOS_PROGRESS") ?: return
                )
            }
            // When the all-shows screen returns data under "all_shows_analytic_data", it goes to
            // updateAnalyticsLinkData. playEpisode reads viewModel.analyticsLinkData when it
            // builds playback intents.
            901 -> data?.extras?.getParcelable<AnalyticsLinkData>(
                "all_shows_analytic_data"
            )?.run {
                viewModel.updateAnalyticsLinkData(this)
            }
        }
    }

    /**
     * Saves and ingredient search go through the host navigator. Shopping list and meal plan start
     * a new MainActivity with the destination instead.
     */
    inner class QuickActionListener : QuickActionsListener {
        override fun onSavesClicked(position: Int) {
            openDestination(LandingDestination.Saves())
        }

        override fun onIngredientSearchClicked(position: Int) {
            // Full ingredient search opens only when premiumAccess reads true; false or null goes
            // to the upsell. Both destinations carry TAG.
            val destination = when {
                BooleanUtils.isTrue(viewModel.premiumAccess.d()) -> {
                    LandingDestination.IngredientSearch(IngredientsBundle(TAG))
                }
                else -> LandingDestination.IngredientSearchUpsell(TAG)
            }
            openDestination(destination)
        }

        override fun onShoppingListClicked(item: NavigationResponse.NavigationItem, position: Int) {
            activity?.run {
                startActivity(
                    MainActivity.createIntent(this, LandingDestination.ShoppingList())
                )
            }
        }

        override fun onMealPlanClicked(item: NavigationResponse.NavigationItem, position: Int) {
            activity?.run {
                startActivity(
                    MainActivity.createIntent(
                        this,
                        LandingDestination.MealPlanning(LandingDestination.MealPlanning.TabPosition.MyPlan)
                    )
                )
            }
        }
    }

    /**
     * Every topic callback (tap, see-all or header) opens the same topic search, with "topic" as
     * both site section and page content.
     */
    inner class TopicListener : TopicClickListener {
        override fun onTopicClicked(item: CollectionItem, position: Int) {
            openTopicSearch(item, "topic", "topic")
        }

        override fun onTopicSeeAllClicked(item: CollectionItem, position: Int) {
            openTopicSearch(item, "topic", "topic")
        }

        override fun onTopicHeaderClicked(item: CollectionItem, position: Int) {
            openTopicSearch(item, "topic", "topic")
        }
    }

    /**
     * Each tracking handler first looks up the block title, so analytics carry the block title
     * together with the item position.
     */
    inner class EpisodeClickListener : EpisodeBlockListener {
        override fun onEpisodeCollectionClicked(item: CollectionItem, position: Int) {
            val blockTitle = viewModel.getBlockTitle(item)
            viewModel.trackEpisodeCollectionClick(blockTitle, position)
            openEpisodeCollection(item)
        }

        override fun onCardClicked(item: CollectionItem, position: Int, cardId: String) {
            openItem(item)
        }

        /**
         * Tracks the click, then passes the item's access level and two callbacks to
         * withPlaybackAccess. One callback opens the screen from screenIntentFactory. The other
         * starts playback of the block's whole playlist from this item, with a referrer built from
         * the block title and position.
         */
        override fun onEpisodeClicked(item: CollectionItem, position: Int, playlist: List<CollectionItem>) {
            val blockTitle = viewModel.getBlockTitle(item)
            viewModel.trackEpisodeClick(blockTitle, position)
            contentRepository.withPlaybackAccess(item.accessLevel,
                {
                    openSearch()
                },
                {
                    val referrer = viewModel.createReferrer(blockTitle, position)
                    playEpisode(item.id, playlist, referrer)
                }
            )
        }

        override fun onShowClicked(item: CollectionItem, position: Int) {
            val blockTitle = viewModel.getBlockTitle(item)
            viewModel.trackShowClick(blockTitle, position)
            openShowDetails(item)
        }

        override fun onEpisodeInfoClicked(item: CollectionItem, position: Int) {
            val blockTitle = viewModel.getBlockTitle(item)
            viewModel.trackEpisodeInfoClick(blockTitle, position)
            // Missing links give an empty id rather than skipping the overlay. It is shown on the
            // child fragment manager so that onAttachFragment can hand it overlayListener.
            val showId = item.links?.self?.href ?: ""
            EpisodeOverlayFragment.newInstance(showId).show(
                childFragmentManager,
                EpisodeOverlayFragment.TAG
            )
        }
    }

    /**
     * Every callback here, as in the other Empty* listeners and HowToListener, is accepted but
     * does nothing on this tab.
     */
    inner class EmptyCardListener : CardClickListener {
        override fun onCardClicked(item: CollectionItem, position: Int, cardId: String) {
        }

        override fun onCardLongClicked(item: CollectionItem, position: Int) {
        }

        override fun onSaveClicked(item: CollectionItem, position: Int, isExpanded: Boolean) {
        }

        override fun onShareClicked(item: CollectionItem, position: Int) {
        }
    }

    inner class EmptyItemListener : ItemClickListener {
        override fun onCardClicked(item: CollectionItem, position: Int, cardId: String) {
        }

        override fun onItemClicked(item: CollectionItem, position: Int) {
        }

        override fun onItemSaved(item: CollectionItem, position: Int) {
        }
    }

    inner class EmptyClassListener : ClassClickListener {
        override fun onClassClicked(classItem: CollectionItem, position: Int, fromMaybeLater: Boolean) {
        }
    }

    inner class HowToListener : HowToClickListener {
        override fun onCardClicked(item: CollectionItem, position: Int, cardId: String) {

        }

        override fun onHowToClicked(howToItem: CollectionItem, itemName: String, position: Int) {

        }
    }

    /**
     * Only my-plan and shopping-list clicks react. My plan starts a new MainActivity, while
     * shopping list goes through the host navigator.
     */
    inner class MealPlanListener : MealPlanClickListener {
        override fun onMyPlanClicked(item: CollectionItem, position: Int) {
            activity?.run {
                startActivity(
                    MainActivity.createIntent(
                        this,
                        LandingDestination.MealPlanning(LandingDestination.MealPlanning.TabPosition.MyPlan)
                    )
                )
            }
        }

        override fun onRecipeClicked(item: CollectionItem, position: Int) {
        }

        override fun onRecipeAdded(item: CollectionItem, position: Int) {
        }

        override fun onRecipeRemoved(item: CollectionItem, position: Int) {

        }

        override fun onShoppingListClicked(item: CollectionItem, position: Int) {
            openDestination(LandingDestination.ShoppingList())
        }

        override fun onPlanCreated(item: CollectionItem, position: Int) {
        }

        override fun onPlanCleared(item: CollectionItem, position: Int) {
        }

        override fun onDayClicked(item: CollectionItem, position: Int) {
        }

        override fun onPlanShared(item: CollectionItem, position: Int) {
        }
    }

    /**
     * Only the see-all and saved-episode callbacks react. The class, article and recipe callbacks
     * are ignored.
     */
    inner class SavesRowClickListener : SavesRowListener {
        override fun onSavesRecipeClicked(item: CollectionItem, position: Int) {
        }

        override fun onSeeAllClicked() {
            viewModel.trackSavesSeeAllClick()
            // Opens Saves on its Videos tab. Nothing happens while navigator is null.
            navigator?.navigateTo(LandingDestination.Saves(LandingDestination.Saves.Tab.Videos))
        }

        override fun onSavesClassClicked(item: CollectionItem, position: Int) {
        }

        override fun onSavesArticleClicked(item: CollectionItem, position: Int) {
        }

        /**
         * Plays just this saved episode as a one-item playlist with no referrer, under the same
         * access check as block episodes.
         */
        override fun onSavesEpisodeClicked(item: CollectionItem, position: Int) {
            viewModel.trackSavesEpisodeClick(position)
            contentRepository.withPlaybackAccess(item.accessLevel,
                {
                    openSearch()
                },
                {
                    playEpisode(item.id, listOf(item), null)
                }
            )
        }

    }

    /**
     * Uses the same tracking and navigation as the all-shows block extra built in
     * processLandingResponse.
     */
    inner class ShowAllListener : ShowAllClickListener {
        override fun onShowAllClicked() {
            viewModel.trackShowAllClicked()
            startAllShowsActivity()
        }
    }

    inner class CuratedMealPlanListener : CuratedMealPlanClickListener {
        /**
         * Opens the curated meal plan by item id, with Shows marked as the source screen. The
         * click is skipped when there is no context.
         */
        override fun onCuratedMealPlanClicked(item: CollectionItem, position: Int) {
            context?.let { context ->
                startActivity(
                    MainActivity.createIntent(
                        context, LandingDestination.CuratedMealPlan(
                            item.id, LandingDestination.CuratedMealPlan.FromScreen.Shows
                        )
                    )
                )
            }
        }
    }

    inner class PromoListener : PromoClickListener {
        /**
         * Promo clicks take no action on this tab.
         */
        override fun onPromoClicked(item: CollectionItem, position: Int) = Unit
    }

    /**
     * Drops the destination without effect when navigator is null.
     */
    private fun openDestination(destination: LandingDestination) {
        navigator?.navigateTo(destination)
    }

    /**
     * The context is captured before the link request so the callback can build the intent. An
     * empty URL starts nothing. Request code 901 is the one onActivityResult reads analytics link
     * data for.
     */
    private fun startAllShowsActivity() {
        val context = context ?: return
        viewModel.requestTabLink(TabLinkType.ALL_SHOWS) { url ->
            if (url.isNotEmpty()) {
                startActivityForResult(
                    AllShowsActivity.createIntent(context, url),
                    901
                )
            }
        }
    }

    private fun openEpisodeCollection(item: CollectionItem) {
        context?.let {
            // The item's self link serves as the show id, or "" when it is absent.
            val showId = item.links?.self?.href ?: ""
            startActivity(EpisodeCollectionActivity.createIntent(it, showId))
        }
    }

    /**
     * The defaults open the filter panel with no preselected filters. The recently-aired entry
     * passes its own filter and false. Code 309 is shared with openTopicSearch.
     */
    private fun showSearchFilters(filters: Set<Filter> = setOf(), showFiltersOnStart: Boolean = true) {
        context?.run {
            startActivityForResult(
                SearchIndexActivity.createFiltersIntent(
                    this, SearchOrigin.Shows, filters, showFiltersOnStart
                ),
                309
            )
        }
    }

    private fun playEpisode(
        episodeId: String,
        playlist: List<CollectionItem>,
        referrer: Referrer?
    ) {
        // Started for a result under code 55, which onActivityResult uses to update watched
        // progress. The playlist is converted with PlayItem.fromItems, and the view model's
        // current analytics link data is attached.
        context?.let {
            val linkData = viewModel.analyticsLinkData
            startActivityForResult(
                PlaybackActivity.createIntent(
                    it, episodeId, PlayItem.fromItems(playlist),
                    referrer, linkData
                ),
                55
            )
        }
    }

    /**
     * Used as the no-access branch of playback. Nothing happens without a context.
     */
    private fun openSearch() {
        val context = context ?: return
        startActivity(screenIntentFactory.createIntent(context))
    }

    /**
     * The search term is the item name or "". The group is parsed from the self link or "". Tags
     * become a set, so duplicates collapse, and the item type is passed as is.
     */
    private fun openTopicSearch(item: CollectionItem, siteSection: String, pageContent: String) {
        context?.let {
            val term = item.name ?: ""
            val group = LinkUtils.parse(item.links?.self?.href ?: "")
            val filters = item.tags?.toSet() ?: setOf()
            val type = item.type
            startActivityForResult(
                SearchIndexActivity.createSearchIntent(
                    it, term, SearchOrigin.Shows,
                    group, filters, type, siteSection, pageContent
                ),
                309
            )
        }
    }

    private fun openShowDetails(item: CollectionItem) {
        context?.let {
            // Same show id rule as openEpisodeCollection: the self link, or "" when it is absent.
            val showId = item.links?.self?.href ?: ""
            startActivity(ShowDetailsActivity.createIntent(it, showId))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casting here makes a host that is not a LandingNavigator fail at attach time with
        // IllegalStateException, rather than at the first navigation.
        this.navigator = context as? LandingNavigator
            ?: throw IllegalStateException("Activity must implement LandingNavigator")
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Covers overlays created by onEpisodeInfoClicked and overlays the fragment manager
        // re-creates, since both attach as children of this fragment.
        if (childFragment is EpisodeOverlayFragment) {
            childFragment.setListener(overlayListener)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Evaluates to "ShowsFragment". It is passed along with the ingredient search
         * destinations.
         */
        val TAG: String = ShowsFragment::class.java.simpleName

        /**
         * Takes no arguments; all state comes from injection and the view model.
         */
        fun newInstance(): Fragment {
            return ShowsFragment()
        }
    }

}
