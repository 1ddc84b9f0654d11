/*
 * Turns each navigation request into a list of intents and hands it to DeepLinkRepository instead
 * of starting activities itself, so whoever subscribes to intentSubject does the starting. Every
 * public method ends in launchMainActivity, which puts a main activity intent from
 * createMainIntent first and the destination intent, when there is one, second, then emits that
 * list. landingPage usually travels as the fragment tag stored on that main intent. The only state
 * is the three constructor dependencies, so calls are independent and can come in any order.
 */
package com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.payments.PurchaseContract.MODE
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.collection.RecipeCollectionActivity
import com.fenbevex.android.foodnetwork.activities.courses.CourseDetailsActivity
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.search.ingredient.IngredientSearchFragment
import com.fenbevex.android.foodnetwork.activities.shows.PlaybackActivity
import com.fenbevex.android.foodnetwork.activities.shows.ShowDetailsActivity
import com.fenbevex.android.foodnetwork.activities.video.VideoPlayerActivity
import com.fenbevex.android.foodnetwork.activities.video.bundle.VideoBundle
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.models.dto.shows.PlayItem
import com.fenbevex.android.foodnetwork.models.pojo.Referrer
import com.fenbevex.android.foodnetwork.payments.PurchaseActivity
import com.fenbevex.android.foodnetwork.util.SessionUtils
import timber.log.Timber

/**
 * Builds the intents for deep link destinations and emits them through [DeepLinkRepository].
 */
