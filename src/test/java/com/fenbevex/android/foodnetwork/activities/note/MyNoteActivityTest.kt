/*
 * Opens MyNoteActivity_ through the Loopback rule for recipe "recipe-01", starting with the text
 * "old". One test edits the note and fires the save menu item, then checks the result handed back
 * and the note file written through FileUtils. The other test writes the file first, presses home,
 * confirms the dialog, and checks that the screen closes and the file is gone.
 */
package com.fenbevex.android.foodnetwork.activities.note

import android.app.Activity
import android.widget.EditText
import android.widget.PopupMenu
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.recipe.Loopback
import com.fenbevex.android.foodnetwork.util.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The older note screen (MyNoteActivity_ and its presenter) keeps a recipe's note in the app's note files. */
@RunWith(RobolectricTestRunner::class)
class MyNoteActivityTest {

    /**
     * The rule supplies the application, opens activities and idles the pending work the screen
     * posts.
     */
    @get:Rule
    val loopback = Loopback()

    @Test
    fun aSavedNoteIsWrittenToItsFileAndHandedBack() {
        val activity = loopback.open(MyNoteActivity_::class.java, MyNoteActivity.createIntent(loopback.app, "recipe-01", "old"))
        val editor = activity.findViewById<EditText>(R.id.my_note_edit_text_view)
        assertEquals("old", editor.text.toString())
        // Only this screen's own editor is shown. The noteEt field, used by the newer note screen,
        // stays hidden.
        assertTrue(editor.isShown && !activity.findViewById<EditText>(R.id.noteEt).isShown)

        editor.setText("bake longer")
        // The PopupMenu only supplies a Menu for the activity to inflate its options into, so the
        // save item can be fired by id without an action bar.
        val menu = PopupMenu(activity, editor).menu
        activity.onCreateOptionsMenu(menu)
        menu.performIdentifierAction(R.id.menu_save_note, 0)
        loopback.idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("bake longer", shadowOf(activity).resultIntent.getStringExtra("note"))
        // The file is read back from the "notes" directory under the recipe id. The saved text
        // must match the result extra.
        assertEquals("bake longer", FileUtils(loopback.app).readFile("notes", "recipe-01"))
    }

    @Test
    fun skippingTheNoteFromHomeDeletesItsFileAndCloses() {
        // Writing the file first makes its deletion something the test can observe.
        FileUtils(loopback.app).writeFile("notes", "recipe-01", "old")
        val activity = loopback.open(MyNoteActivity_::class.java, MyNoteActivity.createIntent(loopback.app, "recipe-01", "old"))

        // A RoboMenuItem with android.R.id.home stands for pressing Up in the action bar.
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        // The cast fails unless the latest dialog is a MaterialDialog. The positive button must be
        // visible before it is clicked.
        val confirm = (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE)
        assertTrue(confirm.isShown)
        confirm.performClick()
        loopback.idle()

        assertTrue(activity.isFinishing)
        // The path is checked directly as filesDir/notes/recipe-01, the same file that FileUtils
        // wrote above.
        assertFalse(File(File(loopback.app.filesDir, "notes"), "recipe-01").exists())
    }
}
