/*
 * Picks the one review a recipe detail view shows and announces each choice to any listener. Call
 * start before any show method, because it creates the subscription container and the subject that
 * loads report to; dispose completes the subject and cancels pending loads. A load first fetches
 * the user's own review from the API. If that fails, it checks the locally stored review awaiting
 * moderation, and only when none exists and fallback was requested does it fetch the latest
 * reviews. Every outcome passes through applyReview, which updates the view and then emits a
 * DisplayedReview.
 */
package com.fenbevex.android.foodnetwork.activities.recipe

import com.fenbevex.android.foodnetwork.api.ApiManager
import com.fenbevex.android.foodnetwork.database.DatabaseManager
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.interfaces.extensions.logValue
import com.fenbevex.android.foodnetwork.interfaces.extensions.observeOnMainThread
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewItemTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewsTransformer
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailReviews
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

@ProvideEmptyConstructor
class ReviewBlockManager {

    companion object {
        /**
         * Used as the log tag when load errors are logged.
         */
        val tag = ReviewBlockManager::class.java.simpleName
    }

    private lateinit var compositeSubscription: CompositeSubscription

    /**
     * Null before start and after dispose; emissions use safe calls, so during those times they
     * are silently dropped.
     */
    private var reviewSubject: PublishSubject<DisplayedReview>? = null

    /**
     * Emitted once per applied review; review is null when type is NO_COMMENT.
     */
    data class DisplayedReview(val type: RecipeDetailReviews.Type, val review: RecipeReviewItemPresentation?)

    /**
     * Load user's review from API. If review was not loaded, show the locally saved review awaiting moderation,
     * or the latest review via [loadLatestReview].
     */
    fun showUserReview(recipeId: String,
                       userReviewUrl: String,
                       latestReviewUrl: String,
                       view: RecipeDetailReviews): PublishSubject<DisplayedReview>? {
        //load user's review from API. And show latest comment from API as fallback
        loadUserReview(userReviewUrl, latestReviewUrl, recipeId, view, true)
        /**
         * Returns at once while loads run asynchronously; a PublishSubject does not replay, so a
         * listener must subscribe before a result arrives to see it.
         */
        return reviewSubject
    }

    /**
     * Load user's review from API.
     */
    fun showUserReviewAndHideMore(recipeId: String,
                                  userReviewUrl: String,
                                  latestReviewUrl: String,
                                  view: RecipeDetailReviews): PublishSubject<DisplayedReview>? {
        // fallbackToLatest is false here, so if the API fetch fails and no valid awaiting review
        // exists, nothing is shown or emitted.
        loadUserReview(userReviewUrl, latestReviewUrl, recipeId, view)
        //hide more reviews link
        view.hideMoreReviews()
        return reviewSubject
    }

    /**
     * @return True if user has last submitted review awaiting moderation
     */
    fun hasReviewAwaitingModeration(recipeId: String) = reviewsOnModerationRepository.getAwaitingReview(recipeId).toBlocking().firstOrDefault(null) != null

    /**
     * Only the error path falls back; any successful fetch is shown as the user's own comment.
     */
    private fun loadUserReview(userReviewUrl: String,
                               latestReviewUrl: String,
                               recipeId: String,
                               view: RecipeDetailReviews,
                               fallbackToLatest: Boolean = false) = compositeSubscription.add(
            apiManager
                    .proxyForPath(userReviewUrl)
                    .fetchCollectionItem(userReviewUrl)
                    .map { recipeReviewItemTransformer.transform(it) }
                    .observeOnMainThread()
                    .subscribe({ presentation ->
                        applyReview(view, RecipeDetailReviews.Type.USER_S_COMMENT, presentation)
                    }) { e ->
                        e.logValue(tag)
                        // The callback runs only when no valid awaiting review is found; without
                        // fallbackToLatest it does nothing.
                        getLocallySavedReview(recipeId, view) { if(fallbackToLatest) loadLatestReview(latestReviewUrl, view) }
                    }
    )

    /**
     * If the repository read fails, the error is only logged and the latest review is not loaded.
     */
    private fun getLocallySavedReview(recipeId: String, view: RecipeDetailReviews, showLatestCallback: () -> Unit) {
        compositeSubscription.add(
                reviewsOnModerationRepository
                        .getAwaitingReview(recipeId)
                        .observeOnMainThread()
                        .subscribe({ awaitingReview ->
                            if (awaitingReview != null) {
                                applyReview(view, RecipeDetailReviews.Type.AWAITING_MODERATION, awaitingReview.recipeReviewItem)
                            } else showLatestCallback()
                        }, { e ->
                            e.logValue(tag)
                        })
        )
    }

    /**
     * Shows only the first item of the fetched collection; an empty collection shows NO_COMMENT
     * with a null review.
     */
    private fun loadLatestReview(latestReviewUrl: String, view: RecipeDetailReviews) = compositeSubscription.add(
            apiManager
                    .proxyForPath(latestReviewUrl)
                    .fetchCollection(latestReviewUrl)
                    .map { recipeReviewsTransformer.transform(it) }
                    .observeOnMainThread()
                    .subscribe({ reviews ->
                        if (reviews.items.isNotEmpty()) {
                            val firstItem = reviews.items[0]
                            applyReview(view, RecipeDetailReviews.Type.PLAIN_COMMENT, firstItem)
                        } else applyReview(view, RecipeDetailReviews.Type.NO_COMMENT)
                    }) { e -> e.logValue(tag) }
    )

    /**
     * Updates the view before emitting, so listeners are notified only after the view already
     * reflects that review.
     */
    private fun applyReview(reviews: RecipeDetailReviews, type: RecipeDetailReviews.Type, recipeReviewItem: RecipeReviewItemPresentation? = null) {
        reviews.setRecipeReviewsPresentation(recipeReviewItem, type)
        reviewSubject?.onNext(DisplayedReview(type, recipeReviewItem))
    }

    /**
     * Completion ends every listener's stream. An unsubscribed CompositeSubscription cancels
     * anything added to it straight away, so call start again before reusing this manager.
     */
    fun dispose() {
        reviewSubject?.onCompleted()
        reviewSubject = null
        compositeSubscription.unsubscribe()
    }

    fun start() {
        // Must run before any show method, since compositeSubscription is lateinit and would
        // otherwise throw on first access.
        compositeSubscription = CompositeSubscription()
        reviewSubject = PublishSubject.create()
    }

    /**
     * Like the other lateinit dependencies, this must be assigned from outside before any load
     * runs.
     */
    lateinit var apiManager: ApiManager

    lateinit var recipeReviewsTransformer: RecipeReviewsTransformer

    lateinit var recipeReviewItemTransformer: RecipeReviewItemTransformer

    lateinit var reviewsOnModerationRepository: ReviewsOnModerationRepository

    private var databaseManager: DatabaseManager

    constructor(databaseManager: DatabaseManager) {
        this.databaseManager = databaseManager
    }

}
