/*
 * Shows one saved or imported recipe as a scrolling list under a collapsing toolbar, and turns
 * ViewModel events into navigation, snackbars, a toast and sign-in requests. The ViewModel belongs
 * to the host activity; setupViews builds the toolbar, list and buttons, and observeViewModel ties
 * each observable to one UI reaction scoped to the view lifecycle. Taps on buttons, menu items and
 * adapter callbacks go back into the ViewModel, which answers through those same observables.
 * Sign-in results return through onActivityResult, where the request code decides which blocked
 * action is retried. While paused, the screen is locked to its current orientation; on resume,
 * phones are held in portrait and tablets follow the sensor.
 */
package com.fenbevex.android.foodnetwork.activities.universalsaves

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.ImportedRecipe
import com.veltavo.fnplus.shared.utils.extensions.orZero
import com.veltavo.fnplus.shared.utils.extensions.setDebouncedClickListener
import com.veltavo.fnplus.shared.utils.extensions.setHtmlText
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.ActionListener
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.ExternalRecipeAdapter
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.RefreshListener
import com.fenbevex.android.foodnetwork.adapters.filter.helpers.BottomMarginDecorator
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.CardSpanSizeLookup
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.RecipeActionListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.StickyHeaderScrollListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.substitution.SubstitutionDialogFragment
import com.fenbevex.android.foodnetwork.app.ext.navigateIfNotCurrent
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.util.CustomTabsLauncher
import com.fenbevex.android.foodnetwork.util.MenuIconController
import com.fenbevex.android.foodnetwork.util.MenuIconController.IconSet
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.addOffsetListener
import com.fenbevex.android.foodnetwork.util.mealPlanIcons
import com.fenbevex.android.foodnetwork.util.moreMenuIcons
import com.fenbevex.android.foodnetwork.util.savesBlackIcons
import com.fenbevex.android.foodnetwork.util.setBackArrowNoBg
import com.fenbevex.android.foodnetwork.util.setupActionBarWith
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.snackbar.BlueSnackBar
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * The ViewModel is requested with PARENT_ACTIVITY ownership, so other screens in the same activity
 * share its state. The fragment also acts as the bottom sheet's target listener.
 */
