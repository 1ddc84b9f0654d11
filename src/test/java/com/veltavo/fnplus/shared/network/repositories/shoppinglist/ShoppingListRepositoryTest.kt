package com.veltavo.fnplus.shared.network.repositories.shoppinglist

import com.fenbevex.android.foodnetwork.LoopbackServer
import com.veltavo.fnplus.shared.signIn
import com.veltavo.fnplus.shared.network.dto.shopping.ShoppingAddItems
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingCategoryItem
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * A signed-in cook's shopping list through the shared repository (as Koin builds it) on the content
 * server: items added in bulk come back grouped by their aisle; each item's own links edit it, check
 * it off and delete it.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingListRepositoryTest {

    @get:Rule
    val loopback = LoopbackServer()

    @Test
    fun itemsAreGroupedAndEditedCheckedAndDeletedByTheirLinks() {
        signIn("shopper-1")
        val shopping = GlobalContext.get().get<ShoppingListRepository>()

        val added = shopping.addItems(ShoppingAddItems(listOf("milk", "flour"))).blockingFirst()
        assertEquals(2, added.itemCount)
        fun dairy() = shopping.observeGroupedList().blockingFirst().shoppingItemList
            .filterIsInstance<ShoppingCategoryItem>().single { it.title == "Dairy and Eggs" }
        val milk = dairy().shoppingPurchaseItemList.single()
        assertEquals("milk", milk.title)

        assertEquals("Dairy and Eggs", shopping.editItem(true, "whole milk", milk).blockingFirst().categoryTitle)
        shopping.deleteItem(milk).blockingFirst()
        val edited = dairy().shoppingPurchaseItemList.single()
        assertEquals("whole milk", edited.title)
        assertEquals(true, edited.isCheckedOff)

        shopping.deleteItemByUrl(edited).blockingSubscribe()
        assertEquals(1, shopping.observeItemsCount().blockingFirst())
    }
}
