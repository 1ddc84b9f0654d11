/*
 * Declares one navigation call per deep link destination, each taking only the data that screen
 * needs. DeepLinkRouter2 implements it by emitting lists of intents, where landingPage mostly
 * becomes the main screen's initial fragment tag and openHome ignores it.
 */
package com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser

import android.content.Intent
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.models.dto.shows.PlayItem
import com.fenbevex.android.foodnetwork.models.pojo.Referrer

interface DeepLinkNavigator {

    fun openCuratedMealPlan(mealPlanId: String?)
    fun openCourseDetails(link: String, landingPage: String)
    fun openRecipeDetail(item: CollectionItem, landingPage: String)
    fun openAuthentication(landingPage: String)
    fun openChoosePlan(landingPage: String)
    fun openPlayStore()
    fun openPlayback(episode: String, playList: List<PlayItem>, landingPage: String)
    fun openHome(landingPage: String)
    fun openVideoPlayer(video: CollectionItem, landingPage: String)
    fun openShowDetails(link: String, season: String, landingPage: String)
    fun openIngredientSearch()
    fun openShoppingList()
    /**
     * All three parameters default to null, so launchMainActivity() can be called with no
     * arguments; overriding implementations inherit these defaults and cannot restate them.
     */
    fun launchMainActivity(intent: Intent? = null, fragmentTag: String? = null, destination: LandingDestination? = null)
    fun openMealPlanning(tab: LandingDestination.MealPlanning.TabPosition)

    /**
     * Deep links to recipe collection screen
     */
    fun openRecipeCollection(link: String, landingPage: String)

    fun openRecipeDetailByLink(link: String, landingPage: String, referrer: Referrer?)
    fun openClassDetail(link: String, landingPage: String, referrer: Referrer?)
}
