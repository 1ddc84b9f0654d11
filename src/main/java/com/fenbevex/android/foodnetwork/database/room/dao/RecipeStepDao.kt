/*
 * Saves a step number per recipe; because recipeId is the primary key and inserts replace, a
 * recipe has one row.
 */
package com.fenbevex.android.foodnetwork.database.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenbevex.android.foodnetwork.database.room.entity.RecipeStep
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface RecipeStepDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStep(step: RecipeStep): Completable

    /**
     * Single errors when the recipe has no saved step.
     */
    @Query("SELECT * FROM recipe_step WHERE recipeId = :recipeId")
    fun getStep(recipeId: String): Single<RecipeStep>
}
