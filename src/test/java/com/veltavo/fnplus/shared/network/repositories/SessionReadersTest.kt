/*
 * Both tests resolve repositories from the Koin graph against the LoopbackServer rule and use
 * signIn to switch from guest to a signed-in reader. The shopping test adds items before and after
 * signing in and expects the count to cover only the signed-in user's two items. The saved-state
 * test writes a save straight to the server over HttpURLConnection, so only the repository's read
 * of the flag is exercised.
 */
package com.veltavo.fnplus.shared.network.repositories

import com.fenbevex.android.foodnetwork.LoopbackServer
import com.veltavo.fnplus.shared.signIn
import com.veltavo.fnplus.shared.network.dto.shopping.ShoppingAddItem
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.shoppinglist.ShoppingListRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/**
 * The shared repositories' readers of DeviceSessionProvider.isGuest() (true while signed out), through
 * the app's Koin graph on the content server: what is asked for a signed-in user only.
 */
@RunWith(RobolectricTestRunner::class)
class SessionReadersTest {

    @get:Rule
    val loopback = LoopbackServer()

    /**
     * The reified type lets Koin pick the binding from the call site, as in
     * get<ShoppingListRepository>().
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Test
    fun theShoppingListCountIsAskedForASignedInUserOnly() {
        val shopping = get<ShoppingListRepository>()
        shopping.addItem(false, ShoppingAddItem("flour")).blockingFirst()
        assertEquals("a guest's count is not asked", 0, shopping.observeItemsCount().blockingSingle())

        signIn("reader-1")
        shopping.addItem(false, ShoppingAddItem("sugar")).blockingFirst()
        shopping.addItem(false, ShoppingAddItem("eggs")).blockingFirst()
        assertEquals(2, shopping.observeItemsCount().blockingSingle())
    }

    @Test
    fun aSignedInUsersSavedStateIsFetched() {
        signIn("reader-1")
        val save = URL(loopback.server.baseUrl() + "/itk/v4/recipe-box/cards?asset_id=recipe-02").openConnection() as HttpURLConnection
        save.requestMethod = "POST"
        // The Authorization header names the same reader that signIn used, so the save belongs to
        // that user.
        save.setRequestProperty("Authorization", "token-reader-1")
        assertEquals(200, save.responseCode)

        val flags = get<SavedStateRepository>().observeSavedFlags(mapOf("recipe-02" to "recipe"), listOf("recipe-02")).blockingFirst()
        assertEquals(mapOf("recipe-02" to true), flags)
    }
}
