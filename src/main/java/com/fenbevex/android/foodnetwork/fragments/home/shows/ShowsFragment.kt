/*
 * Builds the shows landing tab: when the navigation response arrives it asks BlockViewHelper to
 * inflate content blocks into contentContainer, passing listener objects that turn block clicks
 * into analytics calls on ShowsViewModel and into activity launches or LandingNavigator
 * destinations. Playback starts with request code 55 and All Shows with 901, and their results are
 * fed back to the view model in onActivityResult. Tab selection is deferred through pendingLoad
 * until an activity exists and replayed from initViews. The host activity must implement
 * LandingNavigator, or onAttach throws.
 */
package com.fenbevex.android.foodnetwork.fragments.home.shows

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.visible
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.search.IngredientsBundle
import com.fenbevex.android.foodnetwork.activities.search.SearchIndexActivity
import com.fenbevex.android.foodnetwork.activities.search.SearchSection
import com.fenbevex.android.foodnetwork.activities.shows.EpisodeCollectionActivity
import com.fenbevex.android.foodnetwork.activities.shows.PlaybackActivity
import com.fenbevex.android.foodnetwork.activities.shows.ShowDetailsActivity
import com.fenbevex.android.foodnetwork.activities.shows.allshows.AllShowsActivity
import com.fenbevex.android.foodnetwork.ads.IAdsManager
import com.fenbevex.android.foodnetwork.fragments.home.BaseLandingFragment
import com.fenbevex.android.foodnetwork.fragments.home.episodeoverlay.EpisodeOverlayFragment
import com.fenbevex.android.foodnetwork.models.dto.config.tab.TabLinkType
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.models.dto.shows.PlayItem
import com.fenbevex.android.foodnetwork.models.pojo.Referrer
import com.fenbevex.android.foodnetwork.views.blocks.BlockViewHelper
import com.fenbevex.android.foodnetwork.views.blocks.PremiumLockAbTestData
import kotlinx.android.synthetic.main.fragment_shows.*
import unnamed.AnalyticsLinkData
import com.fenbevex.android.foodnetwork.fragments.home.shows.CuratedMealPlanListener
import unnamed.EpisodeListener
import com.fenbevex.android.foodnetwork.fragments.home.shows.HeaderActionListener
import com.fenbevex.android.foodnetwork.fragments.home.shows.HowToListener
import unnamed.JumpBackInData
import unnamed.LandingNavigator
import unnamed.LandingTabs
import com.fenbevex.android.foodnetwork.fragments.home.shows.LeadListener
import com.fenbevex.android.foodnetwork.fragments.home.shows.NoOpBlockListener
import unnamed.PremiumChecker
import unnamed.PromoAdsHelper
import unnamed.PurchaseIntentBuilder
import com.fenbevex.android.foodnetwork.fragments.home.shows.RemindListener
import unnamed.SavesRowListener
import unnamed.ShowsViewModel
import com.fenbevex.android.foodnetwork.fragments.home.shows.TitledItemListener
import com.fenbevex.android.foodnetwork.fragments.home.shows.TopicListener
import unnamed.UrlFormatter
import unnamed.isEmptyOrNull
import unnamed.isNotNull
import unnamed.orFalse
import org.koin.android.ext.android.inject

