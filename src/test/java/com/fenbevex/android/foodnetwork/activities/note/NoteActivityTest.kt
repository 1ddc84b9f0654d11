/*
 * Covers the newer NoteActivity through the Loopback rule. The first test opens a recipe, taps its
 * note button, follows the started intent, saves text with extra spaces, and checks the KEY_RESULT
 * code and the note row in Room. It then passes the result back so the recipe screen reopens the
 * note with the saved text. The second test checks the codes for clearing a note (2) and for
 * leaving it unchanged (0).
 */
package com.fenbevex.android.foodnetwork.activities.note

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.recipe.Loopback
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A guest's recipe note, opened from the recipe screen, is written, saved on the device, handed back as saved and read again. */
@RunWith(RobolectricTestRunner::class)
class NoteActivityTest {

    @get:Rule
    val loopback = Loopback()

    /**
     * Every note opened through this helper belongs to "recipe-01", with the given starting text.
     */
    private fun open(note: String?) =
        loopback.open(NoteActivity::class.java, NoteActivity.createIntent(loopback.app, "recipe-01", note))

    @Test
    fun aNoteIsSavedOnTheDeviceAndTheRecipeScreenOpensItAgain() {
        val recipe = loopback.openRecipe("recipe-02")
        recipe.findViewById<View>(R.id.recipe_note_button).performClick()
        // follow() checks that the last screen the recipe started is NoteActivity, then opens it
        // on that intent.
        val activity = loopback.follow(recipe, NoteActivity::class.java)
        // The spaces around the text are there to show the saved note is trimmed: the Room row
        // below must read "less salt".
        activity.findViewById<EditText>(R.id.noteEt).setText("  less salt ")
        // A person taps the button that reads Save.
        ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "Save", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        loopback.idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // After a save, KEY_RESULT is 1. getIntExtra falls back to 0, so a missing extra also
        // reads as 0.
        assertEquals(1, shadowOf(activity).resultIntent.getIntExtra("KEY_RESULT", 0))
        val dao = GlobalContext.get().get<ITKRoomDatabase>().recipeNoteDao()
        // The query runs on the io scheduler and the test blocks on it. This keeps it off the main
        // thread, where Room refuses queries unless the database allows them.
        val notes = Single.fromCallable { dao.getAllNotes() }.subscribeOn(Schedulers.io()).blockingGet()
        // There must be exactly one note, keyed by recipe-02, the recipe actually opened, and not
        // by the helper's recipe-01.
        assertEquals(listOf("recipe-02" to "less salt"), notes.map { it.recipeId to it.noteContent })

        // Told the note was saved, the recipe screen reads it again and opens the note screen on it.
        shadowOf(recipe).receiveResult(activity.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        loopback.idle()
        recipe.findViewById<View>(R.id.recipe_note_button).performClick()
        // The next tap must pass the reread note in extra_note.
        assertEquals("less salt", shadowOf(recipe).nextStartedActivity.getStringExtra("extra_note"))
    }

    @Test
    fun blankTextDeletesTheNoteAndUnchangedTextJustCloses() {
        val cleared = open("less salt")
        // Text made only of spaces counts as blank, so saving it deletes the note and returns 2.
        cleared.findViewById<EditText>(R.id.noteEt).setText("   ")
        cleared.findViewById<View>(R.id.saveBtn).performClick()
        loopback.idle()
        assertEquals(2, shadowOf(cleared).resultIntent.getIntExtra("KEY_RESULT", 0))

        val unchanged = open("less salt")
        // Going back without changing the text closes the screen with code 0.
        unchanged.onBackPressed()
        loopback.idle()
        assertTrue(unchanged.isFinishing)
        assertEquals(0, shadowOf(unchanged).resultIntent.getIntExtra("KEY_RESULT", 0))
    }
}
