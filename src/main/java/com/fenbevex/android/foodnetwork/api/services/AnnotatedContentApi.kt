package com.fenbevex.android.foodnetwork.api.services

import com.fenbevex.android.foodnetwork.models.dto.classes_od.ScheduleResponse
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.models.dto.nextup.NextUpResponse
import com.fenbevex.android.foodnetwork.models.dto.shows.EpisodePlayUrl
import com.fenbevex.android.foodnetwork.models.dto.shows.EpisodesResponse
import com.fenbevex.android.foodnetwork.models.dto.shows.ShowDetailsResponse
import com.fenbevex.android.foodnetwork.models.dto.stream.StreamResponse
import com.fenbevex.android.foodnetwork.models.dto.sxs.CookingStepsResponse
import com.fenbevex.android.foodnetwork.models.search.SearchResponse
import com.fenbevex.android.foodnetwork.models.search.SearchesResponse
import com.fenbevex.android.foodnetwork.models.search.SuggestionResponse
import com.veltavo.fnplus.shared.network.dto.Collection
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.ProgressCollectionResponse
import com.veltavo.fnplus.shared.network.dto.ProgressResponse
import com.veltavo.fnplus.shared.network.dto.RecipeSelfReview
import com.veltavo.fnplus.shared.network.dto.Videos
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The Retrofit form of [ContentApi]: each call goes to the URL it is given; search and suggestion
 * terms go as query parameters, posts as form fields.
 */
interface AnnotatedContentApi {

    @GET
    fun searchResults(@Url url: String, @Query("q") query: String?, @Query("filter", encoded = true) filter: String?, @Query("hdr") isHdr: Boolean): Observable<SearchResponse>

    @GET
    fun getCollectionItem(@Url url: String): Observable<CollectionItem>

    @GET
    fun getSearches(@Url url: String): Observable<SearchesResponse>

    @GET
    fun getSearchPage(@Url url: String): Observable<SearchResponse>

    @GET
    fun getProgress(@Url url: String): Observable<Response<ProgressResponse>>

    @GET
    fun getSuggestions(@Url url: String, @Query("q") query: String): Observable<SuggestionResponse>

    @GET
    fun getSchedule(@Url url: String): Observable<ScheduleResponse>

    @GET
    fun getNavigationItem(@Url url: String): Observable<NavigationResponse.NavigationItem>

    @GET
    fun getNavigation(@Url url: String): Observable<NavigationResponse>

    @GET
    fun getShowDetails(@Url url: String): Observable<ShowDetailsResponse>

    @GET
    fun getVideos(@Url url: String): Observable<Videos>

    @GET
    fun getCollectionEntry(@Url url: String): Observable<CollectionItem>

    @GET
    fun getEpisodes(@Url url: String): Observable<EpisodesResponse>

    @GET
    fun getCollectionPage(@Url url: String): Observable<CollectionItem>

    @GET
    fun getNavigationEntry(@Url url: String): Observable<NavigationResponse.NavigationItem>

    @GET
    fun getCookingSteps(@Url url: String): Observable<CookingStepsResponse>

    @GET
    fun getEpisodePlayUrl(@Url url: String): Observable<EpisodePlayUrl>

    @FormUrlEncoded
    @POST
    fun postFeedback(@Url url: String, @Field("recipe_id") recipeId: String?, @Field("rating") rating: String?, @Field("comment") comment: String?, @Field("categories") categories: String?): Observable<Response<ResponseBody>>

    @GET
    fun getProgressCollection(@Url url: String): Observable<Response<ProgressCollectionResponse>>

    @GET
    fun getRecipeSelfReview(@Url url: String): Observable<RecipeSelfReview>

    @GET
    fun getCollection(@Url url: String): Observable<Collection>

    @GET
    fun getNextUp(@Url url: String): Observable<NextUpResponse>

    @GET
    fun getStream(@Url url: String): Observable<StreamResponse>

    @FormUrlEncoded
    @POST
    fun postSelfReview(@Url url: String, @Field("rating") rating: Int?, @Field("comment") comment: String?, @Field("recipe_id") recipeId: String): Observable<RecipeSelfReview>
}
