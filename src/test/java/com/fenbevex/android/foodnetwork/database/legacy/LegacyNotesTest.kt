/*
 * Writes rows straight into recipe_notes through LegacyDatabaseHelper, then reads and deletes them
 * through LegacyDatabase, so these tests pass only while both use the same table and column names.
 */
package com.fenbevex.android.foodnetwork.database.legacy

import android.content.ContentValues
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Notes of the older "itk.db" are read and removed through the provider the manifest declares. */
@RunWith(RobolectricTestRunner::class)
class LegacyNotesTest {

    @Test
    fun aKeptNoteIsReadThenRemoved() {
        val app = RuntimeEnvironment.getApplication()
        // The row is inserted before LegacyDatabase is made, and r1 is the only key stored.
        LegacyDatabaseHelper(app).writableDatabase.insert("recipe_notes", null, ContentValues().apply {
            put("recipe_id", "r1")
            put("text", "less salt")
        })
        val legacy = LegacyDatabase(app)

        assertEquals("less salt", legacy.getNoteForRecipe("r1"))
        assertNull(legacy.getNoteForRecipe("r2"))
        // Deleting an id with no note answers false and leaves r1 in place, which the later delete
        // of r1 confirms.
        assertFalse(legacy.deleteNoteForRecipe("r2"))
        assertTrue(legacy.deleteNoteForRecipe("r1"))
        assertNull(legacy.getNoteForRecipe("r1"))
    }

    @Test
    fun aNoteThatReadsAsANumberKeepsItsText() {
        val app = RuntimeEnvironment.getApplication()
        LegacyDatabaseHelper(app).writableDatabase.insert("recipe_notes", null, ContentValues().apply {
            put("recipe_id", "r1")
            // Text that looks like a number must come back as written; read as a number, 3.50
            // would lose its trailing zero and become 3.5.
            put("text", "3.50")
        })

        assertEquals("3.50", LegacyDatabase(app).getNoteForRecipe("r1"))
    }
}
