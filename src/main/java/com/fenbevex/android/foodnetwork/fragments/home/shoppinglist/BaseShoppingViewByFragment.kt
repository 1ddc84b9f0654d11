/*
 * Base for the shopping-list screens that show the same list in different groupings; each subclass
 * supplies the LiveData it follows, its own loading state, its grouping type and how to scroll to
 * a changed item. initViews finds the views and builds the adapter, whose listeners forward every
 * user action to the shared ShoppingListViewModel together with the current shoppingListModel and
 * a flag that is true only for CATEGORY. bindViewModel keeps shoppingListModel and the adapter in
 * step with the view model and turns its results into snackbars. Deletions are deferred: a
 * snackbar offers undo, and the real delete runs only when it is dismissed some other way.
 */
package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingCategoryItem
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingItem
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingItemType
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingListModel
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingModifiedItemModel
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingPurchaseItem
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingRecipeItem
import com.veltavo.fnplus.shared.network.model.shopping.emptyShoppingList
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.universalsaves.UniversalSavesRecipeActivity
import com.fenbevex.android.foodnetwork.adapters.shopping.ShoppingAdapter
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.CheckOffListener
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.DeleteCategoryListener
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.ItemExpandListener
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.PurchaseItemEditingListener
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.RecipeListener
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.BaseShoppingViewByFragment.ShoppingListViewByType.CATEGORY
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.ShoppingListViewModel.ShoppingItemCheck.ALREADY_IN_THE_LIST
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.ShoppingListViewModel.ShoppingItemCheck.QUANTITY_UPDATED
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.ShoppingListViewModel.ShoppingLoading
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.ShoppingListViewModel.ShoppingLoading.HIDE_LOADING
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.snackbar.BlueSnackBar
import com.fenbevex.android.foodnetwork.views.snackbar.OnDismissedSnackBar
import org.koin.android.ext.android.inject

/**
 * Hands the view model class, the layout and the PARENT_ACTIVITY owner to ViewModelFragment, so
 * subclasses only add the abstract members below.
 */
