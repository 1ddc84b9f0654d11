package com.fenbevex.android.foodnetwork.saves

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.LandingDestination.Saves.SaveAction
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.universalsaves.DiscardDialogFragment
import com.fenbevex.android.foodnetwork.activities.universalsaves.UniversalSavesRecipeActivity
import com.fenbevex.android.foodnetwork.fragments.home.saves.universal.UniversalSavesImportUrlDialog
import org.junit.Assert.assertEquals
import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepositoryHub
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Personal recipes as the program runs them: the Saves tab opened with an import action (a shared link, the deep
 * link) imports the recipe at that link on the server and opens it in the personal recipe editor;
 * opened with the create action, the editor saves a new personal recipe on the server as typed;
 * written from the meal plan's add flow, the recipe is saved and put in the user's meal plan.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalRecipeJobTest {

    @get:Rule
    val program = LoopbackProgram()

    /** Opens the Saves tab with [action] and returns the screen it starts once the action has run. */
    private fun savesTabStarts(action: SaveAction, tap: (MainActivity) -> Unit = {}): Intent {
        val main = program.start(MainActivity::class.java, MainActivity.buildIntent(program.app, LandingDestination.Saves(action = action)))
        shadowOf(main.mainLooper).idleFor(Duration.ofSeconds(1))
        tap(main)
        var started: Intent? = null
        program.idleUntil {
            started = shadowOf(program.app).nextStartedActivity?.takeIf { it.component?.className == UniversalSavesRecipeActivity::class.java.name }
            started != null
        }
        return started!!
    }

    private fun UniversalSavesRecipeActivity.field(id: Int) = findViewById<EditText>(id)!!

    /** The editor's field that a person knows by its [hint]. */
    private fun UniversalSavesRecipeActivity.field(hint: String): EditText {
        fun under(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { under(g.getChildAt(it)) } }).orEmpty()
        return under(window.decorView).filterIsInstance<EditText>().single { it.hint?.toString() == hint && it.height > 0 }
    }

    @Test
    fun aSharedLinkIsImportedAndOpensInTheEditor() {
        program.signIn("import-url")
        val opened = savesTabStarts(SaveAction.ImportRecipeAction(Uri.parse("https://www.example.com/recipes/beef-tacos"))) { main ->
            // The sheet opens with the shared link filled in; Import sends it.
            val sheet = program.fragments(main).filterIsInstance<UniversalSavesImportUrlDialog>().single()
            ArrayList<View>().also { sheet.requireView().findViewsWithText(it, "Import", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        }

        val editor = program.start(UniversalSavesRecipeActivity::class.java, opened)
        program.idleUntil { editor.field(R.id.etTitle).text.toString() == "Beef Tacos" }
        assertEquals("1 lb beef", editor.field(R.id.et_personal_recipe_ingredients).text.lines().first())
    }

    @Test
    fun anImportedRecipeLeftUntouchedClosesWithoutAskingToDiscard() {
        program.signIn("import-untouched")
        val opened = savesTabStarts(SaveAction.ImportRecipeAction(Uri.parse("https://www.example.com/recipes/beef-tacos"))) { main ->
            val sheet = program.fragments(main).filterIsInstance<UniversalSavesImportUrlDialog>().single()
            ArrayList<View>().also { sheet.requireView().findViewsWithText(it, "Import", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        }
        val editor = program.start(UniversalSavesRecipeActivity::class.java, opened)
        program.idleUntil { editor.field(R.id.etTitle).text.toString() == "Beef Tacos" }

        // The import has no time, servings or notes; the fields show 0 and blanks, which are no change.
        editor.onBackPressedDispatcher.onBackPressed()
        program.idle()
        assertEquals(emptyList<Any>(), program.fragments(editor).filterIsInstance<DiscardDialogFragment>())
    }

    @Test
    fun aNewPersonalRecipeIsSavedAsTypedAndNotPutInTheMealPlan() {
        program.signIn("create-recipe")
        val editor = program.start(UniversalSavesRecipeActivity::class.java, savesTabStarts(SaveAction.DefaultSaveAction))

        editor.field("Recipe title").setText("Carrot Soup")
        editor.field("Servings").setText("4")
        editor.field("Ingredients").setText("2 carrots\n\n 1 onion ")
        editor.field("Directions").setText("Chop.\nSimmer.")
        assertEquals("Add photo", editor.findViewById<Button>(R.id.btnAddPhoto).text.toString())
        editor.findViewById<View>(R.id.btn_save_personal_recipe).performClick()

        program.idleUntil { editor.viewModel.currentRecipeObservable.value != null }
        val saved = editor.viewModel.currentRecipeObservable.value!!
        assertEquals(listOf("Carrot Soup", "4"), listOf(saved.title, saved.servings))
        assertEquals(listOf("2 carrots", "1 onion"), saved.ingredients)
        assertEquals(listOf("Chop.", "Simmer."), saved.directions)
        assertEquals(0, plannedCount())
    }

    @Test
    fun aRecipeWrittenFromTheMealPlanIsSavedAndPutInIt() {
        program.signIn("plan-recipe")
        val editor = program.start(UniversalSavesRecipeActivity::class.java, UniversalSavesRecipeActivity.createAddToMealPlanIntent(program.app))

        editor.field(R.id.etTitle).setText("Pea Salad")
        editor.findViewById<View>(R.id.btn_save_personal_recipe).performClick()

        program.idleUntil { editor.viewModel.savedObservable.value == true }
        assertEquals(1, plannedCount())
    }

    private fun plannedCount() = program.get<MealPlanRepositoryHub>().my.fetchItemCount().blockingGet()
}
