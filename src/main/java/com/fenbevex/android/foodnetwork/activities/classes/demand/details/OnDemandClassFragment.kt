/*
 * Shows one on-demand class: a video player with a scene picker above a grid of class content,
 * plus toolbar actions for save, share and meal plan. The view model is built from the host
 * ClassDetailActivity's repository and the fragment arguments, then bindViewModel observes its
 * LiveData and turns each emission into view updates, navigation, toasts or snackbars. User taps,
 * adapter callbacks and player events flow back as view model calls. The observers use
 * classAdapter and onDemandHeaderView, which initViews creates. Orientation is handled in three
 * places that must agree: configuration changes, the player's fullscreen button, and an
 * OrientationEventListener that releases forced orientations.
 */
package com.fenbevex.android.foodnetwork.activities.classes.demand.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.OrientationEventListener
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.api.ApiResult
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Instructor
import com.veltavo.fnplus.shared.network.dto.ProgressResponse
import com.veltavo.fnplus.shared.network.model.classes.ClassResponse
import com.veltavo.fnplus.shared.utils.extensions.getAppCompatActivity
import com.veltavo.fnplus.shared.utils.extensions.showQuickToast
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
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
import com.fenbevex.android.foodnetwork.adapters.search.listeners.QueryToggleListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.CardMarginItemDecorator
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.CardSpanSizeLookup
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnRefreshListener
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.player.listeners.ItemListener
import com.fenbevex.android.foodnetwork.player.listeners.PlaybackEventListener
import com.fenbevex.android.foodnetwork.player.listeners.ReadyListener
import com.fenbevex.android.foodnetwork.player.models.events.PlaybackEvent
import com.fenbevex.android.foodnetwork.player.models.items.PlaybackNotification
import com.fenbevex.android.foodnetwork.util.BuildVariant
import com.fenbevex.android.foodnetwork.util.MenuIconController
import com.fenbevex.android.foodnetwork.util.PlaybackErrorReporter
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.getFragmentActionBar
import com.fenbevex.android.foodnetwork.util.hideHomeAsUp
import com.fenbevex.android.foodnetwork.util.mealPlanIcons
import com.fenbevex.android.foodnetwork.util.savesBlackIcons
import com.fenbevex.android.foodnetwork.util.shareBlackIcons
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.NewHorizontalScenePicker
import com.fenbevex.android.foodnetwork.views.snackbar.BlueSnackBar
import kotlinx.android.synthetic.main.fragment_on_demand_class.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Hands the view model class, the layout and FragmentViewModelOwner.SELF to the base fragment;
 * implementing QueryToggleListener lets ingredient toggles be forwarded to whichever detail
 * activity hosts the fragment.
 */
