/*
 * Declares the Retrofit endpoints for config, events, collections, the recipe box, search, recipe
 * views and reviews. Every method takes its full request address through @Url, so the caller
 * supplies the target instead of a fixed path. Each method returns an RxJava 1 Observable, which
 * RxExtensions can turn into an RxJava 2 one. Form-encoded methods send @Field values as a form
 * body, while @Body methods depend on whichever converter the Retrofit instance was built with.
 */
package com.fenbevex.android.foodnetwork.api.services

import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.config.Config
import com.fenbevex.android.foodnetwork.models.dto.requests.recipebox.add.AddRecipeToRecipeBoxRequest
import com.fenbevex.android.foodnetwork.models.dto.requests.recipebox.add.BulkView
import com.fenbevex.android.foodnetwork.models.dto.requests.recipebox.add.CreateFolderToRecipeBoxRequest
import com.fenbevex.android.foodnetwork.models.dto.requests.recipebox.add.RenameFolderToRecipeBoxRequest
import com.fenbevex.android.foodnetwork.models.dto.responses.recipebox.CheckRecipeBoxResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import rx.Observable

interface ApiService {

    @GET
    fun getConfig(@Url url: String): Observable<Config>

    @POST
    fun createCollection(@Url url: String): Observable<Collection>

    @FormUrlEncoded
    @POST
    fun postEvent(@Url url: String,
                  @Field("event") eventId: String,
                  @Field("metadata") metadata: String): Observable<Response<Unit>>

    @GET
    fun getCollection(@Url url: String): Observable<Collection>

    @GET
    fun getCollectionSorted(@Url url: String,
                            @Query("reverse") reverser: Boolean,
                            @Query("sort") sort: String): Observable<Collection>

    @GET
    fun getCollectionItem(@Url url: String): Observable<Collection.Item>

    @GET
    fun checkRecipeBox(@Url url: String): Observable<CheckRecipeBoxResponse>

    @POST
    fun addRecipeToRecipeBox(@Url url: String,
                      @Body addRecipeToRecipeBoxRequest: AddRecipeToRecipeBoxRequest) : Observable<Collection>

    @POST
    fun createFolder(@Url url: String,
                     @Body request: CreateFolderToRecipeBoxRequest) : Observable<Collection.Item>

    @PATCH
    fun renameFolder(@Url url: String,
                     @Body renameFolderRequest: RenameFolderToRecipeBoxRequest): Observable<Collection.Item>

    @FormUrlEncoded
    @POST
    fun moveItems(@Url url: String,
                  @Field("id") id: String,
                  @Field("type") type: String,
                  @Field("folder_id[]") folderIds: List<String>): Observable<Boolean>

    @FormUrlEncoded
    @POST
    fun deleteFolders(@Url url: String, @Field("folder_id[]") folderIds: List<String>): Observable<Boolean>

    @FormUrlEncoded
    @POST
    fun deleteCards(@Url url: String, @Field("card_id[]") cardIds: List<String>): Observable<Boolean>

    @DELETE
    fun deleteItem(@Url url: String): Observable<Boolean>

    @GET
    fun searchCollection(@Url url: String,
                         @Query("q") searchQuery: String,
                         @Query(value = "filter_id", encoded = true) filterId: String): Observable<Collection>

    @GET
    fun searchCollectionSorted(@Url searchUrl: String,
                               @Query("q") searchQuery: String,
                               @Query("reverse") reverser: Boolean,
                               @Query("sort") sort: String): Observable<Collection>

    @POST
    fun bulkUpdate(@Url url: String,
                   @Body bulkView: BulkView) : Observable<Any>

    @FormUrlEncoded
    @POST
    fun recordRecipeView(@Url url: String,
                         @Field("recipe_id") recipeId: String,
                         @Field("title") title: String,
                         @Field("viewed_at") timestamp: String): Observable<Any>

    @FormUrlEncoded
    @POST
    fun postReview(@Url url: String,
                   @Field("reviewRating") rating: String,
                   @Field("reviewText") message: String,
                   @Field("recipe_id") recipeId: String?): Observable<Collection.Item>

}
