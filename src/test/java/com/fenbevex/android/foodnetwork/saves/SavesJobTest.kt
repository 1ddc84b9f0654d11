package com.fenbevex.android.foodnetwork.saves

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.adapters.save.SavesListItem
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.fragments.home.saves.SavesNavigationFragment
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.veltavo.fnplus.shared.network.FnPlusApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * N12 and N13 as the program runs them: the Saves tab of the main screen lists what the signed-in
 * user has saved on the server; the save sheet saves an item there for a signed-in user, Remove
 * takes it out again, and a guest is sent to sign in.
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

    /** Opens the save sheet for recipe-03 over the main screen, as a recipe card's save icon does. */
    private fun openSaveSheet(): SaveContentBottomSheet {
        val main = program.start(MainActivity::class.java, MainActivity.buildIntent(program.app, LandingDestination.MealPlanning()))
        val base = program.server.baseUrl() + "/itk/v4/recipe-box"
        val target = SaveContentBottomSheet.Target(
            "recipe-03", "Spaghetti Pomodoro", "recipe", "$base/cards?asset_id=recipe-03", "$base/is-saved?asset_id=recipe-03", false
        )
        return SaveContentBottomSheet.newInstance(target).also {
            it.show(main.supportFragmentManager, SaveContentBottomSheet.TAG)
            program.idle()
        }
    }

    @Test
    fun theSaveSheetSavesTheItemAndRemoveTakesItOut() {
        program.signIn("saves-sheet")
        val view = openSaveSheet().requireView()

        assertTrue(isSaved("recipe-03"))
        assertEquals(program.app.getString(R.string.boards_adapter_unsave_to_these_boards),
            view.findViewById<TextView>(R.id.saveContentStatus)!!.text.toString())

        view.findViewById<View>(R.id.saveContentRemove)!!.performClick()
        program.idle()

        assertFalse(isSaved("recipe-03"))
    }

    @Test
    fun aGuestWhoOpensTheSaveSheetIsSentToSignIn() {
        val sheet = openSaveSheet()

        val started = generateSequence { shadowOf(program.app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), AuthActivity::class.java.name in started)
        assertFalse(sheet.isAdded)
    }
}
