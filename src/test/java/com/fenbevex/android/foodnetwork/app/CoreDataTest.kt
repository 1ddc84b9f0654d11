/*
 * Checks two databases taken from the app's Koin graph. In the Room notes database, a second
 * insert for the same recipe replaces the first, and deletion goes by recipe id. The content
 * database must upgrade an existing version 2 file to version 3 when it opens, keeping its rows.
 * The second test writes the old schema by hand under the same file name before asking Koin, so
 * the upgrade runs on the first open.
 */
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
import org.robolectric.RuntimeEnvironment
import com.veltavo.fnplus.shared.cache.database.ContentDatabase
import java.util.concurrent.Executors

/** The databases of App's Koin graph (dataModule): the notes store and the purchase receipts. */
@RunWith(RobolectricTestRunner::class)
class CoreDataTest {

    @Test
    fun notesDatabaseFromKoinKeepsOneNotePerRecipeUntilDeleted() {
        val koin = GlobalContext.get()
        val database = koin.get<ITKRoomDatabase>()
        // Two lookups return the same instance, so the graph holds a single database.
        assertSame(database, koin.get<ITKRoomDatabase>())
        val dao = database.recipeNoteDao()
        // Room refuses the main thread; NotesSyncService reads on its worker thread.
        Executors.newSingleThreadExecutor().submit {

            // blockingAwait waits for each write, so the inserts happen in order. The second r1
            // insert replaces the first instead of adding a row, and the list below holds only no
            // salt for r1.
            dao.insertNote(RecipeNote("r1", "less salt")).blockingAwait()
            dao.insertNote(RecipeNote("r1", "no salt")).blockingAwait()
            dao.insertNote(RecipeNote("r2", "bake longer")).blockingAwait()
            // The rows are sorted by recipe id so the check does not depend on the order the DAO
            // returns.
            assertEquals(
                listOf(RecipeNote("r1", "no salt"), RecipeNote("r2", "bake longer")),
                dao.getAllNotes().sortedBy { it.recipeId }
            )

            // Deletes go by recipe id. Removing both notes leaves the table empty, and the empty
            // read returns an empty list, not an error.
            dao.deleteNote("r1").blockingAwait()
            assertEquals(listOf("r2"), dao.getAllNotes().map { it.recipeId })
            dao.deleteNote("r2").blockingAwait()
            assertTrue(dao.getAllNotes().isEmpty())
        }.get()
    }

    @Test
    fun contentDatabaseFromKoinMigratesVersion2ReceiptsInsteadOfDroppingThem() {
        val app = RuntimeEnvironment.getApplication()
        // Creates the file with only the version 2 receipt table. It holds one row with only a
        // user and a token, and is stamped version 2 so Room sees an older file.
        app.openOrCreateDatabase(CONTENT_DB, 0, null).use { old ->
            old.execSQL("CREATE TABLE `receipt` (`userId` TEXT NOT NULL, `purchaseToken` TEXT NOT NULL, `receipt` TEXT, `orderId` TEXT, `productId` TEXT, `platform` TEXT, PRIMARY KEY(`userId`))")
            old.execSQL("INSERT INTO receipt (userId, purchaseToken) VALUES ('u1', 'token-1')")
            old.version = 2
        }

        val koin = GlobalContext.get()
        // Asking for the writable database opens it, which runs the upgrade from 2 to 3.
        val db = koin.get<ContentDatabase>().openHelper.writableDatabase
        assertEquals(3, db.version)
        // The version 2 table had no bundle_name column. Reading it back as null on the kept row
        // shows that the column was added and the row kept.
        db.query("SELECT purchaseToken, bundle_name FROM receipt WHERE userId = 'u1'").use { row ->
            assertTrue(row.moveToFirst())
            assertEquals("token-1", row.getString(0))
            assertTrue(row.isNull(1))
        }
    }

    private companion object {
        /**
         * The migration runs only if the hand-made file has the same name as the file the content
         * database opens.
         */
        const val CONTENT_DB = "com.inthekitchen.firetv.sni.itk.DATABASE"
    }
}

