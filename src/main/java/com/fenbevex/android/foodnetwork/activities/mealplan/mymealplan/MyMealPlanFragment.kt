/*
 * Shows the user's meal plan as a list, with a selection mode for adding recipes to a shopping
 * list, swipe-to-delete with an undo snackbar, scheduling dialogs and navigation to recipe, class
 * and curated-plan screens. View model live data flows into observers that update the adapter,
 * empty view, buttons and toolbar, while taps go from adapter listeners into view model calls.
 * Every adapter callback is ignored while navigationVisible is true, and that same value drives
 * editMode and the adapter's selection mode. Edit mode, the select-all flag and the checked
 * positions are written to the saved-state bundle and read back when views are set up, which needs
 * setupRecyclerView to run before anything touches the adapter.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.model.common.Asset
import com.veltavo.fnplus.shared.network.model.common.Item
import com.veltavo.fnplus.shared.network.model.mealplan.ScheduleDetailsModel
import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanModel
import com.veltavo.fnplus.shared.utils.extensions.isNotNull
import com.veltavo.fnplus.shared.utils.extensions.setVisibilityState
import com.google.android.material.snackbar.Snackbar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.asLandingNavigator
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.mealplan.MealPlanControllerFragment
import com.fenbevex.android.foodnetwork.activities.mealplan.analytic.MealPlanRecipeAnalytics
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.schedule.AddNoteScheduler
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.schedule.MealPlaningScheduler
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.schedule.ScheduleListener
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.schedule.ItemClickListener
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.universalsaves.UniversalSavesRecipeActivity
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.snackbar.BlueSnackBar
import com.fenbevex.android.foodnetwork.views.snackbar.OnDismissedSnackBar
import com.fenbevex.android.foodnetwork.adapters.save.UserPicUrlProvider
import kotlinx.android.synthetic.main.meal_plan_my_fragment.*
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.util.Calendar
import java.util.Locale

/**
 * The fragment owns its own view model and passes itself to the adapter as the UserPicUrlProvider,
 * so list rows get the photo URL from the view model.
 */
