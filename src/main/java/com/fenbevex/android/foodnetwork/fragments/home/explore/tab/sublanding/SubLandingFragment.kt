/*
 * Shows a sub-landing page as a vertical list of content blocks and sends taps on those blocks to
 * other screens. BaseLandingFragment supplies the view model, lifecycle hooks and shared services.
 * This fragment builds one BlockAdapter wired to a set of inner listener objects and refills it
 * each time updateFromNavigation delivers a LandingDataModel. A tap either starts an Activity with
 * the tapped item's self link or goes through the host Activity, which must implement
 * LandingNavigator. Many handlers record an analytics event on the view model before navigating,
 * and an episode overlay runs as a child fragment that reports its dismissal back through
 * dismissListener.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.sublanding

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.converters.UrlQueryStripper
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.LandingNavigator
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.collection.RecipeCollectionActivity
import com.fenbevex.android.foodnetwork.activities.courses.CourseDetailsActivity
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.search.SearchIndexActivity
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.activities.shows.EpisodeCollectionActivity
import com.fenbevex.android.foodnetwork.activities.shows.PlaybackActivity
import com.fenbevex.android.foodnetwork.activities.shows.ShowDetailsActivity
import com.fenbevex.android.foodnetwork.activities.video.VideoPlayerActivity
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoAnalyticsData
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoType
import com.fenbevex.android.foodnetwork.activities.video.bundle.VideoBundle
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
import com.fenbevex.android.foodnetwork.fragments.home.episodeoverlay.EpisodeOverlayFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.BaseLandingFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.LandingDataModel
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.models.dto.shows.PlayItem
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.extensions.disableChangeAnimations
import com.fenbevex.android.foodnetwork.util.extensions.showQuickToast
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.views.blocks.BlockViewHelper
import com.fenbevex.android.foodnetwork.views.classes.JoinLiveButton
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Passes its view model class, layout and owner mode to the base class, and implements
 * ScreenNameProvider so MainActivity can query it for page data.
 */
