/*
 * A landing screen for classes that builds its content blocks from a navigation response and sends
 * card, topic, saves, lead and live-class taps to detail, schedule, search, paywall or landing
 * screens. The base class delivers the response to processLandingResponse, which passes the inner
 * listener classes and a ClassViewExtra of lambdas to BlockViewHelper.buildBlocks and then asks
 * the view model to load and shows ads. A ClassState is cached per class id in classStates;
 * classStateFor creates each one on first use, and onActivityResult resets all of them. A loadData
 * call that arrives before the fragment has an activity is remembered in pendingLoad and retried
 * from onViewCreated. Landing navigation goes through the host activity, which onAttach captures
 * as a LandingNavigator.
 */
package com.fenbevex.android.foodnetwork.fragments.home.classes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.utils.extensions.toggle
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.classes.schedule.ScheduleActivity
import com.fenbevex.android.foodnetwork.activities.courses.CourseDetailsActivity
import com.fenbevex.android.foodnetwork.activities.search.IngredientsBundle
import com.fenbevex.android.foodnetwork.activities.search.SearchIndexActivity
import com.fenbevex.android.foodnetwork.activities.search.SearchSection
import com.fenbevex.android.foodnetwork.ads.IAdsManager
import com.fenbevex.android.foodnetwork.fragments.home.BaseLandingFragment
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.models.pojo.Referrer
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.views.blocks.BlockViewHelper
import com.fenbevex.android.foodnetwork.views.blocks.PremiumLockAbTestData
import com.fenbevex.android.foodnetwork.views.classes.JoinLiveButton
import kotlinx.android.synthetic.main.fragment_classes.*
import org.koin.android.ext.android.inject
import unnamed.AnalyticsLinkData
import unnamed.AdsHelper
import unnamed.BooleanUtils
import unnamed.ClassCardCallbacks
import unnamed.ClassState
import unnamed.ClassesViewModel
import unnamed.CuratedMealPlanCallbacks
import unnamed.HowToCallbacks
import unnamed.ItemCallbacks
import unnamed.LandingNavigator
import unnamed.LandingScreens
import unnamed.LeadCallbacks
import unnamed.LifecycleTracker
import unnamed.NavigationExtrasCallbacks
import unnamed.BlockCallbacks
import unnamed.PremiumChecker
import unnamed.PurchaseIntentBuilder
import unnamed.RemindCallbacks
import unnamed.RemindRequest
import unnamed.SavesCallbacks
import unnamed.ScreenInfo
import unnamed.SearchTermFormatter
import unnamed.TopicCallbacks
import unnamed.EchoChecker

/**
 * The layout and view-model class go to the base constructor; LandingHost lets the landing screens
 * treat this fragment as a host.
 */