class OnDemandClassFragment : ViewModelFragment<OnDemandClassViewModel>(
    OnDemandClassViewModel::class,
    R.layout.fragment_on_demand_class,
    FragmentViewModelOwner.SELF
), QueryToggleListener {

    private val newRelicReporter: NewRelicReporter by inject()
    private val glide: RequestManager by inject()
    private val systemUtils: SystemUtils by inject()
    private val sessionUtils: SessionUtils by inject()
    /**
     * Created in initAdapter and read by several observers in bindViewModel, so it must be
     * assigned before those observers first receive a value.
     */
    private lateinit var classAdapter: ClassAdapter
    /**
     * Built in initViews before initAdapter, because the adapter takes it as its header row and
     * the same instance gets image, thumbs and progress updates later.
     */
    private lateinit var onDemandHeaderView: DemandPreviewView
    /**
     * Kept so setBottomSheetBehavior can remove the previous listener before adding a new one;
     * otherwise each orientation change would stack another listener.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    /**
     * Assigned in initViews, enabled in onResume and disabled in onPause, so sensor callbacks only
     * arrive while the fragment is resumed.
     */
    private lateinit var fullscreenHandler: OrientationEventListener
    /**
     * Null until the first layout pass measures the top controls; it is never reset, so later
     * orientation changes reuse that first measurement.
     */
    private var topControlsMaxSize: Int? = null
    /**
     * Ensures the class progress request fires only on the first class emission, not on every
     * later refresh of the class item.
     */
    private var isProgressRequested = false

    /**
     * Lazy, so the arguments and the host activity are read only when the base fragment first asks
     * for parameters; the host must be a ClassDetailActivity or the cast throws.
     */
    private val viewModelParams by lazy {
        val repository = (activity as ClassDetailActivity).viewModel.classRepository

        // A missing link argument falls back to an AnalyticsLinkData built from two empty strings,
        // so the view model always receives a non-null link.
        val link = arguments?.getParcelable<AnalyticsLinkData>(KEY_ANALYTICS_LINK_DATA)
            ?: arguments?.getParcelable<AnalyticsLinkData>(KEY_ANALYTICS_LINK_DATA) ?: AnalyticsLinkData("", "")

        val courseId = arguments?.getString(KEY_COURSE_ID)
        val demandMessage = arguments?.getString(KEY_DEMAND_MESSAGE)

        // Koin matches parametersOf values by position, so this order has to match the order the
        // view model's definition expects.
        parametersOf(
            repository,
            link,
            courseId,
            demandMessage
        )
    }

    /**
     * Nullable so onDestroy can drop it. It flips the requested orientation against the current
     * one: while in landscape it asks for sensor portrait, otherwise for sensor landscape.
     * FullscreenOrientationListener later releases that lock.
     */
    private var onFullscreenClickListener: ReadyListener? = object : ReadyListener {
        override fun onReady() {
            val mode = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
            activity?.requestedOrientation = mode
        }
    }

    /**
     * The three controllers exist before the menu does; onCreateOptionsMenu binds them to menu
     * items and the observers in bindViewModel update their selected state.
     */
    private val mealPlanMenuIcon = MenuIconController(MenuIconController.IconSet.mealPlanIcons())
    private val shareMenuIcon = MenuIconController(MenuIconController.IconSet.shareBlackIcons())
    private val saveMenuIcon = MenuIconController(MenuIconController.IconSet.savesBlackIcons())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the framework never calls onCreateOptionsMenu, and the save, share and
        // meal plan actions would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_classes_od, menu)
        mealPlanMenuIcon.setMenuItem(menu.findItem(R.id.actionSaveToMealPlan))
        shareMenuIcon.setMenuItem(menu.findItem(R.id.actionShare))
        shareMenuIcon.setOnClickListener(::onActionShare)
        saveMenuIcon.setMenuItem(menu.findItem(R.id.actionSave))
        // For a logged-out user the save toggle is wired right away; otherwise it is wired when
        // getIsSaved first emits, after the saved state is known.
        if (!sessionUtils.isLoggedIn()) {
            saveMenuIcon.setOnToggleListener(::onActionSave)
        }

        mealPlanMenuIcon.setOnClickListener(::onActionSaveToMealPlan)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home arrow goes through the same view model back handling as the system
            // back button, but without onBackPressTracking.
            android.R.id.home -> {
                viewModel.onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val onBackPressedCallback = object : OnBackPressedCallback(
            true // default to enabled
        ) {
            override fun handleOnBackPressed() {
                viewModel.onBackPressTracking()
                viewModel.onBackPressed()
            }
        }

        // Registered with the fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onPause() {
        fullscreenHandler.disable()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        fullscreenHandler.enable()
        // A stored full-screen flag is cleared and treated as a back press each time the fragment
        // resumes.
        if (viewModel.getFullScreen()) {
            viewModel.resetFullScreenPref()
            viewModel.onBackPressed()
        }
    }

    override fun onDestroy() {
        onFullscreenClickListener = null
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // A successful return from the feedback screen refreshes class progress, so the header
            // bar reflects the finished feedback.
            if (requestCode == REQUEST_CODE_CLASS_FEEDBACK) {
                viewModel.requestClassProgress()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onQueryToggled(itemId: String, isToggled: Boolean) {
        val currentActivity = activity
        if (currentActivity is ClassDetailActivity) {
            // The latest progress percentage goes along with the toggle, converted by valueOrZero
            // when no progress has arrived yet.
            val progress = viewModel.getProgress().value?.percentComplete.valueOrZero()
            (activity as ClassDetailActivity).setCardSaveState(itemId, isToggled, progress)
        } else if (currentActivity is RecipeDetailActivity) {
            val progress = viewModel.getProgress().value?.percentComplete.valueOrZero()
            (activity as RecipeDetailActivity).onIngredientSelected(itemId, isToggled, progress)
        }
    }

    /**
     * The framework calls this only when the activity handles orientation changes itself; the
     * toolbar, player and header are then re-laid out here instead of being recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        enterFullScreen(newConfig.orientation)
        viewModel.setPlayerFullScreenVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        super.onConfigurationChanged(newConfig)
    }

    override fun getViewModelParameters() = viewModelParams

    override fun bindViewModel(viewModel: OnDemandClassViewModel) {
        // Each class emission tracks a page load, turns off trial mode on the header, refreshes
        // the preview image and thumbs, and rebuilds the scene picker; a null scene list gives an
        // empty picker.
        viewModel.getClassItem().observe(this, Observer { classNode ->
            if (!isProgressRequested) {
                isProgressRequested = true
                viewModel.requestClassProgress()
            }
            viewModel.trackPageLoad()
            onDemandHeaderView.setTrialMode(false)
            setPreviewInfo(
                classNode.images?.primaryImage?.url,
                classNode.percentLikes ?: "0"
            )
            classScenePicker.initWithData(classNode.scenes ?: emptyList())
        })
        viewModel.getSceneSelection().observe(this, Observer { (position, classItem) ->
            classScenePicker.selectPosition(position)

            // Every selection carries the class item, whose rows the list shows.
            classItem?.let { classAdapter.bindItem(it) }
        })
        viewModel.getIsPremium().observe(this, Observer { isPremium ->
            classAdapter.setIsPremium(isPremium)
        })
        viewModel.getSeekPositionLiveData().observe(this, Observer { pos ->
            onDemandPlayer.api.seekTo(pos)
        })
        viewModel.getPreviewState().observe(this, Observer { configureView(it) })
        // Each new player item is loaded into the player along with a PlaybackErrorReporter built
        // on newRelicReporter.
        viewModel.getPlayerItemLiveData().observe(this, Observer { item ->
            onDemandPlayer.api.setupItem(item, true, true, PlaybackErrorReporter(newRelicReporter))
        })
        viewModel.getAssetStates().observe(this, Observer { savedViewHoldersMap ->
            classAdapter.updateSavedStates(savedViewHoldersMap)
        })
        // ProgressObserver sends progress both to the host activity and to the header bar.
        viewModel.getProgress().observe(this, ProgressObserver(viewModel, this))
        // Any emission, whatever its value, shows a toast when the host is a ClassDetailActivity
        // and then finishes the activity.
        viewModel.getShouldShowError().observe(this, Observer {
            (activity as? ClassDetailActivity)?.showQuickToast(R.string.oops_smth_went_wrong)
            activity?.finish()
        })
        viewModel.getIntroEventLiveData().observe(this, Observer { openClassFeedback() })
        // Back from the preview leaves the screen.
        viewModel.getReplayEvent().observe(this, Observer { activity?.finish() })
        viewModel.getInstructorSelection().observe(this, Observer { (instructors, position) ->
            onInstructorClicked(instructors, position)
        })
        viewModel.getRecipeClick().observe(this, Observer { item ->
            onRecipeClicked(item)
        })
        viewModel.getHowToClick().observe(this, Observer { item ->
            onHowToClicked(item)
        })
        viewModel.getShareTextPair().observe(this, Observer { (title, text) ->
            shareContent(title, text)
        })
        viewModel.getIsSaved().observe(this, Observer { isSaved ->
            saveMenuIcon.setSelected(isSaved)
            // The toggle listener is set again on every saved-state emission.
            saveMenuIcon.setOnToggleListener(::onActionSave)
        })
        viewModel.getIsPreviewing().observe(this, VisibilityObserver(viewModel))
        viewModel.getIsInMealPlan().observe(this, Observer { isInLibrary ->
            mealPlanMenuIcon.setSelected(isInLibrary)
            mealPlanMenuIcon.setOnClickListener(::onActionSaveToMealPlan)
        })
        // The loading view shows only while the result is Loading. Success carrying true shows an
        // added snackbar with a meal plan action, and Success carrying false shows a removed one;
        // data must be a Boolean or the cast throws. Any other result just hides the loading view.
        viewModel.getFollowState().observe(this, Observer { mealPlanResponse ->
            loadingView.visibility = if (mealPlanResponse is ApiResult.Loading<*>) View.VISIBLE else View.GONE
            if (mealPlanResponse is ApiResult.Success<*>) {
                if (mealPlanResponse.data as Boolean) {
                    BlueSnackBar.make(
                        requireView(),
                        getString(R.string.class_added_to_meal_plan)
                    ).setAction(
                        getString(R.string.action_navigate_to_meal_plan)
                    ) {
                        // Clears the view model's meal plan data before opening the My Plan tab of
                        // MainActivity.
                        viewModel.clearMealPlanData()
                        val destination = LandingDestination.MealPlanning(
                            LandingDestination.MealPlanning.TabPosition.MyPlan
                        )
                        startActivity(
                            MainActivity.buildIntent(
                                requireContext(),
                                destination,
                                true
                            )
                        )
                    }.show()
                } else {
                    BlueSnackBar.make(
                        requireView(),
                        getString(R.string.class_removed_from_meal_plan)
                    ).show()
                }
            }
        })
        // Shares loadingView with the follow state, so whichever LiveData emits last decides its
        // visibility.
        viewModel.getShareInProgressLiveData().observe(this, Observer { isLoading ->
            loadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
        })
    }

    /**
     * The order matters: the header view must exist before initAdapter, and enterFullScreen runs
     * last so the toolbar, player and header match the starting orientation.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        hideHomeAsUp()

        onDemandHeaderView = DemandPreviewView(requireContext())
        // The play button listener is set again with each readiness value, and a tap starts
        // playback through the view model.
        viewModel.getTrailerReady().observe(this, Observer { isReady ->
            onDemandHeaderView.setPlayButtonListener(isReady) { viewModel.startPlayback() }
        })

        classScenePicker.setOnSceneClickListener(object : NewHorizontalScenePicker.OnSceneClickListener {
            override fun onIntroClicked(scene: ClassResponse.Scene) {
                viewModel.openIntro(scene)
            }

            override fun onSceneClicked(scene: ClassResponse.Scene, position: Int) {
                viewModel.openScene(scene, position)
            }
        })

        initAdapter()
        initPlayer()
        fullscreenHandler = createFullscreenHandler(requireActivity())
        enterFullScreen(resources.configuration.orientation)
    }

    private fun hideHomeAsUp() {
        getFragmentActionBar()?.hideHomeAsUp()
    }

    /**
     * Ties the player to the fragment lifecycle, forwards its state and error events to the view
     * model, and sets its fullscreen state from the starting orientation.
     */
    private fun initPlayer() = onDemandPlayer.apply {
        addLifecycleObserver(this@OnDemandClassFragment.lifecycle)

        api.addStateListener(PlaybackEventListenerImpl())
        api.addErrorListener(PlaybackNotificationListenerImpl())

        // keeps the player controls from hiding
        if (BuildVariant.isAutomationBuild) {
            // Only automation builds use Int.MAX_VALUE as the auto-hide delay.
            setControlsAutoHideDelay(Int.MAX_VALUE.toLong())
        }

        setFullscreenState(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        // The fullscreen button listener is attached only while it has not yet been cleared by
        // onDestroy.
        onFullscreenClickListener?.let { setOnFullscreenClickListener(it) }
    }

    /**
     * Builds the listeners that route adapter events to the view model or to dialogs, creates the
     * adapter with the header view, and sets up the grid.
     */
    private fun initAdapter() {
        val instructorSelectedListener = object : InstructorSelectedListener {
            override fun onInstructorSelected(instructor: Instructor) {
                viewModel.onInstructorClicked(instructor)
            }
        }
        val recipeListener = object : ItemLikeListener {
            override fun onItemLiked(recipe: CollectionItem, position: Int) {
                // Liking a recipe opens the save bottom sheet for that recipe instead of calling
                // the view model.
                showSaveContentDialog(SaveContentBottomSheet.Target.forRecipe(recipe))
            }

            override fun onItemUnliked(recipe: CollectionItem, position: Int) {
                viewModel.onRecipeClicked(
                    recipe,
                    position,
                    getString(R.string.recipes_in_this_class)
                )
            }
        }
        val relatedHowToClickListener = object : ItemPositionListener {
            override fun onItemPositionClicked(howToItem: CollectionItem, position: Int) =
                viewModel.onHowToClicked(howToItem, position, getString(R.string.related_how_tos))
        }
        val buttonStateListener = EmptyButtonStateListener()
        // The refresh callback shares the currently selected ingredients; nothing happens when the
        // fragment has no activity.
        val refreshListener = object : OnRefreshListener {
            override fun onRefresh() {
                activity?.let {
                    viewModel.shareIngredientList(it, classAdapter.selectedIngredients())
                }
            }
        }
        val ingredientsListListener = object : IngredientsListListener {
            override fun onIngredientsChanged(included: Boolean) {
                if (included) {
                    viewModel.onIngredientsExpanded()
                } else {
                    viewModel.onIngredientsCollapsed()
                }
            }
        }
        // Both the checked and the visibility callback report through the same tracking call with
        // their item id and flag.
        val toggleListener = object : ToggleListener {
            override fun onCheckedChanged(isClicked: Boolean, itemId: Int) =
                viewModel.trackIngredientSelection(itemId, isClicked)

            override fun onVisibilityChanged(isToggled: Boolean, itemId: Int) =
                viewModel.trackIngredientSelection(itemId, isToggled)
        }

        classAdapter = ClassAdapter(
            null,
            requireContext(),
            glide,
            sessionUtils,
            instructorSelectedListener,
            recipeListener,
            relatedHowToClickListener,
            buttonStateListener,
            refreshListener,
            ingredientsListListener,
            toggleListener,
            headerView = onDemandHeaderView
        )

        // Tablets use 4 columns and phones 2. The same lookup and count go to both the decorator
        // and the layout manager, so margins follow each card's span; for example, a card spanning
        // 1 of 2 columns gets half-width margins.
        val spanCount = if (systemUtils.isTablet()) 4 else 2
        val cardSpanSizeLookup = CardSpanSizeLookup(spanCount, classAdapter)
        val margin = resources.getDimensionPixelOffset(R.dimen.space_8)
        val cardMarginItemDecorator = CardMarginItemDecorator(classAdapter, cardSpanSizeLookup, spanCount, margin)
        val gridLayoutManager = GridLayoutManager(context, spanCount).apply { spanSizeLookup = cardSpanSizeLookup }

        fullscreenContentClass.apply {
            setHasFixedSize(true)
            addItemDecoration(cardMarginItemDecorator)
            layoutManager = gridLayoutManager
            adapter = classAdapter
            // With the item animator set to null, adapter updates are applied without change
            // animations.
            itemAnimator = null
        }
    }

    private fun setPreviewInfo(imageUrl: String?, thumbs: String) {
        // Thumbs visibility comes from the loaded class item, not from the thumbs argument, which
        // only supplies the text.
        val percentageComplete = viewModel.getClassItem().value?.percentLikes ?: "0"

        // Only the exact string "0" hides the thumbs. A missing value also maps to "0", and any
        // other text, such as "0.0", shows them.
        onDemandHeaderView.setOverlayVisibility(true, percentageComplete != "0")
        onDemandHeaderView.setThumbs(thumbs)
        onDemandHeaderView.loadImage(imageUrl, glide)
    }

    /**
     * The listener holds the fragment so it can read and change the activity's requested
     * orientation.
     */
    private fun createFullscreenHandler(context: Context): OrientationEventListener {
        return FullscreenOrientationListener(context, this)
    }

    /**
     * PLAYBACK shows the picker and player, shows the home arrow and unlocks orientation. PREVIEW
     * hides the picker, stops the player and locks phones to portrait. Any other state changes
     * nothing.
     */
    private fun configureView(state: PreviewState) {
        when (state) {
            PreviewState.PLAYBACK -> {
                classScenePicker.visibility = View.VISIBLE
                onDemandPlayer.visibility = View.VISIBLE
                setHomeButtonHidden(false)
                onDemandHeaderView.showPlaceholder()
                unlockOrientation()
            }
            PreviewState.PREVIEW -> {
                classScenePicker.visibility = View.GONE
                onDemandPlayer.apply {
                    // INVISIBLE rather than GONE keeps the player's space in the layout while it
                    // is hidden.
                    visibility = View.INVISIBLE

                    api.stop()
                }
                setHomeButtonHidden(true)
                onDemandHeaderView.hidePlaceholder()
                lockPortraitOnPhone()
            }
            else -> Unit
        }
    }

    /**
     * Tablets keep whatever orientation they already have in preview; only phones are forced to
     * portrait.
     */
    private fun lockPortraitOnPhone() {
        if (!systemUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    private fun unlockOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
    }

    private fun getRequestedOrientation(): Int? {
        return activity?.requestedOrientation
    }

    private fun setRequestedOrientation(orientation: Int?) {
        activity?.requestedOrientation = orientation ?: 0
    }

    private fun setProgress(progress: Int) {
        // A progress of 0 hides the bar, while any other value, such as 35, shows it filled to
        // that value.
        val visibility = if (progress == 0) View.GONE else View.VISIBLE
        onDemandHeaderView.setProgress(progress)
        onDemandHeaderView.setProgressBarVisibility(visibility)
    }

    private fun enterFullScreen(orientation: Int) {
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        val isNotPlayback = viewModel.getPreviewState().value != PreviewState.PLAYBACK
        // The toolbar is hidden only in landscape during playback; for example, landscape in
        // PREVIEW keeps it visible, and portrait always shows it.
        setToolbarVisible(!isLandscape || isNotPlayback)

        onDemandPlayer.apply {
            // In landscape the player applies system window insets and switches to fullscreen, and
            // the header is then re-sized for the new orientation.
            fitsSystemWindows = isLandscape
            setFullscreenState(isLandscape)
        }
        setBottomSheetBehavior(isLandscape)
    }

    private fun setToolbarVisible(visible: Boolean) {
        getFragmentActionBar()?.let {
            if (visible) {
                it.show()
            } else {
                it.hide()
            }
        }
    }

    private fun setHomeButtonHidden(hidden: Boolean) {
        getFragmentActionBar()?.let {
            if (hidden) {
                it.hideHomeAsUp()
            } else {
                it.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    private fun showSaveContentDialog(target: SaveContentBottomSheet.Target) {
        // Skips the sheet while the fragment is being removed.
        if (isRemoving) return
        SaveContentBottomSheet.getFor(target, this)
            .show(childFragmentManager, SaveContentBottomSheet.TAG)
    }

    /**
     * Installs a one-shot layout listener: the previous one is removed first, and the new one
     * removes itself after its first run.
     */
    private fun setBottomSheetBehavior(isLandscape: Boolean) {
        onDemandTopControls.removeOnLayoutChangeListener(layoutChangeListener)
        layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            // the larger side of the top controls is measured once and reused for the header height
            if (topControlsMaxSize == null) {
                topControlsMaxSize = onDemandTopControls.height.coerceAtLeast(onDemandTopControls.width)
            }

            // topControlsMaxSize is always non-null here because the branch above assigns it.
            // Example: controls measuring 1080 by 608 give a max side of 1080 and a header height
            // of 432. The guideline sits at 100% in landscape and at 40% otherwise.
            onDemandHeaderView.setHeight((topControlsMaxSize!! * HEADER_PROPORTION).toInt())
            headerGuideline.setGuidelinePercent(if (isLandscape) 1f else HEADER_PROPORTION.toFloat())
            onDemandTopControls.removeOnLayoutChangeListener(layoutChangeListener)
        }

        onDemandTopControls.addOnLayoutChangeListener(layoutChangeListener)
    }

    /**
     * Does nothing until the class item has loaded; wasSaved goes into the target so the sheet
     * knows the current state.
     */
    private fun onActionSave(wasSaved: Boolean) {
        viewModel.getClassItem().value?.let { classNode ->
            showSaveContentDialog(SaveContentBottomSheet.Target.forClass(classNode, wasSaved))
        }
    }

    /**
     * Logged-out users are sent to the auth screen instead of changing the meal plan.
     */
    private fun onActionSaveToMealPlan() {
        if (sessionUtils.isLoggedIn()) {
            viewModel.followOrUnfollow()
        } else {
            startActivity(AuthActivity.createIntent(requireContext()))
        }
    }

    private fun onActionShare() {
        // Sharing needs an attached AppCompatActivity; otherwise the tap does nothing.
        getAppCompatActivity()?.let {
            viewModel.shareClass(it)
        }
    }

    private fun shareContent(title: String, text: String) {
        // Opens the system chooser with the title as subject and the text as a plain-text body.
        ShareCompat.IntentBuilder.from(requireActivity()).apply {
            setSubject(title)
            setType("text/plain")
            setText(text)
            setChooserTitle(R.string.share)
            startChooser()
        }
    }

    private fun openClassFeedback() {
        // Feedback opens only when both links and a context exist; otherwise it returns quietly.
        // Its result comes back to onActivityResult under REQUEST_CODE_CLASS_FEEDBACK.
        val classCombinedFeedbackHref = viewModel.getClassItem().value?.links?.feedback?.href ?: return
        val nextUpHref = viewModel.getClassItem().value?.links?.nextUp?.href ?: return
        val context = context ?: return

        val feedbackIntent = ClassFeedbackActivity.newIntent(
            context,
            classCombinedFeedbackHref,
            nextUpHref,
            false,
            viewModel.getDefaultAnalytics(),
            viewModel.getClassItem().value
        )
        startActivityForResult(feedbackIntent, REQUEST_CODE_CLASS_FEEDBACK)
    }

    private fun onHowToClicked(item: CollectionItem) {
        val linkData = viewModel.getDefaultAnalytics()
        val videoBundle = VideoBundle(item)
        // The how-to opens in the video player tagged as VideoType.HOWTO, with the view model's
        // default analytics link.
        val videoAnalyticsData = VideoAnalyticsData(item, VideoType.HOWTO)
        val context = context ?: return

        startActivity(VideoPlayerActivity.createIntent(context, videoBundle, linkData, videoAnalyticsData))
    }

    private fun onInstructorClicked(instructors: List<Instructor>, initialTabPosition: Int) {
        val context = context ?: return
        val linkData = viewModel.getDefaultAnalytics()
        startActivity(InstructorsActivity.createIntent(context, instructors, initialTabPosition, linkData))
    }

    private fun onRecipeClicked(item: CollectionItem) {
        val context = context ?: return
        val linkData = viewModel.getDefaultAnalytics()
        // An item without a recipe link falls back to an empty string for the URL.
        val recipeUrl = item.links?.recipe?.href ?: ""

        startActivity(RecipeDetailActivity.getIntent(context, recipeUrl, linkData))
    }

    /**
     * Satisfies the adapter's required button-state callback without acting on any state.
     */
    private class EmptyButtonStateListener : ButtonStateListener {
        override fun onButtonStateChanged(state: ClassAdapter.ButtonState) {
        }
    }

    /**
     * Feeds every value of getIsPreviewing back into the view model through setIsPreviewing.
     */
    private class VisibilityObserver(private val viewModel: OnDemandClassViewModel) : Observer<Boolean> {
        override fun onChanged(isVisible: Boolean) {
            viewModel.setIsPreviewing(isVisible)
        }
    }

    private class ProgressObserver(
        private val viewModel: OnDemandClassViewModel,
        private val fragment: OnDemandClassFragment
    ) : Observer<ProgressResponse?> {
        override fun onChanged(progress: ProgressResponse?) {
            // Activity progress is set only when a class item with an id has loaded and the host
            // is a ClassDetailActivity; the header bar is always updated, with 0 standing in for a
            // null progress.
            viewModel.getClassItem().value?.id?.let { sceneId ->
                (fragment.activity as? ClassDetailActivity)?.setVideoWatchedProgress(
                    sceneId,
                    progress?.percentComplete.valueOrZero()
                )
            }

            fragment.setProgress(progress?.percentComplete ?: 0)
        }
    }

    // Releases a forced orientation once the device is physically turned to match it.
    private class FullscreenOrientationListener(
        context: Context,
        private val fragment: OnDemandClassFragment
    ) : OrientationEventListener(context) {

        /**
         * Reads the system auto-rotate setting, returning -1 when there is no activity or the
         * setting is absent.
         */
        private fun getAutoRotationSetting(): Int {
            val activity = fragment.activity
            return if (activity != null) {
                Settings.System.getInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, -1)
            } else {
                -1
            }
        }

        /**
         * Any value other than 1, including the -1 fallback, counts as auto-rotation off.
         */
        private fun isAutoRotationOff(): Boolean {
            return getAutoRotationSetting() != 1
        }

        /**
         * Degrees 45 through 315 mean the device is turned away from upright, and the other
         * degrees mean it is near upright. A sensor-landscape lock is released once the device is
         * sideways and the configuration is landscape; a sensor-portrait lock is released once it
         * is upright and in portrait. Releasing sets UNSPECIFIED. With auto-rotate off, or with an
         * unknown orientation, locks stay.
         */
        override fun onOrientationChanged(orientation: Int) {
            if (orientation != ORIENTATION_UNKNOWN && !isAutoRotationOff()) {
                if (orientation in 45..315) {
                    if (fragment.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        && fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    ) {
                        fragment.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    }
                } else if (fragment.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    && fragment.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                ) {
                    fragment.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                }
            }
        }
    }

    /**
     * Forwards each playback notification from the player to the view model as a scene
     * notification.
     */
    inner class PlaybackNotificationListenerImpl : ItemListener {
        override fun onItemChanged(notification: PlaybackNotification) {
            viewModel.onSceneNotification(notification)
        }
    }

    /**
     * Forwards each player lifecycle event to the matching view model call; started and stopped
     * events drop the event object.
     */
    inner class PlaybackEventListenerImpl : PlaybackEventListener {
        override fun onPlaybackStarted(playbackEvent: PlaybackEvent) {
            viewModel.onPlaybackLoaded()
        }

        override fun onPlaybackProgress(playbackEvent: PlaybackEvent) {
            viewModel.onPlaybackProgress(playbackEvent)
        }

        override fun onPlaybackPaused(playbackEvent: PlaybackEvent) {
            viewModel.onPlaybackPaused(playbackEvent)
        }

        override fun onPlaybackStopped(playbackEvent: PlaybackEvent) {
            viewModel.onPlaybackFinished()
        }

        override fun onPlaybackResumed(playbackEvent: PlaybackEvent) {
            viewModel.onPlaybackResumed(playbackEvent)
        }
    }

    companion object {
        /**
         * Share of the top controls' larger side used for the header height, and the guideline
         * position outside landscape.
         */
        private const val HEADER_PROPORTION = 0.4
        /**
         * Matched in onActivityResult to recognize a return from the feedback screen.
         */
        private const val REQUEST_CODE_CLASS_FEEDBACK = 3

        private const val KEY_ANALYTICS_LINK_DATA = "arg_analytics_link_data"
        private const val KEY_COURSE_ID = "arg_course_id"
        private const val KEY_DEMAND_MESSAGE = "arg_demand_message"
        private const val KEY_AUTO_PLAY_ENABLED = "arg_auto_play_enabled"

        /**
         * Stores the values as arguments, which viewModelParams reads lazily when the view model
         * is created.
         */
        fun newInstance(
            demandMessage: String?,
            courseId: String?,
            autoPlayEnabled: Boolean,
            linkData: AnalyticsLinkData?
        ): Fragment {
            return OnDemandClassFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_ANALYTICS_LINK_DATA, linkData)
                    putString(KEY_COURSE_ID, courseId)
                    putString(KEY_DEMAND_MESSAGE, demandMessage)
                    putBoolean(KEY_AUTO_PLAY_ENABLED, autoPlayEnabled)
                }
            }
        }
    }
}