abstract class BaseShoppingViewByFragment :
    ViewModelFragment<ShoppingListViewModel>(
        ShoppingListViewModel::class,
        R.layout.shopping_list_view_by_fragment,
        FragmentViewModelOwner.PARENT_ACTIVITY
    ) {

    /**
     * Resolved through Koin the first time it is read, which happens when setupRecyclerView builds
     * the adapter.
     */
    private val glideRequestManager by inject<RequestManager>()
    private lateinit var recyclerView: RecyclerView
    private lateinit var shoppingListHeaderViewAdapter: ShoppingAdapter
    private lateinit var loadingView: LoadingView
    private lateinit var loadingContainerView: View
    private lateinit var snackBarAnchorView: View
    /**
     * Latest list from shoppingListLiveData, starting empty; every listener reads it when it fires
     * rather than when it is created, so actions always apply to the newest list.
     */
    private var shoppingListModel = emptyShoppingList()

    /**
     * Only CATEGORY is ever compared; viewByType == CATEGORY becomes the boolean passed to most
     * view model calls, so RECIPE and any later value behave the same here.
     */
    enum class ShoppingListViewByType {
        CATEGORY, RECIPE
    }

    override fun initViews(bundle: Bundle?) {
        recyclerView = requireView().findViewById(R.id.recipeRecyclerView)
        loadingView = requireView().findViewById(R.id.loadingView)
        loadingContainerView = requireView().findViewById(R.id.loadingContainerView)
        // Snackbars anchor to a view in the parent fragment; when there is no parent or it has no
        // view, a new detached View stands in so make() still gets a view.
        snackBarAnchorView =
            parentFragment?.view?.findViewById<View>(R.id.toastAnchorView) ?: View(context)

        setupRecyclerView(recyclerView)
    }

    override fun bindViewModel(viewModel: ShoppingListViewModel) = viewModel.run {
        // The spinner shows only for the emission equal to this subclass's own loadingState, so
        // another grouping's load leaves it hidden, while HIDE_LOADING hides it for every subclass
        // and other values change nothing.
        loadingState.observe(viewLifecycleOwner) { loadingState ->
            if (loadingState == this@BaseShoppingViewByFragment.loadingState) setLoadingVisible(true)
            if (loadingState == HIDE_LOADING) setLoadingVisible(false)
        }

        // The adapter must already exist when the first list arrives, so initViews has to have run
        // before this observer fires.
        shoppingListLiveData.observe(viewLifecycleOwner) {
            shoppingListModel = it
            shoppingListHeaderViewAdapter.shoppingItems = it.shoppingItemList.toList()
        }

        itemsLiveData.observe(viewLifecycleOwner) { modifiedItem ->
            // Scroll only once the list has been laid out with the new data
            recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first makes it fire once per emission; without this
                    // every later layout would scroll again and listeners would pile up.
                    view.removeOnLayoutChangeListener(this)
                    // Reads the field at layout time, so the scroll sees the list delivered by
                    // shoppingListLiveData rather than the one current when the item was emitted.
                    scrollToItem(recyclerView, shoppingListModel, modifiedItem)
                }

            })
        }

        // Both refresh observers are registered in every subclass whatever its viewByType, so
        // either fetch can be started from either screen.
        updateSucceeded.observe(viewLifecycleOwner) { refresh ->
            if (refresh) fetchRecipeShoppingList()
        }

        operationSucceeded.observe(viewLifecycleOwner) { refresh ->
            if (refresh) {
                fetchCategoryShoppingList()
            }
        }

        // itemsAdded is both the plural count and the format argument, so 3 picks the plural form
        // for 3 and prints 3; with no context the snackbar still shows, with an empty message.
        quantityPrompt.observe(viewLifecycleOwner) { itemsAdded ->
            val message = context?.resources?.getQuantityString(R.plurals.shop_items_added, itemsAdded, itemsAdded)
                ?: ""
            BlueSnackBar
                .make(snackBarAnchorView, message)
                .setAnchorView(snackBarAnchorView)
                .setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
                .show()
        }
        // Only these two results produce text; any other result yields an empty message that the
        // check below drops.
        itemCheckResult.observe(viewLifecycleOwner) { result ->
            val message = when (result) {
                QUANTITY_UPDATED -> context?.resources?.getString(R.string.quantity_updated) ?: ""
                ALREADY_IN_THE_LIST -> context?.resources?.getString(R.string.item_already_in_the_list)
                    ?: ""
                else -> ""
            }
            if (message.isNotEmpty())
                BlueSnackBar
                    .make(snackBarAnchorView, message)
                    .setAnchorView(snackBarAnchorView)
                    .setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
                    .show()
        }
    }

    /**
     * Subclass hooks: the stream of modified items, the scroll used after each one, the list
     * stream, which loading value belongs to this screen, and the grouping type.
     */
    abstract val itemsLiveData: LiveData<ShoppingModifiedItemModel>
    abstract fun scrollToItem(
        recyclerView: RecyclerView,
        shoppingListModel: ShoppingListModel,
        modifiedItem: ShoppingModifiedItemModel
    )

    abstract val shoppingListLiveData: LiveData<ShoppingListModel>

    abstract val loadingState: ShoppingLoading
    abstract val viewByType: ShoppingListViewByType

    override fun onPause() {
        super.onPause()
        // Hides the spinner so it is not left showing when the fragment returns while no
        // HIDE_LOADING has arrived.
        setLoadingVisible(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        val deletePurchaseItemListener = object : ShoppingListItemListener {
            override fun onItemDelete(shoppingItem: ShoppingItem, position: Int) {
                // Each delete adds a new observer tied to the view lifecycle; its pair carries the
                // list and the deleted purchase item handed on to the undo snackbar.
                viewModel.deleteItemFromList(
                    viewByType == CATEGORY,
                    shoppingListModel,
                    shoppingItem,
                    position
                )
                    .observe(viewLifecycleOwner) { shoppingListIfPair ->
                        showDeleteSnackBarWithUndo(
                            shoppingListIfPair.first,
                            shoppingListIfPair.second
                        )
                    }
            }
        }

        val checkOffListener = object : CheckOffListener {
            override fun onCheckOff(
                isChecked: Boolean,
                shoppingPurchaseItem: ShoppingPurchaseItem,
                position: Int
            ) {
                // The checkbox state decides the call: checked marks the item off, unchecked
                // reverses it, both against the current list.
                if (isChecked) {
                    viewModel.checkoffItem(
                        viewByType == CATEGORY,
                        shoppingPurchaseItem,
                        shoppingListModel
                    )
                } else {
                    viewModel.undoCheckoff(
                        viewByType == CATEGORY,
                        shoppingPurchaseItem,
                        shoppingListModel
                    )
                }
            }
        }

        // Expanding a row scrolls the list so the row after it comes into view.
        val itemExpandListener = ScrollToPositionListener(recyclerView)

        val recipeListener = object : RecipeListener {
            override fun onRecipeClick(recipe: ShoppingRecipeItem, position: Int) {
                // The recipe type picks the screen: personal recipes open with the "fn-user"
                // source, imported ones with "imported-recipe", and every other type opens the
                // recipe detail screen from its link.
                val intent = when (recipe.type) {
                    ShoppingItemType.PERSONAL_RECIPE -> {
                        UniversalSavesRecipeActivity.createRecipeIntent(
                            requireContext(),
                            recipe.recipeLink,
                            "fn-user"
                        )
                    }
                    ShoppingItemType.IMPORTED_RECIPE -> {
                        UniversalSavesRecipeActivity.createRecipeIntent(
                            requireContext(),
                            recipe.recipeLink,
                            "imported-recipe"
                        )
                    }
                    else -> {
                        RecipeDetailActivity.recipeLinkReferrerIntent(
                            requireContext(),
                            recipe.recipeLink
                        )
                    }
                }
                openRecipeIntent(recipe, intent)
            }
        }

        val purchaseItemEditingListener = object : PurchaseItemEditingListener {
            override fun onPurchaseItemEdit(
                editedText: String,
                shoppingPurchaseItem: ShoppingPurchaseItem
            ) {
                // The edited text and the item go to the view model along with the current list;
                // the adapter shows the result once shoppingListLiveData emits again.
                viewModel.editItem(
                    viewByType == CATEGORY, editedText, shoppingPurchaseItem, shoppingListModel
                )
            }
        }

        val deleteCategoryListener = object : DeleteCategoryListener {
            override fun onDeleteCategory(shoppingCategoryItem: ShoppingCategoryItem) {
                // The named argument puts the pair's second value in shoppingCategoryItem and
                // leaves shoppingPurchaseItem null, which the dismiss listener uses to choose a
                // category delete.
                viewModel.removeCategory(shoppingCategoryItem, shoppingListModel)
                    .observe(viewLifecycleOwner) { shoppingListIfPair ->
                        showDeleteSnackBarWithUndo(
                            shoppingListIfPair.first,
                            shoppingCategoryItem = shoppingListIfPair.second

                        )
                    }
            }
        }

        shoppingListHeaderViewAdapter = ShoppingAdapter(
            glideRequestManager,
            checkOffListener,
            deletePurchaseItemListener,
            recipeListener,
            purchaseItemEditingListener,
            deleteCategoryListener,
            itemExpandListener
        )
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = shoppingListHeaderViewAdapter
            // Tells the RecyclerView that content changes do not alter its own size, so it can
            // skip remeasuring itself.
            setHasFixedSize(true)
        }
    }

    /**
     * Called with exactly one of the two items set; undo sends the given list model back through
     * updateShoppingList, and any other dismissal lets SnackBarDismissListener run the real
     * delete.
     */
    private fun showDeleteSnackBarWithUndo(
        shoppingListModel: ShoppingListModel,
        shoppingPurchaseItem: ShoppingPurchaseItem? = null,
        shoppingCategoryItem: ShoppingCategoryItem? = null
    ) {
        // With no context attached, no snackbar is shown and nothing further happens for this
        // deletion.
        context?.let { context ->
            val message = context.getString(R.string.shopping_item_deleted)
            val labelUndo = context.getString(R.string.emphasized_undo_button_label)
            val snackBarDismissListener =
                SnackBarDismissListener(
                    shoppingPurchaseItem,
                    this,
                    shoppingListModel,
                    shoppingCategoryItem
                )

            BlueSnackBar.make(snackBarAnchorView, message)
                .setAction(labelUndo) {
                    viewModel.updateShoppingList(viewByType == CATEGORY, shoppingListModel)
                }
                .addCallback(BlueSnackBar.Callback(snackBarDismissListener))
                .setAnchorView(snackBarAnchorView)
                .setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
                .show()
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        loadingView.setVisible(visible)
        loadingContainerView.setVisible(visible)
    }

    /**
     * Tracking and navigation both run only while a context is attached, so a click is never
     * tracked without opening the recipe.
     */
    private fun openRecipeIntent(recipe: ShoppingRecipeItem, intent: Intent) {
        context?.let {
            viewModel.trackRecipeClick(recipe)
            startActivity(intent)
        }
    }

    /**
     * Holds what is needed to finish a deferred delete after the snackbar closes, including the
     * list model passed when the snackbar was made rather than the fragment's current field.
     */
    private class SnackBarDismissListener(
        private val shoppingPurchaseItem: ShoppingPurchaseItem?,
        private val fragment: BaseShoppingViewByFragment,
        private val shoppingListModel: ShoppingListModel,
        private val shoppingCategoryItem: ShoppingCategoryItem?
    ) : OnDismissedSnackBar {
        override fun onDismissed(isByAction: Boolean) {
            // A dismissal by the undo action does nothing; otherwise a purchase item takes
            // precedence over a category, and if both are null no call is made.
            if (!isByAction && shoppingPurchaseItem != null) {
                fragment.viewModel.deleteItem(
                    fragment.viewByType == CATEGORY,
                    shoppingPurchaseItem,
                    shoppingListModel
                )
            } else if (!isByAction && shoppingCategoryItem != null) {
                fragment.viewModel.deleteCategoryItems(shoppingCategoryItem, shoppingListModel)
            }
        }
    }

    private class ScrollToPositionListener(
        private val recyclerView: RecyclerView
    ) : ItemExpandListener {
        override fun onItemExpand(adapterPosition: Int) {
            // The 200 ms delay leaves the expand time to start before scrolling; expanding
            // position 4 scrolls to position 5.
            recyclerView.postDelayed({ recyclerView.smoothScrollToPosition(adapterPosition + 1) }, 200L)
        }
    }
}