class ShowsFragment :
    BaseLandingFragment<ShowsViewModel>(
        viewModelClass = ShowsViewModel::class,
        layoutResId = R.layout.fragment_shows,
    ), LandingTabs.Tab {

    companion object {
        /**
         * Used as the tag and category for the ingredient search destinations built in
         * HeaderActionListenerImpl.
         */
        val TAG: String = ShowsFragment::class.java.simpleName

        fun newInstance(): Fragment = ShowsFragment()
    }

    /**
     * Assigned in onAttach; while null, navigateTo does nothing.
     */
    private var navigator: LandingNavigator? = null
    /**
     * checkPremium gets an item's access level and two callbacks: one opens the intent from
     * mainIntents, the other starts playback.
     */
    private val videoHelper: PremiumChecker by inject()
    private val promoAds: PromoAdsHelper by inject()
    private val blockHelper: BlockViewHelper by inject()
    private val mainIntents: PurchaseIntentBuilder by inject()

    /**
     * Read through the view model on every access, so nothing is cached here.
     */
    override val jumpBackIn: JumpBackInData
        get() = viewModel.jumpBackIn()

    // Set when the tab is selected before the fragment is attached; replayed in initViews.
    private var pendingLoad = false

    /**
     * The refresh listener clears the swipe spinner at once, so loading is shown only through
     * loadingView in onShowStateChanged.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        laySwipe.setOnRefreshListener {
            laySwipe.isRefreshing = false
            viewModel.refresh()
        }
        // Replays a selection that arrived while activity was still null.
        if (pendingLoad) {
            onTabSelected()
        }
    }

    override fun onNavigationLoaded(navigationResponse: NavigationResponse) {
        super.onNavigationLoaded(navigationResponse)
        // Providers take a block title so buildBlocks can create a separate listener for each
        // block.
        val noOpBlockListener: (String) -> NoOpBlockListener = { NoOpBlockListenerImpl(it) }
        val episodeBlockListener: (String) -> EpisodeListener = { EpisodeClickListener(it) }
        val titledItemListener: (String) -> TitledItemListener = { BlockTitledListener(it) }
        val remindClickListener = RemindListenerImpl()
        val howToListener: HowToListener = HowToListenerImpl()
        val leadListener: LeadListener = LeadListenerImpl()
        val topicClickListener: TopicListener = TopicListenerImpl()
        // Records the click on the view model before opening All Shows.
        val showsAllBlockExtra = BlockViewHelper.ShowsAllBlockExtra {
            viewModel.onShowAllClicked()
            startAllShowsActivity()
        }

        // With no context, no blocks are built, but onNavigationReady and the promo ad below still
        // run.
        context?.let {
            val filtersText = it.getString(R.string.filter)
            // The non-null assertion throws if the drawable cannot be resolved.
            val filtersIcon = ContextCompat.getDrawable(it, R.drawable.ic_filters_topic)!!
            val filtersTopicsItem = BlockViewHelper.TopicsExtraItem(
                filtersText,
                filtersIcon,
            ) { openSearchFilters() }

            val recentText = it.getString(R.string.recently_on_air)
            val recentIcon = ContextCompat.getDrawable(it, R.drawable.ic_recently_aired_topic)!!
            val recentTopicItem = BlockViewHelper.TopicsExtraItem(
                recentText,
                recentIcon,
            ) {
                // Shows the spinner, waits for search topics, then opens the filter screen with
                // that topic preselected and the filter panel closed.
                loadingView.visible(true)

                // The observer is registered before loadTopics runs so the result is not missed;
                // removing all observers on the first value makes it fire once.
                viewModel.searchTopicsLiveData().observe(viewLifecycleOwner) { topics ->
                    viewModel.searchTopicsLiveData().removeObservers(viewLifecycleOwner)
                    loadingView.visible(false)
                    // If isEmptyOrNull reports true nothing is preselected; otherwise the set
                    // holds that single string, for example "Grilling" gives setOf("Grilling").
                    val preselectedFilters = if (topics.isEmptyOrNull()) emptySet() else setOf(topics ?: "")
                    openSearchFilters(preselectedFilters, false)
                }

                viewModel.loadTopics()
            }

            val allShowsText = it.getString(R.string.all_shows)
            val allShowsIcon = ContextCompat.getDrawable(it, R.drawable.ic_shows_topic)!!
            val allShowsTopicItem = BlockViewHelper.TopicsExtraItem(
                allShowsText,
                allShowsIcon,
            ) {
                startAllShowsActivity()
            }

            // May add a stub topics item; the returned response, not the original, is what gets
            // built.
            val navigationResponse1 = blockHelper.maybeInjectStubTopicsNavigationItem(navigationResponse)
            // The three topic extras are passed in this order: filters, recently on air, all
            // shows.
            blockHelper.buildBlocks(
                context = it,
                view = contentContainer,
                navigationResponse = navigationResponse1,
                abTestData = PremiumLockAbTestData(),
                noOpBlockListenerProvider = noOpBlockListener,
                episodeBlockListenerProvider = episodeBlockListener,
                titledItemListenerProvider = titledItemListener,
                remindClickListener = remindClickListener,
                howToListener = howToListener,
                leadListener = leadListener,
                topicClickListener = topicClickListener,
                showsAllBlockExtra = showsAllBlockExtra,
                topicsExtraItems = listOf(filtersTopicsItem, recentTopicItem, allShowsTopicItem),
                savesRowClickListener = SavesRowClickListener(),
                curatedListener = CuratedListenerImpl(),
                headerActionListener = HeaderActionListenerImpl(),
            )
        }

        // Runs after the blocks are built; the promo ad is placed into the same contentContainer.
        viewModel.onNavigationReady()
        promoAds.show(contentContainer, IAdsManager.PromoLandingPage.Shows)
    }

    override fun onShowStateChanged(show: Boolean) {
        // The spinner appears only while content is empty, so a refresh with three blocks already
        // shown keeps loadingView hidden even when show is true.
        loadingView.visible(show && contentContainer.childCount == 0)
    }

    fun navigateTo(destination: LandingDestination) {
        navigator?.navigate(destination)
    }

    /**
     * Only codes 55 (playback, watched progress) and 901 (All Shows analytics) are handled;
     * results from search requests, code 309, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            55 ->
                data?.getParcelableArrayListExtra<Parcelable>("RESULT_WATCHED_VIDEOS_PROGRESS")
                    ?.let { viewModel.onWatchedVideos(it) }

            901 -> {
                data?.extras?.getParcelable<AnalyticsLinkData>("all_shows_analytic_data")
                    ?.let { viewModel.onAllShowsAnalytics(it) }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that is not a LandingNavigator fails immediately rather than on first
        // navigation.
        if (context is LandingNavigator) navigator = context
        else throw IllegalStateException("Activity must implement LandingNavigator")
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Covers every EpisodeOverlayFragment added to childFragmentManager, including the one
        // shown from onEpisodeOverflow.
        if (childFragment is EpisodeOverlayFragment) childFragment.setOverlayListener(overlayListener)
    }

    /**
     * The URL comes asynchronously from the view model; an empty URL opens nothing, and the 901
     * result carries the analytics data.
     */
    private fun startAllShowsActivity() {
        context?.let { context ->
            viewModel.getTabLink(TabLinkType.ALL_SHOWS) { url ->
                if (url.isNotEmpty())
                    startActivityForResult(
                        AllShowsActivity.create(context, url),
                        901,
                    )
            }
        }
    }

    private fun openCollection(item: CollectionItem) =
        context?.let {
            // A missing self link falls back to an empty URL.
            startActivity(EpisodeCollectionActivity.create(context = it, url = item.links?.self?.href ?: ""))
        }

    /**
     * Defaults mean no preselected filters and the filter panel shown on start.
     */
    private fun openSearchFilters(preSelectedFilters: Set<String> = emptySet(), showFilterOnStart: Boolean = true) =
        context?.let {
            startActivityForResult(
                SearchIndexActivity.create(it, SearchSection.SHOWS, preSelectedFilters, showFilterOnStart),
                309,
            )
        }

    /**
     * Code 55 is used so that watched progress comes back through onActivityResult.
     */
    private fun openPlayback(
        id: String,
        items: List<CollectionItem>,
        referrer: Referrer?,
    ) {
        context?.let {
            // Analytics data is read from the view model at launch time.
            startActivityForResult(
                PlaybackActivity.create(
                    context = it,
                    id = id,
                    playlist = PlayItem.fromItems(items),
                    referrer = referrer,
                    analyticsData = viewModel.getAnalyticsData()
                ),
                55,
            )
        }
    }

    /**
     * Target of the non-playback callback passed to checkPremium.
     */
    private fun openNavigation() {
        context?.let { startActivity(mainIntents.build(context = it)) }
    }

    private fun openCollectionSearch(
        item: CollectionItem,
        entryViewName: String,
        viewName: String,
    ) = context?.let {
        // Title and link fall back to empty strings; tags become a set, so duplicates collapse,
        // and a null tag list gives no filters.
        startActivityForResult(
            SearchIndexActivity.createForTopic(
                context = it,
                tagName = item.title ?: "",
                section = SearchSection.SHOWS,
                landingUrl = UrlFormatter.format(item.links?.self?.href ?: ""),
                filters = item.tags?.toSet() ?: emptySet(),
                category = item.category,
                entryViewName = entryViewName,
                viewName = viewName,
            ),
            309,
        )
    }

    private fun openShowDetails(item: CollectionItem) = context?.let {
        startActivity(ShowDetailsActivity.create(context = it, landingUrl = item.links?.self?.href ?: ""))
    }

    override fun observeViewModel(viewModel: ShowsViewModel) {
        super.observeViewModel(viewModel)

        // The first landing page named "shows" decides the Alexa banner; without one no banner is
        // shown, and the position falls back to 0.
        viewModel.config.observe(viewLifecycleOwner) { config ->
            val landingPage = config.landingPages.firstOrNull { it.name == "shows" }
            if (landingPage.isNotNull()) {
                showAlexaBanner(
                    getString(R.string.watch_on_echo_show),
                    subtitle = getString(R.string.try_alexa_open_food_network),
                    position = landingPage?.position ?: 0,
                )
            }
        }
    }

    /**
     * Before attachment the request is only flagged, and initViews calls this again once views
     * exist.
     */
    override fun onTabSelected() {
        if (activity == null) {
            pendingLoad = true
        } else {
            pendingLoad = false
            viewModel.onTabSelected(tabSource())
        }
    }

    /**
     * None of these handlers use viewId.
     */
    private inner class HeaderActionListenerImpl : HeaderActionListener {
        override fun onSavesClicked(viewId: Int) {
            navigateTo(
                LandingDestination.Saves()
            )
        }

        override fun onIngredientSearchClicked(viewId: Int) {
            // Premium users go to ingredient search; everyone else goes to the upsell, both tagged
            // with TAG.
            if (viewModel.isPremium.value.orFalse()) {
                navigateTo(
                    LandingDestination.IngredientSearch(
                        bundleProvider = IngredientsBundle(
                            tag = TAG,
                        )
                    )
                )
            } else {
                navigateTo(LandingDestination.IngredientSearchUpsell(category = TAG))
            }
        }

        /**
         * Starts a new MainActivity aimed at the shopping list instead of using navigator;
         * navigationItem is not read.
         */
        override fun onShoppingListClicked(navigationItem: NavigationResponse.NavigationItem, viewId: Int) {
            activity?.let {
                it.startActivity(
                    MainActivity.create(
                        context = it,
                        destination = LandingDestination.ShoppingList()
                    )
                )
            }
        }

        override fun onMealPlanClicked(navigationItem: NavigationResponse.NavigationItem, viewId: Int) {
            activity?.let {
                it.startActivity(
                    MainActivity.create(
                        context = it,
                        destination = LandingDestination.MealPlanning(LandingDestination.MealPlanning.TabPosition.MyPlan)
                    )
                )
            }
        }
    }

    /**
     * One instance per block; blockTitle goes to every view model analytics call and to the
     * playback referrer.
     */
    inner class EpisodeClickListener(private val blockTitle: String) : EpisodeListener {
        override fun onEpisodeOpen(item: CollectionItem, videoPosition: Int) {
            viewModel.onEpisodeOpen(blockTitle, videoPosition)
            openCollection(item)
        }

        override fun onEpisodeClicked(
            item: CollectionItem,
            videoPosition: Int,
            videoPlaylist: List<CollectionItem>,
        ) {
            // The click is recorded before the premium check, whichever branch runs.
            viewModel.onEpisodeClicked(blockTitle, videoPosition)
            videoHelper.checkPremium(
                item.accessLevel,
                { openNavigation() },
                {
                    // The referrer is built only on the playback branch.
                    val referrer = viewModel.getReferrer(blockTitle, videoPosition)
                    openPlayback(item.id, videoPlaylist, referrer)
                }
            )
        }

        override fun onEpisodeOverflow(item: CollectionItem, videoPosition: Int) {
            viewModel.onEpisodeOverflow(blockTitle, videoPosition)

            // Shown in childFragmentManager so onAttachFragment attaches overlayListener.
            EpisodeOverlayFragment
                .newInstance(item.links?.self?.href ?: "")
                .show(childFragmentManager, EpisodeOverlayFragment.TAG)
        }

        override fun onEpisodeInfo(item: CollectionItem, videoPosition: Int) {
            viewModel.onEpisodeInfo(blockTitle, videoPosition)
            openShowDetails(item)
        }

        /**
         * Delegates to openCardItem and ignores videoPosition and actionToStart.
         */
        override fun onEpisodeCard(
            item: CollectionItem,
            videoPosition: Int,
            actionToStart: String,
        ) = openCardItem(item)
    }

    /**
     * Only meal plan and shopping list clicks do anything; the rest are no-ops.
     */
    private inner class LeadListenerImpl : LeadListener {

        override fun onMealPlanClicked(item: CollectionItem, position: Int) {
            activity?.let {
                it.startActivity(
                    MainActivity.create(
                        context = it,
                        destination = LandingDestination.MealPlanning(LandingDestination.MealPlanning.TabPosition.MyPlan)
                    )
                )
            }
        }

        override fun onShowsClicked(item: CollectionItem, position: Int) = Unit

        override fun onRecipesClicked(item: CollectionItem, position: Int) = Unit

        override fun onClassesClicked(item: CollectionItem, position: Int) = Unit

        override fun onSavesClicked(item: CollectionItem, position: Int) = Unit

        override fun onSearchClicked(item: CollectionItem, position: Int) = Unit

        override fun onVideosClicked(item: CollectionItem, position: Int) = Unit

        override fun onArticlesClicked(item: CollectionItem, position: Int) = Unit

        /**
         * Unlike the header shopping list action, this goes through navigator.
         */
        override fun onShoppingListClicked(item: CollectionItem, position: Int) {
            navigateTo(LandingDestination.ShoppingList())
        }
    }

    /**
     * All three topic events open the same topic search, with "topic" as both entry and view name.
     */
    private inner class TopicListenerImpl : TopicListener {
        override fun onTopicClicked(item: CollectionItem, position: Int) {
            openCollectionSearch(item, "topic", "topic")
        }

        override fun onTopicSelected(item: CollectionItem, position: Int) {
            openCollectionSearch(item, "topic", "topic")
        }

        override fun onTopicOpened(item: CollectionItem, position: Int) {
            openCollectionSearch(item, "topic", "topic")
        }
    }

    /**
     * Reminders are ignored on this tab.
     */
    private inner class RemindListenerImpl : RemindListener {
        override fun onRemind(classItem: CollectionItem, position: Int, reminderId: Boolean) = Unit
    }

    private inner class HowToListenerImpl : HowToListener {
        override fun onHowTo(howToItem: CollectionItem, howToTitle: String, howToPosition: Int) = Unit

        override fun onCard(item: CollectionItem, index: Int, actionToStart: String) = Unit
    }

    /**
     * blockTitle is accepted but not stored; every callback is a no-op.
     */
    private inner class NoOpBlockListenerImpl(blockTitle: String) : NoOpBlockListener {
        override fun onItemClicked(item: CollectionItem, itemPosition: Int) = Unit

        override fun onRemindToggled(classItem: CollectionItem, index: Int, reminderId: Boolean) = Unit

        override fun onCard(item: CollectionItem, index: Int, actionToStart: String) = Unit

        override fun onItemSelected(item: CollectionItem, itemPosition: Int) = Unit
    }

    /**
     * Also ignores its blockTitle and every event.
     */
    private inner class BlockTitledListener(blockTitle: String) : TitledItemListener {
        override fun onItemClicked(item: CollectionItem, itemPosition: Int) = Unit

        override fun onItemSelected(item: CollectionItem, itemPosition: Int) = Unit

        override fun onCard(item: CollectionItem, index: Int, actionToStart: String) = Unit
    }

    /**
     * Set as a property initializer, so it exists before onAttachFragment can hand it to an
     * overlay.
     */
    private val overlayListener = object : EpisodeOverlayFragment.OverlayListener {
        override fun onDismissed() {
            viewModel.onOverlayDismissed()
        }
    }

    /**
     * Only the videos shortcut and episode taps act; other saves events do nothing.
     */
    inner class SavesRowClickListener : SavesRowListener {
        override fun onSavesItemClicked(item: CollectionItem, itemPosition: Int) = Unit

        override fun onSavesVideos() {
            viewModel.onSavesVideos()
            navigateTo(LandingDestination.Saves(LandingDestination.Saves.Tab.Videos))
        }

        /**
         * Plays just this one episode as the playlist, with no referrer.
         */
        override fun onSavesEpisode(classItem: CollectionItem, index: Int) {
            viewModel.onSavesEpisode(index)
            videoHelper.checkPremium(
                classItem.accessLevel,
                { openNavigation() },
                { openPlayback(id = classItem.id, items = listOf(classItem), referrer = null) },
            )
        }

        override fun onSavesItemSelected(item: CollectionItem, itemPosition: Int) = Unit

        override fun onSavesItemOpened(item: CollectionItem, itemPosition: Int) = Unit
    }

    /**
     * Opens MainActivity on the curated meal plan, marked as coming from Shows.
     */
    private inner class CuratedListenerImpl : CuratedMealPlanListener {
        override fun onCuratedMealPlan(item: CollectionItem, index: Int) {
            context?.let {
                startActivity(
                    MainActivity.create(
                        context = it,
                        destination = LandingDestination.CuratedMealPlan(
                            mealPlanId = item.id,
                            LandingDestination.CuratedMealPlan.FromScreen.Shows
                        )
                    )
                )
            }
        }
    }
}
