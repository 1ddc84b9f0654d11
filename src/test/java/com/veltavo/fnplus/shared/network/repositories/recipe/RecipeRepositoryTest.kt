/*
 * The tests drive RecipeRepository.getRecipeReviews over two proxies. A proxy FnPlusApi serves
 * three canned documents by URL and records each URL asked for, and a proxy DeviceSessionProvider
 * answers only isGuest. For a signed-in user the result merges the recipe document, its reviews
 * page and the user's own review. For a guest the own-review document is never requested.
 */
package com.veltavo.fnplus.shared.network.repositories.recipe

import com.google.gson.Gson
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.lang.reflect.Proxy

class RecipeRepositoryTest {

    /**
     * The recipe links to its reviews by self and to the user's review by user_review. The reviews
     * document's own self link becomes createReviewLink, and its next link becomes the next page.
     */
    private val documents = mapOf(
        "/recipe/1" to """{"id": "1", "type": "recipe", "rating": 4.5, "reviews_count": 12, "saves_count": "3K",
            "links": {"self": {"href": "/recipe/1"}},
            "reviews": {"type": "reviews", "id": "r1",
                        "links": {"self": {"href": "/recipe/1/reviews"}, "user_review": {"href": "/recipe/1/reviews/mine"}}}}""",
        "/recipe/1/reviews" to """{"id": "r1", "links": {"self": {"href": "/recipe/1/reviews/new"}, "next": {"href": "/recipe/1/reviews?page=2"}},
            "items": [{"id": "a"}, {"id": "b"}]}""",
        "/recipe/1/reviews/mine" to """{"id": "mine", "rating": 5.0}"""
    )

    private fun repository(guest: Boolean, requested: MutableList<String>): RecipeRepository {
        val api = Proxy.newProxyInstance(FnPlusApi::class.java.classLoader, arrayOf(FnPlusApi::class.java)) { _, method, args ->
            check(method.name == "getCollectionItem")
            val url = args[0] as String
            requested += url
            // getValue throws for a URL not in the map, so any unexpected request fails the call.
            Observable.just(Gson().fromJson(documents.getValue(url), CollectionItem::class.java))
        } as FnPlusApi
        val session = Proxy.newProxyInstance(
            DeviceSessionProvider::class.java.classLoader, arrayOf(DeviceSessionProvider::class.java)
        ) { _, method, _ -> if (method.name == "isGuest") guest else throw UnsupportedOperationException() }
        return RecipeRepository(api, session as DeviceSessionProvider)
    }

    @Test
    fun signedInUserGetsReviewsWithOwnReview() {
        val requested = mutableListOf<String>()

        val data = repository(guest = false, requested = requested).getRecipeReviews("/recipe/1").blockingGet()

        assertEquals("1", data.recipeId)
        assertEquals(12, data.recipeReviewsCount)
        assertEquals("3K", data.recipeSavesCount)
        // The JSON's 4.5 arrives as the Float 4.5f.
        assertEquals(4.5f, data.recipeRating)
        assertEquals("/recipe/1/reviews/new", data.createReviewLink)
        assertEquals("/recipe/1/reviews?page=2", data.nextReviewsPageLink)
        assertEquals(listOf("a", "b"), data.recipeReviews.map { it.id })
        assertEquals("mine", data.selfReview?.id)
    }

    @Test
    fun guestGetsNoOwnReviewAndNoCallForIt() {
        val requested = mutableListOf<String>()

        val data = repository(guest = true, requested = requested).getRecipeReviews("/recipe/1").blockingGet()

        assertNull(data.selfReview)
        // There are exactly two requests, recipe then reviews, so the user_review link is never
        // followed.
        assertEquals(listOf("/recipe/1", "/recipe/1/reviews"), requested)
    }
}
