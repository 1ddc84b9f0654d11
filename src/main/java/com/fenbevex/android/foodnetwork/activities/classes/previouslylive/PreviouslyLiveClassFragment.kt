/*
 * Shows the detail screen for a class that was previously live: a header view with thumbnail,
 * thumbs rating, progress and play button, above a grid of cards drawn by ClassAdapter. Its view
 * model is built from repositories taken from the host ClassDetailActivity's view model. Observers
 * bind LiveData from that view model into the header, the adapter and three menu-icon controllers.
 * The adapter calls back into this fragment through the listener interfaces, which open the save
 * sheet, recipes, how-to videos, instructors or the share chooser. The header must be created
 * before the adapter, and the adapter must be set on mainContent before any observer touches
 * classAdapter.
 */
package com.fenbevex.android.foodnetwork.activities.classes.previouslylive

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.api.ApiResult
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Instructor
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.instructors.InstructorsActivity
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.video.VideoPlayerActivity
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoAnalyticsData
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoType
import com.fenbevex.android.foodnetwork.activities.video.bundle.VideoBundle
import com.fenbevex.android.foodnetwork.adapters.classes.ClassAdapter
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ButtonStateListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.InstructorSelectedListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.IngredientsListListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ItemLikeListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ItemPositionListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ToggleListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.QueryToggleListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.CardMarginItemDecorator
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.CardSpanSizeLookup
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnRefreshListener
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.util.MenuIconController
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.getFragmentActionBar
import com.fenbevex.android.foodnetwork.util.mealPlanIcons
import com.fenbevex.android.foodnetwork.util.savesBlackIcons
import com.fenbevex.android.foodnetwork.util.shareBlackIcons
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.snackbar.BlueSnackBar
import kotlinx.android.synthetic.main.fragment_prev_live_class.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * This Fragment is for Classes on Demand Previously Live Class
 * */
