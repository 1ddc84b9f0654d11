/*
 * Loads a recipe's reviews for display and pages through further reviews on demand.
 * loadRecipeReviews fetches the first page, turns it into a RecipeReviewsSummary with the user's
 * own review pinned first, and publishes it through reviews, loading and loaded. It also stores
 * the next-page link, which loadMoreReviews then follows to append items to the published summary.
 * Because loadMoreReviews copies the current summary and needs that link, loadRecipeReviews must
 * succeed first. Repository work runs on the IO scheduler, and LiveData is written on the main
 * thread.
 */
package com.fenbevex.android.foodnetwork.activities.review.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.features.reviews.ReadReviewAnalytics
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.repositories.recipe.RecipeRepository
import com.veltavo.fnplus.shared.network.repositories.recipe.RecipeReviewsDataModel
import com.veltavo.fnplus.shared.utils.DateUtils
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainSingle
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoSingle
import com.fenbevex.android.foodnetwork.adapters.reviews.ReviewAdapter
import com.fenbevex.android.foodnetwork.activities.review.list.RecipeReviewsModelView as RecipeReviewsSummary
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import timber.log.Timber

class RecipeReviewsViewModel(
    private val reviewsRepository: RecipeRepository,
    private val readReviewPageTrackingManager: ReadReviewAnalytics
) : BaseViewModel() {

    /**
     * Holds null until the first successful load, then the full summary that later pages extend.
     */
    private val reviewsData = MutableLiveData<RecipeReviewsSummary?>()
    val reviews: LiveData<RecipeReviewsSummary?> = reviewsData

    /**
     * Starts true so the screen shows loading before the first request is made.
     */
    private val mutableLoading = MutableLiveData(true)
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Also starts true and only drops to false once a load subscribes; after a failure, loading
     * and loaded are both false.
     */
    private val mutableLoaded = MutableLiveData(true)
    val loaded: LiveData<Boolean> = mutableLoaded

    /**
     * An empty value means there is no further page, so loadMoreReviews does nothing. It is
     * written in the IO-side map and read on the calling thread, hence volatile.
     */
    @Volatile
    private var nextPageLink: String = ""
    /**
     * Lets only one page request run at a time; both the success and error handlers clear it.
     */
    @Volatile
    private var isFetching: Boolean = false

    /**
     * Passing isReviewDeleted = true leaves the user's review out of the list entirely, because
     * buildUiState always filters it out of the other reviews.
     */
    fun loadRecipeReviews(recipeLink: String, isReviewDeleted: Boolean = false) {
        val disposable = reviewsRepository.getRecipeReviews(recipeLink).map { recipeReviewDataModel ->
            nextPageLink = recipeReviewDataModel.nextReviewsPageLink
            return@map buildUiState(recipeReviewDataModel, includeSelfReviewInList = !isReviewDeleted)
        }
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .doOnSubscribe {
                // Runs on the thread that calls loadRecipeReviews, before the IO work starts, so
                // the UI switches to loading straight away.
                mutableLoading.value = true
                mutableLoaded.value = false
            }
            .subscribe(
                {
                    reviewsData.value = it
                    mutableLoading.value = false
                    mutableLoaded.value = true
                    // Reports the page-load analytics event, but only after a successful
                    // first-page load.
                    stopTracking()
                },
                {
                    // The previous summary stays in reviewsData; only the flags change.
                    Timber.e(it, "loadRecipeReviewsData() failure")
                    mutableLoading.value = false
                    mutableLoaded.value = false
                }
            )
        compositeDisposable.add(disposable)
    }

    private fun buildUiState(
        recipeReviewsResponse: RecipeReviewsDataModel,
        includeSelfReviewInList: Boolean,
    ): RecipeReviewsSummary {
        val currentUserReview = recipeReviewsResponse.selfReview
        // Drops any entry whose id matches the self review, whatever the flag. For example, ids
        // [a, b, c] with self review b give [a, c]. With the flag set, the result is [SelfReview
        // b, a, c].
        val otherReviews = recipeReviewsResponse.recipeReviews
            .map { it.toReviewItem() }
            .filter { it.id != currentUserReview?.id }
            .toMutableList<ReviewAdapter.ReviewItem>()

        if (currentUserReview != null && includeSelfReviewInList) {
            // Missing fields fall back to rating 0f and empty strings, and an unparseable date
            // becomes "", the same as in toReviewItem.
            val selfReviewItem = ReviewAdapter.ReviewItem.SelfReview(
                id = currentUserReview.id,
                rating = currentUserReview.rating?.toFloat() ?: 0f,
                userImageUrl = currentUserReview.images?.image?.url ?: "",
                userName = currentUserReview.userName ?: "",
                reviewContent = currentUserReview.reviewBody ?: "",
                reviewDateFormatted = formatDate(currentUserReview.reviewDate ?: ""),
            )
            otherReviews.add(0, selfReviewItem)
        }

        // Counts and rating come from the response as given; the filtering above does not change
        // recipeReviewsCount.
        return RecipeReviewsSummary(
            recipeLink = recipeReviewsResponse.recipeLink,
            recipeReviewsCount = recipeReviewsResponse.recipeReviewsCount,
            recipeSavesCount = recipeReviewsResponse.recipeSavesCount,
            recipeRating = recipeReviewsResponse.recipeRating,
            recipeReviews = otherReviews.toList(),
        )
    }

    private fun CollectionItem.toReviewItem(): ReviewAdapter.ReviewItem.Review =
        ReviewAdapter.ReviewItem.Review(
            id = id,
            rating = rating?.toFloat() ?: 0f,
            userImageUrl = images?.image?.url ?: "",
            userName = userName ?: "",
            reviewContent = reviewBody ?: "",
            reviewDateFormatted = formatDate(reviewDate ?: ""),
        )

    /**
     * Returns silently when there is no next link or when a page request is already running.
     */
    fun loadMoreReviews() {
        if (nextPageLink.isNotEmpty() && !isFetching) {
            isFetching = true
            val disposable = reviewsRepository.getReviews(nextPageLink)
                .map {
                    // A response with no next link sets an empty link, which ends paging.
                    nextPageLink = it.links?.next?.href ?: ""
                    it.items?.map { collectionItem ->
                        collectionItem.toReviewItem()
                    } ?: emptyList()
                }
                .map { newReviews ->
                    val existingData = reviews.value
                    // Works on a copy, so the published list is not changed until the new summary
                    // is posted.
                    val existingReviewsList = existingData?.recipeReviews?.toMutableList()

                    // Avoid adding the user's own review a second time
                    val lastReview = existingReviewsList?.firstOrNull()
                    // buildUiState only ever puts a SelfReview at index 0, so checking the first
                    // entry is enough. For example, with [SelfReview b, a] and a new page [b, d],
                    // only d is appended.
                    if (lastReview is ReviewAdapter.ReviewItem.SelfReview) {
                        val reviewsWithoutSelf = newReviews.toMutableList().apply {
                            removeIf { it.id == lastReview.id }
                        }
                        existingReviewsList?.addAll(reviewsWithoutSelf)
                    } else {
                        existingReviewsList?.addAll(newReviews)
                    }

                    // Keeps the counts and rating from the first page and swaps in the extended
                    // list.
                    existingData?.copy(recipeReviews = existingReviewsList?.toList() ?: emptyList())
                }
                .subscribeOnIoSingle()
                .observeOnMainSingle()
                .subscribe(
                    {
                        reviewsData.value = it
                        isFetching = false
                    },
                    {
                        Timber.e(it, "Failed to fetch items")
                        isFetching = false
                    }
                )
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Parses with the ISO8601 variant and reformats with the standard format. Any exception gives
     * "".
     */
    private fun formatDate(date: String): String =
        try {
            DateUtils.StandardDateFormat.format(DateUtils.ISO8601DateFormatModified.parse(date) ?: "")
        } catch (exception: Exception) {
            ""
        }

    /**
     * Sends the write-review click event to the analytics object.
     */
    fun startTracking() {
        readReviewPageTrackingManager.trackWriteReviewClick()
    }

    /**
     * Also called after each successful first-page load.
     */
    fun stopTracking() {
        readReviewPageTrackingManager.trackPageLoad()
    }
}
