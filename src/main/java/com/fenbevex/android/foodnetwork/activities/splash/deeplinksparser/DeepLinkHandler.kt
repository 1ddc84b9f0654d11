/*
 * Turns a deep link into a navigation call on the splash navigator, and can also launch the splash
 * screen with a link from any context. The link is matched by substring against fixed prefixes.
 * Videos, shows and talents are fetched through the API using the whole link and transformed
 * before navigating. Recipes and collections navigate directly, using the last path segment as the
 * id. Fetch failures are only logged, and a link that matches no prefix causes no navigation.
 */
package com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenbevex.android.foodnetwork.api.services.ApiService
import com.fenbevex.android.foodnetwork.interfaces.extensions.applyIoToMainSchedulers
import com.fenbevex.android.foodnetwork.interfaces.extensions.logValue
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.item.ChefItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.item.ChefItemTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.item.ShowsItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.item.ShowsItemTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoTransformer

import javax.inject.Inject

import rx.Observable

class DeepLinkHandler @Inject
constructor(private val apiService: ApiService,
            private val chefItemTransformer: ChefItemTransformer,
            private val showsItemTransformer: ShowsItemTransformer,
            private val videoTransformer: VideoTransformer) {

    companion object {
        private val TAG = DeepLinkHandler::class.java.simpleName

        /** The launcher screen, named by its component (it enters the build with the main screen). */
        private const val SPLASH_ACTIVITY = "com.fenbevex.android.foodnetwork.activities.splash.SplashActivity"

        /**
         * Opens [uri] the way the launcher's deep links open: the splash screen with ACTION_VIEW
         * and the link as its data, in a new task.
         */
        @JvmStatic
        fun openDeepLink(context: Context, uri: Uri) {
            // setClassName with a context resolves the component in that context's own package.
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
            context.startActivity(
                Intent(Intent.ACTION_VIEW, uri)
                    .setClassName(context, SPLASH_ACTIVITY)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    fun handleTabParams(queryParams: HashMap<String, String>, deepLinkNavigator: ISplashScreenNavigator) {
        // A missing tab parameter becomes an empty string rather than null.
        val tab = queryParams.get("tab") ?: ""
        deepLinkNavigator.navigateToTab(tab)
    }

    fun parse(link: String, pathSegments: MutableList<String>, queryParams: HashMap<String, String>, deepLinkNavigator: ISplashScreenNavigator) {
        val tab = queryParams.get("tab") ?: ""
        // Branch order matters because matching uses contains. A link like
        // "\itk/v4/recipes/collections/7" also contains "itk/v4/recipes/", so the collections
        // check must come first or the link would open as a recipe.
        when {
            link.contains("itk/v4/videos/") -> {
                val fetchItemPresentationObservable: Observable<VideoPresentation> = videoPresentation(link)
                // The subscription is not stored anywhere, so it is never unsubscribed when the
                // screen goes away; errors are logged under TAG.
                fetchItemPresentationObservable?.applyIoToMainSchedulers()?.subscribe({
                    deepLinkNavigator.navigateToVideo(it)
                }, { e -> e.logValue(TAG) })
            }
            link.contains("itk/v4/shows/") -> {
                val fetchItemPresentationObservable: Observable<ShowsItemPresentation> = showPresentation(link)
                fetchItemPresentationObservable?.applyIoToMainSchedulers()
                        ?.subscribe(
                                { deepLinkNavigator.navigateToShow(it, tab) },
                                { e -> e.logValue() })
            }
            link.contains("itk/v4/talents/") -> {
                val fetchItemPresentationObservable: Observable<ChefItemPresentation> = chiefPresentation(link)
                fetchItemPresentationObservable?.applyIoToMainSchedulers()
                        ?.subscribe(
                                { deepLinkNavigator.navigateToChef(it, tab) },
                                { e -> e.logValue(TAG) })
            }
            link.contains("itk/v4/recipes/collections") -> {
                // Takes the final path segment as the id, so pathSegments must not be empty.
                // SplashPresenter only calls parse with two or more segments.
                val collectionId = pathSegments[pathSegments.size - 1]
                deepLinkNavigator.navigateToRecipeCollection(collectionId, link, "recipe-collection")
            }
            link.contains("itk/v4/recipes/") -> {
                val recipeId = pathSegments[pathSegments.size - 1]
                deepLinkNavigator.navigateToRecipe(recipeId, link)
            }
            link.contains("itk/v4/collections/") -> {
                val collectionId = pathSegments[pathSegments.size - 1]
                deepLinkNavigator.navigateToCollection(collectionId)
            }
        }
    }

    // Each fetch passes the full link string, including its leading backslash, to
    // getCollectionItem and maps the response with the matching transformer.
    private fun videoPresentation(link: String) =
            apiService.getCollectionItem(link).map { videoTransformer.transformFromItem(it) }

    private fun chiefPresentation(link: String) =
            apiService.getCollectionItem(link).map { chefItemTransformer.transform(it) }

    private fun showPresentation(link: String) =
            apiService.getCollectionItem(link).map { showsItemTransformer.transform(it) }
}
