/*
 * Drives MainActivity under Robolectric through the MainScreenHost rule, which provides the
 * loopback content server and starts the activity with the intent the splash hands on. Each test
 * starts the screen and acts on the bottom bar, a drawer menu item or the back key. It runs the
 * main looper with settle, then reads back the result: the visible fragment through shownScreen,
 * the visible texts, or the intents the shadows recorded. Session state comes from the
 * SessionUtils that Koin holds, so signing in before a start changes what the drawer shows.
 */
package com.fenbevex.android.foodnetwork.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.mealplan.MealPlanControllerFragment
import com.fenbevex.android.foodnetwork.activities.search.ingredient.SearchByIngredientLandingFragment
import com.fenbevex.android.foodnetwork.activities.preferences.UserPreferencesActivity
import com.fenbevex.android.foodnetwork.activities.settings.SettingsActivity
import androidx.appcompat.app.AlertDialog
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.fragments.home.explore.ExploreTabFragment
import com.fenbevex.android.foodnetwork.fragments.home.saves.SavesNavigationFragment
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.ShoppingListLandingFragment
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/**
 * The main shell: MainActivity as the splash hands it on, over the content server. It opens
 * on the Explore feed, the bottom tabs switch screens, the drawer greets the user, offers sign-in
 * or sign-out by the session, diet and allergy preferences (after sign-in), settings, a feedback
 * mail and help, and a tab named in the intent opens there.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobTest {

    /**
     * Before each test the rule starts a new server and points the app at it. After the test it
     * resets the Rx schedulers and the config path, so no test meets another's server.
     */
    @get:Rule
    val host = MainScreenHost()

    @Test
    fun theMainScreenOpensOnTheExploreFeedAndEachBottomTabShowsItsScreen() {
        // start runs the looper until idle, so the first fragment is attached before it is
        // checked.
        val main = host.start()

        assertTrue(main.shownScreen() is ExploreTabFragment)
        // settle returns false if the feed text never shows within 500 frames, and the failure
        // message then lists the texts that were seen.
        assertTrue(visibleTexts(main.window.decorView).toString(),
            host.settle { "Tonight's Pick" in visibleTexts(main.window.decorView) })

        val bottomBar = main.findViewById<BottomNavigationView>(R.id.nav_bottom)
        // Each pair is a bottom tab id and the fragment class it should put in the content area.
        // Explore comes last, so the switch back to the first tab is checked as well.
        listOf(
            R.id.searchTab to SearchByIngredientLandingFragment::class,
            R.id.mealPlanningTab to MealPlanControllerFragment::class,
            R.id.shoppingList to ShoppingListLandingFragment::class,
            R.id.savesTab to SavesNavigationFragment::class,
            R.id.exploreTab to ExploreTabFragment::class,
        ).forEach { (tab, screen) ->
            bottomBar.selectedItemId = tab
            // settle with a condition that is already true runs a single 20 ms frame, enough for
            // the tab's fragment transaction to run.
            host.settle { true }
            // Classes are compared, not instances. A missing fragment gives null and fails the
            // check.
            assertEquals(screen, main.shownScreen()?.let { it::class })
        }
    }

    @Test
    fun theDrawerGreetsAGuestOffersSignInAndOpensTheSettingsAFeedbackMailAndHelp() {
        val main = host.start()
        val drawer = main.findViewById<NavigationView>(R.id.navigationView)

        // A guest is greeted with the default name in the drawer's first header view.
        assertTrue(visibleTexts(drawer.getHeaderView(0)).contains("Hi, Chef!"))
        assertTrue(drawer.menu.findItem(R.id.menu_drawer_login_in).isVisible)
        assertFalse(drawer.menu.findItem(R.id.menu_drawer_login_out).isVisible)

        // The shadow application records each activity the app starts. nextStartedActivity takes
        // them off one at a time in order, so each check below reads the intent its own menu
        // action started.
        val started = shadowOf(RuntimeEnvironment.getApplication())
        drawer.menu.performIdentifierAction(R.id.menu_drawer_login_in, 0)
        assertEquals(AuthActivity::class.java.name, started.nextStartedActivity.component?.className)
        drawer.menu.performIdentifierAction(R.id.menu_drawer_settings, 0)
        assertEquals(SettingsActivity::class.java.name, started.nextStartedActivity.component?.className)
        drawer.menu.performIdentifierAction(R.id.menu_drawer_give_feedback, 0)
        // One frame runs before the read, so a start that the feedback action posts to the main
        // looper is recorded too.
        host.settle { true }
        val mail = started.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf("feedback@localhost"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList())
        // Help opens the content server's help page in the browser, not the app again.
        val help = host.server.baseUrl() + "/pages/help"
        // Registering a browser for exactly this uri lets the help intent resolve outside the app.
        // The query below then shows the app itself does not claim it.
        shadowOf(main.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(help)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        drawer.menu.performIdentifierAction(R.id.menu_drawer_help, 0)
        val browsed = started.nextStartedActivity
        assertEquals(help, browsed.dataString)
        assertTrue(main.packageManager.queryIntentActivities(browsed, 0).none { it.activityInfo.packageName == main.packageName })
        // Reads the page over loopback to show that the server really serves the help content the
        // link points to.
        assertTrue(URL(help).readText().contains("<h1>help</h1>"))

        // A signed-in user's long name is cut to its first 12 letters; sign-out takes sign-in's place.
        GlobalContext.get().get<SessionUtils>().setLoggedIn(true, uid = "u-1", nickname = "Maximilianandrea")
        // A new start builds a new drawer, which reads the session just set.
        val signedIn = host.start().findViewById<NavigationView>(R.id.navigationView)
        // Maximilianandrea cut to 12 letters gives Maximilianan, followed by an ellipsis.
        assertTrue(visibleTexts(signedIn.getHeaderView(0)).contains("Hi, Maximilianan…!"))
        assertTrue(signedIn.menu.findItem(R.id.menu_drawer_login_out).isVisible)
        assertFalse(signedIn.menu.findItem(R.id.menu_drawer_login_in).isVisible)
    }

    @Test
    fun dietAndAllergyAsksAGuestToSignInFirstAndThenOpensThePreferences() {
        val main = host.start()
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.menu_drawer_set_diet_and_allergy, 0)

        // For a guest, diet and allergy starts sign-in for a result, so the intent is read from
        // the activity's shadow, not the application's.
        val signIn = shadowOf(main).nextStartedActivityForResult
        assertEquals(AuthActivity::class.java.name, signIn.intent.component?.className)
        // Returning RESULT_OK for that same intent completes the sign-in, and the activity then
        // goes on to the preferences.
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, null)
        assertEquals(UserPreferencesActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun aSignedInUserOpensThePreferencesAtOnceAndSignsOutFromTheDrawer() {
        val session = GlobalContext.get().get<SessionUtils>()
        // The session is set before the start, so the drawer and the diet action see a signed-in
        // user from the first frame.
        session.setLoggedIn(true, uid = "u-1", nickname = "Cook")
        val main = host.start()
        val drawer = main.findViewById<NavigationView>(R.id.navigationView)
        drawer.menu.performIdentifierAction(R.id.menu_drawer_set_diet_and_allergy, 0)
        assertEquals(UserPreferencesActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // Log out asks first; once confirmed the session ends and the drawer greets a guest again.
        drawer.menu.performIdentifierAction(R.id.menu_drawer_login_out, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // One frame lets the confirmed sign-out reach the session and the drawer before they are
        // checked.
        host.settle { true }
        assertTrue(session.isGuest())
        assertTrue(visibleTexts(drawer.getHeaderView(0)).contains("Hi, Chef!"))
        assertTrue(drawer.menu.findItem(R.id.menu_drawer_login_in).isVisible)
        assertFalse(drawer.menu.findItem(R.id.menu_drawer_login_out).isVisible)
    }

    @Test
    fun aTabNamedInTheIntentOpensThereAndBackReturnsToExploreBeforeLeaving() {
        val app = RuntimeEnvironment.getApplication()
        // Built directly rather than through host.start, so the activity gets the tab intent
        // without the clear-top flag that start adds.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntentForTab(app, "classes")).setup().get()
        host.settle { true }
        val explore = main.shownScreen() as ExploreTabFragment
        // The tab name classes in the intent selects the Classes position among the Explore tabs.
        assertEquals(LandingDestination.Explore.TabPosition.Classes, explore.getCurrentTabPosition())

        val bottomBar = main.findViewById<BottomNavigationView>(R.id.nav_bottom)
        bottomBar.selectedItemId = R.id.searchTab
        host.settle { true }
        main.onBackPressed()
        host.settle { true }
        // assertSame checks that the same Explore fragment instance is shown again, not a new one,
        // and the bottom bar follows it.
        assertSame(explore, main.shownScreen())
        assertEquals(R.id.exploreTab, bottomBar.selectedItemId)
        assertFalse(main.isFinishing)

        // A back press while on Explore finishes the activity.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
