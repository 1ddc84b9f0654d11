/*
 * Unit-checks four adapters and one mapping without any screen. An ImportedRecipe is converted
 * with toCollectionItem and its fields are read back. An ExternalRecipeAdapter is watched through
 * an AdapterDataObserver to compare its row count against the insert and remove events it sends. A
 * FolderAdapter's diff callback and board-row tap are checked. A PurchaseItemAdapter's delete is
 * checked for what it reports to its listener. In each test the listeners only record what reaches
 * them, and the asserts read those records afterwards.
 */
package com.fenbevex.android.foodnetwork.saves

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.ActionListener
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.ExternalRecipeAdapter
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.ExternalRecipeItem
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.RefreshListener
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.toCollectionItem
import com.fenbevex.android.foodnetwork.adapters.folders.FolderAdapter
import com.fenbevex.android.foodnetwork.adapters.folders.FolderListItem
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.EmptyRecipeListener
import com.fenbevex.android.foodnetwork.adapters.shopping.PurchaseItemAdapter
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.CheckOffListener
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.PurchaseItemEditingListener
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.ShoppingListItemListener
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.ImportedRecipe
import com.veltavo.fnplus.shared.network.dto.Link
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingCategoryItem
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingItem
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingPurchaseItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The adapters the save-to-boards, import-a-recipe and shopping-list jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class SavesAdaptersTest {

    /** Import a recipe: the imported fields land where the recipe screens read them. */
    @Test
    fun importedRecipeBecomesCollectionItemWithItsTimesServingsAndIngredients() {
        // The three times are all different (3600 total, 2400 cook, 1200 prep), so swapping any
        // two of them in the mapping would make one of the asserts below fail.
        val recipe = ImportedRecipe(
            type = "imported-recipe", id = "r1",
            links = ImportedRecipe.Links(Link("http://127.0.0.1/r1"), Link("http://127.0.0.1/r1/delete")),
            title = "Soup", image_url = "http://127.0.0.1/soup.png",
            ingredients = listOf("1 onion", "2 carrots"), directions = null,
            total_time = 3600, cook_time = 2400, prep_time = 1200, servings = "4",
            images = null, scraped = true, source_url = null, note = null,
        )
        val item = recipe.toCollectionItem()
        assertEquals(3600, item.totalTime)
        assertEquals(1200, item.prepTime)
        assertEquals(2400, item.cookTime)
        // The servings string "4" ends up in the yield field, not in a field called servings.
        assertEquals("4", item.`yield`)
        // The flat ingredient list becomes exactly one ingredient group holding both lines in
        // their original order.
        assertEquals(listOf("1 onion", "2 carrots"), item.ingredientGroups!!.single().ingredients)
        // Missing directions become one empty group rather than null.
        assertEquals(emptyList<String>(), item.directionGroups!!.single().directions)
        // The single image_url becomes the primary image's url.
        assertEquals("http://127.0.0.1/soup.png", item.images!!.primary!!.url)
    }

    /** Import a recipe: a recipe with no ingredients shows the no-ingredients row, and the list is told of every row. */
    @Test
    fun recipeWithoutIngredientsAnnouncesEveryRowItShows() {
        val adapter = ExternalRecipeAdapter(
            com.bumptech.glide.Glide.with(org.robolectric.RuntimeEnvironment.getApplication()),
            object : ActionListener { override fun onAction() {} }, EmptyRecipeListener(), false,
            object : RefreshListener { override fun onRefresh() {} },
        )
        var announced = 0
        // The observer adds inserted counts and subtracts removed counts, so announced ends up
        // equal to the net number of rows the adapter has reported. A bare notifyDataSetChanged
        // goes to onChanged instead and would leave it at 0.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { announced += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { announced -= itemCount }
        })
        val header = ExternalRecipeItem.HeaderItem("Toast", null, null, null, 300, 0, 300, "1", 0, 1)
        // Three items go in and none of them carries ingredients.
        adapter.submitItems(listOf(header, ExternalRecipeItem.NotesItem(null), ExternalRecipeItem.DirectionsItem(listOf("Toast the bread."))))
        // Header, notes and directions make 3 rows; the fourth is the no-ingredients row the
        // adapter adds itself: 3 + 1 = 4.
        assertEquals(4, adapter.itemCount)
        assertEquals(adapter.itemCount, announced)
    }

    /** Save to boards: the board list always leads with the create row; a tap on a board reports that board. */
    @Test
    fun folderListTellsBoardRowsFromTheCreateRowAndReportsTheTappedBoard() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        var tapped: FolderListItem.BoardItem? = null
        var createTapped = false
        // The listener records a tapped board and, separately, whether the create row was tapped,
        // so the test can tell which of the two a click reached.
        val adapter = FolderAdapter(com.bumptech.glide.Glide.with(context), object : com.fenbevex.android.foodnetwork.adapters.folders.listeners.FolderClickListener {
            override fun onBoardItemClicked(boardItem: FolderListItem.BoardItem, position: Int) { tapped = boardItem }
            override fun onCreateFolderClicked() { createTapped = true }
        })
        val board = FolderListItem.BoardItem(true, CollectionItem().apply { id = "b1"; title = "Dinners" })
        // The diff callback is created on its own, so it is checked apart from the adapter that
        // uses it.
        val diff = FolderAdapter.FolderDiffCallback()
        // Same board with another check state: same row, new content.
        assertTrue(diff.areItemsTheSame(board, board.copy(isChecked = false)))
        // Under DiffUtil, same item but different contents means a check toggle rebinds the
        // existing row instead of removing and inserting it.
        assertFalse(diff.areContentsTheSame(board, board.copy(isChecked = false)))

        val parent = FrameLayout(context)
        // VIEW_ITEM_FOLDER asks for a board row holder rather than the create row.
        val holder = adapter.onCreateViewHolder(parent, FolderAdapter.VIEW_ITEM_FOLDER)
        // bind is called straight on the holder, so submitting a list is not needed for this
        // check.
        holder.bind(board)
        holder.itemView.performClick()
        assertSame(board, tapped)
        // The board row's click goes only to onBoardItemClicked and never also to the create
        // callback.
        assertFalse(createTapped)
    }

    /** Shopping list: a swiped-away line is reported with its parent item and row, and nothing is removed locally. */
    @Test
    fun purchaseItemDeleteReportsParentItemAndRow() {
        var deleted: Pair<ShoppingItem, Int>? = null
        // Only onItemDelete records anything; the check-off and edit listeners are empty because
        // this test never fires them.
        val adapter = PurchaseItemAdapter(
            object : CheckOffListener { override fun onCheckOff(checked: Boolean, shoppingPurchaseItem: ShoppingPurchaseItem, position: Int) {} },
            object : ShoppingListItemListener { override fun onItemDelete(shoppingItem: ShoppingItem, position: Int) { deleted = shoppingItem to position } },
            object : PurchaseItemEditingListener { override fun onPurchaseItemEdit(newName: String, shoppingPurchaseItem: ShoppingPurchaseItem) {} },
        )
        // The category holds no purchase lines and has a count of 0, yet deleteItem(0) still
        // reports position 0 with the category.
        val category = ShoppingCategoryItem(title = "Produce", itemCount = 0, isDeletable = true, shoppingPurchaseItemList = emptyList())
        adapter.setShoppingItem(category)
        adapter.deleteItem(0)
        // assertSame requires the category object set on the adapter itself, not a copy.
        assertSame(category, deleted!!.first)
        assertEquals(0, deleted!!.second)
    }
}
