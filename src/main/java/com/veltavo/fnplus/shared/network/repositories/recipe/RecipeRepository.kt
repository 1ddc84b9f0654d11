package com.veltavo.fnplus.shared.network.repositories.recipe

import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.RecipeSelfReview
import io.reactivex.Single
import okhttp3.ResponseBody

/**
 * Repository for recipe reviews
 */
class RecipeRepository(
    private val apiService: FnPlusApi,
    private val userSession: DeviceSessionProvider
) {


    companion object {

        /**
         * Missing fields map to defaults: links and saves become an empty string, the review count
         * becomes 0, and the rating becomes 0.0f.
         */
        private fun buildRecipeDataWithoutUserReview(recipe: CollectionItem, recipeReviews: CollectionItem): RecipeReviewsDataModel {
            return RecipeReviewsDataModel(
                recipeId = recipe.id,
                recipeLink = recipe.links?.self?.href.orEmpty(),
                createReviewLink = recipeReviews.links?.self?.href.orEmpty(),
                recipeReviewsCount = recipe.reviewsCount ?: 0,
                recipeSavesCount = recipe.savesCount.orEmpty(),
                recipeRating = recipe.rating?.toFloat() ?: 0.0f,
                nextReviewsPageLink = recipeReviews.links?.next?.href.orEmpty(),
                selfReview = null,
                recipeReviews = recipeReviews.items.orEmpty()
            )
        }

        /**
         * A user review with an empty id counts as no review, so selfReview becomes null.
         */
        private fun buildRecipeDataWithUserReview(recipe: CollectionItem, userReview: CollectionItem, recipeReviews: CollectionItem): RecipeReviewsDataModel {
            return RecipeReviewsDataModel(
                recipeId = recipe.id,
                recipeLink = recipe.links?.self?.href.orEmpty(),
                createReviewLink = recipeReviews.links?.self?.href.orEmpty(),
                recipeReviewsCount = recipe.reviewsCount ?: 0,
                recipeSavesCount = recipe.savesCount.orEmpty(),
                recipeRating = recipe.rating?.toFloat() ?: 0.0f,
                nextReviewsPageLink = recipeReviews.links?.next?.href.orEmpty(),
                selfReview = userReview.takeIf { it.id.isNotEmpty() },
                recipeReviews = recipeReviews.items.orEmpty()
            )
        }
    }

    /**
     * Create a new review using the specified resource link
     *
     * @param createReviewLink The resource link for creating a review
     * @param recipeId The ID of the recipe for which a review is being posted
     * @param rating The user's rating
     * @param reviewContent The user's comment
     * @return A [Single] which emits the review server model
     */
    fun createReview(createReviewLink: String, recipeId: String, rating: Int, reviewContent: String): Single<RecipeSelfReview> {
        // The argument order differs from this method's own: recipeId goes last.
        return apiService.postRecipeReview(createReviewLink, rating, reviewContent, recipeId)
    }

    fun deleteReview(deleteLink: String): Single<ResponseBody> {
        return apiService.deleteResourceBody(deleteLink)
    }

    fun getReviews(reviewsLink: String): Single<CollectionItem> {
        // Only the first emitted item is used. An empty stream fails with NoSuchElementException.
        return apiService.getCollectionItem(reviewsLink)
            .firstOrError()
    }

    fun getRecipeReviews(recipeLink: String): Single<RecipeReviewsDataModel> {
        return apiService.getCollectionItem(recipeLink)
            .firstOrError()
            .flatMap { recipeItem ->
                loadRecipeWithReviews(recipeItem)
            }
    }

    private fun loadRecipeWithReviews(recipeItem: CollectionItem): Single<RecipeReviewsDataModel> {
        // An absent reviews link becomes an empty string and is still requested, not skipped.
        val reviewsLink = recipeItem.reviews?.category?.self?.href.orEmpty()

        // The already-loaded item is wrapped in a Single so it can be zipped with the network
        // calls.
        val recipeWithReviewsSingle = Single.just(recipeItem)
        val recipeReviewsSingle = getReviews(reviewsLink)

        // The user review is requested only for a signed-in user. For a guest selfReview is
        // always null.
        return if (!userSession.isGuest()) {
            val userReviewLink = recipeItem.reviews?.category?.userReview?.href.orEmpty()
            val userReviewSingle = apiService.getCollectionItem(userReviewLink)
                .firstOrError()
            // zip subscribes to all three sources. Any single failure fails the whole result,
            // including an empty user-review response turned into an error by firstOrError.
            zipWithUserReview(recipeWithReviewsSingle, userReviewSingle, recipeReviewsSingle)
        } else {
            zipWithoutUserReview(recipeWithReviewsSingle, recipeReviewsSingle)
        }
    }

    private fun zipWithoutUserReview(recipeWithReviewsSingle: Single<CollectionItem>, recipeReviewsSingle: Single<CollectionItem>): Single<RecipeReviewsDataModel> {
        return Single.zip(recipeWithReviewsSingle,
            recipeReviewsSingle
        ) { recipeWithReviews: CollectionItem, recipeReviews: CollectionItem ->
            buildRecipeDataWithoutUserReview(
                recipeWithReviews,
                recipeReviews
            )
        }
    }

    private fun zipWithUserReview(recipeWithReviewsSingle: Single<CollectionItem>, userReviewSingle: Single<CollectionItem>, recipeReviewsSingle: Single<CollectionItem>): Single<RecipeReviewsDataModel> {
        return Single.zip(recipeWithReviewsSingle,
            userReviewSingle,
            recipeReviewsSingle
        ) { recipeWithReviews: CollectionItem, userReviews: CollectionItem, recipeReviews: CollectionItem ->
            buildRecipeDataWithUserReview(
                recipeWithReviews,
                userReviews,
                recipeReviews
            )
        }
    }

    /**
     * Update the review using the specified resource link
     *
     * @param updateReviewLink The resource link for updating the user's existing review
     * @param rating The user's rating
     * @param reviewContent The user's comment
     * @return A [Single] which emits the updated review server model
     */
    fun updateReview(updateReviewLink: String, rating: Int, reviewContent: String): Single<RecipeSelfReview> {
        return apiService.updateRecipeReview(updateReviewLink, rating, reviewContent)
    }
}