class MyMealPlanFragment : ViewModelFragment<MyMealPlanViewModel>(
    MyMealPlanViewModel::class, R.layout.meal_plan_my_fragment, FragmentViewModelOwner.SELF
), UserPicUrlProvider {

    private val requestManager: RequestManager by inject()
    private val systemUtils: SystemUtils by inject()
    private val imageUtils: ImageUtils by inject()
    private val authManager: DeviceSessionProvider by inject()

    /**
     * Created in setupRecyclerView; reading it earlier throws because it is lateinit.
     */
    private lateinit var myPlanAdapter: MyMealPlanAdapter

    /**
     * Stored but not read anywhere in this class; Listener declares no members.
     */
    private var listener: Listener? = null
    override fun getUserPicUrl(): String =
        viewModel.photoUrl

    /**
     * Mirrors the last navigationVisible value and is saved as IS_EDIT_MODE.
     */
    private var editMode = false
    /**
     * Mirrors the adapter's all-selected live data so onSaveInstanceState can store it.
     */
    private var selectAllState = false

    /**
     * Stays null when no ToolbarProvider ancestor is found, which makes setMenuMoreVisible a
     * no-op.
     */
    private var moreMenuItem: MenuItem? = null

    companion object {
        private const val SELECT_ALL_STATE = "SELECT_ALL_STATE"
        private const val CHECKED_ITEMS = "CHECKED_ITEMS"
        private const val IS_EDIT_MODE = "IS_EDIT_MODE"

        fun newInstance(): MyMealPlanFragment {
            return MyMealPlanFragment()
        }
    }

    interface Listener

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private fun setupRecyclerView(savedInstanceState: Bundle?) {
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = LinearLayoutManager(activity)

        // Each anonymous listener first checks navigationVisible, so taps on rows do nothing while
        // the list is in selection mode.
        myPlanAdapter = MyMealPlanAdapter(requestManager,
            systemUtils,
            imageUtils,
            this,
            object : MealPlanItemListener2 {
                override fun onAssetSelected(recipePair: Pair<Int, Item>) {
                    if (viewModel.navigationVisible.value != true) {
                        viewModel.trackClassView(recipePair.second.title)
                        // The class link is built from the item id, e.g. itemId 42 gives
                        // "/itk/v4/classes/42".
                        val href = "/itk/v4/classes/${recipePair.second.itemId}"
                        startActivity(ClassDetailActivity.createIntent(requireContext(), href))
                    }
                }

                override fun onAssetDeselected(recipePair: Pair<Int, Item>) {
                    if (viewModel.navigationVisible.value != true) {
                        // Only recipes and user recipes open a screen; any other item type is
                        // ignored here.
                        when (val item = recipePair.second) {
                            is Item.Recipe     -> {
                                viewModel.trackRecipeView(recipePair.first, item.title)
                                openRecipeDetail(item)
                            }
                            is Item.UserRecipe -> {
                                viewModel.trackExternalRecipe(item)
                                openUniversalSavesRecipe(item)
                            }
                            else               -> {
                            }
                        }
                    }
                }

                // Opens the curated plan by its id, then records the view with the row position
                // and title.
                override fun onAssetDetailsUpdated(mealPlanPair: Pair<Int, Asset.CuratedMealPlan>) {
                    if (viewModel.navigationVisible.value != true) {
                        openCuratedMealPlan(mealPlanPair.second.mealPlanId)
                        viewModel.trackPlanView(mealPlanPair.first, mealPlanPair.second.title)
                    }
                }

                override fun onAssetClicked(asset: Item) {
                    if (viewModel.navigationVisible.value != true) {
                        // The details come back through itemDetailsEvent, whose observer opens
                        // showScheduleDialog.
                        viewModel.fetchItemDetails(asset)
                        viewModel.trackDatesChanged()
                    }
                }
            },
            object : MealPlanItemListener {
                // Records the removal, offers an undo snackbar, and then refreshes the empty view
                // and add button from the adapter's state after the row is gone.
                override fun onItemAction(asset: Asset, removedId: Int, isItemVerticalAlign: Boolean) {
                    if (viewModel.navigationVisible.value != true) {
                        viewModel.recordItemRemoval(asset to removedId)
                        showItemRemoved(asset to removedId)
                        setEmptyViewVisible(isItemVerticalAlign)
                        updateAddButtonFor(myPlanAdapter.isEditable(), editMode)
                    }
                }
            }, object : IndexSelectionListener {
                // The position is not used; any selected index sends the same feedback email.
                override fun onIndexSelected(position: Int) {
                    if (viewModel.navigationVisible.value != true) {
                        viewModel.sendFeedbackEmail(getString(R.string.meal_plan_give_us_feedback_email_subject))
                    }
                }
            }, object : MealPlanActionListener {
                override fun onAction() {
                    if (viewModel.navigationVisible.value != true) {
                        viewModel.trackPersonalAction()
                        showPlanOptionsDialog()
                    }
                }
            }, object : ItemClickListener {
                override fun onSelected(asset: Item) {
                    if (viewModel.navigationVisible.value != true) {
                        viewModel.trackOpenDialog()
                        viewModel.fetchItemDetails(asset)
                    }
                }
            })

        recyclerView.adapter = myPlanAdapter
        // Swipe-to-delete is wired against laySwipe, the same layout whose refresh gesture calls
        // onPlanRefresh.
        myPlanAdapter.enableSwipeToDelete(recyclerView, laySwipe)

        // Restores selection mode before the selections themselves, so the positions below apply
        // to an editable list.
        if (savedInstanceState?.getBoolean(IS_EDIT_MODE) == true) {
            viewModel.setCategoryVisible(true)
        }

        // The adapter's selection set is cleared and then refilled from the bundle; with no bundle
        // it is simply left empty.
        myPlanAdapter.getSelectedPositions().apply {
            clear()
            addAll(savedInstanceState?.getIntArray(CHECKED_ITEMS)?.toList() ?: emptyList())
        }

        // With no bundle the let is skipped and the adapter keeps its own default.
        savedInstanceState?.getBoolean(SELECT_ALL_STATE, false)?.let {
            myPlanAdapter.setAllSelectedState(it)
        }

        // Each change swaps the select icon between tick and add, refreshes the caption count and
        // keeps selectAllState in step for saving.
        myPlanAdapter.getAllSelectedState().observe(viewLifecycleOwner, Observer {
            select_icon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (it) R.drawable.ic_round_tick_36 else R.drawable.ic_add_button_36,
                0,
                0,
                0
            )
            updateCaption(myPlanAdapter.getSelectedCount())
            selectAllState = it
        })
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        // Only the more item is handled; returning false for anything else lets the toolbar treat
        // it as unconsumed.
        return when (item.itemId) {
            R.id.menu_meal_plan_more -> {
                viewModel.requestNavigation()
                true
            }
            else                     -> false
        }
    }

    private fun setupToolbar() {
        findToolbar()?.apply {
            // Clearing first stops a second call from adding the menu items twice. The more item
            // starts hidden until listState reports assets.
            menu.clear()
            inflateMenu(R.menu.menu_meal_plan)
            setOnMenuItemClickListener {
                onMenuItemClick(it)
            }
            moreMenuItem = menu.findItem(R.id.menu_meal_plan_more)
            moreMenuItem?.isVisible = false
        }
    }

    /**
     * Walks up the parent chain from parentFragment until a ToolbarProvider is found, and returns
     * null once the top is reached without one.
     */
    private fun findToolbar(fragment: Fragment? = parentFragment): Toolbar? {
        return when (fragment) {
            is ToolbarProvider -> fragment.getToolbar()
            else               -> fragment?.parentFragment?.let { findToolbar(it) }
        }
    }

    fun refreshPlan() {
        // Does nothing when the fragment is not added, so the call is a no-op while it is
        // detached.
        if (isAdded) {
            viewModel.trackRecipeDialogClose()
            viewModel.reloadMealPlan(false)
        }
    }

    private fun initButtons() {
        // browseButton is looked up through the nullable view, so a missing view or button just
        // skips that listener.
        view?.findViewById<View>(R.id.browseButton)?.setOnClickListener(::onBrowseClick)
        login_button.setOnClickListener(::onLoginClick)
        addToShopListBtn.setOnClickListener(::onAddToShopListClick)
        save_btn.setOnClickListener(::onSaveClick)
        select_icon.setOnClickListener(::onClearSelectionClick)
        edit_button.setOnClickListener(::onEditClick)
    }

    private fun onBrowseClick(view: View) {
        viewModel.getBrowseTabEvent().postNull()
    }

    private fun onLoginClick(view: View) {
        when {
            // Signed-in users get the plan options dialog. Guests get a snackbar whose action opens
            // AuthActivity.
            !authManager.isGuest() -> {
                viewModel.trackPersonalAction()
                showPlanOptionsDialog()
            }
            else                  -> {
                BlueSnackBar.make(layRoot, getString(R.string.meal_plan_login_message), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.meal_plan_login)) {
                        startActivity(AuthActivity.createIntent(requireContext()))
                    }.show()
            }
        }
    }

    private fun onAddToShopListClick(view: View) {
        // The caption is updated right after toggling so it shows the new selection count.
        myPlanAdapter.toggleSelectAll()
        updateCaption(myPlanAdapter.getSelectedCount())
        viewModel.toggleCategoryVisibility()
        viewModel.trackRemoveItem()
        viewModel.trackEditAction()
    }

    private fun onSaveClick(view: View) {
        // The selection is read before visibility is toggled; an empty selection only toggles
        // visibility and loads nothing.
        val selectedItems = myPlanAdapter.getSelectedRecipes()
        viewModel.toggleCategoryVisibility()
        if (selectedItems.isNotEmpty()) {
            viewModel.loadItems(selectedItems)
        }
    }

    private fun onClearSelectionClick(view: View) {
        myPlanAdapter.toggleSelectAll()
    }

    private fun onEditClick(view: View) {
        viewModel.toggleCategoryVisibility()
        // Leaving or entering edit mode from this button always starts from an empty selection.
        myPlanAdapter.clearSelection()
    }

    private fun onPlanRefresh() {
        // The spinner is stopped at once; progress is shown by loadingView through loadingState
        // instead.
        viewModel.reloadMealPlan(forceRefresh = true)
        laySwipe.isRefreshing = false
    }

    private fun onSecondaryRefresh() {
        viewModel.reloadMealPlan(forceRefresh = true)
        secondSwipeRefreshView.isRefreshing = false
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // setupRecyclerView must come first because it creates myPlanAdapter, which the toolbar,
        // buttons and observers rely on.
        setupRecyclerView(savedInstanceState)
        setupToolbar()
        initButtons()
        viewModel.setCategoryVisible(savedInstanceState?.getBoolean(IS_EDIT_MODE) == true)
        laySwipe.setOnRefreshListener(::onPlanRefresh)
        secondSwipeRefreshView.setOnRefreshListener(::onSecondaryRefresh)
    }

    private fun showPlanOptionsDialog() {
        // The bottom sheet is shown only while the fragment has a context.
        context?.run {
            AddToMealPlanBottomSheet.newInstance().show(childFragmentManager, AddToMealPlanBottomSheet.getTag())
        }
    }

    private fun openCuratedMealPlan(id: String) {
        asLandingNavigator().navigateTo(
            LandingDestination.CuratedMealPlan(id, LandingDestination.CuratedMealPlan.FromScreen.MyPlan)
        )
    }

    private fun openRecipeDetail(recipe: Item.Recipe) {
        // A recipe with no url is opened with an empty string.
        context?.let {
            startActivity(
                RecipeDetailActivity.recipeLinkReferrerIntent(it, recipe.url.orEmpty())
            )
        }
    }

    private fun openUniversalSavesRecipe(recipe: Item.UserRecipe) {
        context?.let {
            // The third argument is "imported-recipe" when hasDescription is true for the recipe,
            // and "fn-user" otherwise.
            startActivity(
                UniversalSavesRecipeActivity.createRecipeIntent(
                    it,
                    recipe.url.orEmpty(),
                    if (hasDescription(recipe)) "imported-recipe" else "fn-user"
                )
            )
        }
    }

    override fun observeViewModel(viewModel: MyMealPlanViewModel) {
        viewModel.listState.observe(viewLifecycleOwner, Observer {
            // hasAssets controls the empty view, the more item and whether the adapter is
            // refilled, while hasSelectable controls only the add button. With no assets the
            // adapter keeps its previous items behind the empty view.
            val hasAssets = it.hasAssets()
            val hasItems = it.hasSelectable()
            setEmptyViewVisible(hasAssets)
            updateAddButtonFor(hasItems, editMode)
            setMenuMoreVisible(hasAssets)
            if (hasAssets) {
                updateAdapterData(it)
            }
        })
        viewModel.loadingState.observe(viewLifecycleOwner, Observer {
            loadingView.setVisibilityState(it, true)
        })
        viewModel.discardDialogEvent.observe(viewLifecycleOwner, Observer {
            showDiscardDialog()
        })
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            // A null error is only logged; any other message is shown (and cleared) by the base
            // fragment: posting it back to this same live data showed it again without end.
            if (it == null) Timber.d("Error: Unknown")
        })
        viewModel.refreshEvent.observe(viewLifecycleOwner, Observer {
            // Clearing the recycled pool stops cached view holders from being reused before every
            // row is rebound.
            with(recyclerView) {
                recycledViewPool.clear()
                adapter?.notifyDataSetChanged()
            }
        })
        viewModel.itemEvent.observe(viewLifecycleOwner, Observer {
            // A non-null item reports a scheduling failure by posting a message with its title to
            // the error message path.
            if (it.isNotNull()) {
                viewModel.postErrorMessage(getString(R.string.meal_plan_unable_to_schedule_item, it.title))
            }
        })
        viewModel.itemDetailsEvent.observe(viewLifecycleOwner, Observer {
            showScheduleDialog(it.first, it.second)
        })
        viewModel.planClearedEvent.observe(viewLifecycleOwner, Observer {
            BlueSnackBar.make(layRoot,
                getString(R.string.my_meal_plan_snack_cleared),
                Snackbar.LENGTH_SHORT)
                .show()
        })
        viewModel.planCountTrigger.observe(viewLifecycleOwner, Observer {
            // A positive count shows the shopping-list snackbar and leaves selection mode.
            // resetAddedCount runs for every value, zero included.
            if (it > 0) {
                showAddedToShoppingListMessage(it)
                myPlanAdapter.setSelectionMode(false)
            }
            viewModel.resetAddedCount()
        })
        viewModel.navigationVisible.observe(viewLifecycleOwner, Observer {
            // Tabs, the button bar, the save button, the adapter's selection mode and the add
            // button all follow this one value.
            editMode = it
            if (parentFragment is MealPlanControllerFragment) {
                (parentFragment as MealPlanControllerFragment).setTabsEnabled(it)
            }
            buttons_container?.setVisibilityState(it, true)
            save_btn?.setVisibilityState(it, true)
            myPlanAdapter.setSelectionMode(it)
            updateAddButtonFor(myPlanAdapter.isEditable(), it)
        })
        viewModel.cacheState.observe(viewLifecycleOwner, Observer {
            viewModel.trackSaveCount(it.value.countAll())
        })
        viewModel.intentEvent.observe(viewLifecycleOwner, Observer {
            startActivity(it)
        })

        // Every session emission, whatever its value, shows layFrame and forces a reload. The
        // subscription is handed to addDisposables.
        val onLoginStateListener = authManager.observeSession()
            .subscribe(
                { onLoginStateChanged(viewModel, it) },
                { logLoginStateError(it) }
            )

        addDisposables(onLoginStateListener)
    }

    private fun logLoginStateError(throwable: Throwable) {
        Timber.e(throwable, "Error while listening login state")
    }

    private fun onLoginStateChanged(viewModel: MyMealPlanViewModel, isLoggedIn: Boolean) {
        layFrame.visibility = View.VISIBLE
        viewModel.reloadMealPlan(forceRefresh = true)
    }

    private fun updateAdapterData(data: MealPlanItemList) {
        // Items are set only while a context is present.
        context?.let {
            myPlanAdapter.setItems(data)
        }
    }

    private fun setEmptyViewVisible(visible: Boolean) {
        // The empty view and the content are always shown opposite to each other.
        emptyView.setVisibilityState(!visible, true)
        contentView.setVisibilityState(visible, true)
    }

    private fun updateCaption(selectedCount: Int) {
        // A count of 0 shows "done"; a count of 3 uses the plural caption with 3 filled in.
        goto_next_btn.text = if (selectedCount == 0) {
            getString(R.string.done)
        } else {
            resources.getQuantityString(
                R.plurals.add_recipes_caption,
                selectedCount,
                selectedCount
            )
        }
    }

    private fun updateAddButtonFor(isEditable: Boolean, editMode: Boolean) {
        // Visible only when the list is editable and edit mode is off: for example true and false
        // shows it, while true and true, or false and anything, hides it.
        addToShopListBtn.visibility = if (isEditable && !editMode) View.VISIBLE else View.GONE
    }

    private fun setMenuMoreVisible(visible: Boolean) {
        moreMenuItem?.isVisible = visible
    }

    private fun showAddedToShoppingListMessage(addedCount: Int) {
        if (addedCount > 0) {
            val message = resources.getQuantityString(R.plurals.recipes_added_message, addedCount, addedCount)
            // The snackbar is anchored to the add button; its action opens the main screen on the
            // "shopping_list" tab.
            BlueSnackBar.make(addToShopListBtn, message)
                .setAction(getString(R.string.recipes_added_action_caption).toUpperCase(Locale.getDefault())) {
                    context?.let { context -> startActivity(MainActivity.createIntentForTab(context, "shopping_list")) }
                }
                .setAnchorView(addToShopListBtn)
                .show()
        }
    }

    private fun showScheduleDialog(item: Item, scheduleDetails: ScheduleDetailsModel) {
        viewModel.trackItemType(item)
        when (item) {
            is Item.MealPlanNote -> {
                AddNoteScheduler.newInstance(item.note, scheduleDetails.type, scheduleDetails.byDate, item.itemId)
                    .show(childFragmentManager, AddNoteScheduler.getTag())
            }
            else                 -> {
                val tag = MealPlaningScheduler.tag
                // A scheduler already present under the tag is reused and not shown again; only a
                // new one is shown.
                val scheduler = childFragmentManager.findFragmentByTag(tag) as MealPlaningScheduler?
                    ?: MealPlaningScheduler.newInstance(
                        item.title, scheduleDetails.type, scheduleDetails.byDate
                    ).apply {
                        show(this@MyMealPlanFragment.childFragmentManager, tag)
                    }
                // The listener is set on every call, so a scheduler found by tag gets a callback
                // bound to the current item.
                scheduler.setScheduleListener(ScheduleCallback(item))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The more item is hidden while paused, and onResume decides again whether to show it.
        setMenuMoreVisible(false)
    }

    override fun onResume() {
        super.onResume()
        // On resume the more item is shown only for a signed-in user whose loaded plan has assets.
        // With no data yet it stays hidden.
        val hasDishes = !authManager.isGuest() && viewModel.listState.value?.let { it.hasAssets() }
                ?: false
        setMenuMoreVisible(hasDishes)
        viewModel.trackRecipeDialogClose()
    }

    /**
     * These three values are read back by setupRecyclerView and initViews on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IS_EDIT_MODE, editMode)
        outState.putBoolean(SELECT_ALL_STATE, selectAllState)
        outState.putIntArray(CHECKED_ITEMS, myPlanAdapter.getSelectedPositions().toIntArray())
    }

    override fun onStart() {
        super.onStart()
        // Each start reloads the plan without forcing a refresh; swipes and session changes force
        // one.
        viewModel.reloadMealPlan(false)
    }

    private fun showDiscardDialog() {
        // The discard dialog is not shown while navigationVisible is true.
        if (viewModel.navigationVisible.value == true) return
        DiscardMealPlanDialog.newInstance().show(childFragmentManager,
            DiscardMealPlanDialog.TAG)
        viewModel.trackPrintStart()
    }

    private fun showItemRemoved(assetPair: Pair<Asset, Int>) {
        // A dismissal caused by the undo action returns early. Any other dismissal calls loadAsset
        // and tracks the removal by item type, with the row position.
        val callback = object : OnDismissedSnackBar {
            override fun onDismissed(isByAction: Boolean) {
                if (isByAction) {
                    return
                }
                viewModel.loadAsset(assetPair.first.assetId)
                when (val item = assetPair.first.item) {
                    is Item.Recipe       -> viewModel.trackProtocolRemove(MealPlanRecipeAnalytics(item), assetPair.second)
                    is Item.UserRecipe   -> viewModel.trackProtocolRemove(MealPlanRecipeAnalytics(item), assetPair.second)
                    is Item.ClassItem    -> viewModel.trackClassRemove(MealPlanRecipeAnalytics(item), assetPair.second)
                    is Item.MealPlanNote -> viewModel.trackEmptyState()
                }
            }
        }
        // Item types outside these four produce no message, so no snackbar or dismissal callback
        // is set up.
        val message =
            when (assetPair.first.item) {
                is Item.MealPlanNote -> getString(R.string.meal_plan_remove_note)
                is Item.Recipe       -> getString(R.string.meal_plan_remove_recipe)
                is Item.ClassItem    -> getString(R.string.meal_plan_remove_class)
                is Item.UserRecipe   -> getString(R.string.meal_plan_remove_recipe)
                else                 -> null
            } ?: return
        // The snackbar stays for 3000 ms; its undo action passes the asset id to removeItemById.
        BlueSnackBar.make(
            recyclerView,
            message,
            3000
        )
            .setAnimationMode(Snackbar.ANIMATION_MODE_FADE)
            .setAction(getString(R.string.emphasized_undo_button_label)) {
                viewModel.removeItemById(assetPair.first.assetId)
            }
            .addCallback(BlueSnackBar.Callback(callback))
            .show()
    }

    /**
     * Inner so it can reach the fragment's view model; it keeps the item that was picked when the
     * dialog opened.
     */
    inner class ScheduleCallback(private val item: Item) : ScheduleListener {
        override fun onScheduled(mealName: String, dates: List<Calendar>, type: MyMealPlanModel.ScheduleType?) {
            // Each Calendar is converted to whole epoch seconds and narrowed to Int before saving.
            // For example, 1,700,000,000,500 ms becomes 1,700,000,000. The remaining 500 ms are
            // dropped. No meal type selected saves the item unscheduled.
            viewModel.saveItemToSchedule(item, dates.map { (it.timeInMillis / 1000L).toInt() }, type ?: MyMealPlanModel.ScheduleType.Unscheduled)
        }

        /**
         * Cancelling the dialog saves nothing.
         */
        override fun onCancel() {
        }
    }
}
