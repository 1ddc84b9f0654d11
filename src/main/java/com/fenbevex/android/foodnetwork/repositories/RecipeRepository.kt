package com.fenbevex.android.foodnetwork.repositories

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.RecipeSelfReview
import com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanTypeMapper
import com.veltavo.fnplus.shared.network.dto.recipedetails.getImageUrl
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import com.fenbevex.android.foodnetwork.database.room.entity.RecipeReview
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.RecipeReviewUIItem
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.RecipeUIItem
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.RecipeUIItemMapper
import com.fenbevex.android.foodnetwork.util.SessionUtils
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Function4

/**
 * Loads recipe details together with related recipes, related meal plans and reviews,
 * and keeps the user's own reviews in the local database.
 */
class RecipeRepository(
    val apiService: ContentApi,
    val database: ITKRoomDatabase,
    val sessionUtils: SessionUtils,
    private val recipeUIItemMapper: RecipeUIItemMapper
) {

    /**
     * The item is used as given; only its linked recipes, reviews and the user's review are
     * fetched.
     */
    fun loadRecipeItem(item: CollectionItem): Single<RecipeUIItem> {
        return loadRecipeWithDetails(item)
    }

    fun loadRecipeByLink(recipeLink: String): Single<RecipeUIItem> {
        // The link is first resolved to a collection item, and its details are then loaded the
        // same way as in loadRecipeItem.
        return apiService.getCollectionItem(recipeLink)
            .singleOrError().flatMap { item ->
                item.fetchRecipeSingle()
            }
    }

    fun getNavigationItem(recipeLink: String): Single<NavigationResponse.NavigationItem> {
        return apiService.getNavigationEntry(recipeLink).singleOrError()
    }

    private fun CollectionItem.fetchRecipeSingle(): Single<RecipeUIItem> {
        return loadRecipeWithDetails(collection = this)
    }

    /**
     * Observes the stored [RecipeReview] of [userId] that matches the given [apiLink] as a [Maybe]
     */
    fun observeSelfReview(
        userId: String,
        apiLink: String
    ): Maybe<RecipeReview> {
        return database.recipeReviewDao().findReviewByUser(recipeId = apiLink, userId = userId)
    }

    /**
     * Deletes the stored [RecipeReview] of [userId] for [recipeId]
     */
    fun removeSelfReview(
        userId: String,
        recipeId: String
    ): Completable {
        return database.recipeReviewDao().deleteReview(recipeId = recipeId, userId = userId)
    }

    /**
     * Updates the rating and text of the stored review of [userId] for [recipeId]
     */
    fun updateSelfReview(
        userId: String,
        recipeId: String,
        rating: Float,
        content: String
    ): Completable {
        return database.recipeReviewDao()
            .updateReview(recipeId = recipeId, userId = userId, rating = rating, content = content)
    }

    /**
     * Return full details of the recipe including related items, related meal plans and any reviews
     */
    private fun loadRecipeWithDetails(collection: CollectionItem): Single<RecipeUIItem> {
        // All three links fall back to an empty string when the item lacks the expected structure.
        val recipeResponse = collection.getRecipesCollection()
        val reviewsResponse = collection.getReviewsCollection()
        val selfReviewLink = collection.getSelfReviewLink()

        val recipeResponseObv = apiService.getCollectionItem(recipeResponse).singleOrError()
        val reviewResponseObv = apiService.getCollectionItem(reviewsResponse).singleOrError()
        // If the reviewer is anonymous, an empty review is emitted with just() instead of error(),
        // because the zip operator combines the results and an error would fail the whole result
        val selfReviewResponseObv =
            if (sessionUtils.isLoggedIn())
                // Only a logged-in user's review is requested from the API.
                apiService.getRecipeSelfReview(selfReviewLink).singleOrError()
            else
                Single.just(
                    RecipeSelfReview(null, null, null, null, null, null, null, null)
                )

        // With no user id, the local lookup runs with an empty user id.
        val currentUserId = sessionUtils.getUserId().orEmpty()
        val recipeApiLink = collection.links.self?.href.orEmpty()

        val selfReviewLocalReviewObv =
            database.recipeReviewDao().findReview(recipeId = recipeApiLink, userId = currentUserId)
                .defaultIfEmpty(
                    RecipeReview("", "", "", 0f, "", "", false)
                ).toSingle()

        // zip emits once, only after all four sources succeed, and any error fails the whole load.
        // The lambda parameters follow the order the sources are listed in, so both must change
        // together.
        return Single.zip(
            recipeResponseObv,
            reviewResponseObv,
            selfReviewResponseObv,
            selfReviewLocalReviewObv,

            Function4 { recipesCollection,
                        reviewsCollection,
                        selfReviewApiReview,
                        selfReviewLocalReview ->

                buildRecipeUIItem(recipesCollection = recipesCollection,
                    collection = collection,
                    reviewsCollection = reviewsCollection,
                    selfReviewApiReview = selfReviewApiReview,
                    selfReviewLocalReview = selfReviewLocalReview)
            })
    }

    private fun RecipeRepository.buildRecipeUIItem(
        recipesCollection: CollectionItem,
        collection: CollectionItem,
        reviewsCollection: CollectionItem,
        selfReviewApiReview: RecipeSelfReview,
        selfReviewLocalReview: RecipeReview
    ): RecipeUIItem {

        // Missing related items become an empty list, so the UI item never gets a null list.
        val relatedRecipeItems = recipesCollection.items.orEmpty()
        val relatedMealPlanEntities = collection.getRelatedMealPlans()
        // This stays empty when the reviews collection has no self link.
        val reviewSubmissionLink = reviewsCollection.links.self.href

        val recipeReviewUIItem: RecipeReviewUIItem = recipeUIItemMapper.getRecipeReviewUIItem(
            reviewsCollection, selfReviewApiReview, selfReviewLocalReview
        )

        return RecipeUIItem(
            recipe = collection,
            relatedRecipes = relatedRecipeItems,
            relatedMealPlans = relatedMealPlanEntities,
            recipeReviewUIItem = recipeReviewUIItem,
            reviewSubmissionLinkUrl = reviewSubmissionLink
        )
    }

    private fun CollectionItem.getRelatedMealPlans(): List<RecipeRelatedMealPlanEntity> {
        // With no meal plans, an empty list is returned instead of null.
        return mealPlans?.map {
            RecipeRelatedMealPlanEntity(
                id = it.id,
                title = it.title,
                recipeCount = it.itemCount,
                imageUrl = it.getImageUrl(),
                mealPlanType = CuratedMealPlanTypeMapper.fromString(it.mealPlanType)
            )
        }.orEmpty()
    }

    /**
     * Link of the first related item of type "recipe-collection", or an empty string
     */
    private fun CollectionItem.getRecipesCollection(): String {
        // Only the first item of type "recipe-collection" counts. Any later ones are ignored.
        val item = items.orEmpty()
            .firstOrNull { it.type == "recipe-collection" }
        return item?.links?.self?.href.orEmpty()
    }

    private fun CollectionItem.getReviewsCollection(): String {
        return reviews?.category?.self?.href.orEmpty()
    }

    private fun CollectionItem.getSelfReviewLink(): String {
        // This uses the same reviews category as getReviewsCollection, but takes its user review
        // link instead of its self link.
        return reviews?.category?.userReview?.href.orEmpty()
    }

    /**
     * Sends the review to the API and stores the returned review locally
     */
    fun submitRecipeReview(
        recipeReviewLink: String,
        rating: Int?,
        text: String?,
        recipeId: String
    ): Completable {
        // A null rating or text is passed to the API unchanged.
        return apiService.postSelfReview(
            recipeReviewLink,
            rating,
            text,
            recipeId
        ).flatMapCompletable { response ->
            submitReview(recipeId, response)
        }
    }

    /**
     * Fails when the API returned no timestamp, otherwise inserts the review as a local one
     */
    private fun submitReview(
        recipeApiId: String,
        selfReviewApiReview: RecipeSelfReview
    ): Completable {
        // A response without a timestamp counts as a failed submit even when the call itself
        // succeeded, and nothing is stored locally.
        return if (selfReviewApiReview.timestamp.isNullOrEmpty()) {
            Completable.error(IllegalStateException("failed to submit the review"))
        } else {
            // The review is stored as waiting on moderation. A null user id, text, timestamp or link
            // is stored as an empty string.
            database.recipeReviewDao()
                .insertReview(
                    RecipeReview(
                        recipeId = recipeApiId,
                        userId = selfReviewApiReview.userId.orEmpty(),
                        reviewContent = selfReviewApiReview.text.orEmpty(),
                        reviewRating = selfReviewApiReview.rating.firstNonNull(0f),
                        timestamp = selfReviewApiReview.timestamp.orEmpty(),
                        itemApiLink = selfReviewApiReview.links?.self?.href
                            .orEmpty(),
                        waitingOnModeration = true
                    )
                )
        }
    }
}
