/*
 * Lists the destinations a deep link can open; the splash view implements it, and SplashPresenter
 * and DeepLinkHandler call it.
 */
package com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser

import com.fenbevex.android.foodnetwork.models.dto.collection.chef.item.ChefItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.item.ShowsItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoPresentation

interface ISplashScreenNavigator {

    fun navigateToRecipe(recipeId: String, link: String)
    fun navigateToCollection(collectionId: String)
    fun navigateToRecipeCollection(collectionId: String, link: String, type: String)
    fun navigateToVideo(item: VideoPresentation)
    fun navigateToChef(item: ChefItemPresentation, tab: String)
    fun navigateToShow(item: ShowsItemPresentation, tab: String)
    fun navigateHome()
    /**
     * currentTab is an empty string when the link had no tab query parameter.
     */
    fun navigateToTab(currentTab: String)
}
