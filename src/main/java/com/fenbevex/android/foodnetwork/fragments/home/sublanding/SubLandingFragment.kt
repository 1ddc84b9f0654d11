/*
 * Shows a content landing page whose title and page URL arrive as fragment arguments and reach the
 * view model through getViewModelParameters. When the base class delivers a NavigationResponse,
 * the injected BlockViewHelper builds the block views into the content container and is handed the
 * listener objects defined below. Each listener turns a user action on a block item into analytics
 * calls on the view model, then starts an activity, shows a child overlay, or routes through the
 * LandingNavigator that the host activity must implement. Episode actions first pass through
 * PremiumChecker, and on failure the intent from PurchaseIntentBuilder is started instead.
 */
package com.fenbevex.android.foodnetwork.fragments.home.sublanding

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.show
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.collection.RecipeCollectionActivity
import com.fenbevex.android.foodnetwork.activities.courses.CourseDetailsActivity
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.search.IngredientsBundle
import com.fenbevex.android.foodnetwork.activities.search.SearchIndexActivity
import com.fenbevex.android.foodnetwork.activities.search.SearchSection
import com.fenbevex.android.foodnetwork.activities.shows.EpisodeCollectionActivity
import com.fenbevex.android.foodnetwork.activities.shows.PlaybackActivity
import com.fenbevex.android.foodnetwork.activities.shows.ShowDetailsActivity
import com.fenbevex.android.foodnetwork.activities.video.VideoPlayerActivity
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoType
import com.fenbevex.android.foodnetwork.activities.video.bundle.VideoBundle
import com.fenbevex.android.foodnetwork.fragments.home.BaseLandingFragment
import com.fenbevex.android.foodnetwork.fragments.home.episodeoverlay.EpisodeOverlayFragment
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.models.dto.shows.PlayItem
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.views.LoadingView
import com.fenbevex.android.foodnetwork.views.blocks.BlockViewHelper
import com.fenbevex.android.foodnetwork.views.blocks.PremiumLockAbTestData
import org.koin.android.ext.android.inject
import unnamed.AnalyticsLinkData
import unnamed.BoolUtils
import unnamed.ClassCallbacks
import unnamed.ErrorReporter
import unnamed.EpisodeCallbacks
import unnamed.HowToCallbacks
import unnamed.HowToVideoRequest
import unnamed.LandingNavigator
import unnamed.LandingTracker
import unnamed.LeadCallbacks
import unnamed.LiveDataObserver
import unnamed.NavigationCallbacks
import unnamed.NoOpBlockCallbacks
import unnamed.PremiumChecker
import unnamed.PurchaseIntentBuilder
import unnamed.RecipeBlockCallbacks
import unnamed.ShowBlockCallbacks
import unnamed.SubLandingViewModel
import unnamed.ToastHelper
import unnamed.TopicCallbacks
import unnamed.UnimplementedCallbacks
import unnamed.UrlNormalizer
import unnamed.ViewIds
import unnamed.ViewModelParameters
import unnamed.ViewModelParamsBuilder

/**
 * Content Landing Fragment
 */
class SubLandingFragment: BaseLandingFragment<SubLandingViewModel>(SubLandingViewModel::class, R.layout.fragment_sub_landing, FragmentViewModelOwner.SELF), MainActivity.LandingScreen {
    companion object {
        /**
         * Simple class name of this fragment; it is also passed into the ingredient search
         * destinations built in NavigationListener.
         */
        val fragmentTag: String = SubLandingFragment::class.java.simpleName

        /**
         * Stores the title and URL under "arg_title" and "arg_page_url"; viewModelParams and
         * initViews read these exact keys back, so renaming one side alone leaves the other
         * reading null.
         */
        fun newInstance(title: String, pageUrl: String): Fragment {
            return SubLandingFragment().apply { arguments = Bundle().apply {
                putString("arg_title", title)
                putString("arg_page_url", pageUrl)
            } }
        }
    }

    /**
     * Koin injects these lazily on first access; repository gates episode actions on the item's
     * access level.
     */
    private val repository: PremiumChecker by inject()
    private val blockHelper: BlockViewHelper by inject()
    private val intentFactory: PurchaseIntentBuilder by inject()

    /**
     * Built once on first use from the arguments; if they were never set, both values reach the
     * builder as null.
     */
    private val viewModelParams by lazy {
        ViewModelParamsBuilder.create(
            arguments?.getString("arg_title"),
            arguments?.getString("arg_page_url")
        )
    }

