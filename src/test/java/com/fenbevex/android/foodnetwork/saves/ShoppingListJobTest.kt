package com.fenbevex.android.foodnetwork.saves

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.ShoppingListControllerFragment
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.bottomsheet.ShoppingListMenuDialog
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.empty.EmptyStateFragment
import com.veltavo.fnplus.shared.network.dto.shopping.ShoppingAddItem
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingListModel
import com.veltavo.fnplus.shared.network.repositories.shoppinglist.ShoppingListRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The shopping list as the program runs it: the Shopping list tab of the main screen shows the signed-in user's
 * list from the server; an item typed in its search box is added there and shows in the list; a
 * row's box crosses the item off there and a swipe to the left takes it off; and Clear list in its
 * menu (after the confirmation) empties it there and shows the empty list page.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingListJobTest {

    @get:Rule
    val program = LoopbackProgram()

    private fun ShoppingListModel?.titles() = this?.shoppingItemList.orEmpty().flatMap { it.shoppingPurchaseItemList }.map { it.title }

    /** Opens the Shopping list tab and returns its list screen once it is shown. */
    private fun shoppingList(): ShoppingListControllerFragment {
        val main = program.start(MainActivity::class.java, MainActivity.createShoppingListIntent(program.app, null))
        val controller = { program.fragments(main).filterIsInstance<ShoppingListControllerFragment>().firstOrNull() }
        program.idleUntil { controller()?.view != null }
        return controller()!!
    }

    @Test
    fun anItemTypedInTheSearchBoxIsAddedToTheList() {
        program.signIn("shop-add")
        val list = shoppingList()

        val box = list.requireView().findViewById<EditText>(R.id.shoppingSearchView)
        assertEquals("Add an item", box.hint.toString())
        box.setText("oat milk")
        box.onEditorAction(EditorInfo.IME_ACTION_SEND)

        program.idleUntil { "oat milk" in list.viewModel.categoryShoppingList.value.titles() }
    }

    @Test
    fun anIngredientARecipeAddsShowsInTheListByCategoryAndByRecipe() {
        program.signIn("shop-recipe")
        val list = shoppingList()
        program.idleUntil { list.viewModel.hasItems.value != null }
        // the recipe page's "Add to shopping list" with its first ingredient ticked
        val recipe = program.start(RecipeDetailActivity::class.java, RecipeDetailActivity.createIntent(program.app, program.server.baseUrl() + "/itk/v4/recipes/recipe-02"))
        val rows = recipe.findViewById<RecyclerView>(R.id.recipe_ingredients)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        rows.layout(0, 0, 1080, rows.measuredHeight)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.checkBox).performClick()
        recipe.findViewById<View>(R.id.recipe_shopping_button).performClick()

        program.idleUntil { row(list, "1 lb beef")?.height ?: 0 > 0 }
        list.requireView().findViewById<View>(R.id.recipeTab).performClick()
        program.idleUntil { row(list, "1 lb beef")?.height ?: 0 > 0 }
    }

    @Test
    fun clearingTheListFromItsMenuEmptiesItOnTheServer() {
        program.signIn("shop-clear")
        program.get<ShoppingListRepository>().addItem(true, ShoppingAddItem("eggs")).blockingFirst()
        val list = shoppingList()
        program.idleUntil { "eggs" in list.viewModel.categoryShoppingList.value.titles() }

        list.requireView().findViewById<Toolbar>(R.id.homeToolbar).menu.performIdentifierAction(R.id.menu_shopping_list_more, 0)
        program.idle()
        val menu = list.childFragmentManager.fragments.filterIsInstance<ShoppingListMenuDialog>().single().requireView()
        assertEquals(listOf("Share list", "Clear list"), program.texts(menu))
        menu.findViewById<View>(R.id.clearListOption).performClick()
        program.idle()
        list.requireView().findViewById<View>(R.id.clearListConfirmButton).performClick()

        program.idleUntil { list.childFragmentManager.findFragmentByTag(EmptyStateFragment.TAG)?.isVisible == true }
        assertEquals(emptyList<String>(), program.get<ShoppingListRepository>().observeGroupedList().blockingFirst().titles())
    }

    private fun View.all(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { group.getChildAt(it).all() } } ?: emptySequence())

    /** The shown row of the list whose item reads [title]. */
    private fun row(list: ShoppingListControllerFragment, title: String): View? =
        list.requireView().all().firstOrNull { it.id == R.id.ingredientTitleEt && it.isShown && (it as TextView).text.startsWith(title) }?.parent as View?

    /** Drags [row] leftwards across most of its width, as a finger does, through the screen's window. */
    private fun swipeLeft(row: View) {
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val y = at[1] + row.height / 2f
        val start = at[0] + row.width * 0.9f
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, time: Long) =
            MotionEvent.obtain(down, down + time, action, start - x * row.width, y, 0).also { row.rootView.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, 0f, 0)
        (1..8).forEach { send(MotionEvent.ACTION_MOVE, it * 0.1f, it * 20L) }
        send(MotionEvent.ACTION_UP, 0.8f, 180)
    }

    private fun serverItems() = program.get<ShoppingListRepository>().observeGroupedList().blockingFirst().shoppingItemList.flatMap { it.shoppingPurchaseItemList }

    @Test
    fun anItemIsCrossedOffAndSwipedAway() {
        program.signIn("shop-rows")
        program.get<ShoppingListRepository>().addItem(true, ShoppingAddItem("eggs")).blockingFirst()
        val list = shoppingList()
        // By recipe, items added by hand are listed under Other Items.
        ArrayList<View>().also { list.requireView().findViewsWithText(it, "By Recipe", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        program.idleUntil { row(list, "eggs")?.height ?: 0 > 0 }
        assertTrue(program.texts(list.requireView()).toString(), "Other Items" in program.texts(list.requireView()))
        // The row reads the item alone (before its pencil): the server sends no measure the item does not have.
        assertEquals("eggs", row(list, "eggs")!!.findViewById<TextView>(R.id.ingredientTitleEt).text.trim().toString())

        row(list, "eggs")!!.findViewById<View>(R.id.checkedOffCb).performClick()
        program.idleUntil { serverItems().single().isCheckedOff }

        program.idle()
        program.idleUntil { row(list, "eggs")?.height ?: 0 > 0 }
        swipeLeft(row(list, "eggs")!!)
        program.idleUntil { serverItems().isEmpty() }
        program.idleUntil { row(list, "eggs") == null }
    }
}
