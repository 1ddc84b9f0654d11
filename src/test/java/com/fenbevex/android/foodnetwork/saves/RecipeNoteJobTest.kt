package com.fenbevex.android.foodnetwork.saves

import android.view.View
import android.widget.EditText
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.note.NoteActivity
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Recipe notes: signed out, the note typed on the note screen and saved is kept on the
 * device (trimmed), and the screen closes with the "saved" result.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeNoteJobTest {

    @get:Rule
    val program = LoopbackProgram()

    @Test
    fun savedNoteIsKeptOnTheDeviceAndTheScreenReportsIt() {
        val screen = program.start(NoteActivity::class.java, NoteActivity.createIntent(program.app, "lemon-tart", null))

        // One field shows, the one the screen saves, and its hint says what it is for.
        val fields = screen.window.decorView.getFocusables(View.FOCUS_FORWARD).filterIsInstance<EditText>()
        assertEquals(listOf("Add your notes here"), fields.map { it.hint.toString() })
        screen.findViewById<EditText>(R.id.noteEt).setText("  less sugar ")
        screen.findViewById<View>(R.id.saveBtn).performClick()
        program.idle()

        assertTrue(screen.isFinishing)
        assertEquals(1, shadowOf(screen).resultIntent.getIntExtra("KEY_RESULT", 0))
        // The notes database takes no main-thread queries.
        val notes = Executors.newSingleThreadExecutor().submit(Callable { program.get<ITKRoomDatabase>().recipeNoteDao().getAllNotes() }).get(10, TimeUnit.SECONDS)
        assertEquals(listOf("lemon-tart" to "less sugar"), notes.map { it.recipeId to it.noteContent })
    }
}