class PreviouslyLiveClassFragment : ViewModelFragment<PreviouslyLiveClassViewModel>(
    PreviouslyLiveClassViewModel::class,
    R.layout.fragment_prev_live_class,
    FragmentViewModelOwner.SELF
), InstructorSelectedListener, ItemLikeListener, ItemPositionListener, ButtonStateListener, OnRefreshListener,
    IngredientsListListener, ToggleListener, QueryToggleListener {

    /**
     * Created in initViews and handed to the adapter as its header; it is lateinit, so reading it
     * before initViews throws.
     */
    private lateinit var previouslyLiveHeaderView: PreviouslyLiveClassPreviewView
    /**
     * Kept as a field so the listener lambda can unregister itself after its first call.
     */
    private lateinit var updateHeaderHeightListener: View.OnLayoutChangeListener

    private val networkConfig: DeviceSessionProvider by inject()
    private val glideManager: RequestManager by inject()
    private val systemUtils: SystemUtils by inject()

    /**
     * Re-reads and casts the RecyclerView's adapter on every access, so it only works after
     * setupRecyclerView has assigned a ClassAdapter; a missing adapter makes the cast throw.
     */
    private val classAdapter: ClassAdapter
        get() = mainContent.adapter as ClassAdapter

    /**
     * Each controller is attached to its real menu item in onCreateOptionsMenu; observers below
     * update its selection and listeners.
     */
    private val saveToMealPlanItem = MenuIconController(MenuIconController.IconSet.mealPlanIcons())
    private val saveItem = MenuIconController(MenuIconController.IconSet.savesBlackIcons())
    private val shareItem = MenuIconController(MenuIconController.IconSet.shareBlackIcons())

    /**
     * Lazy, so the host activity is read only when parameters are first requested; the hard cast
     * requires the host to be ClassDetailActivity, otherwise it throws ClassCastException.
     */
    private val viewModelParams by lazy {
        val classDetail = activity as ClassDetailActivity
        parametersOf(classDetail.viewModel.classRepository, classDetail.viewModel.classProgressRepository)
    }

    /**
     * Returns the same cached parameters object on every call.
     */
    override fun getViewModelParameters() = viewModelParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the save, share and meal-plan
        // icons stay unwired.
        setHasOptionsMenu(true)
    }

    /**
     * Order matters: the header must exist before setupRecyclerView, because createAdapter passes
     * it to the adapter.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        previouslyLiveHeaderView = PreviouslyLiveClassPreviewView(requireContext())
        setupHeaderLayoutListener()
        setupActionBar()
        setupRecyclerView(savedInstanceState)
        // The header click is attached only if the watched flag is already true at this moment;
        // later emissions of that flag do not add it.
        if (viewModel.getIsWatched().value == true){
            previouslyLiveHeaderView.setOnClickListener {
                viewModel.startPreviouslyLiveStream()
            }
        }
    }

    override fun bindViewModel(viewModel: PreviouslyLiveClassViewModel) {
        viewModel.getCurrentClass().observe(this, Observer {
            bindCollectionItem(it)
            // Each new class emission resets the adapter's button state to NONE before the item is
            // bound.
            classAdapter.updateButtonState(ClassAdapter.ButtonState.NONE)
            classAdapter.bindItem(it)
            // With no progress link, an empty string is sent.
            viewModel.sendProgressUpdate(it.links?.progress?.href ?: "")
            // Stream-start tracking fires only when the fragment was created with non-null
            // analytics data, and it fires again on every class emission.
            arguments?.getParcelable<AnalyticsLinkData>("analytics_link_data")?.let {
                viewModel.trackStreamStart()
            }
        })

        viewModel.getRelatedStates().observe(this, Observer {
            classAdapter.updateSavedStates(it)
        })

        viewModel.getSharingInProgress().observe(this, Observer {
            classAdapter.showLoading(it)
        })

        // Only a true event reloads the host; false is ignored.
        viewModel.getProgressEvent().observe(this, Observer {
            if(it){
                openClassDetail()
            }
        })
        viewModel.getShareTextEvent().observe(this, Observer {
            shareText(it.first, it.second)
        })
        // A null progress object or a null percentage falls back through valueOrZero. The host's
        // per-video progress is updated only when a current class with an id exists and the host
        // is a ClassDetailActivity.
        viewModel.classProgress.observe(this, Observer {
            val percent = it?.percentComplete.valueOrZero()
            previouslyLiveHeaderView.setProgress(percent)
            //on Update Progress
            viewModel.getCurrentClass().value?.let { collectionItem ->
                collectionItem.id?.let { id ->
                    (activity as? ClassDetailActivity)?.let { classDetail ->
                        run {
                            classDetail.setVideoWatchedProgress(id, percent)
                        }
                    }
                }
            }

        })

        viewModel.getIsWatched().observe(this, Observer {
            // The save icon's selected state follows the watched flag.
            saveItem.setSelected(it)
            // Registered on every emission, so the save toggle is wired for signed-in users, whom
            // onCreateOptionsMenu skipped.
            saveItem.setOnToggleListener { active -> onActionSave(active) }
        }
        )
        // The meal-plan icon's selection follows the saved flag, and its click listener is
        // reassigned on every emission.
        viewModel.getIsSaved().observe(this, Observer {
            saveToMealPlanItem.setSelected(it)
            saveToMealPlanItem.setOnClickListener { onActionSaveToMealPlan() }
        })

        viewModel.getSaveState().observe(this, Observer {
            handleSaveState(viewModel, it)
        })

        viewModel.getIsLoading().observe(this, Observer {
            loadingView.isVisible = it
        })
    }

    /**
     * The loader shows only while the result is Loading. A Success carries a Boolean: true means
     * the class was added, and the snackbar action opens MainActivity on the My Plan tab, while
     * false means it was removed. Any other result only hides the loader.
     */
    private fun handleSaveState(viewModel: PreviouslyLiveClassViewModel, it: ApiResult<*>?) {
        loadingView.isVisible = it is ApiResult.Loading
        if (it is ApiResult.Success) {
            // The unchecked cast throws if the Success data is not a Boolean.
            if (it.data as Boolean) {
                BlueSnackBar.make(requireView(), getString(R.string.class_added_to_meal_plan))
                    .setAction(getString(R.string.action_navigate_to_meal_plan)) {
                        viewModel.trackClassTitle()
                        val meal = LandingDestination.MealPlanning(LandingDestination.MealPlanning.TabPosition.MyPlan)
                        startActivity(MainActivity.buildIntent(requireContext(), meal, true))
                    }.show()
            } else {
                BlueSnackBar.make(requireView(), getString(R.string.class_removed_from_meal_plan))
                    .show()
            }
        }
    }

    /**
     * A video path exists if either the linked item's video URL or the stream link is non-empty.
     * For example, a rating of "0" hides the thumbs. A null rating with a stream link shows an
     * empty thumbs text that stays visible.
     */
    private fun bindCollectionItem(item: CollectionItem) {
        val imgUrl = item.images?.primaryImage?.url
        val linkedItem = item.linkedItem
        val videoUrl = linkedItem?.videoUrl
        val hasVideoPath = !videoUrl.isNullOrEmpty() || !item.links?.stream?.href.isNullOrEmpty()
        previouslyLiveHeaderView.loadThumbnail(imgUrl, glideManager)

        previouslyLiveHeaderView.setThumbs(item.thumbsRating ?: "")
        previouslyLiveHeaderView.setThumbsVisibility(if (item.thumbsRating == "0" || !hasVideoPath) View.GONE else View.VISIBLE)
        updateHeaderFlag(hasVideoPath)
    }

    private fun shareText(title: String, content: String) {
        // No share chooser is opened if the fragment is detached.
        activity?.let {
            ShareCompat.IntentBuilder.from(it)
                    .setChooserTitle(title)
                    .setType("text/plain")
                    .setText(content)
                    .setChooserTitle(R.string.share)
                    .startChooser()
        }
    }

    /**
     * With a stream, the play button is visible only when the watched flag is true; without one,
     * the header falls back to its default state.
     */
    private fun updateHeaderFlag(isStreamAvailable: Boolean) {
        if (isStreamAvailable) {
            previouslyLiveHeaderView.setPlayButtonVisible(viewModel.getIsWatched().value == true)
        } else {
            previouslyLiveHeaderView.showDefaultState()
        }
    }

    /**
     * Does nothing when the fragment has no context; the position selects which instructor
     * InstructorsActivity starts on.
     */
    private fun openInstructors(instructors: List<Instructor>, instructorPosition: Int) = context?.let {
        startActivity(InstructorsActivity.createIntent(it, instructors, instructorPosition))
    }

    /**
     * Asks the host to reload; any other host type makes this a no-op.
     */
    private fun openClassDetail() {
        (activity as? ClassDetailActivity)?.let { classDetail ->
            run{
                classDetail.reloadContent()
            }
        }
    }

    private fun openRecipe(url: String) = context?.let {
        startActivity(RecipeDetailActivity.createIntent(it, url))
    }

    private fun showSaveSheet(target: SaveContentBottomSheet.Target) {
        // Avoids showing a sheet while the fragment is being removed; using the child fragment
        // manager ties the sheet to this fragment.
        if (isRemoving) return

        SaveContentBottomSheet.newInstance(target, this)
                .show(childFragmentManager, SaveContentBottomSheet.tag())
    }

    /**
     * The analytics page name embeds the current class title, or an empty title if none is loaded
     * yet. The link position is always "0".
     */
    private fun playHowToVideo(item: CollectionItem) {
        context?.let {
            val videoBundle = VideoBundle(item)
            val classTitle = viewModel.getCurrentClass().value?.title ?: ""
            val analyticsLinkData = AnalyticsLinkData(
                    "related how to",
                    "related how to",
                    "fnk:classes-on-demand-details:$classTitle",
                    linkPosition = "0"
            )
            val videoAnalytics = VideoAnalyticsData(item, VideoType.HOWTO)
            startActivity(VideoPlayerActivity.createIntent(it, videoBundle,analyticsLinkData,videoAnalytics))
        }
    }

    /**
     * Sizes the header image from the list's height once. For example, a 1000 px list gives a 700
     * px image in portrait and a 400 px image in landscape. The listener then removes itself, so
     * later layouts keep that height.
     */
    private fun setupHeaderLayoutListener() {
        updateHeaderHeightListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val heightRatio = if (systemUtils.isLandscape) 0.4 else 0.7
            val imageHeight = (mainContent.height.toFloat() * heightRatio).toInt()
            previouslyLiveHeaderView.setImageHeight(imageHeight)
            mainContent.removeOnLayoutChangeListener(updateHeaderHeightListener)
        }
        mainContent.addOnLayoutChangeListener(updateHeaderHeightListener)
    }

    private fun setupActionBar() {
        getFragmentActionBar()?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun setupRecyclerView(savedInstanceState: Bundle?) {
        // Tablets get 4 columns and phones get 2. The same span lookup feeds both the layout
        // manager and the margin decorator, so spacing matches each card's span.
        val spanCount = if (systemUtils.isTablet()) 4 else 2
        val spacing = resources.getDimensionPixelOffset(R.dimen.space_8)
        val adapter = createAdapter(context, savedInstanceState)
        val spanSizeLookup = CardSpanSizeLookup(spanCount, adapter)
        val decorator = CardMarginItemDecorator(adapter, spanSizeLookup, spanCount, spacing)
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        gridLayoutManager.spanSizeLookup = spanSizeLookup
        mainContent.setHasFixedSize(true)
        mainContent.addItemDecoration(decorator)
        mainContent.layoutManager = gridLayoutManager
        mainContent.adapter = adapter
    }

    /**
     * The fragment passes itself seven times, once for each listener parameter, and the header
     * view goes last.
     */
    private fun createAdapter(context: Context?, savedInstanceState: Bundle?): ClassAdapter {
        return ClassAdapter(
            savedInstanceState,
            context,
            glideManager,
            networkConfig,
            this,
            this,
            this,
            this,
            this,
            this,
            this,
            previouslyLiveHeaderView
        )
    }

    /**
     * Opens the save sheet for this single item; the position is unused.
     */
    override fun onItemLiked(recipe: CollectionItem, position: Int) {
        showSaveSheet(SaveContentBottomSheet.Target.single(recipe))
    }

    /**
     * Opens the recipe detail using the item's self link, or an empty URL when there is none.
     */
    override fun onItemUnliked(recipe: CollectionItem, position: Int) {
        val url = recipe.links?.self?.href ?: ""
        openRecipe(url)
    }

    override fun onItemPositionClicked(howToItem: CollectionItem, position: Int) {
        playHowToVideo(howToItem)
    }

    /**
     * If the instructor is not in the current class's list, indexOf yields -1 as the start
     * position.
     */
    override fun onInstructorSelected(instructor: Instructor) {
        val instructors = viewModel.getCurrentClass().value?.instructors ?: emptyList()
        openInstructors(instructors, instructors.indexOf(instructor))
    }

    /**
     * Forwards the selection together with the current class progress, defaulting to zero. Hosts
     * of any other type ignore it.
     */
    override fun onQueryToggled(itemId: String, isSelected: Boolean) {
        when (val act = activity) {
            is ClassDetailActivity -> {
                //only for Class Detail
                val progress = viewModel.classProgress.value?.percentComplete.valueOrZero()
                act.setCardSaveState(itemId, isSelected, progress)
            }
            is RecipeDetailActivity -> {
                val progress = viewModel.classProgress.value?.percentComplete.valueOrZero()
                act.onIngredientSelected(itemId, isSelected, progress)
            }
        }
    }

    /**
     * Shares the ingredients selected in the adapter, then records the share start; nothing
     * happens without a context.
     */
    override fun onRefresh() {
        context?.let {
            val urls = classAdapter.selectedIngredients()
            viewModel.shareFirstItemIngredients(it, urls)
            viewModel.trackShareStart()
        }

    }

    /**
     * Any button-state callback from the adapter throws here.
     */
    override fun onButtonStateChanged(state: ClassAdapter.ButtonState) {
        throw IllegalStateException("This fragment should not contain live button")
    }

    /**
     * Only RESULT_OK for request code 903 reloads the host; all other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == Activity.RESULT_OK && requestCode == 903 -> openClassDetail()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_classes_od, menu)
        // The controllers must receive their menu items here before their selection state can show
        // on the toolbar.
        saveItem.setMenuItem(menu.findItem(R.id.actionSave))
        // Guests get the save toggle at menu creation; signed-in users get it once the saved state
        // arrives.
        if (networkConfig.isGuest()) {
            saveItem.setOnToggleListener { active -> onActionSave(active) }
        }
        shareItem.setMenuItem(menu.findItem(R.id.actionShare))
        shareItem.setOnClickListener { onActionShare() }
        saveToMealPlanItem.setMenuItem(menu.findItem(R.id.actionSaveToMealPlan))
        saveToMealPlanItem.setOnClickListener { onActionSaveToMealPlan() }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // Returns true even when the activity is null, because let runs on the null result as
        // well.
        android.R.id.home -> activity?.onBackPressed().let { true }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * A no-op until a current class is loaded; the toggle state is passed to the save sheet.
     */
    private fun onActionSave(active: Boolean) {
        viewModel.getCurrentClass().value?.let {
            showSaveSheet(SaveContentBottomSheet.Target.withState(it, active))
        }
    }

    /**
     * Guests are sent to the sign-in screen instead of toggling the meal plan.
     */
    private fun onActionSaveToMealPlan() {
        if (!networkConfig.isGuest()) {
            viewModel.toggleSave()
        } else {
            startActivity(AuthActivity.createIntent(requireContext()))
        }
    }

    /**
     * Sharing runs only when the host is an AppCompatActivity.
     */
    private fun onActionShare() {
        (activity as? AppCompatActivity)?.let {
            viewModel.shareClass(it)
        }
    }

    /**
     * Intentionally empty; enabling changes have no effect here.
     */
    fun onStateChanged(enabled: Boolean) = Unit

    /**
     * Visibility callbacks from the adapter are ignored.
     */
    override fun onVisibilityChanged(visible: Boolean, position: Int) = Unit

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Checked-state callbacks from the adapter are ignored.
     */
    override fun onCheckedChanged(isChecked: Boolean, position: Int) = Unit

    companion object {
        /**
         * Always sets an arguments bundle, even when the analytics data is null; bindViewModel
         * reads the same "analytics_link_data" key to decide whether to track the stream start.
         */
        fun newInstance(analyticsLinkData: AnalyticsLinkData? = null): PreviouslyLiveClassFragment {
            return PreviouslyLiveClassFragment().apply {
                val args = Bundle()
                args.putParcelable("analytics_link_data", analyticsLinkData)
                arguments = args
            }
        }
    }
}
