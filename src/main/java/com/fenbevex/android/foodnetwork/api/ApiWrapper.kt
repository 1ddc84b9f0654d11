/*
 * Implements ContentApi by passing each call straight to the injected AnnotatedContentApi service
 * and returning its Observable unchanged. It adds no schedulers, caching or retries.
 * getRecipeSelfReview is the one exception: its errors are logged and replaced with an empty
 * review through the companion helper. Every other method lets errors reach the subscriber.
 */
package com.fenbevex.android.foodnetwork.api

import com.veltavo.fnplus.shared.network.dto.Collection
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.ProgressCollectionResponse
import com.veltavo.fnplus.shared.network.dto.ProgressResponse
import com.veltavo.fnplus.shared.network.dto.RecipeSelfReview
import com.veltavo.fnplus.shared.network.dto.Videos
import com.fenbevex.android.foodnetwork.api.services.AnnotatedContentApi
import com.fenbevex.android.foodnetwork.api.services.ContentApi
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
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Url
import timber.log.Timber

/**
 * Keeps no state apart from the service, so one instance can serve any number of callers.
 */
class ApiWrapper(
    private val apiService: AnnotatedContentApi
) : ContentApi {

    override fun searchResults(
        url: String,
        cname: String?,
        queryString: String?,
        isVideo: Boolean
    ): Observable<SearchResponse> {
        // Passes the URL, the optional cname and query, and the isVideo flag through in the same
        // order the service declares them.
        return apiService.searchResults(url, cname, queryString, isVideo)
    }

    override fun getCollectionItem(url: String): Observable<CollectionItem> {
        return apiService.getCollectionItem(url)
    }

    override fun getSearches(url: String): Observable<SearchesResponse> {
        return apiService.getSearches(url)
    }

    override fun getSearchPage(@Url url: String): Observable<SearchResponse> {
        return apiService.getSearchPage(url)
    }

    override fun getProgress(url: String): Observable<Response<ProgressResponse>> {
        // Wrapping the result in Response lets callers read the HTTP status and error body
        // themselves. A non-success status comes through as a normal emission rather than as
        // onError.
        return apiService.getProgress(url)
    }

    override fun getSuggestions(url: String, query: String): Observable<SuggestionResponse> {
        return apiService.getSuggestions(url, query)
    }

    override fun getSchedule(@Url url: String): Observable<ScheduleResponse> {
        return apiService.getSchedule(url)
    }

    override fun getNavigationItem(@Url url: String): Observable<NavigationResponse.NavigationItem> {
        return apiService.getNavigationItem(url)
    }

    override fun getNavigation(url: String): Observable<NavigationResponse> {
        return apiService.getNavigation(url)
    }

    override fun getShowDetails(url: String): Observable<ShowDetailsResponse> {
        return apiService.getShowDetails(url)
    }

    override fun getVideos(url: String): Observable<Videos> {
        return apiService.getVideos(url)
    }

    override fun getCollectionEntry(url: String): Observable<CollectionItem> {
        return apiService.getCollectionEntry(url)
    }

    override fun getEpisodes(url: String): Observable<EpisodesResponse> {
        return apiService.getEpisodes(url)
    }

    override fun getCollectionPage(url: String): Observable<CollectionItem> {
        return apiService.getCollectionPage(url)
    }

    override fun getNavigationEntry(@Url url: String): Observable<NavigationResponse.NavigationItem> {
        return apiService.getNavigationEntry(url)
    }

    override fun getCookingSteps(@Url url: String): Observable<CookingStepsResponse> {
        return apiService.getCookingSteps(url)
    }

    override fun getEpisodePlayUrl(url: String): Observable<EpisodePlayUrl> {
        return apiService.getEpisodePlayUrl(url)
    }

    override fun postFeedback(
        url: String,
        recipeId: String?,
        rating: String?,
        comment: String?,
        categories: String?
    ): Observable<Response<ResponseBody>> {
        // Nullable fields are forwarded even when null, and the raw ResponseBody is returned
        // without parsing.
        return apiService.postFeedback(url, recipeId, rating, comment, categories)
    }

    override fun getProgressCollection(@Url url: String): Observable<Response<ProgressCollectionResponse>> {
        // Like getProgress, the status reaches the caller inside Response instead of being raised
        // as an error.
        return apiService.getProgressCollection(url)
    }

    override fun getRecipeSelfReview(url: String): Observable<RecipeSelfReview> {
        // Any upstream error becomes a single emission of an all-null RecipeSelfReview, after
        // which the stream completes. Subscribers of this call therefore never get onError, so a
        // failed request looks like a review with no data.
        return apiService.getRecipeSelfReview(url).onErrorReturn { t -> fallbackRecipeSelfReview(t) }
    }

    override fun getCollection(url: String): Observable<Collection> {
        return apiService.getCollection(url)
    }

    override fun getNextUp(url: String): Observable<NextUpResponse> {
        return apiService.getNextUp(url)
    }

    override fun getStream(url: String): Observable<StreamResponse> {
        return apiService.getStream(url)
    }

    override fun postSelfReview(
        url: String,
        rating: Int?,
        comment: String?,
        recipeId: String
    ): Observable<RecipeSelfReview> {
        // This call has no fallback, unlike getRecipeSelfReview. A failed post reaches the
        // subscriber as an error.
        return apiService.postSelfReview(url, rating, comment, recipeId)
    }

    companion object {
        // Logs the error and falls back to an empty review
        private fun fallbackRecipeSelfReview(throwable: Throwable): RecipeSelfReview {
            // Logs the full throwable before replacing it, because the error itself does not reach
            // the subscriber.
            Timber.e(throwable)
            // All eight constructor arguments are null, so callers cannot tell this apart from a
            // stored review that has no fields set.
            return RecipeSelfReview(null, null, null, null, null, null, null, null)
        }
    }
}
