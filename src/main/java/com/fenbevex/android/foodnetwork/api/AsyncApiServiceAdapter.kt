/*
 * Wraps an ApiService so that most requests start lazily on a chosen Scheduler. Each deferred
 * method hands a lambda to deferOnScheduler, which calls the wrapped service only when the
 * returned Observable is subscribed, and runs that subscription on the scheduler. The last four
 * methods return the wrapped service's result directly, so their timing and thread are whatever
 * that service gives. The adapter keeps no state beyond its two constructor values.
 */
package com.fenbevex.android.foodnetwork.api

import com.fenbevex.android.foodnetwork.api.services.ApiService
import com.fenbevex.android.foodnetwork.models.dto.requests.recipebox.add.AddRecipeToRecipeBoxRequest
import com.fenbevex.android.foodnetwork.models.dto.requests.recipebox.add.BulkView
import com.fenbevex.android.foodnetwork.models.dto.requests.recipebox.add.CreateFolderToRecipeBoxRequest
import com.fenbevex.android.foodnetwork.models.dto.requests.recipebox.add.RenameFolderToRecipeBoxRequest

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

import rx.Observable
import rx.Scheduler

/**
 * Delegates to an [ApiService], deferring most calls and subscribing them on the given [Scheduler].
 */
class AsyncApiServiceAdapter(private val apiService: ApiService, private val scheduler: Scheduler) : ApiService {

    /**
     * Observable.defer runs function again for every subscriber, so each subscription calls
     * apiService afresh, and subscribeOn moves that call onto scheduler. Without defer, apiService
     * would be invoked at once on the calling thread, when the adapter method is called rather
     * than when it is subscribed.
     */
    private fun <T> deferOnScheduler(function: () -> Observable<T>): Observable<T> {
        return Observable.defer(function).subscribeOn(scheduler)
    }

    /**
     * Every method from here through searchCollectionSorted passes its arguments through unchanged. Only
     * the timing and thread of the wrapped call differ.
     */
    override fun getConfig(url: String) = deferOnScheduler { apiService.getConfig(url) }

    override fun getCollection(url: String) = deferOnScheduler {  apiService.getCollection(url) }

    override fun searchCollection(url: String, query: String, filter: String) = deferOnScheduler {  apiService.searchCollection(url, query, filter) }

    override fun checkRecipeBox(url: String) = deferOnScheduler {  apiService.checkRecipeBox(url) }

    override fun deleteItem(url: String)= deferOnScheduler {  apiService.deleteItem(url) }

    override fun addRecipeToRecipeBox(url: String, request: AddRecipeToRecipeBoxRequest) = deferOnScheduler {  apiService.addRecipeToRecipeBox(url, request) }

    override fun createFolder(url: String, request: CreateFolderToRecipeBoxRequest) = deferOnScheduler {  apiService.createFolder(url, request) }

    override fun renameFolder(url: String, request: RenameFolderToRecipeBoxRequest)= deferOnScheduler {  apiService.renameFolder(url, request) }

    /**
     * The list is forwarded as given, including an empty one, with no check in this class.
     */
    override fun deleteFolders(url: String, fields: List<String>) = deferOnScheduler {  apiService.deleteFolders(url, fields) }

    override fun deleteCards(url: String, fields: List<String>) = deferOnScheduler {  apiService.deleteCards(url, fields) }

    override fun createCollection(url: String) = deferOnScheduler {  apiService.createCollection(url) }

    override fun moveItems(url: String, id: String, type: String, fields: List<String>) = deferOnScheduler {  apiService.moveItems(url, id, type, fields) }

    override fun recordRecipeView(url: String, recipeId: String, title: String, viewedAt: String) = deferOnScheduler {  apiService.recordRecipeView(url, recipeId, title, viewedAt) }

    override fun bulkUpdate(url: String, recipes: BulkView) = deferOnScheduler {  apiService.bulkUpdate(url, recipes) }

    /**
     * reverse and sort pass through unchanged. getCollectionSorted below takes the same sort
     * arguments but skips deferral.
     */
    override fun searchCollectionSorted(url: String, query: String, reverse: Boolean, sort: String) = deferOnScheduler {  apiService.searchCollectionSorted(url, query, reverse, sort) }

    // The following calls go straight to the wrapped service, without deferring.
    @GET
    override fun getCollectionSorted(@Url url: String, @Query("reverse") reverse: Boolean, @Query("sort") sort: String) = apiService.getCollectionSorted(url, reverse, sort)

    @FormUrlEncoded
    @POST
    override fun postEvent(@Url url: String, @Field("event") event: String, @Field("metadata") metadata: String) = apiService.postEvent(url, event, metadata)

    /**
     * recipe_id is nullable and is passed on as given, null included.
     */
    @FormUrlEncoded
    @POST
    override fun postReview(@Url url: String, @Field("reviewRating") reviewRating: String, @Field("reviewText") reviewText: String, @Field("recipe_id") recipe_id: String?) = apiService.postReview(url, reviewRating, reviewText, recipe_id)

    @GET
    override fun getCollectionItem(@Url url: String) = apiService.getCollectionItem(url)
}
