/*
 * Keeps at most one note per recipe, because recipeId is the RecipeNote primary key and inserts
 * replace on conflict.
 */
package com.fenbevex.android.foodnetwork.database.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenbevex.android.foodnetwork.database.room.entity.RecipeNote
import io.reactivex.Completable

@Dao
interface RecipeNoteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNote(note: RecipeNote): Completable

    /**
     * At most one row can match the key, so the ORDER BY has no effect; the LiveData emits null
     * when no note exists.
     */
    @Query("SELECT * FROM recipe_note WHERE recipeId = :recipeId ORDER BY recipeId DESC")
    fun observeNote(recipeId: String): LiveData<RecipeNote>

    @Query("DELETE FROM recipe_note WHERE recipeId = :recipeId")
    fun deleteNote(recipeId: String): Completable

    /**
     * Not reactive, so the query runs on the calling thread.
     */
    @Query("SELECT * FROM recipe_note WHERE recipeId NOT NULL")
    fun getAllNotes(): List<RecipeNote>
}