class SubLandingFragment : BaseLandingFragment<SubLandingViewModel>(
        SubLandingViewModel::class,
        R.layout.fragment_sub_landing,
        FragmentViewModelOwner.SELF
), MainActivity.ScreenNameProvider {

    companion object {
        val TAG = SubLandingFragment::class.java.simpleName

        const val ARG_TITLE = "arg_title"
        const val ARG_PAGE_URL = "arg_page_url"

        /**
         * Title and page URL go into the arguments bundle, which survives fragment recreation;
         * viewModelParams and initViews read them back under the same two keys.
         */
        fun newInstance(title: String, pageUrl: String): Fragment {
            return SubLandingFragment().apply {
                arguments = bundleOf(ARG_TITLE to title, ARG_PAGE_URL to pageUrl)
            }
        }
    }

    val imageUtils: ImageUtils by inject()
    val systemUtils: SystemUtils by inject()
    val analyticsService: AnalyticsService by inject()
    val sharedPreferences: SharedPreferencesUtils by inject()

    /**
     * Assigned in onAttach; while it is null, navigateTo calls do nothing.
     */
    var navigator: LandingNavigator? = null

    /**
     * Lazy, so the arguments are read on first use, after newInstance has set them. A missing
     * argument yields null. Koin parameters are positional, so the view model definition receives
     * the title first and the page URL second.
     */
    private val viewModelParams by lazy {
        val title = arguments?.getString(ARG_TITLE)
        val pageUrl = arguments?.getString(ARG_PAGE_URL)

        parametersOf(title, pageUrl)
    }
    override fun getViewModelParameters(): org.koin.core.parameter.DefinitionParameters {
        return viewModelParams
    }

    val configRepository: ConfigRepository by inject()

    /**
     * Lets any EpisodeOverlayFragment shown by this fragment report its dismissal, which is
     * recorded as a page exit on the view model.
     */
    private val dismissListener = object : EpisodeOverlayFragment.DismissListener {
        override fun onDismiss() {
            viewModel.trackPageExit()
        }
    }

    /**
     * Kotlin runs property initializers top to bottom, so these handlers must be declared above
     * blockAdapter. If blockAdapter were moved above them, createBlockAdapter would read fields
     * that are not yet set and pass null listeners.
     */
    private val actionHandler = ActionHandler()
    private val listHandler = ListHandler()
    private val openHandler = OpenHandler()
    private val remindMeHandler = RemindMeHandler()
    private val stringHandler = StringHandler()
    private val clickHandler = ClickHandler()
    private val cardHandler = CardHandler()
    private val menuHandler = MenuHandler()
    private val tapHandler = TapHandler()
    private val navigationHandler = NavigationHandler()
    private val simpleHandler = SimpleHandler()
    private val selectHandler = SelectHandler()
    private val searchHandler = SearchHandler()

    /**
     * Created once per fragment instance and kept across view recreation, which is why
     * onDestroyView detaches it from the RecyclerView.
     */
    private val blockAdapter: BlockAdapter = createBlockAdapter()

    /**
     * Parameter names and handler names do not line up one to one. For example,
     * recipeClickListener receives OpenHandler and onLeadItemClickListener receives ClickHandler,
     * so to trace a tap, start from the parameter name here. utilityCardListener is passed as
     * null.
     */
    private fun createBlockAdapter() = BlockAdapter(
            landingTab = BlockAdapter.LandingTab.SubLanding,
            requestManager = requestManager,
            userSession = networkService,
            systemUtils = systemUtils,
            imageUtils = imageUtils,
            adsManagerImpl = adManager,
            analyticsService = analyticsService,
            sharedPreferencesUtils = sharedPreferences,
            classClickListener = actionHandler,
            episodeClickListener = listHandler,
            recipeClickListener = openHandler,
            reminderClickListener = remindMeHandler,
            howToVideoClickListener = stringHandler,
            mealPlanClickListener = tapHandler,
            onSavesRowClickListener = menuHandler,
            onLeadItemClickListener = clickHandler,
            onPromoItemClickListener = navigationHandler,
            utilityCardListener = null,
            onTopicsItemClickListener = cardHandler,
            onAllShowsButtonClickListener = simpleHandler,
            shopItemClickedListener = searchHandler,
            onNextUpClickListener = selectHandler,
            unifiedConfigPresentationProvider = configRepository
    )

    /**
     * Runs once the view exists; every lookup goes through requireView, which throws if called
     * without a view.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // The space_16 dimension becomes the bottom margin that BottomMarginDecorator adds between
        // rows.
        val spaceSmall = resources.getDimensionPixelOffset(R.dimen.space_16)
        val marginDecorator = BottomMarginDecorator(spaceSmall)

        requireView().findViewById<RecyclerView>(R.id.tabRecyclerView).run {
            addItemDecoration(marginDecorator)
            disableChangeAnimations()
            // Declares that item changes do not resize the RecyclerView itself, so adapter updates
            // skip a full layout pass of the list.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = blockAdapter
        }

        // The spinner is cleared at once, so the pull gesture does not wait for the reload.
        // Progress is then shown only through showLoading, and only while the list is empty.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            viewModel.refresh()
        }

        requireView().findViewById<ImageButton>(R.id.backButton).setOnClickListener {
            activity?.onBackPressed()
        }

        requireView().findViewById<ImageButton>(R.id.searchButton).setOnClickListener {
            openSearchLanding()
        }

        // The header text comes straight from the arguments, so it is set even before any data
        // arrives; it is null if the argument is missing.
        requireView().findViewById<TextView>(R.id.titleTextView).text = arguments?.getString(ARG_TITLE)
    }

    /**
     * The loading view appears only for a load with nothing on screen. For example, show = true
     * with 0 items gives VISIBLE, while show = true during a refresh with 5 items already listed
     * gives GONE, so existing content stays visible.
     */
    override fun showLoading(show: Boolean) {
        requireView().findViewById<LoadingView>(R.id.loadingView).visibility = if (show && 0 == blockAdapter.itemCount) View.VISIBLE else View.GONE
    }

    override fun bindViewModel(viewModel: SubLandingViewModel) {
        super.bindViewModel(viewModel)

        // Observed with this fragment as lifecycle owner, so emissions reach openAuthScreen only
        // while the fragment is active.
        viewModel.authRequests.observe(this) { openAuthScreen() }
    }

    /**
     * Rebuilds the entire block list from each navigation response instead of patching it.
     */
    override fun updateFromNavigation(dataModel: LandingDataModel) {
        super.updateFromNavigation(dataModel)

        // Passes the base class's jumpBackIn value to the view model before the blocks are built.
        viewModel.setJumpBackIn(jumpBackIn)

        // The topic, all-shows and class extras are empty lists or no-op lambdas, so controls that
        // depend on them render but do nothing on this screen.
        val topicsItem = emptyList<BlockViewHelper.TopicsExtraItem>()
        val allShowsCollection = BlockViewHelper.ShowsAllBlockExtra { }
        val classExtra = BlockViewHelper.ClassViewExtra(
                liveUpComingAction = { _, _ ->
                },
                liveClassScheduleAction = { _, _, _ -> },
                joinLiveClassListener = { _, _, _ ->
                    object : JoinLiveButton.OnButtonClickListener {
                        override fun onButtonClicked(state: JoinLiveButton.State) {
                        }
                    }
                },
                observerAction = { _, _ ->
                }
        )

        // Produces one block per navigation item, in the response's order.
        val blocks = dataModel.navigationResponse.navigationItems.map { navItem ->

            navItem.toBlockItem(
                    topicsExtraItems = topicsItem,
                    classViewExtra = classExtra,
                    showsAllBlockExtra = allShowsCollection
            )
        }

        // applyBlockData runs before submitList, so base-class processing of the blocks happens
        // before the adapter diffs and displays them.
        applyBlockData(blocks)
        blockAdapter.submitList(blocks)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If the host is not a LandingNavigator, the safe cast gives null and the elvis branch
        // throws, so a wrong host fails at attach time rather than on the first tap.
        navigator = context as? LandingNavigator ?: throw  IllegalStateException("Activity must implement LandingNavigator")
    }

    private fun navigateTo(destination: LandingDestination) {
        navigator?.navigateTo(destination)
    }

    /**
     * Runs for each child fragment as it attaches, including an overlay that the system recreates
     * after a configuration change, so a restored overlay still gets dismissListener.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is EpisodeOverlayFragment) {
            childFragment.setDismissListener(dismissListener)
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view. Clearing it here makes the RecyclerView unregister from
        // the adapter, so the adapter keeps no link to the destroyed view hierarchy.
        view?.findViewById<RecyclerView>(R.id.tabRecyclerView)?.adapter = null
        super.onDestroyView()
    }

    /**
     * Records the event on the view model, then asks the host to switch to the search landing
     * destination.
     */
    private fun openSearchLanding() {
        viewModel.trackRefresh()
        navigateTo(LandingDestination.SearchLanding())
    }

    /**
     * Shown with childFragmentManager, which is what makes onAttachFragment see the overlay and
     * attach dismissListener. A missing self link is passed on as an empty string.
     */
    private fun openEpisodeOverlay(item: CollectionItem, rowName: String, position: Int) {
        viewModel.trackRowViewed(rowName, position)
        val url = item.links?.self?.href ?: ""
        EpisodeOverlayFragment.newInstance(url).show(childFragmentManager, EpisodeOverlayFragment.TAG)
    }

    /**
     * Each open helper wraps its work in context?.let, so a tap that arrives after the fragment
     * has detached starts nothing.
     */
    private fun openClassDetail(item: CollectionItem) {
        context?.let {
            val url = item.links?.self?.href ?: ""
            startActivity(ClassDetailActivity.buildIntent(it, url))
        }
    }

    /**
     * Callers pass the item id as the URL; the whole row is converted to PlayItems so playback can
     * move through the row.
     */
    private fun openPlayback(url: String, list: List<CollectionItem>) {
        context?.let {
            startActivity(PlaybackActivity.createIntent(it, url, PlayItem.fromItems(list), analyticsLinkData = viewModel.getAnalyticsEvents()))
        }
    }

    private fun openRecipeCollection(item: CollectionItem) {
        context?.let {
            val url = item.links?.self?.href ?: ""
            startActivity(RecipeCollectionActivity.createIntent(it, url))
        }
    }

    private fun openRecipeDetail(item: CollectionItem) {
        context?.let {
            val url = item.links?.self?.href ?: ""
            // The first analytics field is left empty and the second carries the item title.
            val data = AnalyticsLinkData("", item.title)
            startActivity(RecipeDetailActivity.recipeLinkIntent(it, url, data))
        }
    }

    /**
     * Builds a recipe-tab search from the item. The item query, or an empty term, becomes the
     * search text, and a second query value is derived from the self link through
     * UrlQueryStripper.stripQuery.
     */
    private fun openSearch(item: CollectionItem, searchAction: String, filterKind: String) {
        context?.let {
            val searchTerm = item.query ?: ""
            val destinationUrl = item.links?.self?.href ?: ""
            val query = UrlQueryStripper.stripQuery(destinationUrl)
            // Converting to a set drops repeated ingredients, e.g. egg, egg, milk becomes {egg,
            // milk}; a null list becomes an empty set.
            val ingredients = item.ingredients?.toSet() ?: setOf()
            val filterSource = item.filterSource

            // Started for a result with the fixed request code 284, so any result comes back to
            // this fragment.
            startActivityForResult(
                    SearchIndexActivity.buildLinkIntent(
                            it,
                            searchTerm,
                            SearchTab.RecipesTab,
                            query,
                            ingredients,
                            filterSource,
                            searchAction,
                            filterKind
                    ),
                    284
            )
        }
    }

    private fun openShowDetails(item: CollectionItem) {
        context?.let {
            val url = item.links?.self?.href ?: ""
            startActivity(ShowDetailsActivity.newIntent(it, url))
        }
    }

    /**
     * The video bundle and the how-to analytics data are both built from the same item, and the
     * view model's current analytics events are attached to the intent.
     */
    private fun openHowToVideo(item: CollectionItem, position: Int, rowName: String) {
        context?.let {
            val bundle = VideoBundle(item)
            startActivity(VideoPlayerActivity.createIntent(it, bundle, viewModel.getAnalyticsEvents(), VideoAnalyticsData(item, VideoType.HOWTO)))
        }
    }

    /**
     * Unlike the other helpers, a null or empty link does not start the Activity; it shows the
     * sorry_message toast instead.
     */
    private fun openCourseDetails(item: CollectionItem) {
        context?.let {
            val link = item.links?.self?.href
            if (link.isNullOrEmpty()) {
                showQuickToast(R.string.sorry_message)
            } else {
                startActivity(CourseDetailsActivity.createIntent(it, link))
            }
        }
    }

    private fun openEpisodeCollection(item: CollectionItem) {
        context?.let {
            val url = item.links?.self?.href ?: ""
            startActivity(EpisodeCollectionActivity.createIntent(it, url))
        }
    }

    /**
     * Wired as the class listener. Open and toggle both record a row tap, with the row name looked
     * up from the item, and open class detail. A dismiss records a row scroll and opens course
     * details.
     */
    inner class ActionHandler : CollectionItemActionListener {
        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {
            showSaveSheet(item)
        }

        override fun onItemOpened(item: CollectionItem, position: Int) {
            viewModel.trackRowItemTapped(item, position, viewModel.getRowName(item))
            openClassDetail(item)
        }

        override fun onItemToggled(item: CollectionItem, position: Int, isChecked: Boolean) {
            viewModel.trackRowItemTapped(item, position, viewModel.getRowName(item))
            openClassDetail(item)
        }

        override fun onItemDismissed(item: CollectionItem, position: Int) {
            val rowName = viewModel.getRowName(item)
            viewModel.trackRowScrolled(rowName, position)
            openCourseDetails(item)
        }
    }

    /**
     * Wired as the episode listener. The more action opens the overlay, a change in items records
     * an expansion and starts playback of the given playlist, an add opens show details, and a
     * remove records a collapse and opens the episode collection.
     */
    inner class ListHandler : CollectionListListener {
        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {
            showSaveSheet(item)
        }

        override fun onItemMoreClicked(item: CollectionItem, position: Int) {
            val rowName = viewModel.getRowName(item)
            openEpisodeOverlay(item, rowName, position)
        }

        override fun onItemsChanged(item: CollectionItem, position: Int, playlist: List<CollectionItem>) {
            val rowName = viewModel.getRowName(item)
            viewModel.trackRowExpanded(rowName, position)
            openPlayback(item.id, playlist)
        }

        override fun onItemAdded(item: CollectionItem, position: Int) {
            openShowDetails(item)
        }

        override fun onItemRemoved(item: CollectionItem, position: Int) {
            val rowName = viewModel.getRowName(item)
            viewModel.trackRowCollapsed(rowName, position)
            openEpisodeCollection(item)
        }
    }

    /**
     * Wired as the recipe listener. Of the save handlers in this fragment, only this one calls
     * trackSaveClick before showing the save sheet.
     */
    inner class OpenHandler : CollectionItemOpenListener {
        override fun onItemHeroClicked(item: CollectionItem, position: Int) {
            val rowName = viewModel.getRowName(item)
            viewModel.trackRowSeeAllTapped(rowName, position)
            openRecipeCollection(item)
        }

        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {
            viewModel.trackSaveClick(item, position)
            showSaveSheet(item)
        }

        override fun onItemImageClicked(item: CollectionItem, position: Int) {
            val rowName = viewModel.getRowName(item)
            viewModel.trackRowImpression(rowName, position)
            openRecipeDetail(item)
        }
    }

    /**
     * Reminder taps are accepted and ignored.
     */
    inner class RemindMeHandler : RemindMeListener {
        override fun onRemindMeClicked(classItem: CollectionItem, position: Int, state: Boolean) {
        }
    }

    /**
     * Wired for how-to videos; itemName is passed to the view model as the row name for tracking
     * and then on to openHowToVideo.
     */
    inner class StringHandler : CollectionItemStringListener {
        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {
            showSaveSheet(item)
        }

        override fun onItemLabelClicked(howToItem: CollectionItem, itemName: String, position: Int) {
            viewModel.trackRowDismissed(itemName, position)
            openHowToVideo(howToItem, position, itemName)
        }
    }

    /**
     * Starts a new MainActivity intent with a curated meal plan destination keyed by the item id,
     * and marks SubLanding as the origin.
     */
    inner class TapHandler : ItemTapListener {
        override fun onItemTapped(item: CollectionItem, position: Int) {
            context?.let {
                startActivity(MainActivity.buildIntent(
                        it,
                        LandingDestination.CuratedMealPlan(
                                item.id,
                                LandingDestination.CuratedMealPlan.FromScreen.SubLanding
                        )
                ))
            }
        }
    }

    inner class MenuHandler : CollectionItemMenuListener {
        override fun onMenuDismissed() {
            // No-op
        }

        override fun onMenuOpened(item: CollectionItem, position: Int) {
            // No-op
        }

        override fun onMenuActionOne(item: CollectionItem, position: Int) {
            // No-op
        }

        override fun onMenuActionTwo(item: CollectionItem, position: Int) {
            // No-op
        }

        override fun onMenuActionThree(item: CollectionItem, position: Int) {
            // No-op
        }
    }

    /**
     * onAddToList and onPlayClicked both leave this screen, but in different ways: the first
     * starts MainActivity on the meal planning My Plan tab, while the second asks the attached
     * navigator for the shopping list.
     */
    inner class ClickHandler : CollectionItemClickListener {
        override fun onAddToList(item: CollectionItem, position: Int) {
            activity?.let {
                it.startActivity(MainActivity.buildIntent(it, LandingDestination.MealPlanning(LandingDestination.MealPlanning.TabPosition.MyPlan)))
            }
        }

        override fun onCardClicked(item: CollectionItem, position: Int) {
            // No-op
        }

        override fun onLikeClicked(item: CollectionItem, position: Int) {
            // No-op
        }

        override fun onSaveClicked(item: CollectionItem, position: Int) {
            // No-op
        }

        override fun onRateClicked(item: CollectionItem, position: Int) {
            // No-op
        }

        override fun onDeleteClicked(item: CollectionItem, position: Int) {
            // No-op
        }

        override fun onCommentClicked(item: CollectionItem, position: Int) {
            // No-op
        }

        override fun onShareClicked(item: CollectionItem, position: Int) {
            // No-op
        }

        override fun onRemoveFromList(item: CollectionItem, position: Int) {
            // No-op
        }

        override fun onPlayClicked(item: CollectionItem, position: Int) {
            navigateTo(LandingDestination.ShoppingList())
        }
    }

    /**
     * Wired for topic items; each of the three entry points opens the same search, with "topic" as
     * both the search action and the filter kind.
     */
    inner class CardHandler : CollectionItemCardListener {
        override fun onCardTapped(item: CollectionItem, position: Int) {
            openSearch(item, "topic", "topic")
        }

        override fun onCardActionOne(item: CollectionItem, position: Int) {
            openSearch(item, "topic", "topic")
        }

        override fun onCardActionTwo(item: CollectionItem, position: Int) {
            openSearch(item, "topic", "topic")
        }
    }

    /**
     * Tab selection goes through the navigator, while item clicks and long clicks start a new
     * MainActivity intent from the current activity; none of the three reads the item or position.
     */
    inner class NavigationHandler : NavigationListener {
        override fun onNavigationTabSelected(position: Int) {
            navigateTo(LandingDestination.Saves())
        }

        override fun onNavigationItemClicked(item: NavigationResponse.NavigationItem, position: Int) {
            activity?.let {
                it.startActivity(MainActivity.buildIntent(it, LandingDestination.MealPlanning(LandingDestination.MealPlanning.TabPosition.MyPlan)))
            }
        }

        override fun onNavigationItemLongClicked(item: NavigationResponse.NavigationItem, position: Int) {
            // A null activity means nothing is started.
            activity?.let { it.startActivity(MainActivity.buildIntent(it, LandingDestination.ShoppingList())) }
        }
    }

    inner class SimpleHandler : SimpleListener {
        override fun onAction() {
            // No-op
        }
    }

    inner class SearchHandler : SearchListener {
        override fun onSearchSubmitted(articleTitle: String, articleUrl: String, sectionTitle: String) {
            // No-op
        }
    }

    inner class SelectHandler : ItemSelectListener {
        override fun onItemSelected(item: CollectionItem, position: Int) {
            // No-op
        }
    }

    /**
     * Always returns null, so this fragment supplies no page data to MainActivity.
     */
    override fun getScreenName(): AnalyticsPageData? {
        return null
    }
}