class ClassesFragment :
    BaseLandingFragment<ClassesViewModel>(
        ClassesViewModel::class,
        R.layout.fragment_classes
    ),
    LandingScreens.LandingHost {

    companion object {
        /**
         * Besides naming the fragment, this value is passed as the screen title and upsell
         * argument when an ingredient search is opened.
         */
        val TAG: String = ClassesFragment::class.java.simpleName

        fun newInstance(): Fragment = ClassesFragment()
    }

    /**
     * Used in one place, ClassClickListener.onJoinLiveClicked, to pick between the paywall and
     * class detail for a live class.
     */
    private val repository: PremiumChecker by inject()
    private val adsHelper: AdsHelper by inject()

    private val sharedPrefs: SharedPreferencesUtils by inject()
    private val analyticsService: AnalyticsService by inject()
    private val intentFactory: PurchaseIntentBuilder by inject()
    private val blockViewHelper by inject<BlockViewHelper>()
    /**
     * Started in onResume and stopped in onPause against the host activity, so its tracking
     * follows the foreground lifecycle.
     */
    private val adLifecycle: LifecycleTracker by inject()

    /**
     * Set in onAttach; callers use safe calls, so navigation does nothing if this is still null.
     */
    private var navigator: LandingNavigator? = null
    /**
     * True only while a loadData request is waiting for an activity; onViewCreated reads it and
     * loadData clears it once it runs.
     */
    private var pendingLoad = false

    /**
     * Keyed by class id; it lives as long as the fragment instance, not the view, so states
     * survive a view rebuild.
     */
    private val classStates = mutableMapOf<String, ClassState>()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the host does not implement LandingNavigator, instead of
        // silently dropping navigation later.
        navigator = context as? LandingNavigator
            ?: throw IllegalStateException("Activity must implement LandingNavigator")
    }

    override fun observeViewModel(viewModel: ClassesViewModel) {
        super.observeViewModel(viewModel)
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // rebuilt view does not register them twice.
        viewModel.a2aConfig.observe(
            viewLifecycleOwner,
            Observer { handleA2aConfig(it) }
        )
        viewModel.liveClassDifferent.observe(
            viewLifecycleOwner,
            Observer<Boolean> { isLiveClassDifferent ->
                if (isLiveClassDifferent) {
                    // Only a true value triggers a refresh; false emissions are ignored.
                    viewModel.refresh()
                }
            }
        )
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        laySwipe.setOnRefreshListener {
            // Clears the swipe spinner at once instead of waiting for the refresh to finish.
            laySwipe.isRefreshing = false
            viewModel.refresh()
        }

        // Completes a load that loadData deferred because no activity was attached yet.
        if (pendingLoad) {
            loadData()
        }
    }

    override fun onShowStateChanged(show: Boolean) {
        // The loading view shows only while loading with an empty container, so a refresh over
        // blocks already built does not cover them. For example, show = true with 3 children keeps
        // it hidden.
        loadingView.toggle(show && contentContainer.childCount == 0)
    }

    override fun processLandingResponse(response: NavigationResponse) {
        super.processLandingResponse(response)

        // The listeners are created fresh for each response and handed to the blocks built below.
        val remindListener = RemindListener()
        val howToListener = HowToListener()
        val leadListener = LeadListener()
        val topicListener = TopicListener()
        val classViewExtra = BlockViewHelper.ClassViewExtra(
            onItemClicked = { title, index ->
                viewModel.selectClass(title, index)
                openSchedule()
            },
            onOpenCard = { item, index, title ->

                viewModel.selectItem(item, index, title)

                openClassDetailWithReferrer(item, referrer = null)
            },
            onJoinLiveClicked = { item, index, title ->
                object : JoinLiveButton.OnButtonClickListener {
                    // The action depends on the button state at tap time; any state not listed is
                    // ignored.
                    override fun onButtonClicked(joinLiveState: JoinLiveButton.State) {
                        when (joinLiveState) {
                            JoinLiveButton.State.REMIND_ME -> {
                                val request = RemindRequest(item)
                                viewModel.remind(title, index, request)
                                // Records the reminder in the ClassState for this id, creating
                                // that state if this is the first time the id is seen.
                                classStateFor(item.id).setRemind(item.id)
                            }

                            JoinLiveButton.State.JOIN_LIVE -> {
                                viewModel.selectItem(item, index, title)
                                openClassDetail(item)
                            }

                            // The premium remind state goes straight to the paywall, with no
                            // view-model call.
                            JoinLiveButton.State.REMIND_ME_PREMIUM -> openPaywall()
                            // Behaves the same as JOIN_LIVE: the item is selected and class detail
                            // opens with request code 101.
                            JoinLiveButton.State.JOIN_LIVE_PREMIUM -> {
                                viewModel.selectItem(item, index, title)
                                openClassDetail(item)
                            }
                            else -> {
                                //no-op
                            }
                        }
                    }
                }
            },
            onItemShown = { id, observer ->
                classStateFor(id).liveStatus(id).observe(viewLifecycleOwner, observer)
            }
        )

        // Blocks are built only while a context is attached, but the load and ads calls below
        // still run without one.
        context?.let {
            val filter = it.getString(R.string.filter)
            // The non-null assertion throws if the drawable cannot be resolved.
            val filterIcon = ContextCompat.getDrawable(it, R.drawable.ic_filters_topic)!!
            // The filter item holds a function reference, so tapping it opens the search index in
            // filter mode.
            val filterItem = BlockViewHelper.TopicsExtraItem(filter, filterIcon, ::launchIndexActivityWithFilterBottomSheet)

            // Prepare testing data
            val fixedResponse = blockViewHelper.maybeInjectStubTopicsNavigationItem(response)
            // Build blocks
            blockViewHelper.buildBlocks(
                it,
                contentContainer,
                fixedResponse,
                premiumLockData = PremiumLockAbTestData(),
                cardListener = { title -> ClassClickListener(title) },
                blockClickListener = { title -> NoOpBlockListener(title) },
                itemListener = { title -> NoOpItemListener(title) },
                remindListener = remindListener,
                howToListener = howToListener,
                leadListener = leadListener,
                topicListener = topicListener,
                classViewExtra = classViewExtra,
                topicsExtraItems = listOf(filterItem),
                savesListener = SavesListener(),
                curatedMealPlanListener = CuratedMealPlanListener(),
                navigationItemClickListener = NavigationExtrasListener()
            )
        }

        // Runs after the blocks are built and loads data into them; ads are then placed into the
        // same container.
        viewModel.load()
        adsHelper.showAds(
            contentContainer,
            IAdsManager.PromoLandingPage.Classes
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every cached ClassState is reset on any activity result, whatever the request code, so
        // live and remind state is rebuilt after the user returns.
        for (entry in classStates) {
            entry.value.reset()
        }
        // Request codes are 101 for class detail, 102 for schedule and 103 for search index. Only
        // 101 does more than the reset: it saves the current link data when there is any.
        when (requestCode) {
            101 -> {
                viewModel.currentLinkData()?.run { viewModel.saveLinkData(this) }
            }
        }
    }

    override fun onLearnMoreClicked() {
        // The learn-more state is cleared before the base class handles the click.
        viewModel.clearLearnMore()
        super.onLearnMoreClicked()
    }

    override fun onPause() {
        super.onPause()
        adLifecycle.stop(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
        adLifecycle.start(requireActivity())
    }

    override fun loadData() {
        // With no activity attached, the load is deferred rather than run. For example, a call
        // before attach sets pendingLoad, and onViewCreated later calls this again.
        if (activity == null) {
            pendingLoad = true
        } else {
            pendingLoad = false
            // Passes the navigation-loaded analytics from the base class into the load.
            viewModel.loadWith(navigationLoadedAnalytics())
        }
    }

    override fun getScreenData(): ScreenInfo = viewModel.screenInfo

    private fun classStateFor(classId: String): ClassState {
        // getOrPut returns the same instance for a repeated id; a new one is built from the shared
        // preferences and analytics service.
        return classStates.getOrPut(classId) { ClassState(sharedPrefs, analyticsService) }
    }

    /**
     * Does nothing; reminders are handled through the REMIND_ME branch of the ClassViewExtra
     * join-live listener instead.
     */
    inner class RemindListener : RemindCallbacks {
        override fun onRemindChanged(classItem: CollectionItem, position: Int, isChecked: Boolean) {
        }
    }

    inner class HowToListener : HowToCallbacks {

        override fun onHowToClicked(howToItem: CollectionItem, itemName: String, position: Int) {
        }

        override fun onCardLongPressed(item: CollectionItem, position: Int, cardId: String) {
        }
    }

    inner class LeadListener : LeadCallbacks {

        /**
         * Starts MainActivity on the My Plan tab directly, rather than going through navigator.
         */
        override fun onLeadClicked(item: CollectionItem, position: Int) {
            activity?.let { activity ->
                val destination = LandingDestination.MealPlanning(LandingDestination.MealPlanning.TabPosition.MyPlan)
                activity.startActivity(MainActivity.build(activity, destination))
            }

        }

        override fun onLeadSecondaryClicked(item: CollectionItem, position: Int) {
            // This only checks that an activity exists; the navigation itself goes through
            // navigator.
            activity?.let {
                navigateTo(LandingDestination.ShoppingList())
            }
        }

        override fun onLeadShown(item: CollectionItem, position: Int) {
        }

        override fun onLeadDismissed(item: CollectionItem, position: Int) {
        }

        override fun onLeadImageClicked(item: CollectionItem, position: Int) {
        }

        override fun onLeadTitleClicked(item: CollectionItem, position: Int) {
        }

        override fun onLeadSaveClicked(item: CollectionItem, position: Int) {
        }

        override fun onLeadShareClicked(item: CollectionItem, position: Int) {
        }

        override fun onLeadLongPressed(item: CollectionItem, position: Int) {
        }
    }

    inner class SavesListener : SavesCallbacks {
        override fun onSaveItemClicked(item: CollectionItem, position: Int) {
            // A missing primary link becomes an empty uri, which is still passed on to course
            // details.
            val uri = item.links?.primaryLink?.url ?: ""
            openCourseDetails(uri, viewModel.currentLinkData())
        }

        override fun onViewAllSelected() {
            viewModel.onSavesTab()
            val destination = LandingDestination.Saves(tab = LandingDestination.Saves.Tab.Classes)
            navigator?.navigate(destination)
        }

        override fun onRemoveItemClicked(item: CollectionItem, position: Int) {
            // Removes the save by list position, then opens class detail with no autoplay and no
            // referrer under request code 101.
            viewModel.removeSave(position)
            openClassDetailWithReferrer(item, false, null)
        }

        override fun onSaveItemLongPressed(item: CollectionItem, position: Int) {
        }

        override fun onSaveItemShown(item: CollectionItem, position: Int) {
        }
    }

    /**
     * Each callback passes its own section and raw search term: topic taps use "classes" and "show
     * classes", title taps use "topic" for both, and chef taps use "classes" and "chef classes".
     * The first two clear the selection and the chef tap selects the item.
     */
    inner class TopicListener: TopicCallbacks {
        override fun onTopicClicked(item: CollectionItem, index: Int) {
            viewModel.clearSelection(index)
            this@ClassesFragment.openSearchIndex(item, "classes", "show classes")
        }

        override fun onTopicTitleClicked(item: CollectionItem, index: Int) {
            viewModel.clearSelection(index)
            this@ClassesFragment.openSearchIndex(item, "topic", "topic")
        }

        override fun onChefClassClicked(item: CollectionItem, index: Int) {
            viewModel.selectChefClass(item, index)
            this@ClassesFragment.openSearchIndex(item, "classes", "chef classes")
        }

    }

    inner class CuratedMealPlanListener : CuratedMealPlanCallbacks {
        override fun onMealPlanClicked(item: CollectionItem, position: Int) {
            context?.let {
                startActivity(
                    MainActivity.build(
                        it,
                        LandingDestination.CuratedMealPlan(item.id, LandingDestination.CuratedMealPlan.FromScreen.Classes)
                    )
                )
            }
        }
    }

    inner class NavigationExtrasListener : NavigationExtrasCallbacks {
        override fun onShoppingListClicked(
            navigationItem: NavigationResponse.NavigationItem,
            position: Int
        ) {
            activity?.let {
                navigateTo(LandingDestination.ShoppingList())
            }
        }

        override fun onIngredientSearchClicked(position: Int) {
            // Gives the ingredient search only when BooleanUtils.isTrue accepts the current
            // premium value; any other value goes to the upsell destination.
            val destination = if (BooleanUtils.isTrue(viewModel.premiumState().value)) LandingDestination.IngredientSearch(
                IngredientsBundle(screenTitle = TAG)
            )
            else LandingDestination.IngredientSearchUpsell(TAG)

            navigateTo(destination)
        }

        override fun onMealPlanClicked(
            navigationItem: NavigationResponse.NavigationItem,
            position: Int
        ) {
            activity?.let { activity ->
                val destination = LandingDestination.MealPlanning(LandingDestination.MealPlanning.TabPosition.MyPlan)
                activity.startActivity(MainActivity.build(activity, destination))
            }
        }

        override fun onSavesClicked(position: Int) {
            navigateTo(LandingDestination.Saves())
        }
    }

    /**
     * buildBlocks receives a factory for this class, so each listener carries the title of the
     * block it serves.
     */
    inner class ClassClickListener(
        private val blockTitle: String
    ) : ClassCardCallbacks {

        override fun onCardClicked(item: CollectionItem, position: Int) {
            // The click is reported to the view model with its position and block title before
            // course details open.
            this@ClassesFragment.viewModel.onCardClicked(position, blockTitle)

            val uri = item.links?.primaryLink?.url ?: ""
            openCourseDetails(uri, this@ClassesFragment.viewModel.currentLinkData())
        }

        override fun onCardLongPressed(item: CollectionItem, position: Int, cardId: String) {
            this@ClassesFragment.openItemFromCard(item)
        }

        override fun onClassClicked(item: CollectionItem, position: Int, autoPlay: Boolean) {
            this@ClassesFragment.viewModel.selectItem(item, position, blockTitle)
            // The referrer comes from this listener's block title and the tapped position, so
            // class detail knows where the tap came from.
            val referrer = this@ClassesFragment.viewModel.referrerFor(blockTitle, position)
            openClassDetailWithReferrer(item, play = autoPlay, referrer = referrer)
        }

        override fun onJoinLiveClicked(item: CollectionItem, position: Int) {
            this@ClassesFragment.viewModel.selectItem(item, position, blockTitle)

            // Without premium the paywall opens, otherwise the class detail
            repository.checkPremium(
                item.liveId,
                { openMealPlan() },
                {
                    // The referrer is computed only when the check resolves to this branch.
                    val referrer = this@ClassesFragment.viewModel.referrerFor(blockTitle, position)
                    openClassDetailWithReferrer(
                        item,
                        referrer = referrer
                    )
                }
            )
        }

    }

    /**
     * Every callback here ignores its event; it fills the ItemCallbacks slot that buildBlocks
     * requires.
     */
    inner class NoOpItemListener(blockTitle: String) : ItemCallbacks {

        override fun onItemClicked(item: CollectionItem, position: Int) {
        }

        override fun onItemSelected(item: CollectionItem, position: Int) {
        }

        override fun onCardLongPressed(item: CollectionItem, position: Int, cardId: String) {
        }
    }

    /**
     * Every callback here ignores its event; it fills the BlockCallbacks slot that buildBlocks
     * requires.
     */
    inner class NoOpBlockListener(blockTitle: String) : BlockCallbacks {

        override fun onPlaylistSelected(
            item: CollectionItem,
            position: Int,
            playlist: List<CollectionItem>
        ) {

        }

        override fun onBlockItemSelected(item: CollectionItem, position: Int) {
        }

        override fun onBlockItemClicked(item: CollectionItem, position: Int) {
        }

        override fun onCardLongPressed(item: CollectionItem, position: Int, cardId: String) {
        }

        override fun onBlockItemShown(item: CollectionItem, position: Int) {
        }
    }


    /**
     * Does nothing when no navigator is set.
     */
    private fun navigateTo(destination: LandingDestination) {
        this@ClassesFragment.navigator?.navigate(destination)
    }

    /**
     * play defaults to false, so autoplay happens only when a caller asks for it.
     */
    private fun openClassDetailWithReferrer(
        item: CollectionItem,
        play: Boolean = false,
        referrer: Referrer?
    ) {
        context?.let {
            // The current link data is read when the tap happens and goes to the detail screen
            // along with the referrer.
            val link = viewModel.currentLinkData()
            val detailUri = item.links?.primaryLink?.url ?: ""
            val request = ClassDetailActivity.build(
                it,
                detailUri,
                playRequest = play,
                linkData = link,
                referrer = referrer
            )
            // Uses request code 101, so returning from here makes onActivityResult save the link
            // data.
            startActivityForResult(request, 101)
        }
    }

    /**
     * Opens class detail with only the uri, without link data, referrer or autoplay, but still
     * under request code 101.
     */
    private fun openClassDetail(item: CollectionItem) {
        context?.let {
            startActivityForResult(
                ClassDetailActivity.build(
                    it,
                    uri = item.links?.primaryLink?.url ?: ""
                ),
                101
            )
        }
    }

    private fun openPaywall() {
        context?.let {
            startActivity(
                intentFactory.build(it)
            )
        }
    }

    private fun openSearchIndex(item: CollectionItem, section: String, raw_search_term: String) {
        context?.let {
            // A missing name or link falls back to an empty string rather than stopping the
            // launch.
            val title = item.name ?: ""
            val uri = item.links?.primaryLink?.url ?: ""
            val url = SearchTermFormatter.format(uri)
            // Null tags become an empty set, and duplicate tags collapse in the set.
            val tags = item.tags.orEmpty().toSet()
            val searchSource = item.searchSource

            val request = SearchIndexActivity.build(
                it,
                screenTitle = title,
                searchSection = SearchSection.CLASSES,
                uri = url,
                tags = tags,
                searchSource = searchSource,
                section = section,
                raw_search_term = raw_search_term
            )

            // Request code 103 has no branch of its own, so returning from search only resets the
            // class states.
            startActivityForResult(request, 103)
        }
    }

    private fun openCourseDetails(uri: String, linkData: AnalyticsLinkData?) {
        context?.let {
            // Started with startActivity, not for a result, so onActivityResult is not called on
            // return and the class states are not reset.
            startActivity(
                CourseDetailsActivity.build(
                    it,
                    uri = uri,
                    linkData = linkData
                )
            )
        }
    }

    private fun openSchedule() {
        context?.let {
            val request = ScheduleActivity.build(it)
            // Request code 102 has no branch of its own in onActivityResult, so returning only
            // resets the class states.
            startActivityForResult(request, 102)
        }
    }

    private fun launchIndexActivityWithFilterBottomSheet() {
        context?.let {
            startActivityForResult(
                SearchIndexActivity.buildForFilters(
                    it, SearchSection.CLASSES, emptySet(),
                    true
                ),
                103
            )
        }
    }

    private fun openMealPlan() {
        //always send them to the paywall
        context?.let {
            // Builds the same purchase intent as openPaywall.
            startActivity(
                intentFactory.build(it)
            )
        }
    }

    private fun handleA2aConfig(a2aConfig: Config.A2A) {
        // find gives null when no landing page is named "classes", and that null is still passed
        // to EchoChecker.isEnabled.
        a2aConfig.landingPages.find {
            it.name == "classes"
        }.also {
            if (EchoChecker.isEnabled(it)) {
                val title = getString(R.string.classes_on_echo_show)
                val body = getString(R.string.try_alexa_show_cooking_classes)
                // The banner position falls back to 0 when there is no matching page.
                showAlexaBanner(title, body = body, position = it?.position ?: 0)
            }
        }
    }
}
