/*
 * Turns a parsed deep link into a navigation call on DeepLinkNavigator. Web links (http or https)
 * are first resolved through the content API's lookup endpoint and routed by the returned item
 * type. Links with other schemes are routed by host, and the itk host is routed further by which
 * API path the link contains. Videos, episodes and web lookups need a network call first; those
 * subscriptions run on IO, deliver on main and are kept in a companion-level list that the next
 * resolved link disposes. Each destination gets a section title from SECTION_BY_PATH, defaulting
 * to Explore.
 */
package com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser

import android.net.Uri
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.VideoTimeUtils
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMainObservable
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.models.dto.shows.EpisodePlayUrl
import com.fenbevex.android.foodnetwork.models.dto.shows.PlayItem
import com.fenbevex.android.foodnetwork.models.pojo.Referrer
import com.fenbevex.android.foodnetwork.models.pojo.getReferrerData
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.net.URLEncoder

class DeepLinkRouter(
    private val apiService: ContentApi,
    private val linkIntentGenerator: DeepLinkNavigator
) : DeepLinkListener {

    override fun onDeepLinkResolved(
        path: String,
        scheme: String,
        host: String,
        pathSegments: List<String>,
        queryParams: HashMap<String, String>,
        fullUrl: String,
        fallbackToHome: Boolean
    ) {
        // The list lives in the companion object, so every router instance shares it. A new link
        // disposes the earlier link's subscriptions before the list is cleared.
        subscriptions.forEach { it.dispose() }
        subscriptions.clear()
        if(scheme == "http" || scheme == "https"){
            lookupWebUrl(path, scheme, host, pathSegments, queryParams, fallbackToHome)
        } else {
            // The Kotlin literal "\\$path" is a single backslash followed by the path value, so
            // "itk/v4/recipes/1" arrives in routeHost as "\itk/v4/recipes/1".
            routeHost("\\$path", host, pathSegments, queryParams, fullUrl, fallbackToHome)
        }
    }

    private fun routeHost(path: String,
                          host: String,
                          pathSegments: List<String>,
                          queryParams: HashMap<String, String>,
                          fullUrl: String,
                          fallbackToHome: Boolean) {

        // Only the recipe and class branches below assign this; every other route passes no
        // referrer.
        var referrer: Referrer? = null
        when (host) {
            "schedule" -> {
                linkIntentGenerator.launchMainActivity()
            }
            "www.brand-site.example" -> {
                linkIntentGenerator.launchMainActivity()
            }
            "landingpage" -> {
                val pageTitle = queryParams["name"]
                // A missing name query parameter falls back to "Explore" as the fragment tag.
                linkIntentGenerator.launchMainActivity(null, fragmentTag = pageTitle ?: DEFAULT_SECTION_TITLE)
            }
            "saves" -> {
                val action = queryParams["action"]
                val saveAction = when (action) {
                    "create-personal-recipe" -> LandingDestination.Saves.SaveAction.DefaultSaveAction
                    "import-recipe" -> LandingDestination.Saves.SaveAction.ImportRecipeAction(null)
                    else -> null
                }

                // An unknown or missing tab resolves to null inside the when and then to Recipes
                // through the elvis. For example, tab=videos gives Videos and no tab gives
                // Recipes.
                val tabRequest = when (queryParams["tab"]) {
                    "boards" -> LandingDestination.Saves.Tab.Boards
                    "videos" -> LandingDestination.Saves.Tab.Videos
                    "classes" -> LandingDestination.Saves.Tab.Classes
                    else -> null
                } ?: LandingDestination.Saves.Tab.Recipes

                linkIntentGenerator.launchMainActivity(destination = LandingDestination.Saves(tabRequest, saveAction))
            }
            "ingredient-search" -> {
                linkIntentGenerator.openIngredientSearch()

            }
            "signup" -> {
                // The lookup yields "Profile" here; the default applies only if the key is removed
                // from SECTION_BY_PATH.
                linkIntentGenerator.openAuthentication(landingPage = SECTION_BY_PATH["signup"] ?: DEFAULT_SECTION_TITLE)
            }
            "profile" -> {
                val pageTitle = queryParams["name"]
                // The name parameter becomes the fragment tag, and the destination is always the
                // Explore tab at TopPicks.
                linkIntentGenerator.launchMainActivity(
                    null,
                    pageTitle ?: DEFAULT_SECTION_TITLE,
                    LandingDestination.Explore(LandingDestination.Explore.TabPosition.TopPicks)
                )
            }
            "chooseplan" -> {
                linkIntentGenerator.openChoosePlan(SECTION_BY_PATH["chooseplan"] ?: DEFAULT_SECTION_TITLE)
            }
            "browse-meal-plans" -> {
                linkIntentGenerator.openMealPlanning(tab = LandingDestination.MealPlanning.TabPosition.Browse)
            }
            "shopping-list" -> {
                linkIntentGenerator.openShoppingList()
            }
            "playstore" -> {
                linkIntentGenerator.openPlayStore()
            }
            "subscribe" -> linkIntentGenerator.launchMainActivity()

            "my-meal-plan" -> {
                linkIntentGenerator.openMealPlanning(tab = LandingDestination.MealPlanning.TabPosition.MyPlan)
            }
            "meal-plan" -> {
                // A link with no path segments opens home only if fallbackToHome is set.
                val mealPlanId = pathSegments.firstOrNull()
                if (mealPlanId != null) {
                    linkIntentGenerator.openCuratedMealPlan(mealPlanId)
                } else if (fallbackToHome) {
                    linkIntentGenerator.launchMainActivity()
                }
            }
            "itk" -> {
                // the path carries a leading backslash here, so the prefixes are matched with contains
                when{
                    // The branches are checked top to bottom. Each "collections" path must come
                    // before its shorter prefix, because "itk/v4/episodes/collections" also
                    // contains "itk/v4/episodes/" and would otherwise be taken by the episode
                    // branch.
                    path.contains("itk/v4/videos/") ->{
                        // Like the web lookup, this subscription is kept in subscriptions.
                        subscriptions.add(fetchCollectionItem(path).subscribeIoObserveMainObservable().subscribe({
                            openVideo(it)
                        }, {
                            // A failed video fetch opens home only when fallbackToHome is set;
                            // with it unset the link is dropped silently.
                            if (fallbackToHome) {
                                linkIntentGenerator.launchMainActivity()
                            }
                        }))
                    }
                    path.contains("itk/v4/shows/")->{

                        // The show id handed on is the whole backslash-prefixed path, not an
                        // extracted segment, and the season comes from the original URL's query,
                        // or an empty string when it is absent.
                        val showId = path
                        val uri = Uri.parse(fullUrl)
                        val season = uri.getQueryParameter("season").orEmpty()

                        linkIntentGenerator.openShowDetails(showId,
                            season,
                            SECTION_BY_PATH["itk/v4/shows/"] ?: DEFAULT_SECTION_TITLE)
                    }
                    path.contains("itk/v4/episodes/collections") -> {
                        linkIntentGenerator.launchMainActivity()
                    }
                    path.contains("itk/v4/episodes/") -> {
                        val episodePlayUrl = getEpisodeUrl(path)

                            // Unlike the other network routes, an empty result or a failure here
                            // opens the main screen whether or not fallbackToHome is set.
                            subscriptions.add(episodePlayUrl.subscribeIoObserveMainObservable()
                                .subscribe({
                                    if(it.isNotEmpty()){
                                        // The episode id of the first play item is passed
                                        // alongside the full list.
                                        linkIntentGenerator.openPlayback(
                                            it[0].episodeId,
                                            it,
                                            SECTION_BY_PATH["itk/v4/episodes/"] ?: DEFAULT_SECTION_TITLE)
                                    } else {
                                        linkIntentGenerator.launchMainActivity()
                                    }
                                }, {
                                    linkIntentGenerator.launchMainActivity()
                                }))
                    }
                    path.contains("itk/v4/recipes/collections")-> {
                        linkIntentGenerator.openRecipeCollection(path,
                            SECTION_BY_PATH["itk/v4/recipes/collections"]
                                ?: DEFAULT_SECTION_TITLE)
                    }
                    path.contains("itk/v4/recipes/") -> {
                        // Referrer data from the query parameters, when there are any
                        referrer = if (queryParams.size > 0) {
                            getReferrerData(queryParams)
                        } else {
                            null
                        }
                        linkIntentGenerator.openRecipeDetailByLink(path, SECTION_BY_PATH["itk/v4/recipes/"] ?: DEFAULT_SECTION_TITLE, referrer)
                    }
                    path.contains("itk/v4/courses/") -> {
                        linkIntentGenerator.openCourseDetails(path, SECTION_BY_PATH["itk/v4/courses/"] ?: DEFAULT_SECTION_TITLE)
                    }
                    path.contains("itk/v4/classes/") -> {
                        // Referrer data from the query parameters, when there are any
                        referrer = if (queryParams.size > 0) {
                            getReferrerData(queryParams)
                        } else {
                            null
                        }
                        linkIntentGenerator.openClassDetail(path, SECTION_BY_PATH["itk/v4/classes/"] ?: DEFAULT_SECTION_TITLE, referrer)
                    }
                    // A path matching none of the prefixes above, such as one containing
                    // "itk/v4/live/", opens home only when fallbackToHome is set; otherwise
                    // nothing happens.
                    fallbackToHome -> linkIntentGenerator.launchMainActivity()
                }

            }
            else -> {
                // Unknown hosts are ignored unless fallbackToHome is set.
                if (fallbackToHome) {
                    linkIntentGenerator.launchMainActivity()
                }
            }
        }
    }

    private fun lookupWebUrl(
        path: String,
        scheme: String,
        host: String,
        pathSegments: List<String>,
        queryParams: HashMap<String, String>,
        fallbackToHome: Boolean
    ){
        // The lookup target is rebuilt from scheme and path and URL-encoded as UTF-8. For example,
        // scheme "https" and path "a/b" give "itk/v4/web/lookup?url=https%3A%2F%2Fa%2Fb".
        val lookupURL = "itk/v4/web/lookup?url=${URLEncoder.encode("$scheme://$path", Charsets.UTF_8.displayName())}"

        subscriptions.add(
            apiService.getCollectionItem(lookupURL).subscribeIoObserveMainObservable()
                .subscribe({
                    // Show and class items are opened by their self link, with an empty string
                    // when the item has no link. Meal plans are opened by item id, and any other
                    // type falls back to home only when fallbackToHome is set.
                    when(it.type){
                        "recipe" -> linkIntentGenerator.openRecipeDetail(it, SECTION_BY_PATH["itk/v4/recipes/"] ?: DEFAULT_SECTION_TITLE)
                        "show" -> linkIntentGenerator.openShowDetails(it.links?.self?.href ?: "", it.season ?: "", SECTION_BY_PATH["itk/v4/shows/"] ?: DEFAULT_SECTION_TITLE)
                        "class" -> linkIntentGenerator.openClassDetail(it.links?.self?.href ?: "", SECTION_BY_PATH["itk/v4/classes/"] ?: DEFAULT_SECTION_TITLE, null)
                        "meal-plan" -> linkIntentGenerator.openCuratedMealPlan(it.id)
                        else -> {
                            if (fallbackToHome) {
                                linkIntentGenerator.launchMainActivity()
                            }
                        }
                    }
                }, {
                    // Network or parsing failures of the lookup follow the same fallbackToHome
                    // rule as unknown item types.
                    if (fallbackToHome) {
                        linkIntentGenerator.launchMainActivity()
                    }
                })
        )
    }

    private fun openVideo(collectionItem: CollectionItem){
        linkIntentGenerator.openVideoPlayer(collectionItem, SECTION_BY_PATH["itk/v4/videos/"] ?: DEFAULT_SECTION_TITLE)
    }

    private fun fetchCollectionItem(path: String): Observable<CollectionItem> {
        return apiService.getCollectionItem(path)
    }

    /**
     * Maps the API's single episode response into the list shape openPlayback expects.
     */
    fun getEpisodeUrl(path: String): Observable<List<PlayItem>> {
        return apiService.getEpisodePlayUrl(path).map {
            toPlayItems(it)
        }
    }

    companion object {
        private const val DEFAULT_SECTION_TITLE = "Explore"

        /**
         * Shared by every router instance. It is written from onDeepLinkResolved and from the
         * callbacks, which observe on the main thread, and holds only the subscriptions of the
         * most recently resolved link.
         */
        private val subscriptions: MutableList<Disposable> = arrayListOf()

        /**
         * Always returns exactly one item. A missing self link or video URL becomes an empty
         * string, a missing duration is parsed from an empty string, and the last two fields are
         * always null.
         */
        fun toPlayItems(episodePlayUrl: EpisodePlayUrl): List<PlayItem> {
            val list = ArrayList<PlayItem>()
            list.add(
                PlayItem(
                    episodePlayUrl.id,
                    episodePlayUrl.link?.self?.href ?: "",
                    episodePlayUrl.video?.videoUrl ?: "",
                    episodePlayUrl.video?.heartbeat_tracking,
                    VideoTimeUtils.parseTimestampToMillis(episodePlayUrl.video?.duration ?: ""),
                    null,
                    null
                )
            )
            return list
        }
        /**
         * Keys are either plain host names or itk API path prefixes, matching the strings the
         * routes above look up. For example, SECTION_BY_PATH["itk/v4/episodes/"] gives "Shows",
         * and a key not listed falls back to DEFAULT_SECTION_TITLE.
         */
        private val SECTION_BY_PATH = mapOf(
            // Choose Plan
            "chooseplan" to "Profile",
            // Profile Page
            "profile" to "Profile",
            // Subscribe
            "subscribe" to "Profile",
            // Saves Page
            "saves" to "Profile",
            // Signup Page
            "signup" to "Profile",
            // Deep links Recipe, Class, Schedule, Video (Episodes), Curated Video (Shows)
            "itk/v4/recipes/" to "Recipes",
            "itk/v4/recipes/collections" to "Recipes",
            "itk/v4/classes/" to "Classes",
            "itk/v4/episodes/" to "Shows",
            "itk/v4/episodes/collections" to "Shows",
            "itk/v4/courses/" to "Classes",
            "itk/v4/live/" to "Classes",
            "itk/v4/videos/" to "Explore",
            "itk/v4/shows/" to "Shows",
            "schedule" to "Classes",
        )
    }
}
