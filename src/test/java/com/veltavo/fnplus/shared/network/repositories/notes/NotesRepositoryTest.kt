package com.veltavo.fnplus.shared.network.repositories.notes

import com.fenbevex.android.foodnetwork.LoopbackServer
import com.veltavo.fnplus.shared.signIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * A signed-in cook's recipe note over GraphQL (RecipeNoteService, as Koin hands it to the notes
 * repository) on the content server: an added note is appended to the one kept, an edit replaces
 * it, and a deleted note reads back empty.
 */
@RunWith(RobolectricTestRunner::class)
class NotesRepositoryTest {

    @get:Rule
    val loopback = LoopbackServer()

    @Test
    fun aNoteIsAddedEditedAndDeletedOnTheServer() {
        signIn("noter-1")
        val notes = GlobalContext.get().get<NotesRepository>()

        notes.addNote2("recipe-01", "less salt").blockingAwait()
        notes.addNote2("recipe-01", "more lemon").blockingAwait()
        assertEquals("less salt\nmore lemon", notes.getNote("recipe-01").blockingGet())

        notes.updateNote("recipe-01" to "no salt").blockingAwait()
        assertEquals("no salt", notes.getNote("recipe-01").blockingGet())

        notes.deleteNote("recipe-01").blockingAwait()
        assertEquals("", notes.getNote("recipe-01").blockingGet())
    }
}
