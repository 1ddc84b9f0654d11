/*
 * Shows a live class's detail screen: a grid RecyclerView whose ClassAdapter carries a
 * LiveHeaderView as its header, plus toolbar actions for meal plan, share and save. bindViewModel
 * subscribes to the view model's LiveData, and each update is pushed into the adapter, the header,
 * the menu controllers or a navigation call. The adapter reports user actions back through the
 * listener interfaces this class implements, and those calls become view model calls or activity
 * launches. A countdown value of 0 switches the screen to its live state. A stream-ended status
 * opens feedback and notifies the hosting ClassDetailActivity.
 */
package com.fenbevex.android.foodnetwork.activities.classes.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.api.ApiResult
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Instructor
import com.veltavo.fnplus.shared.utils.DateUtils
import com.veltavo.fnplus.shared.utils.extensions.getAppCompatActivity
import com.veltavo.fnplus.shared.utils.parsers.DateTimeUtils
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.classes.feedback.ClassFeedbackActivity
import com.fenbevex.android.foodnetwork.activities.instructors.InstructorsActivity
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.video.VideoPlayerActivity
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoAnalyticsData
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoType
import com.fenbevex.android.foodnetwork.activities.video.bundle.VideoBundle
import com.fenbevex.android.foodnetwork.adapters.classes.ClassAdapter
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ButtonStateListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.IngredientsListListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.InstructorSelectedListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ItemLikeListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ItemPositionListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ToggleListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.CardMarginItemDecorator
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.CardSpanSizeLookup
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnRefreshListener
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.util.MenuIconController
import com.fenbevex.android.foodnetwork.util.MenuIconController.IconSet
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.getFragmentActionBar
import com.fenbevex.android.foodnetwork.util.mealPlanIcons
import com.fenbevex.android.foodnetwork.util.savesBlackIcons
import com.fenbevex.android.foodnetwork.util.setBackArrowNoBg
import com.fenbevex.android.foodnetwork.util.shareBlackIcons
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.snackbar.BlueSnackBar
import org.koin.android.ext.android.inject

