/*
 * Shows a curated meal plan as a header followed by one block per schedule item, each holding a
 * horizontal list of recipe cards. LiveData streams from the view model drive the screen. Each
 * emitted plan refreshes the header, the toolbar's add-all button and the recipe blocks; other
 * streams show loading, launch auth or recipe detail, navigate to My Plan and show add/remove
 * snackbars. On phones each list is a near-endless carousel that starts deep inside a huge
 * position range, and its snap helper and fade listener are attached shortly after layout; on
 * tablets it is a plain horizontal list. A toggled recipe's button is remembered so that a
 * cancelled login can flip it back in onActivityResult.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.curated

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanModel
import com.veltavo.fnplus.shared.network.model.mealplan.MealPlanRecipeAssetModel
import com.veltavo.fnplus.shared.network.model.mealplan.MealPlanScheduleItemModel
import com.veltavo.fnplus.shared.utils.extensions.setOnThrottledClickListener
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.LandingDestination.MealPlanning.TabPosition
import com.fenbevex.android.foodnetwork.activities.LandingNavigator
import com.fenbevex.android.foodnetwork.activities.asLandingNavigator
import com.fenbevex.android.foodnetwork.activities.mealplan.browse.SnapFadeScrollListener
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.adapters.mealplan.RecipeMealPlanAdapter
import com.fenbevex.android.foodnetwork.adapters.mealplan.RecipeClickListener
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.util.DateUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.RoundRectOutlineProvider
import com.fenbevex.android.foodnetwork.views.decorators.HorizontalMarginDecorator
import com.fenbevex.android.foodnetwork.views.snackbar.BlueSnackBar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.concurrent.Executors
import kotlin.math.abs

/**
 * The layout is inflated by the base class; initViews wires the click handlers, and bindViewModel
 * subscribes to the view model and renders each plan it emits.
 */
