package com.fenbevex.android.foodnetwork.saves

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.ShoppingListControllerFragment
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.bottomsheet.ShoppingListMenuDialog
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.empty.EmptyStateFragment
import com.veltavo.fnplus.shared.network.dto.shopping.ShoppingAddItem
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingListModel
import com.veltavo.fnplus.shared.network.repositories.shoppinglist.ShoppingListRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * N15 as the program runs it: the Shopping list tab of the main screen shows the signed-in user's
 * list from the server; an item typed in its search box is added there and shows in the list, and
 * Clear list in its menu (after the confirmation) empties it there and shows the empty list page.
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
        box.setText("oat milk")
        box.onEditorAction(EditorInfo.IME_ACTION_SEND)

        program.idleUntil { "oat milk" in list.viewModel.categoryShoppingList.value.titles() }
    }

    @Test
    fun clearingTheListFromItsMenuEmptiesItOnTheServer() {
        program.signIn("shop-clear")
        program.get<ShoppingListRepository>().addItem(true, ShoppingAddItem("eggs")).blockingFirst()
        val list = shoppingList()
        program.idleUntil { "eggs" in list.viewModel.categoryShoppingList.value.titles() }

        list.requireView().findViewById<Toolbar>(R.id.homeToolbar).menu.performIdentifierAction(R.id.menu_shopping_list_more, 0)
        program.idle()
        val menu = list.childFragmentManager.fragments.filterIsInstance<ShoppingListMenuDialog>().single()
        menu.requireView().findViewById<View>(R.id.clearListOption).performClick()
        program.idle()
        list.requireView().findViewById<View>(R.id.clearListConfirmButton).performClick()

        program.idleUntil { list.childFragmentManager.findFragmentByTag(EmptyStateFragment.TAG)?.isVisible == true }
        assertEquals(emptyList<String>(), program.get<ShoppingListRepository>().observeGroupedList().blockingFirst().titles())
    }
}
