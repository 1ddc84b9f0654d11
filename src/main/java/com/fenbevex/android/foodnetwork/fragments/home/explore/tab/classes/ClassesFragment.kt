/*
 * Shows the classes landing tab as a list of blocks built from the view model's navigation data,
 * and routes taps on those blocks to class detail, course detail, schedule, search and other
 * landing screens. updateFromNavigation turns each navigation item into a block, drops empty
 * blocks, splices in up to two ad blocks and submits the list to a single BlockAdapter. Taps flow
 * from that adapter into inner handler classes, which track analytics through the view model and
 * then start activities or ask the host's LandingNavigator to navigate. Reminder state lives in a
 * per-class map of ReminderRepository objects that is rechecked whenever an activity started for
 * result returns. A tab selection that arrives before the fragment has an activity is parked in a
 * flag and replayed once the views are set up.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.classes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.converters.UrlQueryStripper
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.LandingNavigator
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.classes.analytics.ClassAnalyticsData
import com.fenbevex.android.foodnetwork.activities.classes.schedule.ScheduleActivity
import com.fenbevex.android.foodnetwork.activities.courses.CourseDetailsActivity
import com.fenbevex.android.foodnetwork.activities.search.SearchIndexActivity
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter
import com.fenbevex.android.foodnetwork.adapters.block.toBlockItem
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.DifficultyListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.DismissListener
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
import com.fenbevex.android.foodnetwork.fragments.home.explore.ExploreTabAdapter
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.BaseLandingFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.LandingDataModel
import com.fenbevex.android.foodnetwork.fragments.skillindex.fromCollectionItem
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.models.pojo.Referrer
import com.fenbevex.android.foodnetwork.repositories.ReminderRepository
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
 * Implements ExploreTabAdapter.TabFragmentCallbacks through the onTabSelected and
 * getTabAnalyticsPage overrides below; the base class is typed with ClassesExploreTab, so
 * viewModel has that type throughout.
 */
