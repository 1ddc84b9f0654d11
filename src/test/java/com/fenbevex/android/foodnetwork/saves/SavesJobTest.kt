package com.fenbevex.android.foodnetwork.saves

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.collection.RecipeCollectionActivity
import com.fenbevex.android.foodnetwork.adapters.save.SavesListItem
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.fragments.home.saves.SavesNavigationFragment
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.add.CreateFolderToRecipeBoxRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * N12 and N13 as the program runs them: the Saves tab of the main screen lists what the signed-in
 * user has saved on the server; the save sheet, opened from a recipe card's save icon, saves the
 * item there for a signed-in user and puts it on the board picked, Remove takes it out again, and
 * a guest is sent to sign in.
 */
@RunWith(RobolectricTestRunner::class)
class SavesJobTest {

    @get:Rule
    val program = LoopbackProgram()

    private fun savesTab(): SavesNavigationFragment {
        val main = program.start(MainActivity::class.java, MainActivity.buildIntent(program.app, LandingDestination.Saves()))
        return main.supportFragmentManager.fragments.filterIsInstance<SavesNavigationFragment>().single()
    }

    private fun isSaved(id: String) =
        program.get<FnPlusApi>().getRecipeBoxStatus(program.server.baseUrl() + "/itk/v4/recipe-box/is-saved?asset_id=$id").blockingFirst().exists

    @Test
    fun theSavesTabListsTheRecipesTheUserSaved() {
        program.signIn("saves-browse")
        program.get<FnPlusApi>().createCollection(program.server.baseUrl() + "/itk/v4/recipe-box/cards?asset_id=recipe-02").blockingFirst()

        val recipes = savesTab().getSavesFragment()!!.getPageFragment(0)!!.requireView()
        program.idle()

        val list = recipes.findViewById<RecyclerView>(R.id.rvItems)!!.adapter as ListAdapter<*, *>
        val titles = list.currentList.filterIsInstance<SavesListItem.SaveItemEntry>().map { it.item.item.title }
        assertEquals(listOf("Beef Tacos"), titles)
    }

    /**
     * Opens the save sheet as a recipe card's save icon does: the first card of a recipe collection
     * screen (30-Minute Dinners, recipe-02 Beef Tacos first).
     */
    private fun openSaveSheet(): SaveContentBottomSheet {
        val collection = program.server.baseUrl() + "/itk/v4/collections/collection-weeknight"
        val screen = program.start(RecipeCollectionActivity::class.java, RecipeCollectionActivity.createIntent(program.app, collection))
        val card = screen.findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(0)
        assertEquals("Beef Tacos", card.findViewById<TextView>(R.id.tvRecipeTitle)!!.text.toString())

        // The save icon takes no tap within a second of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        card.findViewById<View>(R.id.saveRibbon)!!.performClick()
        screen.supportFragmentManager.executePendingTransactions()
        return (screen.supportFragmentManager.findFragmentByTag(SaveContentBottomSheet.TAG) as SaveContentBottomSheet).also { program.idle() }
    }

    @Test
    fun theSaveSheetSavesTheItemAndRemoveTakesItOut() {
        program.signIn("saves-sheet")
        val view = openSaveSheet().requireView()

        assertTrue(isSaved("recipe-02"))
        assertEquals(program.app.getString(R.string.boards_adapter_unsave_to_these_boards),
            view.findViewById<TextView>(R.id.saveContentStatus)!!.text.toString())

        view.findViewById<View>(R.id.saveContentRemove)!!.performClick()
        program.idle()

        assertFalse(isSaved("recipe-02"))
    }

    @Test
    fun aGuestWhoOpensTheSaveSheetIsSentToSignIn() {
        val sheet = openSaveSheet()

        val started = generateSequence { shadowOf(program.app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), AuthActivity::class.java.name in started)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aBoardPickedOnTheSaveSheetHoldsTheItemOnceDone() {
        program.signIn("saves-board")
        val api = program.get<FnPlusApi>()
        val board = api.createFolder(program.server.baseUrl() + "/itk/v4/recipe-box/folders", CreateFolderToRecipeBoxRequest("Dinners")).blockingFirst()
        val view = openSaveSheet().requireView()

        val boards = view.findViewById<RecyclerView>(R.id.saveContentBoards)!!
        program.idleUntil { boards.childCount > 0 }
        (0 until boards.childCount).map { boards.getChildAt(it) }
            .single { "Dinners" in program.texts(it) }.performClick()
        view.findViewById<View>(R.id.saveContentDone)!!.performClick()
        program.idle()

        val onBoard = api.getCollection(board.links!!.self!!.href!!).blockingFirst().items.orEmpty().mapNotNull { it.recipe?.title }
        assertEquals(listOf("Beef Tacos"), onBoard)
    }
}
