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

/**
 * The content server's calls of the app: search, navigation (landing pages), collections and
 * items, shows and episodes, videos, cooking steps, class schedule, next up, streams, progress,
 * reviews and class feedback. Every call takes the absolute or relative URL that the config or a
 * previous answer linked to. ApiWrapper implements it over [AnnotatedContentApi].
 */
interface ContentApi {

    fun searchResults(link: String, query: String?, filter: String?, isHdr: Boolean): Observable<SearchResponse>

    fun getCollectionItem(url: String): Observable<CollectionItem>

    fun getSearches(url: String): Observable<SearchesResponse>

    fun getSearchPage(url: String): Observable<SearchResponse>

    fun getProgress(url: String): Observable<Response<ProgressResponse>>

    fun getSuggestions(url: String, query: String): Observable<SuggestionResponse>

    fun getSchedule(url: String): Observable<ScheduleResponse>

    fun getNavigationItem(url: String): Observable<NavigationResponse.NavigationItem>

    fun getNavigation(url: String): Observable<NavigationResponse>

    fun getShowDetails(url: String): Observable<ShowDetailsResponse>

    fun getVideos(url: String): Observable<Videos>

    fun getCollectionEntry(url: String): Observable<CollectionItem>

    fun getEpisodes(url: String): Observable<EpisodesResponse>

    fun getCollectionPage(url: String): Observable<CollectionItem>

    fun getNavigationEntry(url: String): Observable<NavigationResponse.NavigationItem>

    fun getCookingSteps(url: String): Observable<CookingStepsResponse>

    fun getEpisodePlayUrl(url: String): Observable<EpisodePlayUrl>

    fun postFeedback(url: String, recipeId: String?, rating: String?, comment: String?, categories: String?): Observable<Response<ResponseBody>>

    fun getProgressCollection(url: String): Observable<Response<ProgressCollectionResponse>>

    fun getRecipeSelfReview(url: String): Observable<RecipeSelfReview>

    fun getCollection(url: String): Observable<Collection>

    fun getNextUp(url: String): Observable<NextUpResponse>

    fun getStream(url: String): Observable<StreamResponse>

    fun postSelfReview(url: String, rating: Int?, comment: String?, recipeId: String): Observable<RecipeSelfReview>
}
