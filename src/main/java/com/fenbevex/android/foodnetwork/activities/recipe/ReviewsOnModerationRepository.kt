/*
 * Keeps a user's just-submitted review on the device so it can be shown while it awaits
 * moderation. It reads the review back only while it is still within its time limit. Entries are
 * keyed by recipe id joined with the current session's user id. A saved review is valid for 24
 * hours, and getAwaitingReview maps a missing or expired entry to null.
 */
package com.fenbevex.android.foodnetwork.activities.recipe

import com.fenbevex.android.foodnetwork.database.DatabaseManager
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewItemPresentation
import com.fenbevex.android.foodnetwork.util.SessionUtils
import rx.Observable

@ProvideEmptyConstructor
class ReviewsOnModerationRepository {

    /**
     * reviewMayGoUntil is an epoch-millisecond deadline, and it is also passed to ContentItem as a
     * string.
     */
    class AwaitingModerationReviewItem(id: String,
                                       var reviewMayGoUntil: Long,
                                       var recipeReviewItem: RecipeReviewItemPresentation) : ContentItem(id, "", reviewMayGoUntil.toString(), ContentItem.Self(Link(id)))

    private var databaseManager: DatabaseManager

    private var sessionUtils: SessionUtils

    constructor(databaseManager: DatabaseManager, sessionUtils: SessionUtils) {
        this.databaseManager = databaseManager
        this.sessionUtils = sessionUtils
    }

    companion object {
        private const val AWAITING_DATE_DELTA = 86400000L //add 24 hrs to current time to set awaiting moderation time limit
    }

    fun saveAwaitingReview(recipeId: String, recipeReview: RecipeReviewItemPresentation): Observable<AwaitingModerationReviewItem> {
        // For example, saving at 1,000,000 ms sets a deadline of 87,400,000 ms.
        val awaitingReviewMostlyGoUntil = System.currentTimeMillis() + AWAITING_DATE_DELTA
        val currentUserKey = buildUserKey(recipeId)
        return databaseManager.getItem(AwaitingModerationReviewItem(id = currentUserKey, reviewMayGoUntil = awaitingReviewMostlyGoUntil, recipeReviewItem = recipeReview), false)
    }

    fun getAwaitingReview(recipeId: String): Observable<AwaitingModerationReviewItem?> {
        val userKey = buildUserKey(recipeId)
        // Keeps the item only while its deadline is strictly later than now, so at the exact
        // deadline it already counts as expired.
        return databaseManager.getByKey(userKey, AwaitingModerationReviewItem::class.java).map { if (null == it || !isReviewStillValid(it)) null else it }
    }

    /**
     * Plain concatenation with no separator: recipe "12" with user "34" gives the key "1234".
     */
    private fun buildUserKey(recipeId: String) = "$recipeId${sessionUtils.getUserId()}"

    private fun isReviewStillValid(reviewItem: AwaitingModerationReviewItem): Boolean {
        return reviewItem.reviewMayGoUntil > System.currentTimeMillis()
    }
}