class DeepLinkRouter2(
    private val context: Context,
    private val sessionUtils: SessionUtils,
    private val deepLinkRepository: DeepLinkRepository,
) : DeepLinkNavigator {

    /**
     * The MainActivity intent carrying the CuratedMealPlan destination is passed as the stacked
     * intent, so the emitted list holds two main activity intents and only the second has the
     * destination.
     */
    override fun openCuratedMealPlan(mealPlanId: String?) =
        launchMainActivity(
            MainActivity.buildIntent(
                context = context,
                destination = LandingDestination.CuratedMealPlan(mealPlanId),
            ),
        )

    override fun openCourseDetails(link: String, landingPage: String) {
        // The link is passed through unchanged as the course id, while landingPage becomes the
        // initial fragment tag of the main intent beneath it.
        val intentToAdd = CourseDetailsActivity.createIntent(
            context = context,
            courseId = link,
        )

        launchMainActivity(intent = intentToAdd, fragmentTag = landingPage)
    }

    override fun openRecipeDetail(item: CollectionItem, landingPage: String) {
        launchMainActivity(
            intent = RecipeDetailActivity.createIntent(
                context = context,
                item = item,
                analyticsLinkData = AnalyticsLinkData(moduleName = "", linkTitle = "", locUrl = ""),
            ),
            fragmentTag = landingPage,
        )
    }

    override fun openAuthentication(landingPage: String) {
        // Signed-in users get only the main activity, without the landing page tag. Signed-out
        // users get the authentication screen stacked above it.
        if (!sessionUtils.isGuest()) {
            launchMainActivity()
            return
        }

        launchMainActivity(AuthActivity.createIntent(context), fragmentTag = landingPage)
    }

    /**
     * The plan selection screen is stacked above the main activity, which opens on the landingPage
     * tag.
     */
    override fun openChoosePlan(landingPage: String) {
        launchMainActivity(
            intent = PurchaseActivity.createIntent(context, MODE.NA, "", "", "", false),
            fragmentTag = landingPage,
        )
    }

    override fun openPlayStore() {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/apps/details?id=com.fenbevex.android.foodnetwork&hl=en_US&gl=US")
                // setPackage restricts resolution to the Play Store app, so the view intent is not
                // offered to browsers or other handlers.
                setPackage("com.android.vending")
            }
            launchMainActivity(intent)
        } catch (anf: ActivityNotFoundException) {
            Timber.d("No Google Play Store Installed")
            // The fallback emits a list of two plain main intents: the one launchMainActivity
            // builds and the one createMainIntent returns here.
            launchMainActivity(createMainIntent())
        }
    }

    override fun openPlayback(episode: String, playList: List<PlayItem>, landingPage: String) {
        launchMainActivity(
            intent = PlaybackActivity.createIntent(
                context = context,
                startId = episode,
                playList = playList,
            ),
            fragmentTag = landingPage,
        )
    }

    override fun openHome(landingPage: String) {
        // landingPage is ignored, and the emitted list holds only the main intent, with no
        // fragment tag or destination.
        launchMainActivity()
    }

    override fun openVideoPlayer(video: CollectionItem, landingPage: String) {
        val videoBundle = VideoBundle(video)
        launchMainActivity(
            intent = VideoPlayerActivity.createIntent(context, videoBundle, null, null),
            fragmentTag = landingPage,
        )
    }

    override fun openShowDetails(link: String, season: String, landingPage: String) {
        // The link is used as the show URL and season as the current season, both passed on
        // without checks.
        val intent = ShowDetailsActivity.newIntent(
            context = context,
            showUrl = link,
            currentSeason = season,
        )

        launchMainActivity(intent = intent, fragmentTag = landingPage)
    }

    override fun openIngredientSearch() {
        val searchTab = IngredientSearchFragment.fragmentTag
        // The tab intent is another MainActivity intent stacked above the default one, so the list
        // ends up with two main intents and only the second is built for the search tab.
        val intent = MainActivity.createIntentForTab(context, searchTab)
        launchMainActivity(intent)
    }

    override fun openShoppingList() {
        // No stacked intent is added; the main intent alone carries "shopping_list" in its
        // INITIAL_FRAGMENT_TAG extra.
        launchMainActivity(fragmentTag = "shopping_list")
    }

    /**
     * Emits the main activity intent, followed by [intent] when one is given, onto the deep link repository.
     *
     * @param intent The intent to stack on top of the main activity, if any.
     * @param fragmentTag The fragment the main activity should open initially.
     * @param destination The landing destination for the main activity.
     */
    override fun launchMainActivity(intent: Intent?, fragmentTag: String?, destination: LandingDestination?) {
        // listOfNotNull drops a null intent, so the list has one or two items with the main intent
        // always first. This override declares no defaults; callers get the null defaults from
        // DeepLinkNavigator.
        deepLinkRepository.emitIntents(listOfNotNull(createMainIntent(fragmentTag, destination), intent))
    }

    override fun openMealPlanning(tab: LandingDestination.MealPlanning.TabPosition) {
        // Same shape as openCuratedMealPlan: the MealPlanning destination rides on the second
        // MainActivity intent, not on the one createMainIntent builds.
        launchMainActivity(
            MainActivity.buildIntent(
                context = context,
                destination = LandingDestination.MealPlanning(tab),
            ),
        )
    }

    override fun openRecipeCollection(link: String, landingPage: String) {
        launchMainActivity(
            intent = RecipeCollectionActivity.createIntentWithLinkData(
                context = context,
                url = link,
                analyticsLinkData = AnalyticsLinkData(moduleName = "", linkTitle = "", locUrl = ""),
            ),
            fragmentTag = landingPage,
        )
    }

    /**
     * Analytics link data has all fields empty here, as in openRecipeDetail, openRecipeCollection
     * and openClassDetail; a null referrer is passed through as is.
     */
    override fun openRecipeDetailByLink(link: String, landingPage: String, referrer: Referrer?) {
        launchMainActivity(
            intent = RecipeDetailActivity.createIntent(
                context = context,
                link = link,
                analyticsLinkData = AnalyticsLinkData(moduleName = "", linkTitle = "", locUrl = ""),
                referrer = referrer,
            ),
            fragmentTag = landingPage,
        )
    }

    override fun openClassDetail(link: String, landingPage: String, referrer: Referrer?) {
        launchMainActivity(
            intent = ClassDetailActivity.buildIntent(
                context = context,
                classLink = link,
                linkData = AnalyticsLinkData(moduleName = "", linkTitle = "", locUrl = ""),
                referrer = referrer,
            ),
            fragmentTag = landingPage,
        )
    }

    /**
     * Builds the intent that every emitted list starts with. FLAG_ACTIVITY_CLEAR_TOP clears any
     * activities above an existing MainActivity in the task when the intent is started. For
     * example, fragmentTag "shopping_list" with a null destination yields a CLEAR_TOP intent
     * holding that tag in INITIAL_FRAGMENT_TAG, while a null tag adds no extra at all.
     */
    private fun createMainIntent(fragmentTag: String? = null, destination: LandingDestination? = null): Intent {
        return MainActivity.buildIntent(context, destination).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            if (fragmentTag != null) {
                putExtra("INITIAL_FRAGMENT_TAG", fragmentTag)
            }
        }
    }
}