class UniversalSavesRecipeDetailFragment :
    ViewModelFragment<ImportedRecipeViewModel>(
        ImportedRecipeViewModel::class,
        R.layout.fragment_external_recipe_detail,
        FragmentViewModelOwner.PARENT_ACTIVITY
    ),
    SaveContentBottomSheet.TargetSelectionListener {
    /**
     * Null until setupRecyclerView runs. Observers reach it through ?., so any item list delivered
     * while it is null is dropped.
     */
    private var adapter: ExternalRecipeAdapter? = null

    /**
     * Koin resolves these injected values lazily, on first access rather than at construction.
     */
    private val glideManager: com.bumptech.glide.RequestManager by inject()
    private val systemUtils: SystemUtils by inject()
    private val networkService: DeviceSessionProvider by inject()

    /**
     * Each controller is bound to its menu item in onCreateOptionsMenu, which also sets its click
     * handler.
     */
    private val moreMenuController = MenuIconController(IconSet.moreMenuIcons())

    /**
     * Bound to actionSaveToMealPlan; savedObservable sets its selected state.
     */
    private val saveMenuController = MenuIconController(IconSet.mealPlanIcons())
    private val savesMenuController = MenuIconController(IconSet.savesBlackIcons())
    private var isFirstLaunch = true

    /**
     * Which target was chosen is ignored; every selection shows the same "deleted" snackbar. The
     * activity finishes 500 ms later, which gives the snackbar time to appear first. The
     * activity?. call covers the case where the fragment is detached by then.
     */
    override fun onSaveContentSelected(item: SaveContentBottomSheet.Target) {
        requireView().findViewById<CoordinatorLayout>(R.id.singleRecipeParent)
            .let {
                val message = getString(R.string.recipe_item_deleted)
                BlueSnackBar.make(it, message).show()
            }

        Handler(Looper.getMainLooper()).postDelayed({
            activity?.finish()
        }, 500L)
    }

    /**
     * isDeleted is true only on the dismissObservable path. Both flags come from the arguments
     * Bundle; requireArguments throws if the fragment was created without arguments, and
     * getBoolean returns false for a missing key.
     */
    private fun openEditRecipe(isDeleted: Boolean = false) {
        val isAddedToMealPlan = requireArguments().getBoolean(
            UniversalSavesRecipeDetailFragment.IS_ADD_TO_MEAL_PLAN_ARG
        )
        val isImportedRecipe = requireArguments().getBoolean(
            UniversalSavesRecipeDetailFragment.IS_IMPORTED_RECIPE_ARG
        )
        findNavController().navigateIfNotCurrent(
            R.id.action_universalSavesRecipeDetailFragment_to_universalSavesEditPersonalRecipeFragment,
            UniversalSavesEditPersonalRecipeFragment.createArguments(
                isImportedRecipe,
                isDeleted,
                isAddedToMealPlan
            )
        )
    }

    private fun startRecipeSourceActivity() {
        // type is null if no recipe has been emitted yet, and it is passed on as null in that
        // case.
        val type = viewModel.currentRecipeObservable.value?.type

        // Nothing is launched if the fragment is no longer attached to a context.
        context?.let {
            val intent = MainActivity.createShoppingListIntent(it, type)
            startActivity(intent)
        }
    }

    /**
     * The same title goes to both the collapsed toolbar and the large header text. The ?. calls
     * skip either view if it is absent or the view is gone.
     */
    private fun setRecipeTitle(item: ImportedRecipe) {
        view?.findViewById<Toolbar?>(R.id.toolbar)?.title = item.title
        view?.findViewById<TextView?>(R.id.recipeTitle)?.text = item.title
    }

    private fun showListDialog() {
        UniversalSavesRecipeMenuDialog.create()
            .show(childFragmentManager, UniversalSavesRecipeMenuDialog.getTagName())
    }

    /**
     * Returns silently when detached. The toast is first created from the plain string resource,
     * but its view is replaced with a custom layout. The resource is then formatted with the
     * recipe title and rendered as HTML into that layout's text view.
     */
    fun showRecipeDeletedToast(deletedRecipe: ImportedRecipe) {
        val activity = activity ?: return

        val toast = Toast.makeText(
            activity,
            R.string.universal_saves_snackbar_recipe_deleted,
            Toast.LENGTH_SHORT
        )

        val toastLayout = LayoutInflater.from(activity).inflate(R.layout.view_blue_toast, null)
        toast.view = toastLayout

        val text = getString(R.string.universal_saves_snackbar_recipe_deleted, deletedRecipe.title)
        val toastTextView = toastLayout.findViewById<TextView>(R.id.tvToastMessage)
        toastTextView.setHtmlText(text)

        toast.show()
    }

    /**
     * Any exception thrown by parsing or by opening the custom tab is logged at debug level and
     * swallowed, so a bad URL never crashes the screen.
     */
    private fun openUri(uri: String) {
        val activity = activity ?: return
        try {
            CustomTabsLauncher.openLink(activity, Uri.parse(uri))
        } catch (e: Exception) {
            Timber.d("Unable to parse URI: $uri")
        }
    }

    /**
     * Every observer uses viewLifecycleOwner, so events stop when the view is destroyed and resume
     * with a new view.
     */
    override fun observeViewModel(viewModel: ImportedRecipeViewModel) {
        // Each refresh event, triggered by the "more" menu item, opens the recipe menu dialog.
        viewModel.refreshObservable.observe(viewLifecycleOwner) { showListDialog() }

        viewModel.currentRecipeObservable.observe(viewLifecycleOwner) { setRecipeTitle(it) }

        // Tracking depends on isFirstLaunch, which is set in setupViews and cleared after the first
        // tracking. A fragment restored from saved state never tracks here, but items are always
        // submitted.
        viewModel.externalRecipeItemsObservable.observe(viewLifecycleOwner) {
            if (isFirstLaunch) {
                viewModel.trackIngredientAction(
                    isFromMealPlan = requireArguments().getBoolean(
                        IS_ADD_TO_MEAL_PLAN_ARG
                    ),
                    title = requireArguments().getString(RECIPE_SOURCE_ARG)
                )
                isFirstLaunch = false
            }

            adapter?.submitItems(it)
        }

        // INVISIBLE rather than GONE keeps the loading view's space in the layout when it is
        // hidden.
        viewModel.loadingObservable.observe(viewLifecycleOwner) { isLoading ->
            requireView().findViewById<LoadingView>(R.id.loadingView).apply {
                visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
            }
        }

        viewModel.recipeSourceUrlObservable.observe(viewLifecycleOwner) { openUri(it) }

        // Edit and dismiss events open the same edit screen; only a dismiss passes isDeleted =
        // true.
        viewModel.editRecipeObservable.observe(viewLifecycleOwner) {
            openEditRecipe()
        }

        viewModel.dismissObservable.observe(viewLifecycleOwner) {
            openEditRecipe(isDeleted = true)
        }

        // Emits the deleted recipe. Its title is shown in the toast before the activity closes;
        // the toast is bound to the activity context.
        viewModel.recipeObservable.observe(viewLifecycleOwner) {
            showRecipeDeletedToast(deletedRecipe = it)
            activity?.finish()
        }

        viewModel.unauthorizedObservable.observe(viewLifecycleOwner) {
            // The Boolean only chooses the request code: true leads to the shopping-list retry,
            // false to the meal-plan path in onActivityResult.
            val requestCode = if (it) REQUEST_CODE_AUTH_ADD_TO_SHOPPING else REQUEST_CODE_AUTH_MEAL_PLAN
            startActivityForResult(AuthActivity.createIntent(requireContext()), requestCode)
        }

        viewModel.addToMealPlanObservable.observe(viewLifecycleOwner) {
            startRecipeSourceActivity()
        }

        // A null itemCount becomes 0. The count both picks the plural form and fills the format,
        // so an itemCount of 3 picks the form for 3 and inserts "3".
        viewModel.recipeAddedObservable.observe(viewLifecycleOwner) {
            val message = resources.getQuantityString(
                R.plurals.shop_items_added,
                it.itemCount.orZero(),
                it.itemCount.orZero()
            )

            requireView().findViewById<FrameLayout>(R.id.recipeDetailsContainer)
                .let { layout ->
                    BlueSnackBar.make(layout, message)
                        .setAction(getString(R.string.view_list_bold)) {
                            // The snackbar action records a tracking event and then opens the
                            // activity built by createShoppingListIntent for the current recipe
                            // type.
                            viewModel.trackRecipeUnsave()
                            startRecipeSourceActivity()
                        }
                        .setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
                        .show()
                }
        }

        // Sets the selected state of the save-to-meal-plan icon.
        viewModel.savedObservable.observe(viewLifecycleOwner) {
            saveMenuController.setSelected(it)
        }

        // These two observers use viewLifecycleOwner, like the others above. Only a `true` value
        // shows a snackbar; false and null are ignored.
        viewModel.mealPlanAddedObservable.observe(viewLifecycleOwner) { success ->
            success?.takeIf { it == true }?.let {
                requireView().findViewById<CoordinatorLayout>(R.id.singleRecipeParent)
                    .let {
                        val message = getString(R.string.personal_recipe_added_to_meal_plan)
                        BlueSnackBar.make(it, message)
                            .setAction(getString(R.string.action_navigate_to_meal_plan)) {
                                // Tapping the action records tracking and then opens the main
                                // activity on the meal-planning My Plan tab; the fresh = true flag
                                // is passed to buildIntent.
                                viewModel.trackRecipeView()
                                val tabPosition = LandingDestination.MealPlanning.TabPosition.MyPlan
                                val mealPlanDestination =
                                    LandingDestination.MealPlanning(tabPosition)
                                startActivity(
                                    MainActivity.buildIntent(
                                        requireContext(),
                                        mealPlanDestination,
                                        fresh = true
                                    )
                                )
                            }
                            .show()
                    }
            }
        }

        viewModel.mealPlanRemovedObservable.observe(viewLifecycleOwner) { success ->
            success?.takeIf { it == true }?.let {
                requireView().findViewById<CoordinatorLayout>(R.id.singleRecipeParent)
                    .let {
                        val message = getString(R.string.personal_recipe_removed_from_meal_plan)
                        BlueSnackBar.make(it, message).show()
                    }
            }
        }
    }

    /**
     * isFirstLaunch is true only on a fresh creation, not after a restore from saved state.
     * setHasOptionsMenu(true) is required for onCreateOptionsMenu to run at all.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        isFirstLaunch = savedInstanceState == null
        setHasOptionsMenu(true)
        initToolbar()
        setupRecyclerView()

        // The debounced listeners guard against repeated taps firing the same action twice.
        requireView().findViewById<Button>(R.id.btnAddToList).apply {
            setDebouncedClickListener {
                viewModel.addIngredientsToShoppingList()
            }
        }

        requireView().findViewById<Button>(R.id.btnShareList).apply {
            setDebouncedClickListener {
                // Sharing is skipped when the fragment is detached.
                activity?.let {
                    viewModel.shareSelectedIngredients(it)
                }
            }
        }

        requireView().findViewById<Button>(R.id.btnViewList).apply {
            setDebouncedClickListener {
                viewModel.onAddToMealPlanClick()
            }
        }
    }

    /**
     * Called from onResume, so any lock set by lockOrientation during pause is replaced here.
     */
    private fun updateOrientation() {
        activity?.requestedOrientation =
            if (systemUtils.isTablet()) ActivityInfo.SCREEN_ORIENTATION_SENSOR
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun setupRecyclerView() {
        // The adapter callbacks map straight onto ViewModel calls. The add-notes action emits a
        // dismiss event, and the recipe link asks the ViewModel to emit the source URL, which then
        // comes back through recipeSourceUrlObservable to openUri.
        val recipeAdapter = ExternalRecipeAdapter(
            requestManager = glideManager,
            addNotesClickListener = object : ActionListener { override fun onAction() = viewModel.emitDismissEvent() },
            selectIngredientsListener = object : RecipeActionListener {
                override fun onSectionExpanded(position: Int, isExpanded: Boolean) {
                    viewModel.updateIngredientSelection(position, isExpanded)
                }

                override fun onRecipeSelected(recipe: CollectionItem) {
                    // Opened with parentFragmentManager, unlike the recipe menu dialog, which uses
                    // childFragmentManager.
                    SubstitutionDialogFragment.newInstance(recipe)
                        .show(
                            parentFragmentManager,
                            SubstitutionDialogFragment.tag
                        )
                }

                override fun onHeaderClicked() {
                    viewModel.addIngredientsToShoppingList()
                }

                override fun onDismissed() {
                    viewModel.shareSelectedIngredients(requireActivity())
                }

                override fun onIngredientToggled(position: Int, isActive: Boolean) {
                    viewModel.updateAllItemsSelection(isActive)
                }
            },
            showSpecialItems = viewModel.systemUtils.isTablet(),
            recipeLinkClickListener = object : RefreshListener { override fun onRefresh() = viewModel.emitSourceUrl() }
        )
        adapter = recipeAdapter

        val layoutManager = if (viewModel.systemUtils.isTablet()) {
            GridLayoutManager(context, 2).apply {
                // The span-size lookup receives the same span count of 2 and the adapter, so span
                // sizes can depend on the item type.
                spanSizeLookup = CardSpanSizeLookup(2, recipeAdapter)
            }
        } else {
            LinearLayoutManager(context)
        }

        val bottomDecorator =
            BottomMarginDecorator(resources.getDimensionPixelOffset(R.dimen.space_32))

        requireView().findViewById<RecyclerView>(R.id.recipesRecyclerView).apply {
            setAdapter(recipeAdapter)
            // With no item animator, resubmitted item lists redraw without change animations.
            itemAnimator = null
            addItemDecoration(bottomDecorator)
            this.layoutManager = layoutManager
        }

        // Scroll distance in pixels passed to StickyHeaderScrollListener together with the
        // ingredients toolbar view and the adapter.
        val ingredientsAnimationDistance =
            resources.getDimensionPixelSize(R.dimen.universal_saves_action_toolbar_displaying_threshold)

        requireView().findViewById<RecyclerView>(R.id.recipesRecyclerView).apply {
            addOnScrollListener(
                StickyHeaderScrollListener(
                    listener = recipeAdapter,
                    view = requireView().findViewById(R.id.ingredientsToolbar),
                    offset = ingredientsAnimationDistance
                )
            )
        }
    }

    /**
     * The title starts empty and is filled later by setRecipeTitle once a recipe arrives.
     */
    private fun initToolbar() {
        setupActionBarWith(view?.findViewById<Toolbar>(R.id.toolbar)) {
            setBackArrowNoBg()
            title = ""
        }
    }

    /**
     * Only RESULT_OK retries anything. A cancelled sign-in, or an unknown request code, just falls
     * through to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_AUTH_ADD_TO_SHOPPING -> viewModel.addIngredientsToShoppingList()
                REQUEST_CODE_AUTH_MEAL_PLAN -> startRecipeSourceActivity()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Guests tapping the save icon are sent to sign-in without a request code, so nothing is
     * retried after they sign in.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_external_recipe_detail, menu)

        menu.findItem(R.id.actionMore)?.let {
            moreMenuController.setMenuItem(it)
            moreMenuController.setOnClickListener { viewModel.refreshRecipes() }
        }

        menu.findItem(R.id.actionSaveToMealPlan)?.let {
            saveMenuController.setMenuItem(it)
            saveMenuController.setOnClickListener {
                if (!networkService.isGuest()) {
                    viewModel.saveOrUnsaveRecipe()
                } else {
                    startActivity(AuthActivity.createIntent(requireContext()))
                }
            }
        }

        // The listener receives a Boolean; while it is false, both icons are drawn with a
        // background.
        requireView().findViewById<AppBarLayout>(R.id.appBar).addOffsetListener { offset ->
            moreMenuController.setWithBackground(!offset)
            saveMenuController.setWithBackground(!offset)
        }
    }

    /**
     * Always returns false, so the selection also continues to other handlers. The home item goes
     * back through the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> activity?.onBackPressed()
            R.id.action_universalSavesRecipeDetailFragment_to_universalSavesEditPersonalRecipeFragment -> viewModel.editRecipe()
        }
        return false
    }

    /**
     * Freezes whatever orientation is current while the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()

        lockOrientation()
    }

    override fun onResume() {
        super.onResume()

        updateOrientation()
    }

    private fun lockOrientation() {
        activity?.let {
            // For an undefined orientation, the bare return exits lockOrientation and leaves
            // requestedOrientation unchanged.
            val orientation = when (resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else -> return
            }

            it.requestedOrientation = orientation
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Argument keys shared by createArgs, openEditRecipe and the tracking call in
         * observeViewModel.
         */
        private const val RECIPE_SOURCE_ARG = "recipeSourceArg"
        private const val IS_ADD_TO_MEAL_PLAN_ARG = "isAddToMealPlan"
        private const val IS_IMPORTED_RECIPE_ARG = "isImportedRecipeArg"
        /**
         * These two codes tell the sign-in results apart in onActivityResult: 33 retries adding
         * ingredients to the shopping list, and 34 opens the recipe source activity.
         */
        private const val REQUEST_CODE_AUTH_ADD_TO_SHOPPING = 33
        private const val REQUEST_CODE_AUTH_MEAL_PLAN = 34

        /**
         * recipeSource may be null; it is read back only as the title passed to
         * trackIngredientAction.
         */
        fun createArgs(
            recipeSource: String?,
            isAddToMealPlan: Boolean,
            isImportedRecipe: Boolean,
        ) = Bundle().apply {
            putString(RECIPE_SOURCE_ARG, recipeSource)
            putBoolean(IS_ADD_TO_MEAL_PLAN_ARG, isAddToMealPlan)
            putBoolean(IS_IMPORTED_RECIPE_ARG, isImportedRecipe)
        }
    }
}