class ClassesFragment :
  BaseLandingFragment<ClassesExploreTab>(ClassesExploreTab::class, R.layout.layout_explore_tab_content),
  ExploreTabAdapter.TabFragmentCallbacks {

  companion object {
    val TAG: String = ClassesFragment::class.java.simpleName

    /**
     * Distinct request codes let onActivityResult single out returns from class details; returns
     * from schedule and search only trigger the reminder recheck.
     */
    private const val REQUEST_CODE_CLASS_DETAILS = 101
    private const val REQUEST_CODE_SCHEDULE_ACTIVITY = 102
    private const val REQUEST_CODE_SEARCH_INDEX = 103

    fun newInstance(): Fragment = ClassesFragment()
  }

  /**
   * Set when onTabSelected runs before the fragment has an activity; initViews replays the load
   * and onTabSelected clears the flag.
   */
  private var pendingLandingLoad: Boolean = false

  /**
   * One ReminderRepository per class id, created on demand by getOrCreateRepository, so the Remind
   * Me action and the reminder observer for the same class share an instance; onActivityResult
   * walks all of them.
   */
  private val repositories: MutableMap<String, ReminderRepository> = mutableMapOf()

  private val imageUtils by inject<ImageUtils>()
  private val systemUtils by inject<SystemUtils>()
  private val preferencesUtils by inject<SharedPreferencesUtils>()
  private val analyticsService by inject<AnalyticsService>()
  private val sharedPreferencesUtils by inject<SharedPreferencesUtils>()
  private val blockViewHelper by inject<BlockViewHelper>()
  private val configRepository by inject<ConfigRepository>()

  /**
   * Assigned in onAttach from the host activity; it is nullable, so navigation requests made while
   * it is null do nothing.
   */
  private var navigator: LandingNavigator? = null

  /**
   * Each handler is created once per fragment and handed to blockAdapter. Which adapter argument a
   * handler fills is set in the constructor call below, and it does not always match the handler's
   * name, so check that wiring before changing a handler.
   */
  private val emptyClassListener = EmptyClassHandler()
  private val cardListener = CardHandler()
  private val articleListener = ArticleHandler()
  private val emptyCardListener = EmptyCardHandler()
  private val emptyItemListener = EmptyItemHandler()
  private val emptyHowToListener = EmptyHowToHandler()
  private val skillListener = SkillHandler()
  private val sectionListener = SectionHandler()
  private val savesListener = SavesHandler()
  private val curatedMealPlanListener = CuratedMealPlanHandler()
  private val navigationListener = NavigationHandler()
  private val noOpListener = NoOpHandler()
  private val classDetailListener = ClassDetailHandler()
  private val difficultyListener = DifficultyHandler()
  private val skillLandingListener = SkillLandingHandler()

  /**
   * Built during fragment construction, so the base fragment's requestManager, networkService and
   * adManager and the injected services are read at that point, before any view exists; initViews
   * attaches the adapter to the recycler view.
   */
  private val blockAdapter = BlockAdapter(
    landingTab = BlockAdapter.LandingTab.Classes,
    requestManager = requestManager,
    userSession = networkService,
    systemUtils = systemUtils,
    imageUtils = imageUtils,
    adsManagerImpl = adManager,
    analyticsService = analyticsService,
    sharedPreferencesUtils = sharedPreferencesUtils,
    classClickListener = cardListener,
    episodeClickListener = emptyCardListener,
    recipeClickListener = emptyItemListener,
    reminderClickListener = emptyClassListener,
    howToVideoClickListener = emptyHowToListener,
    mealPlanClickListener = curatedMealPlanListener,
    onSavesRowClickListener = savesListener,
    onLeadItemClickListener = skillListener,
    onPromoItemClickListener = navigationListener,
    onTopicsItemClickListener = sectionListener,
    utilityCardListener = null,
    onAllShowsButtonClickListener = noOpListener,
    shopItemClickedListener = articleListener,
    onNextUpClickListener = classDetailListener,
    classesActionListener = difficultyListener,
    dismissListener = skillLandingListener,
    unifiedConfigPresentationProvider = configRepository
  )

  /**
   * Sets up the recycler view and pull-to-refresh; replaying a pending tab selection comes last,
   * after the adapter has been attached.
   */
  override fun initViews(savedInstanceState: Bundle?) {
    val spacing = resources.getDimensionPixelOffset(R.dimen.space_16)
    // Spacing comes from the space_16 dimension resource, converted to whole pixels.
    val decorator = BottomMarginDecorator(spacing)

    tabRecyclerView.apply {
      addItemDecoration(decorator)
      disableChangeAnimations()
      // Tells RecyclerView that adapter changes do not alter its own size, so item updates do not
      // force a relayout of the view.
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(requireContext())
      adapter = blockAdapter
      addOnScrollListener(scrollListener)
    }

    swipeRefreshLayout.setOnRefreshListener {
      refreshContent()
    }

    // Replays a tab selection that arrived before the fragment had an activity.
    if (pendingLandingLoad) {
      onTabSelected()
    }
  }

  /**
   * Returns the cached repository for the id, or creates, stores and returns a new one; every
   * later call with the same key returns that same instance.
   */
  private fun getOrCreateRepository(classSlug: String): ReminderRepository {
    return repositories.getOrPut(classSlug) {
      ReminderRepository(preferencesUtils, analyticsService)
    }
  }

  private fun refreshContent() {
    // Hides the pull-to-refresh spinner at once instead of waiting for the reload, then asks the
    // view model to reload; login-state changes go through here as well.
    swipeRefreshLayout.isRefreshing = false
    viewModel.refreshData()
  }

  /**
   * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed; super runs
   * first to keep the base bindings.
   */
  override fun bindViewModel(viewModel: ClassesExploreTab) {
    super.bindViewModel(viewModel)

    viewModel
      .liveClassIsDifferent
      .observe(viewLifecycleOwner, Observer {
        // Reloads only on true; a false emission is ignored.
        if (it) viewModel.refreshData()
      })

    viewModel
      .navigationIsCached
      .observe(viewLifecycleOwner, Observer {
        // Any emission, whatever its value, asks the adapter to refresh its blocks.
        blockAdapter.refreshBlocks()
      })

    // Every login-state emission reloads the tab content. The subscription is kept with the
    // fragment's other disposables.
    val loginStateDisposable = networkService
      .observeSession()
      .subscribe({
        refreshContent()
      }, {
        Timber.e(it, "Error while listening login state")
      })
    loginStateDisposable.addDisposable()
  }

  /**
   * Order matters: empty blocks are removed before ads are spliced in, so ad positions count only
   * non-empty blocks, and both ad inserts happen before applyBlockData and submitList.
   */
  override fun updateFromNavigation(dataModel: LandingDataModel) {
    super.updateFromNavigation(dataModel)

    // Callback bundle for all-shows blocks; its action is empty.
    val showsAllExtra = BlockViewHelper.ShowsAllBlockExtra {}
    // Four callbacks for class blocks: the schedule link, a class card tap, a factory for the Join
    // Live button listener, and a hook that binds a reminder LiveData to an observer.
    val classesExtra = BlockViewHelper.ClassViewExtra(
      { name: String, position: Int ->
        viewModel.showSchedule(name, position)
        // The schedule tap is tracked first, then the schedule screen opens for result.
        startScheduleActivity()
      },
      { classItem: CollectionItem, position: Int, itemName: String ->
        viewModel.trackClasses(classItem, position, itemName)
        // Card taps here open class detail without a referrer, unlike the card path through
        // CardHandler.
        openClassDetailWithReferrer(classItem, referrer = null)
      },
      { classItem: CollectionItem, position: Int, classTitle: String ->
        object : JoinLiveButton.OnButtonClickListener {
          override fun onButtonClicked(state: JoinLiveButton.State) {
            // States not listed below are ignored.
            when (state) {
              // Tracks the reminder event, then enables the reminder through the repository kept
              // for this class id, the same one the observer hook reads.
              JoinLiveButton.State.REMIND_ME -> {
                viewModel.trackProtocolEvent(
                  classTitle,
                  position,
                  ClassAnalyticsData(classItem)
                )
                getOrCreateRepository(classItem.id).enableReminder(classItem.id)
              }
              JoinLiveButton.State.JOIN_LIVE -> {
                viewModel.trackClasses(classItem, position, classTitle)
                openClassDetail(classItem)
              }
              // The premium join takes the same path as a regular join; openClassDetail passes no
              // premium flag.
              JoinLiveButton.State.JOIN_LIVE_PREMIUM -> {
                viewModel.trackClasses(classItem, position, classTitle)
                openClassDetail(classItem)
              }
              else -> {}
            }
          }
        }
      },
      { classId: String, observer: Observer<Boolean> ->
        getOrCreateRepository(classId).observeReminder(classId).observe(viewLifecycleOwner, observer)
      }
    )

    // Filter chip for topics blocks. The drawable must exist, because the !! throws otherwise;
    // tapping the chip runs launchIndexActivityWithFilterBottomSheet.
    val topicsExtra = BlockViewHelper.TopicsExtraItem(
      getString(R.string.filter),
      ContextCompat.getDrawable(requireContext(), R.drawable.ic_filters_topic)!!,
      ::launchIndexActivityWithFilterBottomSheet
    )
    // Items are read from what the helper returns, not from the raw response.
    val navigationItems = blockViewHelper
      .maybeInjectStubTopicsNavigationItem(dataModel.navigationResponse)
      .navigationItems

    // Each item becomes one block and every block gets the same topics, classes and all-shows
    // extras; the list is mutable so blocks can be removed and ads inserted.
    val navigationBlocks = navigationItems
      .map {
        it.toBlockItem(
          listOf(topicsExtra),
          classesExtra,
          showsAllExtra
        )
      }
      .toMutableList()

    // Drops item blocks whose item list is empty. A null list is kept, because null ?: false makes
    // the filter false.
    val blocks = navigationBlocks
      .filterIsInstance<BlockAdapter.BlockItem.ItemsBlock>()
      .filter { it.item.items?.isEmpty() ?: false }
    navigationBlocks.removeAll(blocks)

    // Drops regular blocks whose items list is empty.
    val blocks2 = navigationBlocks
      .filterIsInstance<BlockAdapter.BlockItem.RegularBlock>()
      .filter { it.items.isEmpty() }
    navigationBlocks.removeAll(blocks2)

    // The first ad from landingPage goes at its start index, which defaults to 3. Example: with 5
    // blocks and start null, the ad lands at index 3 as the fourth block; with 3 blocks, 3 is not
    // below the size, so the ad is skipped rather than appended.
    dataModel.adPlacement?.let { adPlacement ->
      adPlacement.landingPage?.firstOrNull()?.let { ad ->
        val adPosition = ad.start ?: 3
        val adBlock = createAdItem(ad)
        if (adPosition < navigationBlocks.size) {
          navigationBlocks.add(adPosition, adBlock)
        }
      }
    }

    // The second ad is inserted into the list that already holds the first, so its index counts
    // the first ad. Example: both starts null and 5 blocks; the first ad goes to index 3 and the
    // list grows to 6, then the second ad takes index 3 and pushes the first ad to 4.
    dataModel.adPlacement?.let { adPlacement ->
      adPlacement.landingPage?.getOrNull(1)?.let { ad ->
        val adPosition = ad.start ?: 3
        val adBlock = createAdItem(ad)
        if (adPosition < navigationBlocks.size) {
          navigationBlocks.add(adPosition, adBlock)
        }
      }
    }

    // applyBlockData receives the final list before the adapter does.
    applyBlockData(navigationBlocks)
    blockAdapter.submitList(navigationBlocks)
  }

  /**
   * The full-screen loader appears only while the adapter is empty, so a reload over existing
   * blocks keeps the list visible.
   */
  override fun showLoading(show: Boolean) {
    loadingView.isVisible = show && blockAdapter.itemCount == 0
  }

  /**
   * Fails fast when the host is not a LandingNavigator, so once attached, navigateTo always has a
   * navigator.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    navigator = context as? LandingNavigator
        ?: throw IllegalStateException("Activity must implement LandingNavigator")
  }

  /**
   * Does nothing while navigator is null.
   */
  private fun navigateTo(destination: LandingDestination) {
    navigator?.navigateTo(destination)
  }

  /**
   * Opens class detail for result with the item's self link, the view model's launch reference,
   * the premium flag (false unless given) and an optional referrer. A missing link gives an empty
   * path, and nothing happens when the fragment has no context.
   */
  private fun openClassDetailWithReferrer(classItem: CollectionItem, premium: Boolean = false, referrer: Referrer?) {
    context?.let {
      val launchRef = viewModel.getLaunchRef()
      val path = classItem.links?.self?.href ?: ""

      startActivityForResult(
        ClassDetailActivity.createIntent(
          it,
          path,
          premium = premium,
          launchRef = launchRef,
          referrer = referrer
        ),
        REQUEST_CODE_CLASS_DETAILS
      )
    }
  }

  /**
   * Lighter class-detail launch: buildIntent gets only the context and the self link, with no
   * launch reference, premium flag or referrer. It shares REQUEST_CODE_CLASS_DETAILS, so
   * onActivityResult still tracks the return.
   */
  private fun openClassDetail(classItem: CollectionItem){
    context?.let {
      val path = classItem.links?.self?.href ?: ""
      startActivityForResult(
        ClassDetailActivity.buildIntent(it, path),
        REQUEST_CODE_CLASS_DETAILS
      )
    }
  }

  /**
   * Started without a request code, so returning from course details never reaches
   * onActivityResult.
   */
  private fun openCourseDetails(path: String, launchRef: AnalyticsLinkData?) {
    context?.let {
      startActivity(CourseDetailsActivity.createIntent(it, path, launchRef))
    }
  }

  /**
   * Coming back from the schedule reaches onActivityResult, which rechecks reminder status.
   */
  private fun startScheduleActivity() {
    context?.let {
      startActivityForResult(
        ScheduleActivity.createIntent(it),
        REQUEST_CODE_SCHEDULE_ACTIVITY
      )
    }
  }

  /**
   * Runs for every request and result code, and each cached reminder repository rechecks its
   * notification status. Only returns from class details also send the class details event, and
   * only when the view model has a launch reference.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    repositories.forEach { (_, repository) ->
      repository.checkNotificationStatus()
    }

    if (requestCode == REQUEST_CODE_CLASS_DETAILS) {
      viewModel.getLaunchRef()
        ?.let { viewModel.trackClassDetailsEvent(it) }
    }
  }

  /**
   * Rechecks the class schedule on every resume, including after returning from activities started
   * here.
   */
  override fun onResume() {
    super.onResume()
    viewModel.checkClassSchedule()
  }

  /**
   * Without an activity the load is deferred and initViews calls this again once the views exist.
   * With an activity, the flag is cleared and the view model loads with jumpBackIn from the base
   * fragment.
   */
  override fun onTabSelected() {

    if (activity == null) {
      pendingLandingLoad = true
      return
    }

    pendingLandingLoad = false

    viewModel.loadData(jumpBackIn)
  }

  /**
   * The tab's analytics page data comes straight from the view model's screen event.
   */
  override fun getTabAnalyticsPage(): AnalyticsPageData =
    viewModel.getScreenEvent()

  /**
   * The page title is the difficulty followed by a space and the classes-by-difficulty string; for
   * example, difficulty Easy gives Easy plus that string. The string alone becomes the analytics
   * label and the difficulty becomes the analytics item.
   */
  inner class DifficultyHandler : DifficultyListener {
    override fun onItemAction(item: CollectionItem, difficultyType: String) {
      val pageTitle = "$difficultyType " + getString(R.string.browse_classes_by_difficulty_classes)
      val topic = getString(R.string.browse_classes_by_difficulty_classes)
      launchSearchIndexForCollection(item, topic, difficultyType, pageTitle)
    }
  }

  /**
   * Opens MainActivity on the curated meal plan destination for this item's id, marked as coming
   * from the classes screen.
   */
  inner class CuratedMealPlanHandler : ItemTapListener {
    override fun onItemTapped(item: CollectionItem, position: Int) {
      context?.let {
        startActivity(
          MainActivity.buildIntent(
            it,
            LandingDestination.CuratedMealPlan(
              item.id,
              LandingDestination.CuratedMealPlan.FromScreen.Classes
            )
          )
        )
      }
    }
  }


  /**
   * Tracks a class detail click, then opens detail with a referrer built from the item's name and
   * position.
   */
  inner class ClassDetailHandler : ItemSelectListener {
    override fun onItemSelected(item: CollectionItem, position: Int) {
      val itemName = viewModel.getItemName(item)
      val referrer = viewModel.getReferrer(itemName, position)

      viewModel.trackClassDetailClick()

      openClassDetailWithReferrer(item, referrer = referrer)
    }
  }

  inner class NoOpHandler : SimpleListener {
    override fun onAction() {}
  }

  /**
   * Save shows the save sheet; open and toggle track the tap and then open class detail with a
   * referrer.
   */
  inner class CardHandler : CollectionItemActionListener {
    override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {
      showSaveSheet(item)
    }

    override fun onItemOpened(item: CollectionItem, position: Int) {
      val itemName = viewModel.getItemName(item)
      viewModel.trackClasses(item, position, itemName)

      val referrer = viewModel.getReferrer(itemName, position)

      openClassDetailWithReferrer(item, referrer = referrer)
    }

    /**
     * The toggled value is passed as the premium flag, so toggled true opens class detail with
     * premium set.
     */
    override fun onItemToggled(item: CollectionItem, position: Int, toggled: Boolean) {
      val itemName = viewModel.getItemName(item)
      val referrer = viewModel.getReferrer(itemName, position)
      viewModel.trackClasses(item, position, itemName)
      openClassDetailWithReferrer(item, toggled, referrer)
    }

    /**
     * Tracks through trackDismissedRecipe, then opens course details from the item's self link, or
     * an empty path when the link is absent.
     */
    override fun onItemDismissed(item: CollectionItem, position: Int) {
      val itemName = viewModel.getItemName(item)
      val path = item.links?.self?.href ?: ""
      val launchRef = viewModel.getLaunchRef()
      viewModel.trackDismissedRecipe(position, itemName)
      openCourseDetails(path, launchRef)
    }
  }

  inner class SkillHandler : CollectionItemClickListener {
    override fun onShareClicked(item: CollectionItem, position: Int) {}
    override fun onLikeClicked(item: CollectionItem, position: Int) {}
    override fun onSaveClicked(item: CollectionItem, position: Int) {}
    override fun onPlayClicked(item: CollectionItem, position: Int) {}
    override fun onDeleteClicked(item: CollectionItem, position: Int) {}
    override fun onCommentClicked(item: CollectionItem, position: Int) {}
    override fun onRateClicked(item: CollectionItem, position: Int) {}

    /**
     * Tracks the title only when it is present; navigation happens either way, to a skill detail
     * page built from the item.
     */
    override fun onCardClicked(item: CollectionItem, position: Int) {
      item.title?.let {
        viewModel.trackSkillDetail(it)
      }

      navigateTo(LandingDestination.SKillDetailPage(fromCollectionItem(item), false))
    }

    /**
     * Opens MainActivity on the meal planning My Plan tab; the item and position are not used.
     */
    override fun onAddToList(item: CollectionItem, position: Int) {
      activity?.let {
        it.startActivity(
          MainActivity.buildIntent(
            it,
            LandingDestination.MealPlanning(LandingDestination.MealPlanning.TabPosition.MyPlan)
          )
        )
      }
    }

    /**
     * Navigates to the shopping list only while attached to an activity.
     */
    override fun onRemoveFromList(item: CollectionItem, position: Int) {
      if (activity != null) {
        navigateTo(LandingDestination.ShoppingList())
      }
    }

  }

  inner class ArticleHandler : SearchListener {
    override fun onSearchSubmitted(articleTitle: String, articleUrl: String, sectionTitle: String) {

    }
  }

  /**
   * Each card action tracks the tap, then opens search with a fixed site section and page content
   * pair: a card tap gives classes and show classes, action one gives topic and topic, and action
   * two gives classes and chef classes.
   */
  inner class SectionHandler : CollectionItemCardListener {
    override fun onCardTapped(item: CollectionItem, position: Int) {
      viewModel.trackSectionMoreClick(position)
      launchSearchIndexForItem(item, "classes", "show classes")
    }

    override fun onCardActionOne(item: CollectionItem, position: Int) {
      viewModel.trackSectionMoreClick(position)
      launchSearchIndexForItem(item, "topic", "topic")
    }

    override fun onCardActionTwo(item: CollectionItem, position: Int) {
      viewModel.trackSectionChefClick(item, position)
      launchSearchIndexForItem(item, "classes", "chef classes")
    }
  }

  inner class EmptyClassHandler : RemindMeListener {
    override fun onRemindMeClicked(classItem: CollectionItem, position: Int, toggled: Boolean) {}
  }


  /**
   * Open goes to course details with the launch reference, action one tracks and opens class
   * detail with no premium flag or referrer, and dismiss tracks the View All tap and opens the
   * classes tab of saves.
   */
  inner class SavesHandler : CollectionItemMenuListener {
    override fun onMenuOpened(item: CollectionItem, position: Int) {
      val path = item.links?.self?.href ?: ""
      val launchRef = viewModel.getLaunchRef()

      openCourseDetails(path, launchRef)
    }

    override fun onMenuActionOne(item: CollectionItem, position: Int) {
      viewModel.trackSaves(position)
      openClassDetailWithReferrer(item, false, null)
    }

    override fun onMenuActionTwo(item: CollectionItem, position: Int) {
    }

    override fun onMenuActionThree(item: CollectionItem, position: Int) {
    }

    override fun onMenuDismissed() {
      viewModel.trackSavesViewAll()

      navigator?.navigateTo(LandingDestination.Saves(LandingDestination.Saves.Tab.Classes))
    }
  }

  /**
   * Tracks the tap, then opens the skill landing page with two empty arguments.
   */
  inner class SkillLandingHandler : DismissListener {
    override fun onDismissed() {
      viewModel.trackSkillLandingDetail()
      navigateTo(LandingDestination.SKillLandingPage("", ""))
    }
  }

  /**
   * Tab selection opens saves with default arguments, item clicks open MainActivity on meal
   * planning My Plan, and long clicks open the shopping list while attached to an activity.
   */
  inner class NavigationHandler : NavigationListener {
    override fun onNavigationTabSelected(position: Int) {
      navigateTo(LandingDestination.Saves())
    }

    override fun onNavigationItemClicked(item: NavigationResponse.NavigationItem, position: Int) {
      activity?.let {
        it.startActivity(
          MainActivity.buildIntent(
            it,
            LandingDestination.MealPlanning(LandingDestination.MealPlanning.TabPosition.MyPlan)
          )
        )
      }
    }

    override fun onNavigationItemLongClicked(item: NavigationResponse.NavigationItem, position: Int) {
      if (activity != null) {
        navigateTo(LandingDestination.ShoppingList())
      }
    }
  }

  inner class EmptyCardHandler : CollectionListListener {
    override fun onItemMoreClicked(item: CollectionItem, position: Int) {

    }

    override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {

    }

    override fun onItemsChanged(item: CollectionItem, position: Int, playlist: List<CollectionItem>) {

    }

    override fun onItemAdded(item: CollectionItem, position: Int) {

    }

    override fun onItemRemoved(item: CollectionItem, position: Int) {

    }
  }

  inner class EmptyItemHandler : CollectionItemOpenListener {
    override fun onItemHeroClicked(item: CollectionItem, position: Int) {

    }

    override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {

    }

    override fun onItemImageClicked(item: CollectionItem, position: Int) {

    }

  }

  inner class EmptyHowToHandler : CollectionItemStringListener {
    override fun onItemLabelClicked(howToItem: CollectionItem, itemName: String, position: Int) {

    }

    override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {

    }

  }

  /**
   * Opens the search index on the classes tab with three values from the item: its self link with
   * the query string stripped (empty when absent), its filters as a set so duplicates collapse
   * (empty when null), and its query. The item title, or an empty string, becomes the screen
   * title; title and analyticsItem become siteSection and pageContent.
   */
  private fun launchSearchIndexForItem(
    item: CollectionItem,
    title: String,
    analyticsItem: String
  ) {
    context?.let { ctx ->
      val collectionTitle = item.title

      val initialTopic = ""
      val baseEndpoint = UrlQueryStripper.stripQuery(item.links?.self?.href ?: initialTopic)
      val opLinkFilterTopicsList = item.filters.orEmpty().toSet()
      val opQuery = item.query

      startActivityForResult(
        SearchIndexActivity.buildLinkIntent(
          context = ctx,
          title = collectionTitle.orEmpty(),
          landingSearchTab = SearchTab.ClassesTab,
          stickyFilterIds = opLinkFilterTopicsList,
          link = baseEndpoint,
          query = opQuery,
          siteSection = title,
          pageContent = analyticsItem
        ),
        REQUEST_CODE_SEARCH_INDEX
      )
    }
  }

  /**
   * Same launch as launchSearchIndexForItem, but the screen title comes from the caller and
   * isDifficultyRequest is set; eventLabel and eventItemName fill siteSection and pageContent.
   */
  private fun launchSearchIndexForCollection(
    item: CollectionItem,
    eventLabel: String,
    eventItemName: String,
    title: String,
  ) {
    context?.let { ctx ->
      val baseEndpoint = UrlQueryStripper.stripQuery(item.links?.self?.href ?: "")
      val opLinkFilterTopicsList = item.filters.orEmpty().toSet()
      val opQuery = item.query

      startActivityForResult(
        SearchIndexActivity.buildLinkIntent(
          context = ctx,
          title = title,
          landingSearchTab = SearchTab.ClassesTab,
          stickyFilterIds = opLinkFilterTopicsList,
          link = baseEndpoint,
          query = opQuery,
          siteSection = eventLabel,
          pageContent = eventItemName,
          isDifficultyRequest = true
        ),
        REQUEST_CODE_SEARCH_INDEX
      )
    }
  }

  /**
   * Opens search on the classes tab with no filters and startFilters set; updateFromNavigation
   * uses this as the filter chip action.
   */
  private fun launchIndexActivityWithFilterBottomSheet() {
    context?.let { ctx ->
      startActivityForResult(
        SearchIndexActivity.buildSearchIntent(
          context = ctx,
          landingSearchTab = SearchTab.ClassesTab,
          filters = emptySet(),
          startFilters = true
        ),
        REQUEST_CODE_SEARCH_INDEX
      )
    }
  }
}
