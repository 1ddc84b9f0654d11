package com.fenbevex.android.foodnetwork.activities.preferences

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.apollographql.apollo.ApolloClient
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.authorization.LoopbackApp
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * Diet and allergy preferences, on the preferences screen as the drawer opens it for a
 * signed-in user: the diets page shows the user's saved diets chosen; Next saves the new diets
 * with the allergies the user already had, Done saves both lists and closes the screen. A save
 * the server does not answer keeps the screen open with the button usable again.
 */
@RunWith(RobolectricTestRunner::class)
class DietPreferencesJobTest {

    @get:Rule
    val app = LoopbackApp()

    private val repository get() = GlobalContext.get().get<PreferencesRepository>()

    private fun signedInWithSavedPreferences() {
        app.signIn()
        assertTrue(repository.saveUserPreferences(listOf("vegetarian"), listOf("dairy")).blockingFirst())
    }

    private fun saved() = repository.userPreferencesSingle().blockingGet()

    private fun UserPreferencesModel.ids() = diets.mapNotNull { it.id } to allergies.mapNotNull { it.id }.toSet()

    private fun open(): UserPreferencesActivity {
        signedInWithSavedPreferences()
        val intent = UserPreferencesActivity.createIntent(RuntimeEnvironment.getApplication(), "drawer")
        val activity = Robolectric.buildActivity(UserPreferencesActivity::class.java, intent).setup().get()
        app.await { activity.findViewById<View>(R.id.loading_view).visibility == View.GONE && activity.row(0, "Vegan") != null }
        return activity
    }

    /** The card titled [title] on page [page], once that page is laid out. */
    private fun UserPreferencesActivity.row(page: Int, title: String): View? {
        val pages = findViewById<ViewPager2>(R.id.user_preferences_view_pager).adapter as? UserPreferencesActivity.PreferencesPagerAdapter
        val fragment = runCatching { if (page == 0) pages?.dietsFragment else pages?.allergiesFragment }.getOrNull()
        val list = fragment?.view?.findViewById<RecyclerView>(R.id.userPreferencesList) ?: return null
        return (0 until list.childCount).map(list::getChildAt)
            .firstOrNull { it.findViewById<TextView>(R.id.item_title).text == title }
    }

    private fun UserPreferencesActivity.isChosen(page: Int, title: String) =
        row(page, title)!!.findViewById<View>(R.id.item_check_icon).visibility == View.VISIBLE

    private fun UserPreferencesActivity.next() = findViewById<TextView>(R.id.next_button)

    @Test
    fun nextSavesTheDietsWithTheKeptAllergiesAndDoneSavesBothAndCloses() {
        val activity = open()
        assertTrue(activity.isChosen(0, "Vegetarian"))
        activity.row(0, "Vegetarian")!!.performClick()
        activity.row(0, "Vegan")!!.performClick()
        activity.next().performClick()
        app.await { activity.next().isEnabled && activity.row(1, "Tree Nuts") != null }

        assertEquals(listOf("vegan") to setOf("dairy"), saved().ids())
        assertEquals(activity.getString(R.string.user_preferences_done_button), activity.next().text.toString())
        assertTrue(activity.isChosen(1, "Dairy"))

        activity.row(1, "Tree Nuts")!!.performClick()
        activity.next().performClick()
        app.await { activity.isFinishing }
        assertEquals(listOf("vegan") to setOf("dairy", "nuts"), saved().ids())
    }

    @Test
    fun aFailedSaveKeepsTheScreenOpenWithTheButtonUsable() {
        val activity = open()
        activity.next().performClick()
        app.await { activity.next().isEnabled && activity.row(1, "Tree Nuts") != null }
        app.server.stop()
        activity.next().performClick()
        app.await { activity.next().isEnabled }

        assertFalse(activity.isFinishing)
        assertEquals(activity.getString(R.string.generic_service_error_message), ShadowToast.getTextOfLatestToast())
    }

    /**
     * The request goes out only once the caller listens: an answer that comes back at once (here
     * Apollo and OkHttp run on the calling thread) still reaches it, where the stream does not replay.
     */
    @Test
    fun anAnswerThatComesAtOnceStillReachesTheListener() {
        val direct = object : AbstractExecutorService() {
            override fun execute(command: Runnable) = command.run()
            override fun shutdown() = Unit
            override fun shutdownNow(): List<Runnable> = emptyList()
            override fun isShutdown() = false
            override fun isTerminated() = false
            override fun awaitTermination(timeout: Long, unit: TimeUnit) = true
        }
        val client = ApolloClient.builder().serverUrl(app.server.baseUrl() + "/graphql")
            .okHttpClient(OkHttpClient.Builder().dispatcher(Dispatcher(direct)).build())
            .dispatcher(direct).build()
        val preferences = PreferencesRepository(ApolloService(client), PreferencesMapper())

        preferences.observeAllPreferences().test().assertValueCount(1)
        preferences.saveUserPreferences(listOf("vegan", null), listOf("nuts")).test().assertValue(true)
    }
}
