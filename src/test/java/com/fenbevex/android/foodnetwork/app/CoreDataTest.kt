package com.fenbevex.android.foodnetwork.app

import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import com.fenbevex.android.foodnetwork.database.room.entity.RecipeNote
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

/** N35's store: the notes database that App's Koin graph builds, as NotesSyncService reads it. */
@RunWith(RobolectricTestRunner::class)
class CoreDataTest {

    @Test
    fun notesDatabaseFromKoinKeepsOneNotePerRecipeUntilDeleted() {
        val koin = GlobalContext.get()
        val database = koin.get<ITKRoomDatabase>()
        assertSame(database, koin.get<ITKRoomDatabase>())
        val dao = database.recipeNoteDao()
        // Room refuses the main thread; NotesSyncService reads on its worker thread.
        Executors.newSingleThreadExecutor().submit {

            dao.insertNote(RecipeNote("r1", "less salt")).blockingAwait()
            dao.insertNote(RecipeNote("r1", "no salt")).blockingAwait()
            dao.insertNote(RecipeNote("r2", "bake longer")).blockingAwait()
            assertEquals(
                listOf(RecipeNote("r1", "no salt"), RecipeNote("r2", "bake longer")),
                dao.getAllNotes().sortedBy { it.recipeId }
            )

            dao.deleteNote("r1").blockingAwait()
            assertEquals(listOf("r2"), dao.getAllNotes().map { it.recipeId })
            dao.deleteNote("r2").blockingAwait()
            assertTrue(dao.getAllNotes().isEmpty())
        }.get()
    }
}
