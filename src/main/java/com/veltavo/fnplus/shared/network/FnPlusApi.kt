/*
 * Declares the app's HTTP endpoints for Retrofit as RxJava 2 streams. Every method takes its
 * address from the caller, either whole through @Url or as an encoded @Path piece, so the Retrofit
 * base URL only matters for relative values. The return type sets how failures arrive. A plain
 * Observable, Single or Completable signals an HTTP error status as a stream error. A Response
 * wrapper instead emits the reply for any status and errors only when no reply comes back. Query
 * parameters given null are left out of the URL, and form fields named with [] repeat once per
 * list element.
 */
package com.veltavo.fnplus.shared.network

import com.veltavo.fnplus.shared.network.add.CreateFolderToRecipeBoxRequest
import com.veltavo.fnplus.shared.network.dto.AddQuestionResponse
import com.veltavo.fnplus.shared.network.dto.ClassExperienceType
import com.veltavo.fnplus.shared.network.dto.CloudinarySignature
import com.veltavo.fnplus.shared.network.dto.Collection
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.dto.Entitlements
import com.veltavo.fnplus.shared.network.dto.FilterSuggestion
import com.veltavo.fnplus.shared.network.dto.ImportedRecipe
import com.veltavo.fnplus.shared.network.dto.IngredientSuggestionsResponse
import com.veltavo.fnplus.shared.network.dto.LiveClassReactionRequest
import com.veltavo.fnplus.shared.network.dto.LiveClassReactions
import com.veltavo.fnplus.shared.network.dto.PricePlansDescription
import com.veltavo.fnplus.shared.network.dto.ProgressCollection
import com.veltavo.fnplus.shared.network.dto.PurchaseResponse
import com.veltavo.fnplus.shared.network.dto.RecipeSelfReview
import com.veltavo.fnplus.shared.network.dto.StateResponse
import com.veltavo.fnplus.shared.network.dto.SubscriptionInfo
import com.veltavo.fnplus.shared.network.dto.SuggestedData
import com.veltavo.fnplus.shared.network.dto.UniversalSavesPersonalRecipe
import com.veltavo.fnplus.shared.network.dto.UniversalSavesRecipeUrl
import com.veltavo.fnplus.shared.network.dto.shopping.ItemAddedResponse
import com.veltavo.fnplus.shared.network.dto.shopping.ItemEditedResponse
import com.veltavo.fnplus.shared.network.dto.shopping.ItemsCountResponse
import com.veltavo.fnplus.shared.network.dto.shopping.ShoppingAddItem
import com.veltavo.fnplus.shared.network.dto.shopping.ShoppingAddItems
import com.veltavo.fnplus.shared.network.dto.shopping.ShoppingEditItem
import com.veltavo.fnplus.shared.network.dto.shopping.ShoppingListResponse
import com.veltavo.fnplus.shared.network.dto.shopping.ShoppingListSearchSuggestions
import com.veltavo.fnplus.shared.network.dto.shopping.SingleItemAddedResponse
import com.veltavo.fnplus.shared.network.model.courses.CoursesResponse
import com.veltavo.fnplus.shared.network.model.indexsearch.SearchResponse2
import com.veltavo.fnplus.shared.network.model.liveclass.PostQuestionRequest
import com.veltavo.fnplus.shared.network.model.liveclass.QnAResponse
import com.veltavo.fnplus.shared.network.model.shows.AllShowsResponse
import com.veltavo.fnplus.shared.network.request.RecipeBoxIsSavedAssets
import com.veltavo.fnplus.shared.network.response.recipebox.CheckRecipeBoxIsSavedResponse
import com.veltavo.fnplus.shared.network.response.recipebox.CheckRecipeBoxResponse
import com.veltavo.fnplus.shared.network.response.utility.UtilityCard
import com.fenbevex.android.foodnetwork.models.dto.requests.recipebox.add.RenameFolderToRecipeBoxRequest
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface FnPlusApi {
    /**
     * filter_id is sent exactly as given, without percent-encoding, so the caller must pass an
     * already encoded value. q is encoded as usual, and do_not_store goes out as true or false.
     */
    @GET
    fun searchIndex(
        @Url url: String,
        @Query("q") query: String,
        @Query(encoded = true, value = "filter_id") filterId: String,
        @Query("do_not_store") doNotStore: Boolean
    ): Observable<SearchResponse2>

    /**
     * Fetches whatever search address the caller built, adding no parameters, and parses it into
     * the same shape as searchIndex.
     */
    @GET
    fun getSearchIndex(@Url url: String): Observable<SearchResponse2>

    @GET
    fun getIngredientSuggestionsByFilter(
        @Url url: String,
        @Query("filter_id") filterId: String
    ): Single<IngredientSuggestionsResponse>

    /**
     * ids travels as one string, so joining several ids is left to the caller.
     */
    @GET
    fun getProgressCollection(
        @Url url: String,
        @Query("ids") ids: String,
        @Query("asset_type") assetType: String
    ): Single<ProgressCollection>

    /**
     * Form-encoded with one folder_id field and one card_id[] field per entry in cardIds. For
     * example, two ids send two card_id[] fields.
     */
    @FormUrlEncoded
    @POST
    fun addCardsToFolder(
        @Url url: String,
        @Field("folder_id") folderId: String,
        @Field("card_id[]") cardIds: List<String>
    ): Observable<Response<Unit>>

    /**
     * Same repeated card_id[] form as addCardsToFolder, but without a folder_id.
     */
    @FormUrlEncoded
    @POST
    fun saveCards(
        @Url url: String,
        @Field("card_id[]") cardIds: List<String>
    ): Observable<Response<Unit>>

    /**
     * With usaves null the parameter is omitted, while usaves = 1 appends usaves=1.
     */
    @GET
    fun getCollection(
        @Url url: String,
        @Query("usaves") usaves: Int? = null
    ): Observable<Collection>

    @POST
    fun createCollection(@Url url: String): Observable<Collection>

    /**
     * page_size has a Kotlin default of 0 rather than null, so it is always sent. A call with only
     * url and type still carries page_size=0.
     */
    @GET
    fun getCollectionPage(
        @Url url: String,
        @Query("type") type: String,
        @Query("usaves") usaves: Int? = null,
        @Query("page_size") pageSize: Int = 0
    ): Observable<Collection>

    /**
     * q, card_id and sort are always sent, even when empty, and reverse goes out as true or false.
     * Only usaves is dropped when null.
     */
    @GET
    fun searchCollection(
        @Url url: String,
        @Query("q") query: String,
        @Query("card_id") cardId: String,
        @Query("reverse") reverse: Boolean,
        @Query("sort") sort: String,
        @Query("usaves") usaves: Int?
    ): Observable<Collection>

    /**
     * Same as searchCollection, but filters on type instead of card_id.
     */
    @GET
    fun searchCollectionByType(
        @Url url: String,
        @Query("q") query: String,
        @Query("type") type: String,
        @Query("reverse") reverse: Boolean,
        @Query("sort") sort: String,
        @Query("usaves") usaves: Int?
    ): Observable<Collection>

    /**
     * cards_url is inserted with its slashes kept, while recipeId is escaped so it stays one
     * segment. For example, "u/cards" and "42" give u/cards/42.json. The Response wrapper returns
     * the status instead of failing the stream.
     */
    @DELETE("{cards_url}/{recipeId}.json")
    fun deleteRecipeCard(
        @Path(encoded = true, value = "cards_url") cardsUrl: String,
        @Path("recipeId") recipeId: String
    ): Observable<Response<Unit>>

    /**
     * Builds the same path as deleteRecipeCard and adds asset_id and type as query parameters.
     */
    @DELETE("{cards_url}/{recipeId}.json")
    fun deleteCardAsset(
        @Path(encoded = true, value = "cards_url") cardsUrl: String,
        @Path("recipeId") recipeId: String,
        @Query("asset_id") assetId: String,
        @Query("type") type: String
    ): Observable<Response<Unit>>

    /**
     * The whole relative address comes through an encoded path, so "a/b/state" keeps its slashes.
     * The assets object is converted into the body.
     */
    @POST("{url}")
    fun updateSavedState(
        @Path(encoded = true, value = "url") url: String,
        @Body assets: RecipeBoxIsSavedAssets
    ): Observable<StateResponse>

    /**
     * Same request shape as updateSavedState, filled through a different placeholder name.
     */
    @POST("{user-state}")
    fun postUserState(
        @Path(encoded = true, value = "user-state") userState: String,
        @Body assets: RecipeBoxIsSavedAssets
    ): Observable<StateResponse>

    @GET
    fun getRecipeBoxStatus(@Url url: String): Observable<CheckRecipeBoxResponse>

    @POST
    fun createFolder(
        @Url url: String,
        @Body request: CreateFolderToRecipeBoxRequest
    ): Observable<CollectionItem>

    /**
     * PATCH with a converted body. Only the status comes back, through the Response wrapper.
     */
    @PATCH
    fun renameFolder(
        @Url url: String,
        @Body request: RenameFolderToRecipeBoxRequest
    ): Observable<Response<Unit>>

    @GET
    fun getCollectionItem(@Url url: String): Observable<CollectionItem>

    /**
     * Sends id and type once and folder_id[] once per folder, so one item can go into several
     * folders in a single call. An empty list sends no folder_id[] field.
     */
    @FormUrlEncoded
    @POST
    fun addToFolder(
        @Url url: String,
        @Field("id") id: String,
        @Field("type") type: String,
        @Field("folder_id[]") folderIds: List<String>
    ): Observable<Response<Unit>>

    /**
     * Carries only the repeated folder_id[] fields, in the same form as addToFolder.
     */
    @FormUrlEncoded
    @POST
    fun removeFromFolder(
        @Url url: String,
        @Field("folder_id[]") folderIds: List<String>
    ): Observable<Response<Unit>>

    @GET
    fun getConfig(@Url url: String): Observable<Config>

    @GET
    fun getCloudinarySignature(@Url url: String): Single<CloudinarySignature>

    /**
     * Emits Unit once on a success status and errors on any other, unlike the Response-wrapped
     * deletes.
     */
    @DELETE
    fun deleteCollection(@Url url: String): Observable<Unit>

    /**
     * Same POST shape as updateSavedState, but the reply is read as a list.
     */
    @POST("{url}")
    fun checkRecipeBoxSaved(
        @Path(encoded = true, value = "url") url: String,
        @Body assets: RecipeBoxIsSavedAssets
    ): Observable<List<CheckRecipeBoxIsSavedResponse>>

    @GET
    fun getUtility(@Url url: String): Single<UtilityCard>

    /**
     * ids is a single string that the caller joins.
     */
    @GET
    fun getClassExperienceTypes(
        @Url url: String,
        @Query("ids") ids: String
    ): Observable<ClassExperienceType>

    @GET
    fun getQnA(@Url url: String): Observable<QnAResponse>

    @GET
    fun getLiveClassReactions(@Url url: String): Single<LiveClassReactions>

    /**
     * Completable, so only completion or an error reaches the caller and any reply body is
     * dropped.
     */
    @POST
    fun postLiveClassReaction(@Url url: String, @Body request: LiveClassReactionRequest): Completable

    @POST
    fun postQuestion(@Url url: String, @Body request: PostQuestionRequest): Observable<AddQuestionResponse>

    /**
     * usaves is optional here and on the update and create calls below, and null leaves it out.
     */
    @GET
    fun getImportedRecipe(
        @Url url: String,
        @Query("usaves") usaves: Int?
    ): Single<ImportedRecipe>

    @PATCH
    fun updatePersonalRecipe(
        @Url url: String,
        @Body recipe: UniversalSavesPersonalRecipe,
        @Query("usaves") usaves: Int?
    ): Single<ImportedRecipe>

    @POST
    fun createPersonalRecipe(
        @Url url: String,
        @Body recipe: UniversalSavesPersonalRecipe,
        @Query("usaves") usaves: Int?
    ): Single<ImportedRecipe>

    @POST
    fun importRecipeFromUrl(
        @Url url: String,
        @Body urlRequest: UniversalSavesRecipeUrl
    ): Single<ImportedRecipe>

    /**
     * All three fields are non-null and always sent, and the rating goes out as decimal text. For
     * example, 4 becomes reviewRating=4.
     */
    @FormUrlEncoded
    @POST
    fun postRecipeReview(
        @Url url: String,
        @Field("reviewRating") reviewRating: Int,
        @Field("reviewText") reviewText: String,
        @Field("recipeId") recipeId: String
    ): Single<RecipeSelfReview>

    /**
     * PATCH form like postRecipeReview, but without recipeId.
     */
    @FormUrlEncoded
    @PATCH
    fun updateRecipeReview(
        @Url url: String,
        @Field("reviewRating") reviewRating: Int,
        @Field("reviewText") reviewText: String
    ): Single<RecipeSelfReview>

    /**
     * Works like deleteRecipeCard: url keeps its slashes and recipeId is escaped, but no .json
     * suffix is appended.
     */
    @DELETE("{url}/{recipeId}")
    fun deleteRecipe(
        @Path("url", encoded = true) url: String,
        @Path("recipeId") recipeId: String
    ): Observable<Response<Unit>>

    /**
     * Completes on a success status and errors on any other.
     */
    @DELETE
    fun removeResource(@Url url: String): Completable

    /**
     * Emits Unit once per success and errors on a failing status.
     */
    @DELETE
    fun deleteResource(@Url url: String): Observable<Unit>

    /** Deletes the resource and hands back the server's reply body. */
    @DELETE
    fun deleteResourceBody(@Url url: String): Single<ResponseBody>

    /**
     * Hands over the raw ResponseBody without parsing it.
     */
    @DELETE
    fun deleteWithResponseBody(@Url url: String): Single<ResponseBody>

    /**
     * A POST with no body or parameters, so everything the server receives is in the url.
     */
    @POST
    fun postToUrl(@Url url: String): Observable<Unit>

    /**
     * Every field is a non-null String and always sent, even when empty, so any structure in
     * metadata or object must already be serialized to text. Response<Any> keeps error statuses
     * from failing the Single.
     */
    @FormUrlEncoded
    @POST
    fun trackEvent(
        @Url url: String,
        @Field("event") event: String,
        @Field("event_action") eventAction: String,
        @Field("object") obj: String,
        @Field("metadata") metadata: String,
        @Field("referrer") referrer: String
    ): Single<Response<Any>>

    @GET
    fun getShowDetails(@Url url: String): Observable<AllShowsResponse>

    @GET
    fun getCourses(@Url url: String): Observable<CoursesResponse>

    @GET
    fun getCoursesProgress(@Url url: String): Observable<CoursesResponse.CoursesProgressResponse>

    @GET
    fun getShoppingListSuggestions(
        @Url url: String,
        @Query("q") query: String
    ): Observable<ShoppingListSearchSuggestions>

    @GET
    fun getIngredientSuggestions(@Url url: String): Single<IngredientSuggestionsResponse>

    /**
     * Both q and filter_id are percent-encoded normally here, unlike filter_id in searchIndex.
     */
    @GET
    fun searchIngredientSuggestions(
        @Url url: String,
        @Query("q") query: String,
        @Query("filter_id") filterId: String
    ): Single<IngredientSuggestionsResponse>

    /**
     * The explicit JSON Content-Type header accompanies the converted FilterSuggestion body.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun postFilterSuggestion(
        @Url url: String,
        @Body filter: FilterSuggestion
    ): Observable<SuggestedData>

    @POST
    fun addShoppingItem(@Url url: String, @Body item: ShoppingAddItem): Observable<SingleItemAddedResponse>

    @POST
    fun editShoppingItem(@Url url: String, @Body item: ShoppingEditItem): Observable<ItemEditedResponse>

    @GET
    fun getShoppingItemsCount(@Url url: String): Observable<ItemsCountResponse>

    @DELETE
    fun deleteItem(@Url url: String): Observable<Response<Unit>>

    /**
     * ids goes as one string in the DELETE query, and the Completable reports only success or
     * error.
     */
    @DELETE
    fun deleteByIds(@Url url: String, @Query("ids") ids: String): Completable

    @POST
    fun addShoppingItems(
        @Url url: String,
        @Body items: ShoppingAddItems
    ): Observable<ItemAddedResponse>

    /**
     * Every call carries the fixed x-known-types header. by is always sent, while checked is left
     * out when null, so checked = "true" adds checked=true.
     */
    @Headers("x-known-types: user-recipe,recipe")
    @GET
    fun getShoppingListItemsByView(
        @Url url: String,
        @Query("by") by: String,
        @Query("checked") checked: String? = null
    ): Observable<ShoppingListResponse>

    /** The price plans at the config's payments.links.plans url. */
    @GET
    fun getPlans(@Url url: String): Observable<PricePlansDescription>

    /** The same plans narrowed by the store's answer; a null filter is left out of the query. */
    @GET
    fun paymentPlansWithQuery(
        @Url url: String,
        @Query("plan_type") planType: String?,
        @Query("country") country: String?,
        @Query("locale") locale: String?,
        @Query("platform") platform: String?
    ): Observable<PricePlansDescription>

    /** Sends a store purchase for the server's check (payments.links.verify). */
    @FormUrlEncoded
    @POST
    fun verifyPurchase(
        @Url url: String,
        @Field("user_id") userId: String,
        @Field("purchase_token") purchaseToken: String,
        @Field("receipt") receipt: String,
        @Field("order_id") orderId: String?
    ): Observable<PurchaseResponse>

    /** As [verifyPurchase], for a Fire store purchase, which also names the product and platform. */
    @FormUrlEncoded
    @POST
    fun verifyAmazonPurchase(
        @Url url: String,
        @Field("user_id") userId: String,
        @Field("purchase_token") purchaseToken: String,
        @Field("receipt") receipt: String,
        @Field("order_id") orderId: String?,
        @Field("product_id") productId: String,
        @Field("platform") platform: String
    ): Observable<PurchaseResponse>

    /**
     * Subscription info and entitlements are plain GETs parsed into their DTOs, so an error status
     * fails the stream.
     */
    @GET
    fun getSubscriptionInfo(@Url url: String): Observable<SubscriptionInfo>

    @GET
    fun getEntitlements(@Url url: String): Observable<Entitlements>
}