    /**
     * Assigned in onAttach from the host context; while it is null, navigateTo does nothing.
     */
    private var navigator: LandingNavigator? = null

    /**
     * Attached to every EpisodeOverlayFragment child in onAttachFragment, so closing an overlay
     * makes the view model load the overlay data again.
     */
    private val episodeOverlayFragmentListener = object: EpisodeOverlayFragment.Listener {
        override fun onClosed() { viewModel.loadOverlay() }
    }

    /**
     * Calls super first to keep the base observations, then reloads the whole landing each time
     * reloadEvent fires, with this fragment as the lifecycle owner.
     */
    override fun observeViewModel(viewModel: SubLandingViewModel) {
        super.observeViewModel(viewModel)
        viewModel.reloadEvent.observe(this, object: LiveDataObserver<Unit> { override fun onChanged(t: Unit?) {
            reloadLanding()
        } })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The swipe spinner is cleared at once instead of when loading ends, so refresh progress
        // is not shown by the swipe layout itself.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.laySwipe).apply {
            setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener { override fun onRefresh() {
                requireView().findViewById<SwipeRefreshLayout>(ViewIds.laySwipe).apply { isRefreshing = false }
                viewModel.refresh()
            } })
        }
        // Back goes through the activity's own back handling rather than popping this fragment
        // directly.
        requireView().findViewById<ImageButton>(ViewIds.btnBack).apply {
            setOnClickListener(object: View.OnClickListener { override fun onClick(v: View) {
                activity?.onBackPressed()
            } })
        }
        // Search leads to the search landing through the navigator, with tracking first.
        requireView().findViewById<ImageButton>(ViewIds.btnSearch).apply {
            setOnClickListener(object: View.OnClickListener { override fun onClick(v: View?) {
                openSearchLanding()
            } })
        }
        // Shows the same title argument passed to the view model; it stays empty if the argument
        // is missing.
        requireView().findViewById<TextView>(ViewIds.tvTitle).apply {
            text = arguments?.getString("arg_title")
        }
    }

    /**
     * Calls super before using jumpBackIn, then creates fresh listeners for this response; the
     * listener arguments are positional and must stay in the order buildBlocks expects.
     */
    override fun onNavigationLoaded(response: NavigationResponse) {
        super.onNavigationLoaded(response)
        viewModel.updateJumpBackIn(jumpBackIn)

        val navigationListener = NavigationListener()
        val classListener = ClassListener()
        val howToListener = HowToListener()
        val leadListener = LeadListener()
        val topicListener = TopicListener()

        // Recipe, episode and show listeners come from factories that receive each block's title,
        // so their tracking calls name the block the item came from. Nothing is built if the
        // fragment has no context.
        context?.let { blockHelper.buildBlocks(
            it,
            requireView().findViewById<LinearLayout>(ViewIds.contentContainer),
            response,
            PremiumLockAbTestData(),
            { title -> RecipeBlockListener(title) },
            { title -> EpisodeClickListener(title) },
            { title -> ShowBlockListener(title) },
            classListener,
            howToListener,
            leadListener,
            topicListener,
            null,
            null,
            null,
            NoOpBlockListener(),
            UnimplementedListener(),
            navigationListener
        ) }
    }

    /**
     * Toggles the LoadingView through the shared show extension.
     */
    override fun onShowStateChanged(show: Boolean) {
        requireView().findViewById<LoadingView>(ViewIds.loadingView).show(show)
    }

    /**
     * A host context that does not implement LandingNavigator fails here with
     * IllegalStateException, so attaching to any other activity crashes at once.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigator = context as? LandingNavigator ?: throw IllegalStateException("Activity must implement LandingNavigator")
    }

    /**
     * Overlays shown by showEpisodeOverlay pass through here, including ones the child fragment
     * manager restores, so each gets the close listener before use.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is EpisodeOverlayFragment) {
            childFragment.setOverlayListener(episodeOverlayFragmentListener)
        }
    }

    /**
     * This screen supplies no landing tracker to the base class.
     */
    override fun getLandingTracker(): LandingTracker? = null
    override fun getViewModelParameters(): ViewModelParameters = viewModelParams

    private fun navigateTo(destination: LandingDestination) {
        navigator?.navigate(destination)
    }

    /**
     * Tracks before showing; a missing self link becomes an empty href. The overlay goes into
     * childFragmentManager so that onAttachFragment can wire its listener.
     */
    private fun showEpisodeOverlay(item: CollectionItem, blockTitle: String, itemPosition: Int) {
        viewModel.trackEpisodeRecipesClicked(blockTitle, itemPosition)
        val overlayFelement = item.links?.self?.href ?: ""

        with(EpisodeOverlayFragment) { newInstance(overlayFelement).show(childFragmentManager, TAG) }
    }

    /**
     * Of the open methods, only this one checks the link: a null or empty href shows a sorry toast
     * instead of starting the activity.
     */
    private fun openCourseDetails(item: CollectionItem) {
        context?.let {
            val link = item.links?.self?.href
            if (link.isNullOrEmpty()) {
                ToastHelper.show(this, R.string.sorry_message)
            } else {
                startActivity(CourseDetailsActivity.newIntent(it, link))
            }
        }
    }

    /**
     * Unlike openCourseDetails, a missing link is passed on as an empty string.
     */
    private fun openEpisodeCollection(item: CollectionItem) {
        context?.let {
            val link = item.links?.self?.href ?: ""
            startActivity(EpisodeCollectionActivity.newIntent(it, link))
        }
    }

    private fun openClassDetail(item: CollectionItem) {
        context?.let {
            val link = item.links?.self?.href ?: ""
            startActivity(ClassDetailActivity.newIntent(it, link))
        }
    }

    /**
     * Converts the whole block playlist into PlayItems so playback can continue past the tapped
     * episode, and passes the view model's analytics link data along.
     */
    private fun playEpisode(episodeId: String, playlist: List<CollectionItem>) {
        context?.let { startActivity(PlaybackActivity.newIntent(it, episodeId, PlayItem.fromItems(playlist), episodePlaybackTracker = viewModel.analyticsLinkData())) }
    }

    /**
     * Used as the premium-failure fallback; it starts whatever intent the injected
     * PurchaseIntentBuilder builds for this context.
     */
    private fun openSearchIndex() {
        context?.let { startActivity(intentFactory.build(it)) }
    }

    private fun openRecipeCollection(item: CollectionItem) {
        context?.let {
            val link = item.links?.self?.href ?: ""
            startActivity(RecipeCollectionActivity.newIntent(it, link))
        }
    }

    private fun openRecipeDetail(item: CollectionItem) {
        context?.let {
            val link = item.links?.self?.href ?: ""
            // The item title goes into the analytics data together with the link.
            startActivity(RecipeDetailActivity.newIntent(it, link, AnalyticsLinkData("", item.title)))
        }
    }

    private fun openSearchLanding() {
        viewModel.trackSearchClicked()
        navigateTo(LandingDestination.SearchLanding())
    }

    /**
     * The ingredient id is the item's search query and the name is the normalized self href, both
     * empty when absent; null facets become an empty set. The activity is started for a result
     * with request code 284.
     */
    private fun openSearchResults(item: CollectionItem, siteSection: String, pageContent: String) {
        context?.let {
            val ingredientId = item.searchQuery ?: ""
            val ingredientName = UrlNormalizer.normalize(item.links?.self?.href ?: "")
            startActivityForResult(
                SearchIndexActivity.newIntent(
                    it, ingredientId,
                    SearchSection.RECIPES, ingredientName, item.facets.orEmpty().toSet(), item.sortOrder, siteSection, pageContent
                ),
                284
            )
        }
    }

    private fun openShowDetails(item: CollectionItem) {
        context?.let {
            val link = item.links?.self?.href ?: ""
            startActivity(ShowDetailsActivity.newIntent(it, link))
        }
    }

    /**
     * The video bundle and the how-to request are both built from the same item, tagged as a HOWTO
     * video.
     */
    private fun openHowToVideo(howToItem: CollectionItem, itemPosition: Int, blockTitle: String) {
        context?.let {
            val bundle = VideoBundle(howToItem)

            startActivity(VideoPlayerActivity.newIntent(it, bundle, viewModel.analyticsLinkData(), HowToVideoRequest(howToItem, VideoType.HOWTO)))
        }
    }

    // region Listeners
    private inner class HowToListener: HowToCallbacks {
        /**
         * Tracks by the item name and position, then opens the video.
         */
        override fun onHowToClicked(howToItem: CollectionItem, itemName: String, itemPosition: Int) {
            viewModel.trackHowToClicked(itemName, itemPosition)
            openHowToVideo(howToItem, itemPosition, itemName)
        }

        /**
         * Card taps are handed to openItemFor without tracking.
         */
        override fun onCardClicked(item: CollectionItem, itemPosition: Int, cardId: String) {
            openItemFor(item)
        }
    }

    private inner class ClassListener: ClassCallbacks {
        /**
         * Saved-state changes on class items are ignored on this screen.
         */
        override fun onClassChanged(classItem: CollectionItem, itemPosition: Int, isSaved: Boolean) {}
    }

    /**
     * Each of its three callbacks does the same thing: it opens recipe search results with "topic"
     * as both site section and page content.
     */
    private inner class TopicListener: TopicCallbacks {
        override fun onTopicClicked(topicItem: CollectionItem, itemPosition: Int) {
            openSearchResults(topicItem, "topic", "topic")
        }

        override fun onTopicSaved(topicItem: CollectionItem, itemPosition: Int) {
            openSearchResults(topicItem, "topic", "topic")
        }

        override fun onTopicShown(topicItem: CollectionItem, itemPosition: Int) {
            openSearchResults(topicItem, "topic", "topic")
        }
    }

    /**
     * blockTitle comes from the factory lambda in onNavigationLoaded, one listener per block.
     */
    private inner class EpisodeClickListener(private val blockTitle: String): EpisodeCallbacks {
        override fun onCardClicked(item: CollectionItem, itemPosition: Int, cardId: String) {
            openItemFor(item)
        }

        /**
         * The click is tracked before the premium check, so it is counted even when the check
         * fails and the purchase intent opens instead of playback.
         */
        override fun onEpisodeClicked(episodeItem: CollectionItem, itemPosition: Int, playlist: List<CollectionItem>) {
            viewModel.trackEpisodeClicked(blockTitle, itemPosition)
            repository.checkPremium(episodeItem.accessLevel, onPremiumFailure = { openSearchIndex() }) { playEpisode(episodeItem.episodeId, playlist) }
        }

        /**
         * No tracking here; showEpisodeOverlay tracks only after the premium check passes.
         */
        override fun onEpisodeRecipesClicked(episodeItem: CollectionItem, itemPosition: Int) {
            repository.checkPremium(episodeItem.accessLevel, onPremiumFailure = { openSearchIndex() }) { showEpisodeOverlay(episodeItem, blockTitle, itemPosition) }
        }

        /**
         * Saving an episode is tracked as an episode-collection click and opens that collection,
         * with no premium check.
         */
        override fun onEpisodeSaved(episodeItem: CollectionItem, itemPosition: Int) {
            viewModel.trackEpisodeCollectionClicked(blockTitle, itemPosition)
            openEpisodeCollection(episodeItem)
        }

        /**
         * Gated like playback but not tracked.
         */
        override fun onShowClicked(episodeItem: CollectionItem, itemPosition: Int) {
            repository.checkPremium(episodeItem.accessLevel, onPremiumFailure = { openSearchIndex() }) { openShowDetails(episodeItem) }
        }
    }

    private inner class ShowBlockListener(private val blockTitle: String): ShowBlockCallbacks {
        /**
         * Tracked as a collection click and opens the recipe collection screen.
         */
        override fun onCollectionClicked(collectionItem: CollectionItem, itemPosition: Int) {
            viewModel.trackCollectionClicked(blockTitle, itemPosition)
            openRecipeCollection(collectionItem)
        }

        /**
         * A save is tracked as a recipe click and opens the recipe detail for that item.
         */
        override fun onCollectionSaved(collectionItem: CollectionItem, itemPosition: Int) {
            viewModel.trackRecipeClicked(blockTitle, itemPosition)
            openRecipeDetail(collectionItem)
        }

        /**
         * Among the card-click handlers, this is the only one that tracks before calling
         * openItemFor.
         */
        override fun onCardClicked(item: CollectionItem, itemPosition: Int, cardId: String) {
            viewModel.trackCardClicked(item, itemPosition)
            openItemFor(item)
        }
    }

    private inner class RecipeBlockListener(private val blockTitle: String): RecipeBlockCallbacks {
        /**
         * A recipe click is tracked as a course click and opens course details, which may show the
         * sorry toast when the link is missing.
         */
        override fun onRecipeClicked(recipeItem: CollectionItem, itemPosition: Int) {
            viewModel.trackCourseClicked(blockTitle, itemPosition)
            openCourseDetails(recipeItem)
        }

        /**
         * Save and share both behave the same: they track a class click and open the class detail;
         * isLocked is not consulted.
         */
        override fun onRecipeSaved(recipeItem: CollectionItem, itemPosition: Int, isLocked: Boolean) {
            viewModel.trackClassClicked(recipeItem, itemPosition, blockTitle)
            openClassDetail(recipeItem)
        }

        override fun onRecipeShared(recipeItem: CollectionItem, itemPosition: Int) {
            viewModel.trackClassClicked(recipeItem, itemPosition, blockTitle)
            openClassDetail(recipeItem)
        }

        override fun onCardClicked(item: CollectionItem, itemPosition: Int, cardId: String) {
            openItemFor(item)
        }
    }

    private inner class NavigationListener: NavigationCallbacks {
        override fun onSavesClicked(itemPosition: Int) {
            navigateTo(LandingDestination.Saves())
        }

        /**
         * Reads the current premium value once: premium users go to ingredient search with a
         * bundle tagged by fragmentTag, and everyone else goes to the upsell destination.
         */
        override fun onIngredientSearchClicked(itemPosition: Int) {
            val destination = if (BoolUtils.isTrue(viewModel.premiumState().value)) {
                LandingDestination.IngredientSearch(IngredientsBundle(fragmentTag))
            } else {
                LandingDestination.IngredientSearchUpsell(fragmentTag)
            }

            navigateTo(destination)
        }

        /**
         * Starts MainActivity with the destination in an intent rather than going through the
         * navigator.
         */
        override fun onShoppingListClicked(navigationItem: NavigationResponse.NavigationItem, itemPosition: Int) {
            activity?.let { it.startActivity(MainActivity.newIntent(it, LandingDestination.ShoppingList())) }
        }

        /**
         * Opens meal planning on the MyPlan tab, again through a new MainActivity intent.
         */
        override fun onMealPlanClicked(navigationItem: NavigationResponse.NavigationItem, itemPosition: Int) {
            activity?.let { it.startActivity(MainActivity.newIntent(it, LandingDestination.MealPlanning(LandingDestination.MealPlanning.TabPosition.MyPlan))) }
        }
    }

    /**
     * Every callback here is intentionally empty, so no-op blocks react to nothing.
     */
    private inner class NoOpBlockListener: NoOpBlockCallbacks {
        override fun onNoOpClicked(item: CollectionItem, itemPosition: Int) {}

        override fun onNoOpRefreshed() {}

        override fun onNoOpSaved(item: CollectionItem, itemPosition: Int) {}

        override fun onNoOpShared(item: CollectionItem, itemPosition: Int) {}

        override fun onNoOpOpened(item: CollectionItem, itemPosition: Int) {}
    }

    /**
     * Only the meal-plan and shopping-list callbacks act; every other lead event is ignored.
     */
    private inner class LeadListener: LeadCallbacks {
        override fun onLeadCompleted(item: CollectionItem, itemPosition: Int) {}

        override fun onLeadDismissed(item: CollectionItem, itemPosition: Int) {}

        override fun onLeadHidden(item: CollectionItem, itemPosition: Int) {}

        override fun onLeadRefreshed(item: CollectionItem, itemPosition: Int) {}

        override fun onLeadReset(item: CollectionItem, itemPosition: Int) {}

        override fun onLeadSkipped(item: CollectionItem, itemPosition: Int) {}

        override fun onLeadViewed(item: CollectionItem, itemPosition: Int) {}

        override fun onMealPlanClicked(leadItem: CollectionItem, itemPosition: Int) {
            activity?.let { it.startActivity(MainActivity.newIntent(it, LandingDestination.MealPlanning(LandingDestination.MealPlanning.TabPosition.MyPlan))) }
        }

        /**
         * Routes through the navigator, whereas NavigationListener reaches the shopping list by
         * starting MainActivity.
         */
        override fun onShoppingListClicked(leadItem: CollectionItem, itemPosition: Int) {
            navigateTo(LandingDestination.ShoppingList())
        }
    }

    private inner class UnimplementedListener: UnimplementedCallbacks {
        /**
         * Reports a NotImplementedError to ErrorReporter instead of throwing it, so tapping an
         * unsupported block does not crash the screen.
         */
        override fun onUnimplemented(item: CollectionItem, itemPosition: Int) {
            ErrorReporter.report(NotImplementedError("Not yet implemented"), "Not yet implemented")
        }
    }
    // endregion
}
