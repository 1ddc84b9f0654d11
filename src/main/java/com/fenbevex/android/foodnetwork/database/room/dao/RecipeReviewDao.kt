/*
 * Reads, writes, updates and deletes a user's review of a recipe, with each query matching on both
 * recipeId and userId.
 */
package com.fenbevex.android.foodnetwork.database.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenbevex.android.foodnetwork.database.room.entity.RecipeReview
import io.reactivex.Completable
import io.reactivex.Maybe

@Dao
interface RecipeReviewDao {
    /**
     * recipeId alone is the primary key, so inserting a review for the same recipe replaces it
     * even when the userId differs.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertReview(review: RecipeReview): Completable

    /**
     * Maybe completes empty when no row matches; the ORDER BY has no effect because recipeId is
     * unique.
     */
    @Query("SELECT * FROM recipe_review WHERE recipeId = :recipeId AND userId = :userId ORDER BY recipeId DESC")
    fun findReview(
        recipeId: String,
        userId: String
    ): Maybe<RecipeReview>

    /**
     * A null recipeId makes the SQL = comparison never true, so the Maybe completes empty.
     */
    @Query("SELECT * FROM recipe_review WHERE recipeId = :recipeId AND userId = :userId")
    fun findReviewByUser(
        recipeId: String?,
        userId: String
    ): Maybe<RecipeReview>

    /**
     * Changes only rating and content; timestamp, itemApiLink and waitingOnModeration keep their
     * stored values.
     */
    @Query("UPDATE recipe_review SET reviewRating = :rating, reviewContent = :content WHERE recipeId = :recipeId AND userId = :userId")
    fun updateReview(
        recipeId: String,
        userId: String,
        rating: Float,
        content: String
    ): Completable

    @Query("DELETE FROM recipe_review WHERE recipeId = :recipeId AND userId = :userId")
    fun deleteReview(
        recipeId: String,
        userId: String
    ): Completable
}