class LiveClassDetailFragment :
    ViewModelFragment<LiveClassDetailViewModel>(
        LiveClassDetailViewModel::class,
        R.layout.fragment_live_class,
        FragmentViewModelOwner.SELF
    ),
    InstructorSelectedListener,
    ItemLikeListener,
    ItemPositionListener,
    ButtonStateListener,
    OnRefreshListener,
    IngredientsListListener,
    ToggleListener {

    /**
     * Kept in a field so that onHeaderLayoutChanged can remove this exact instance after the first
     * layout pass.
     */
    private lateinit var updateHeaderHeightListener: View.OnLayoutChangeListener

    /**
     * Makes onResume start the live stream only on the first resume of this fragment instance when
     * auto-play is requested.
     */
    private var autoPlayPending = true

    companion object {
        /**
         * The two argument keys are read back by isAutoPlayEnabled and onItemLoaded. A null
         * analyticsLinkData means onItemLoaded tracks no link click.
         */
        fun newInstance(autoPlay: Boolean, analyticsLinkData: AnalyticsLinkData?): Fragment {
            return LiveClassDetailFragment().apply {
                arguments = bundleOf(
                    "extra_auto_play_enabled" to autoPlay,
                    "analytics_link_data" to analyticsLinkData
                )
            }
        }
    }

    private lateinit var liveHeaderView: LiveHeaderView
    private val apiConfig: DeviceSessionProvider by inject()
    private val glideManager: com.bumptech.glide.RequestManager by inject()
    private val systemUtils: SystemUtils by inject()

    /**
     * Lazy, so the cast runs on first use while the fragment is attached. The `as` cast throws
     * ClassCastException if the host is not a ClassDetailActivity.
     */
    private val viewModelParams by lazy {
        org.koin.core.parameter.parametersOf((activity as ClassDetailActivity).viewModel.classRepository)
    }

    /**
     * Looked up on every access, so it needs a created view (requireView throws otherwise). It
     * also needs setupRecycler to have already installed a ClassAdapter, or the cast fails.
     */
    private val classAdapter: ClassAdapter
        get() = requireView().findViewById<RecyclerView>(R.id.recipeRecyclerView).adapter as ClassAdapter

    /**
     * Created with the fragment, but attached to real menu items only in onCreateOptionsMenu.
     */
    private val saveToMealPlanAction = MenuIconController(IconSet.mealPlanIcons())
    private val shareAction = MenuIconController(IconSet.shareBlackIcons())
    private val saveAction = MenuIconController(IconSet.savesBlackIcons())

    /**
     * Registers every observer with the fragment as lifecycle owner. Each stream feeds exactly one
     * handler, so the view model drives all of the screen's state.
     */
    override fun bindViewModel(detailViewModel: LiveClassDetailViewModel) {
        viewModel.getItem().observe(this, this::onItemLoaded)
        viewModel.getSavedStates().observe(this, this::onMapLoaded)
        viewModel.getCountDown().observe(this, this::onStartTimeChanged)
        viewModel.observeReminder().observe(this, this::onReminderStateChanged)
        viewModel.getIsLoading().observe(this, this::onMealPlanStateChanged)
        viewModel.getClassLiveStatus().observe(this, this::onStreamEndedChanged)
        viewModel.getIngredientShareResult().observe(this, this::onShareRequested)
        viewModel.getIsSaved().observe(this, this::onSavedChanged)
        // Each reminder-state emission sets the meal-plan icon's selection and re-attaches its
        // click listener, so the icon stays inert until the first value arrives.
        viewModel.getIsReminderSet().observe(this) {
            saveToMealPlanAction.setSelected(it)
            saveToMealPlanAction.setOnClickListener(this::onActionSaveToMealPlan)
        }
        // The loading view is visible only for Loading. A Success is expected to carry a Boolean,
        // and the cast throws otherwise. true shows the added snackbar with a meal-plan shortcut,
        // and false shows the removed message. Other results only hide the loader.
        viewModel.getActionResult().observe(this) {
            requireView().findViewById<LoadingView>(R.id.loadingView).visibility =
                if (it is ApiResult.Loading) View.VISIBLE else View.GONE
            if (it is ApiResult.Success<*>) {
                val result: Boolean = it.data as Boolean
                if (result) {
                    BlueSnackBar.make(requireView(), getString(R.string.class_added_to_meal_plan))
                        .setAction(getString(R.string.action_navigate_to_meal_plan)) { navigateToMealPlan() }
                        .show()
                } else {
                    BlueSnackBar.make(requireView(), getString(R.string.class_removed_from_meal_plan)).show()
                }
            }
        }
        // Uses the same loading view as the action result above, so whichever stream emits last
        // decides its visibility.
        viewModel.getIsSharing().observe(this) {
            requireView().findViewById<LoadingView>(R.id.loadingView).visibility =
                if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Signed-in users get the save toggle listener here, once the saved state first arrives.
     */
    private fun onSavedChanged(saved: Boolean) {
        saveAction.setSelected(saved)
        saveAction.setOnToggleListener(this::onActionSave)
    }

    override fun getViewModelParameters() = viewModelParams

    /**
     * Loads the header image, binds the item, and shows the start-at text before starting the
     * countdown. A missing startTime is parsed from an empty string. The link click is tracked on
     * every item emission that has analytics arguments.
     */
    private fun onItemLoaded(item: CollectionItem) {
        val imageUrl = item.images?.primaryImage?.template
        liveHeaderView.loadImage(imageUrl, glideManager)
        bindViewModelItem(item)
        showStartAtText(item)
        val time = DateTimeUtils.parseTimestampMillis(item.startTime ?: "")
        viewModel.setCountDown(time)
        arguments?.getParcelable<AnalyticsLinkData>("analytics_link_data")?.let { viewModel.trackLinkClick(it) }
    }

    private fun onMapLoaded(map: Map<String, Boolean>) {
        classAdapter.updateSavedStates(map)
    }

    /**
     * Exactly 0 means the class is live. Any other value takes the countdown branch, and there the
     * value must be non-null because of the `!!`.
     */
    private fun onStartTimeChanged(startTime: Long?) {
        if (startTime?.let { it == 0L } == true) {
            showLiveState()
        } else {
            showStartingInCountdown(startTime!!)
        }
    }

    /**
     * A countdown that has not emitted yet counts as 1L, that is not live, so the button still
     * updates. A null reminder state throws NoWhenBranchMatchedException.
     */
    private fun onReminderStateChanged(reminderState: Boolean?) {
        val startTime = viewModel.getCountDown().value ?: 1L

        // to ensure this doesn't play out if a class is already live
        if (startTime != 0L) {
            val state = when (reminderState) {
                true -> ClassAdapter.ButtonState.REMINDER_SET
                false -> ClassAdapter.ButtonState.SET_REMINDER
                else -> throw NoWhenBranchMatchedException()
            }
            classAdapter.updateButtonState(state)
        }
    }

    private fun onMealPlanStateChanged(loading: Boolean) {
        classAdapter.showLoading(loading)
    }

    /**
     * The header view must exist before setupRecycler, because createAdapter passes it to
     * ClassAdapter. Both setup calls read the RecyclerView through requireView.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        liveHeaderView = LiveHeaderView(requireContext())
        setupHeaderHeightListener()
        setupToolbar()
        setupRecycler(savedInstanceState)
    }

    /**
     * indexOf returns -1 when the instructor is not in the current item's list, and that -1 is
     * passed on unchanged.
     */
    override fun onInstructorSelected(instructor: Instructor) {
        val instructors = viewModel.getItem().value?.instructors.orEmpty()
        openInstructors(instructors, instructors.indexOf(instructor))
    }

    override fun onItemLiked(recipe: CollectionItem, position: Int) {
        showBottomSheet(SaveContentBottomSheet.Target.forRecipe(recipe))
    }

    /**
     * Tracks the related-recipe click and opens the recipe by its self link. A missing link or
     * title becomes an empty string.
     */
    override fun onItemUnliked(recipe: CollectionItem, position: Int) {
        val recipeUrl = recipe.links?.self?.href.orEmpty()
        val recipeTitle = recipe.title.orEmpty()

        openRecipe(recipeUrl, recipeTitle, position)
    }

    override fun onItemPositionClicked(howToItem: CollectionItem, position: Int) {
        openHowToVideo(howToItem, position)
    }

    /**
     * The fragment is passed once for each of seven listener parameters, so their order must match
     * ClassAdapter's constructor. The header is passed by name.
     */
    private fun createAdapter(context: Context?, instanceState: Bundle?) =
        ClassAdapter(
            instanceState,
            context,
            glideManager,
            apiConfig,
            this,
            this,
            this,
            this,
            this,
            this,
            this,
            headerView = liveHeaderView
        )

    /**
     * Safe cast: does nothing when the host is not a ClassDetailActivity.
     */
    private fun startLiveStream() {
        (activity as? ClassDetailActivity)?.showLiveClassControls()
    }

    private fun notifyActivityStreamEnded() {
        (activity as? ClassDetailActivity)?.showPreviouslyLiveClasses()
    }

    private fun showLiveState() {
        classAdapter.updateButtonState(ClassAdapter.ButtonState.JOIN_LIVE)
        liveHeaderView.setupHeaderState(LiveHeaderView.HeaderState.LIVE)
    }

    /**
     * Formats the millisecond value with the shared lazy date format. It then sets the JOIN_LIVE
     * button and the STARTING_IN header state.
     */
    private fun showStartingInCountdown(startTime: Long) {
        val time = DateUtils.standardDateFormatLazy.format(startTime)
        liveHeaderView.setStartingInCountDown(time)
        classAdapter.updateButtonState(ClassAdapter.ButtonState.JOIN_LIVE)
        liveHeaderView.setupHeaderState(LiveHeaderView.HeaderState.STARTING_IN)
    }

    /**
     * onItemLoaded calls this before setCountDown, so any header state set by later countdown
     * updates replaces BEFORE_STARTING_IN. Nothing happens while detached.
     */
    private fun showStartAtText(item: CollectionItem) {
        context?.let {
            val text = DateTimeUtils.formatLiveOn(it, DateTimeUtils.parseTimestampMillis(item.startTime ?: ""))
            liveHeaderView.setStartAtText(text)
            liveHeaderView.setupHeaderState(LiveHeaderView.HeaderState.BEFORE_STARTING_IN)
        }
    }

    /**
     * Sends the adapter's selected ingredients to the view model and tracks lobby entry. The share
     * text comes back through getIngredientShareResult to onShareRequested and shareText.
     */
    override fun onRefresh() {
        context?.let { context ->
            classAdapter.selectedIngredients()
                .let { viewModel.shareIngredients(context, it) }
            viewModel.trackLobbyEntry()
        }
    }

    /**
     * Opens a plain-text share chooser. Does nothing when detached from an activity.
     */
    private fun shareText(subject: String, message: String) {
        activity?.let { activity ->
            ShareCompat.IntentBuilder.from(activity)
                .setSubject(subject)
                .setType("text/plain")
                .setText(message)
                .setChooserTitle(R.string.share)
                .startChooser()
        }
    }

    private fun openRecipe(recipeUrl: String, recipeTitle: String, position: Int) {
        context?.let {
            viewModel.trackRelatedRecipeClick(recipeTitle, position)
            val intent = RecipeDetailActivity.recipeLinkReferrerIntent(it, recipeUrl)
            startActivity(intent)
        }
    }

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the feedback activity,
     * so a result it sets goes to whoever started the hosting activity.
     */
    private fun openFeedbackActivity(nextUp: String, feedbackUrl: String) {
        context?.let {
            val intent = ClassFeedbackActivity.newIntent(
                it,
                feedbackUrl,
                nextUp,
                true,
                viewModel.buildLinkData(false),
                viewModel.getItem().value
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            startActivity(intent)
        }
    }

    private fun openInstructors(instructors: List<Instructor>, index: Int) {
        context?.let {
            // The page name template has PLACEHOLDER replaced by the loaded item's title, or by an
            // empty string if no item is loaded yet. linkPosition is fixed at "0".
            val link = AnalyticsLinkData(
                AnalyticsConstants.ClassDetails.Module.Talent.value,
                AnalyticsConstants.ClassDetails.LinkTitle.TalentIcon.value,
                AnalyticsConstants.ClassDetails.PageData.Live.PageName.value
                    .replace("PLACEHOLDER", viewModel.getItem().value?.title ?: ""),
                linkPosition = "0"
            )

            startActivity(InstructorsActivity.createIntent(it, instructors, index, link))
        }
    }

    private fun openHowToVideo(howToVideo: CollectionItem, position: Int) {
        context?.let {
            val title = viewModel.getItem().value?.title.orEmpty()
            // Unlike openInstructors, the module slot holds the class title, and the position is
            // stringified, so 3 becomes "3".
            val link = AnalyticsLinkData(
                title,
                AnalyticsConstants.ClassDetails.LinkTitle.RelatedHowTo.value,
                AnalyticsConstants.ClassDetails.PageData.Live.PageName.value
                    .replace("PLACEHOLDER", viewModel.getItem().value?.title ?: ""),
                linkPosition = position.toString()
            )
            val videoData = VideoBundle(howToVideo)
            val analyticsData = VideoAnalyticsData(howToVideo, VideoType.HOWTO)
            startActivity(VideoPlayerActivity.createIntent(it, videoData, link, analyticsData))
        }
    }

    private fun onActionSaveToMealPlan() {
        viewModel.toggleSave()
    }

    /**
     * Skips showing the sheet while the fragment is being removed. The sheet is shown on the child
     * fragment manager under its own tag.
     */
    private fun showBottomSheet(target: SaveContentBottomSheet.Target) {
        if (isRemoving) return

        SaveContentBottomSheet.create(target)
            .show(childFragmentManager, SaveContentBottomSheet.tag())

    }

    /**
     * Sharing needs an AppCompatActivity, and nothing happens without one.
     */
    private fun onActionShare() {
        getAppCompatActivity()?.let {
            viewModel.shareClass(it)
        }
    }

    private fun setupHeaderHeightListener() {
        updateHeaderHeightListener = View.OnLayoutChangeListener(this::onHeaderLayoutChanged)
        requireView().findViewById<RecyclerView>(R.id.recipeRecyclerView).addOnLayoutChangeListener(updateHeaderHeightListener)
    }

    /**
     * Sets the header image height to 40% of the RecyclerView height in portrait and 70%
     * otherwise. For example, 1000 px in portrait gives 400. The listener then removes itself, so
     * later layouts keep that height.
     */
    private fun onHeaderLayoutChanged(
        v: View,
        left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val ratio = if (systemUtils.isPortrait()) 0.4 else 0.7
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recipeRecyclerView)
        val height = (recyclerView.height * ratio).toInt()
        liveHeaderView.setImageHeight(height)
        recyclerView.removeOnLayoutChangeListener(updateHeaderHeightListener)
    }

    /**
     * NONE throws IllegalArgumentException. Any state not listed falls into the empty else branch.
     */
    override fun onButtonStateChanged(buttonState: ClassAdapter.ButtonState) {
        when (buttonState) {
            ClassAdapter.ButtonState.NONE -> throw IllegalArgumentException()
            ClassAdapter.ButtonState.JOIN_LIVE -> startLiveStream()
            ClassAdapter.ButtonState.SET_REMINDER -> viewModel.trackAndSetReminder()
            ClassAdapter.ButtonState.REMINDER_SET -> viewModel.clearReminder()
            else -> {
            }
        }
    }

    override fun onIngredientsChanged(included: Boolean) {
        viewModel.trackLiveAction(included)
    }

    override fun onCheckedChanged(checked: Boolean, position: Int) {
        // no-op
    }

    override fun onVisibilityChanged(visible: Boolean, position: Int) {
        // no-op
    }

    /**
     * Uses 4 columns on tablets and 2 otherwise. The span lookup and the decorator receive the
     * same adapter and column count, so span sizes and margins agree.
     */
    private fun setupRecycler(savedInstanceState: Bundle?) {
        val columns = if (systemUtils.isTablet()) 4 else 2
        val space = resources.getDimensionPixelOffset(R.dimen.space_8)
        val adapter = createAdapter(context, savedInstanceState)
        val spanLookup = CardSpanSizeLookup(columns, adapter)
        val itemDecoration = CardMarginItemDecorator(adapter, spanLookup, columns, space)
        val layoutManager = GridLayoutManager(context, columns)
        layoutManager.spanSizeLookup = spanLookup
        requireView().findViewById<RecyclerView>(R.id.recipeRecyclerView).apply {
            setHasFixedSize(true)
            addItemDecoration(itemDecoration)
            this.layoutManager = layoutManager
            this.adapter = adapter
        }
    }

    private fun setupToolbar() {
        getFragmentActionBar()?.setBackArrowNoBg()
    }

    private fun bindViewModelItem(item: CollectionItem) {
        classAdapter.bindItem(item)
    }

    /**
     * Defaults to false when the key is absent. requireArguments throws if the fragment has no
     * arguments bundle.
     */
    private fun isAutoPlayEnabled(): Boolean {
        return requireArguments().getBoolean("extra_auto_play_enabled", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for the framework to call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Binds the controllers to the inflated items. Only share gets its click handler here, while
     * the meal-plan handler comes from the reminder-state observer.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_classes_od, menu)
        saveToMealPlanAction.setMenuItem(menu.findItem(R.id.actionSaveToMealPlan))
        shareAction.setMenuItem(menu.findItem(R.id.actionShare))
        shareAction.setOnClickListener(this::onActionShare)
        saveAction.setMenuItem(menu.findItem(R.id.actionSave))

        // Guests get the save toggle when the menu is built; signed-in users once the saved state
        // arrives.
        if (apiConfig.isGuest()) {
            saveAction.setOnToggleListener(this::onActionSave)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow acts as a back press on the hosting activity.
        return if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the stream on the first resume only, then clears the pending flag.
        if (isAutoPlayEnabled() && autoPlayPending) {
            startLiveStream()
            autoPlayPending = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The adapter's state is written before super, and setupRecycler hands the restored bundle
        // back to the adapter.
        classAdapter.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Tracks the view, then opens MainActivity on the My Plan tab of meal planning.
     */
    private fun navigateToMealPlan() {
        viewModel.trackTitleView()

        val destination =
            LandingDestination.MealPlanning(LandingDestination.MealPlanning.TabPosition.MyPlan)

        startActivity(MainActivity.buildIntent(requireContext(), destination, true))
    }

    /**
     * Missing links become empty strings. Nothing happens if no item has loaded.
     */
    private fun openFeedbackFromItem() {
        viewModel.getItem().value?.let { item ->
            val nextUp = item.links?.nextUp?.href.orEmpty()
            val feedback = item.links?.feedback?.href.orEmpty()
            openFeedbackActivity(nextUp, feedback)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only a true emission acts, opening feedback first and then asking the activity to show
     * previously live classes. Every true emission repeats both steps.
     */
    private fun onStreamEndedChanged(streamHasEnded: Boolean) {
        if (streamHasEnded) {
            openFeedbackFromItem()
            notifyActivityStreamEnded()
        }
    }

    private fun onShareRequested(shareData: Pair<String, String>) {
        shareText(shareData.first, shareData.second)
    }

    /**
     * Passes the toggle's checked state to the save sheet target. Does nothing before an item has
     * loaded.
     */
    private fun onActionSave(checked: Boolean) {
        viewModel.getItem().value?.let { showBottomSheet(SaveContentBottomSheet.Target.forItem(it, checked)) }
    }
}