class CuratedMealPlanFragment :
    ViewModelFragment<CuratedMealPlanViewModel>(CuratedMealPlanViewModel::class, R.layout.activity_curated_meal_plan) {

    companion object {
        val logTag: String = CuratedMealPlanFragment::class.java.simpleName

        // arguments keys
        private const val ARG_MEAL_PLAN_ID = "EXTRA_MEAL_PLAN_ID"
        private const val ARG_STARTED_FROM = "EXTRA_STARTED_FROM"
        private const val ARG_ANALYTICS_LINK_DATA = "EXTRA_ANALYTICS_LINK_DATA"

        /**
         * The same code is used when the auth screen is started in launchAuth and when its result
         * is matched in onActivityResult.
         */
        private const val REQESUT_CODE_AUTH_ADD_RECIPE = 78

        /**
         * The meal plan id is read back when the view model is created, the start screen by
         * resolveLandingDestination, and the analytics data on the first plan emission only.
         */
        fun newInstance(
            mealPlanId: String?,
            startedFrom: LandingDestination.CuratedMealPlan.FromScreen,
            analyticsLinkData: AnalyticsLinkData? = null
        ) = CuratedMealPlanFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_MEAL_PLAN_ID, mealPlanId)
                putSerializable(ARG_STARTED_FROM, startedFrom)
                putParcelable(ARG_ANALYTICS_LINK_DATA, analyticsLinkData)
            }
        }
    }

    /**
     * The meal plan id is handed to Koin as a constructor parameter, so the arguments must already
     * be set when viewModel is first read, as newInstance ensures.
     */
    override val viewModel: CuratedMealPlanViewModel by viewModel { parametersOf(arguments?.getString(ARG_MEAL_PLAN_ID)) }

    private val glideRequestManager: com.bumptech.glide.RequestManager by inject()

    private val systemUtils: SystemUtils by inject()

    /**
     * Holds the last toggled card button so that a cancelled or failed login can revert its
     * checked state; it is cleared only on a non-OK auth result.
     */
    private var pendingToggle: ToggleButton? = null

    /**
     * Runs the "see more" handler on one background thread instead of the main thread; it is shut
     * down in onDestroy.
     */
    private val executor = Executors.newSingleThreadExecutor()

    private var landingNavigator: LandingNavigator? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The navigator may be null, so the My Plan navigation is skipped silently when this
        // fragment is not hosted by a landing navigator.
        landingNavigator = asLandingNavigator()
    }

    private val dateUtils: DateUtils by inject()

    private val itemListener = object : RecipeClickListener {
        override fun onRecipeClick(item: MealPlanRecipeAssetModel, position: Int) {
            viewModel.onRecipeClicked(item, position)
        }

        // The button is stored before the view model is told, so it is already in place if the
        // toggle ends in an auth round trip.
        override fun onRecipeToggle(item: MealPlanRecipeAssetModel, position: Int, toggleBtn: ToggleButton) {
            pendingToggle = toggleBtn
            viewModel.toggleRecipe(item, position)
        }
    }

    /**
     * Holds one RecyclerView per schedule item, in schedule order; its size is compared with the
     * next plan's item count to choose between an in-place update and a full rebuild.
     */
    private var recipeBlockViews: MutableList<RecyclerView> = mutableListOf()

    // Looks up a view in the fragment's layout
    private fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    override fun bindViewModel(viewModel: CuratedMealPlanViewModel) {
        // A local flag captured by the observer, so the analytics link data is set only on the
        // first emission while trackPageView runs on every emission.
        var initialLoad = true
        viewModel.mealPlan.observe(this) { curatedMealPlan ->
            if (initialLoad) {
                viewModel.setAnalyticsLinkData(arguments?.getParcelable(ARG_ANALYTICS_LINK_DATA))
                initialLoad = !initialLoad
            }
            viewModel.trackPageView()

            showMealPlanHeader(curatedMealPlan)
            renderRecipeBlocks(curatedMealPlan.mealPlanScheduleItems)
        }
        viewModel.loading.observe(this) { isLoading ->
            findViewById<LoadingView>(R.id.loadingView).visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        viewModel.loginRequired.observe(this) { recipeLink ->
            val launchIntent = RecipeDetailActivity.IntentFactory.recipeLinkIntent(requireContext(), recipeLink)
            startActivity(launchIntent)
        }
        viewModel.removeAll.observe(this) {
            launchAuth()
        }
        viewModel.showMyPlan.observe(this) {
            landingNavigator?.navigateTo(
                destination = LandingDestination.MealPlanning(TabPosition.MyPlan)
            )
        }
        // Counts above 1 use the plural string with the number filled in (3 gives the "recipes
        // added" text with 3); a count of 1 or less uses the singular string.
        viewModel.addedCount.observe(this) { numberOfAddedRecipes ->
            val msg = if (numberOfAddedRecipes > 1) {
                getString(R.string.curated_meal_plan_snack_recipes_added, numberOfAddedRecipes)
            } else {
                getString(R.string.curated_meal_plan_snack_recipe_added)
            }
            BlueSnackBar.make(
                findViewById<CoordinatorLayout>(R.id.layRoot),
                msg,
                BaseTransientBottomBar.LENGTH_SHORT
            ).setAction(
                getString(
                    R.string.curated_meal_plan_snack_btn_view_plan
                )
            ) {
                viewModel.onViewPlanClicked()
            }.show()
        }
        viewModel.removedCount.observe(this) { numberOfRemovedRecipes ->
            val msg = if (numberOfRemovedRecipes > 1) {
                getString(R.string.curated_meal_plan_snack_recipes_removed, numberOfRemovedRecipes)
            } else {
                getString(R.string.curated_meal_plan_snack_recipe_removed)
            }
            BlueSnackBar.make(
                findViewById<CoordinatorLayout>(R.id.layRoot),
                msg,
                BaseTransientBottomBar.LENGTH_SHORT
            ).show()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            requireActivity().onBackPressed()
        }
        // The listener is added once per view creation; each offset change re-evaluates the
        // toolbar state from scratch.
        observeAppBarOffset()
        findViewById<CuratedMealPlanHeaderView>(R.id.curatedMealPlanHeader).apply {
            setOnAddAllRecipesClickListener { viewModel.addAllRecipes() }
        }

        findViewById<AppCompatButton>(R.id.btnAddAllRecipesToolbar).apply {
            outlineProvider = RoundRectOutlineProvider()
        }
        // Add-all is reachable from both the header and this compact toolbar button, and both call
        // the same view model method; here the clicks are throttled.
        findViewById<AppCompatButton>(R.id.btnAddAllRecipesToolbar).setOnThrottledClickListener {
            viewModel.addAllRecipes()
        }
    }

    private fun observeAppBarOffset() {
        // The resources and views below need an attached fragment, so registration is skipped
        // otherwise.
        if (!isAdded) return
        // This clearance is added to the scrolled distance, so the compact toolbar appears before
        // the app bar reaches its full scroll range.
        val headerHeight = resources.getDimensionPixelOffset(R.dimen.curated_meal_plan_header_collapsing_clearance)
        findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(
                    headerHeight,
                    appBarLayout,
                    verticalOffset
                )
            }
        )
    }

    private fun isViewAlive(): Boolean {
        // All three checks must hold, because offset callbacks can still arrive while the fragment
        // is detaching and the later view lookups would then fail.
        return isAdded && isVisible && activity != null
    }

    private fun onAppBarOffsetChanged(
        headerHeight: Int,
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        if (!isViewAlive()) return
        // The branches are checked in order. For example, with a total scroll range of 600, a
        // clearance of 100 and a top margin of 200, an offset of -500 gives 600 >= 600 and shows
        // the compact toolbar. An offset of -300 falls to the dark-icon branch with the toolbar
        // hidden, and an offset of -100 keeps the white icon.
        when {
            // If the toolbar is completely collapsed
            abs(verticalOffset) + headerHeight >= appBarLayout.totalScrollRange -> {
                findViewById<ImageView>(R.id.imgBack).setImageResource(R.drawable.ic_back_black_no_bg_24)
                findViewById<AppCompatButton>(R.id.btnAddAllRecipesToolbar).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.txtToolbarTitle).visibility = View.VISIBLE
            }
            // Scrolled past the header top margin
            abs(verticalOffset) > resources.getDimensionPixelSize(R.dimen.curated_meal_plan_header_top_margin) -> {
                findViewById<ImageView>(R.id.imgBack).setImageResource(R.drawable.ic_back_black_no_bg_24)
                findViewById<AppCompatButton>(R.id.btnAddAllRecipesToolbar).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.txtToolbarTitle).visibility = View.GONE
            }
            // Header close to fully expanded
            else -> {
                findViewById<ImageView>(R.id.imgBack).setImageResource(R.drawable.ic_back_white_no_bg_24)
                findViewById<AppCompatButton>(R.id.btnAddAllRecipesToolbar).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.txtToolbarTitle).visibility = View.GONE
            }
        }
    }

    private fun showMealPlanHeader(curatedMealPlan: CuratedMealPlanModel) {
        findViewById<CuratedMealPlanHeaderView>(R.id.curatedMealPlanHeader).setMealPlan(curatedMealPlan)
        findViewById<CuratedMealPlanHeaderView>(R.id.curatedMealPlanHeader).setSeeMoreClickListener {
            // The click handler only queues the view model call on the single background thread,
            // so calls run one at a time, in click order.
            executor.execute {
                viewModel.onSeeMoreClicked()
            }
        }

        findViewById<AppCompatTextView>(R.id.txtToolbarTitle).text = curatedMealPlan.title

        val allRecipes = mutableListOf<MealPlanRecipeAssetModel>()
        // The recipes of every schedule item are flattened into one list, so the add-all state
        // covers the whole plan.
        curatedMealPlan.mealPlanScheduleItems.forEach {
            allRecipes.addAll(it.recipeAssets)
        }

        // all() is true for an empty list, so a plan with no recipes shows the check icon and the
        // "all added" title.
        val isAllRecipesMarked: Boolean = allRecipes.all { it.isInMealPlan }

        val icon = if (isAllRecipesMarked) {
            R.drawable.ic_round_check_mark
        } else {
            R.drawable.ic_round_add_small
        }

        findViewById<AppCompatButton>(R.id.btnAddAllRecipesToolbar).setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(requireContext(), icon),
            null,
            null,
            null
        )
        val buttonTitle = if (isAllRecipesMarked) {
            R.string.curated_meal_plan_button_add_recipes_all_recipes_added
        } else {
            R.string.curated_meal_plan_button_add_recipes
        }
        findViewById<AppCompatButton>(R.id.btnAddAllRecipesToolbar).text = getString(buttonTitle)
    }

    private fun renderRecipeBlocks(scheduleItems: List<MealPlanScheduleItemModel>) {

        // When the block count is unchanged, the existing lists are reused and refilled by index.
        // Only their items are replaced; block titles and visibility keep their earlier values.
        if (recipeBlockViews.size == scheduleItems.size) {
            var count = 0
            recipeBlockViews.forEach { recipeView ->
                (recipeView.adapter as RecipeMealPlanAdapter).setItems(
                    scheduleItems[count].recipeAssets
                )
                count++

                Handler(Looper.getMainLooper()).postDelayed({
                    resetItemFade(recipeView)
                }, 20)
            }
        } else {
            // When the count differs, every block is removed and inflated again, and the list of
            // RecyclerViews is replaced so that indices keep matching the schedule items.
            findViewById<LinearLayout>(R.id.layRecipeBlocks).removeAllViews()
            recipeBlockViews = mutableListOf()
            scheduleItems.forEach { item ->
                val itemBlockView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_block_meal_plan, findViewById<LinearLayout>(R.id.layRecipeBlocks), false)

                val recipeListRecyclerView = itemBlockView.findViewById<RecyclerView>(R.id.recyclerView)

                itemBlockView.findViewById<TextView>(R.id.textView).text = item.title

                // Tablets get a plain horizontal list; other devices get the snapping, fading
                // carousel.
                if (systemUtils.isTablet()) {
                    setupStaticRecipeList(recipeListRecyclerView, item.recipeAssets)
                } else {
                    setupPagedRecipeList(recipeListRecyclerView, item.recipeAssets)
                }

                recipeBlockViews.add(recipeListRecyclerView)

                // Empty or null recipe lists hide the block, but it is still added to
                // recipeBlockViews, so positions in that list stay aligned with the schedule
                // items.
                itemBlockView.visibility = if (!item.recipeAssets.isNullOrEmpty()) View.VISIBLE else View.GONE
                findViewById<LinearLayout>(R.id.layRecipeBlocks).addView(itemBlockView)
            }
        }
    }

    /**
     * The adapter is built non-infinite, and nested scrolling is turned off so vertical scrolling
     * of the page is left to the parent.
     */
    private fun setupStaticRecipeList(recipeListRecyclerView: RecyclerView, recipes: List<MealPlanRecipeAssetModel>) {
        val adapterItems = RecipeMealPlanAdapter(
            isInfinite = false,
            requestManager = glideRequestManager,
            dateUtils = dateUtils,
            recipeClickListener = itemListener
        ).apply {
            setItems(recipes)
        }

        recipeListRecyclerView.addItemDecoration(
            HorizontalMarginDecorator(resources.getDimensionPixelOffset(R.dimen.curated_meal_plan_card_side_margin))
        )
        recipeListRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = adapterItems
            ViewCompat.setNestedScrollingEnabled(this, false)
        }
    }

    private fun setupPagedRecipeList(recyclerViewItems: RecyclerView, recipes: List<MealPlanRecipeAssetModel>) {
        recyclerViewItems.visibility = View.INVISIBLE // it will be visible after RecyclerView item alpha calculated
        // The adapter is built as infinite, which is why the start position below can lie far
        // beyond the recipe count.
        val adapterRecipes = RecipeMealPlanAdapter(
            isInfinite = true,
            requestManager = glideRequestManager,
            dateUtils = dateUtils,
            recipeClickListener = itemListener
        ).apply {
            setItems(recipes)
        }
        recyclerViewItems.addItemDecoration(
            HorizontalMarginDecorator(resources.getDimensionPixelOffset(R.dimen.curated_meal_plan_card_side_margin))
        )

        recyclerViewItems.setHasFixedSize(true)
        val layoutManagerRecipes: LinearLayoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        recyclerViewItems.layoutManager = layoutManagerRecipes
        recyclerViewItems.adapter = adapterRecipes

        ViewCompat.setNestedScrollingEnabled(recyclerViewItems, false)

        // The list starts at the largest multiple of the recipe count that does not exceed
        // ITEM_COUNT_INFINITY, so there is room to scroll both ways. With 4 recipes, 1073741823 %
        // 4 = 3 and the start is 1073741820. coerceAtLeast keeps an empty list from dividing by
        // zero.
        recyclerViewItems.scrollToPosition(
            ITEM_COUNT_INFINITY - ITEM_COUNT_INFINITY %
                recipes.size.coerceAtLeast(MIN_PAGED_RECIPE_SIZE)
        )

        // The snap helper and fader are attached 10 ms later, after the scroll to the start
        // position; the list stays invisible until attachScrollFader makes it visible.
        Handler(Looper.getMainLooper()).postDelayed({
            attachScrollFader(recyclerViewItems, layoutManagerRecipes, recipes)
        }, 10)
    }

    private fun attachScrollFader(
        recyclerViewRecipes: RecyclerView,
        layoutManagerRecipes: LinearLayoutManager,
        recipes: List<MealPlanRecipeAssetModel>
    ) {
        try {
            val snapHelperResipes = LinearSnapHelper()
            snapHelperResipes.attachToRecyclerView(recyclerViewRecipes)
            recyclerViewRecipes.visibility = View.VISIBLE

            val scrollListener = SnapFadeScrollListener(recyclerViewRecipes, snapHelperResipes, layoutManagerRecipes)
            // One or zero recipes pass CENTER_ITEM_ALPHA_DISABLED; any larger count passes
            // CENTER_ITEM_ALPHA.
            scrollListener.updateItemAlpha(if (recipes.size <= 1) CENTER_ITEM_ALPHA_DISABLED else CENTER_ITEM_ALPHA)
            recyclerViewRecipes.addOnScrollListener(scrollListener)
            // The listener is kept in the view's tag so that resetItemFade can find it again after
            // the items are replaced.
            recyclerViewRecipes.tag = scrollListener
            // (a shrunk boolean call on the snap helper stood here; LinearSnapHelper has no such setting)

            recyclerViewRecipes.isLayoutFrozen = recipes.size <= 1
        } catch (ex: Throwable) {
            // errors are ignored
        }
    }

    /**
     * Recomputes alpha using the listener stored in the tag. Tablet lists have no such tag, so the
     * cast throws there and is swallowed, which leaves those lists unchanged.
     */
    private fun resetItemFade(recipeView: RecyclerView) {
        try {
            (recipeView.tag as SnapFadeScrollListener).updateItemAlpha()
        } catch (ex: Throwable) {
            // errors are ignored
        }
    }

    /**
     * Maps the stored start screen to the landing destination it corresponds to. A missing or
     * unmatched value gives null; the Search and SubLanding destinations are built with fixed
     * arguments.
     */
    fun resolveLandingDestination(): LandingDestination? {
        return when (arguments?.getSerializable(ARG_STARTED_FROM)) {
            LandingDestination.CuratedMealPlan.FromScreen.Browse ->
                LandingDestination.MealPlanning(TabPosition.Browse)

            LandingDestination.CuratedMealPlan.FromScreen.MyPlan ->
                LandingDestination.MealPlanning(TabPosition.MyPlan)

            LandingDestination.CuratedMealPlan.FromScreen.Search ->
                LandingDestination.SearchResults("ignore")

            LandingDestination.CuratedMealPlan.FromScreen.Explore ->
                LandingDestination.Explore(LandingDestination.Explore.TabPosition.TopPicks)

            LandingDestination.CuratedMealPlan.FromScreen.Shows ->
                LandingDestination.Explore(LandingDestination.Explore.TabPosition.Shows)

            LandingDestination.CuratedMealPlan.FromScreen.Classes ->
                LandingDestination.Explore(LandingDestination.Explore.TabPosition.Classes)

            LandingDestination.CuratedMealPlan.FromScreen.Recipes ->
                LandingDestination.Explore(LandingDestination.Explore.TabPosition.Recipes)

            LandingDestination.CuratedMealPlan.FromScreen.FilteredMealPlan ->
                LandingDestination.FilteredMealPlan(
                    startedFrom = LandingDestination.FilteredMealPlan.FromScreen.CuratedMealPlan
                )

            LandingDestination.CuratedMealPlan.FromScreen.SubLanding ->
                LandingDestination.SubLandingPage("", "")

            else -> null
        }
    }

    /**
     * The auth result comes back through onActivityResult under REQESUT_CODE_AUTH_ADD_RECIPE.
     */
    private fun launchAuth() {
        startActivityForResult(AuthActivity.createIntent(requireContext()), REQESUT_CODE_AUTH_ADD_RECIPE)
    }

    override fun onDestroy() {
        // shutdown still lets tasks that were already queued run, while new see-more submissions
        // would be rejected.
        executor.shutdown()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQESUT_CODE_AUTH_ADD_RECIPE -> {
                // On success the view model resumes the pending action and pendingToggle is left
                // as is. On any other result the remembered button is flipped back and forgotten;
                // if none is stored, only the reset happens.
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.onLoginCompleted()
                } else {
                    pendingToggle?.apply {
                        isChecked = !isChecked
                    }
                    pendingToggle = null
                }
            }
        }
    }
}

// Lower bound of the recipe count used to compute the start position
private const val MIN_PAGED_RECIPE_SIZE = 1

// Start position in the middle of the item range for side scrolling in both directions
private const val ITEM_COUNT_INFINITY = Int.MAX_VALUE / 2

/**
 * These values are passed to SnapFadeScrollListener.updateItemAlpha when the fader is attached,
 * picked by recipe count.
 */
private const val CENTER_ITEM_ALPHA = 0.3F
private const val CENTER_ITEM_ALPHA_DISABLED = 0f
