package com.fenbevex.android.foodnetwork.activities.classes

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.questions.QuestionsFragment
import com.fenbevex.android.foodnetwork.activities.classes.demand.details.OnDemandClassFragment
import com.fenbevex.android.foodnetwork.activities.classes.feedback.ClassFeedbackActivity
import com.fenbevex.android.foodnetwork.activities.classes.live.LiveClassDetailFragment
import com.fenbevex.android.foodnetwork.activities.classes.nextup.NextUpClassActivity
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.shows.LoopbackApp
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.fragments.home.explore.ExploreTabFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.classes.ClassesFragment
import com.fenbevex.android.foodnetwork.player.FNKPlayer
import com.fenbevex.android.foodnetwork.runUntil
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Player
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import contentserver.ContentServer
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The view in [list] that shows [text], scrolled to and laid out, or null. */
fun shownIn(list: RecyclerView, text: String): View? = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
    list.scrollToPosition(position)
    runUntil { list.findViewHolderForAdapterPosition(position) != null }
    withText(list.findViewHolderForAdapterPosition(position)?.itemView, text)
}

private fun withText(view: View?, text: String): View? = when (view) {
    is TextView -> view.takeIf { it.text.toString() == text }
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
    else -> null
}

/**
 * Opens Explore > Classes as the program does, taps what shows [text] there, and gives the intent
 * of the [opened] screen that the tap starts (the main screen starts its onboarding too).
 */
fun LoopbackApp.tapOnClassesTab(text: String, opened: Class<out Activity>): Intent {
    val main = open(MainActivity::class.java, MainActivity.buildIntent(RuntimeEnvironment.getApplication(),
        LandingDestination.Explore(LandingDestination.Explore.TabPosition.Classes)))
    val explore = main.supportFragmentManager.fragments.first { it is ExploreTabFragment }
    val page = { explore.childFragmentManager.fragments.firstOrNull { it is ClassesFragment }?.view?.findViewById<RecyclerView>(R.id.tabRecyclerView) }
    runUntil { (page()?.adapter?.itemCount ?: 0) > 0 }
    var tapped = shownIn(page()!!, text)!!
    while (!tapped.hasOnClickListeners()) tapped = tapped.parent as View
    tapped.performClick()
    return generateSequence { started(main) }.first { it.component?.className == opened.name }
}

/**
 * Classes through the class screens as the app wires them: an on-demand class opened from the
 * Classes tab shows its page and plays, and its end asks for feedback that leads to its next up,
 * while a premium one offers an unpaid user nothing to play;
 * a question typed in a live class's Q&A sheet is posted only for a signed-in user; feedback can be
 * sent once rated and hands on to next up; a locked (premium) live class shows a signed-out user
 * its button locked;
 * a previously-live class's preview shows its play button; a live class on air plays its stream with
 * the player's play/pause button clear of its other controls.
 */
@RunWith(RobolectricTestRunner::class)
class ClassScreensJobTest {

    @get:Rule val app = LoopbackApp()
    private val context get() = RuntimeEnvironment.getApplication()

    /** The on-demand page of the class the Classes tab shows as [title]. */
    private fun onDemandPage(title: String): Pair<ClassDetailActivity, OnDemandClassFragment> {
        val screen = app.open(ClassDetailActivity::class.java, app.tapOnClassesTab(title, ClassDetailActivity::class.java))
        return screen to screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as OnDemandClassFragment
    }

    @Test
    fun anOnDemandClassFromTheClassesTabShowsItsPageOpensItsRecipeAndPlays() {
        val (screen, page) = onDemandPage("Knife Skills 101")
        val list = page.requireView().findViewById<RecyclerView>(R.id.fullscreenContentClass)
        for (text in listOf("Knife Skills 101", "Chloe Park", "Recipes in This Class")) assertNotNull(text, shownIn(list, text))
        var recipe = shownIn(list, "Lemon Chicken Traybake")!!
        while (!recipe.hasOnClickListeners()) recipe = recipe.parent as View
        recipe.performClick()
        app.idle()
        val opened = generateSequence { app.started(screen) }.first { it.component?.className == RecipeDetailActivity::class.java.name }
        assertEquals(app.link("/itk/v4/recipes/recipe-01"), opened.getStringExtra(RecipeDetailActivity.EXTRA_RECIPE_LINK))

        list.scrollToPosition(0)
        runUntil { list.findViewById<View>(R.id.video_playback_button)?.isShown == true }
        list.findViewById<View>(R.id.video_playback_button).performClick()
        val player = page.requireView().findViewById<FNKPlayer>(R.id.onDemandPlayer)
        assertTrue(runUntil { player.isShown && player.api.getPosition() > 0 })
        assertEquals("Knife Skills 101", screen.viewModel.classItem.value?.title)
    }

    /**
     * The player stand-in plays on a clock and learns no media length, so it never ends by itself:
     * the end is told to the listeners it holds as the player tells it (playback state 4, ended).
     */
    private fun endPlayback(player: FNKPlayer) {
        val controller = FNKPlayer::class.java.getDeclaredField("playerController").apply { isAccessible = true }.get(player)
        val exo = controller.javaClass.getDeclaredField("exoPlayer").apply { isAccessible = true }.get(controller)
        @Suppress("UNCHECKED_CAST")
        val listeners = SimpleExoPlayer::class.java.getDeclaredField("listeners").apply { isAccessible = true }.get(exo) as Set<Player.Listener>
        listeners.forEach { it.onPlayerStateChanged(true, 4) }
    }

    @Test
    fun theEndOfAPlayedClassOpensFeedbackThenNextUp() {
        val (screen, page) = onDemandPage("Knife Skills 101")
        val list = page.requireView().findViewById<RecyclerView>(R.id.fullscreenContentClass)
        runUntil { list.findViewById<View>(R.id.video_playback_button)?.isShown == true }
        list.findViewById<View>(R.id.video_playback_button).performClick()
        val player = page.requireView().findViewById<FNKPlayer>(R.id.onDemandPlayer)
        runUntil { player.api.getPosition() > 0 }

        endPlayback(player)
        app.idle()

        // The screens started so far, the main screen's onboarding among them: the feedback page is one.
        val feedback = generateSequence { app.started(screen) }.first { it.component?.className == ClassFeedbackActivity::class.java.name }
        assertEquals(app.link("/itk/v4/classes/class-1/feedback"), feedback.getStringExtra("extra_feedback_link"))
        assertEquals(app.link("/itk/v4/classes/class-1/next-up"), feedback.getStringExtra("extra_next_link"))
    }

    @Test
    fun aPremiumClassOffersAnUnpaidUserNoPlay() {
        val screen = app.open(ClassDetailActivity::class.java, ClassDetailActivity.buildIntent(context, app.link("/itk/v4/classes/class-5")))
        val page = screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as OnDemandClassFragment
        val list = page.requireView().findViewById<RecyclerView>(R.id.fullscreenContentClass)
        assertNotNull(shownIn(list, "Curry from Scratch"))

        list.scrollToPosition(0)
        runUntil { list.findViewHolderForAdapterPosition(0) != null }
        assertFalse(list.findViewById<View>(R.id.video_playback_button).isShown)
    }

    @Test
    fun aQuestionIsPostedOnlyForASignedInUser() {
        val join = liveClassButton("class-4", "start_hours", JsonPrimitive(0))
        join.performClick()
        val view = { id: Int -> join.rootView.findViewById<View>(id) }
        assertTrue(runUntil { view(R.id.btnQA)?.run { isShown && width > 0 } == true })
        view(R.id.btnQA).performClick()
        val field = view(R.id.questionEditText) as EditText
        assertTrue(runUntil { field.isShown && field.getGlobalVisibleRect(Rect()) })
        val ask = { field.setText("Which salsa first?"); field.onEditorAction(EditorInfo.IME_ACTION_DONE); view(R.id.submittedLayout).isShown.also { app.idle() } }
        val posted = { FragmentManager.findFragment<QuestionsFragment>(field).viewModel.getSubmittedQuestionCount().value!! > 0 }
        // A guest is sent to sign in and nothing is posted; signed in, the question is posted.
        ask()
        assertEquals(AuthActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
        assertFalse(view(R.id.submittedLayout).isShown || posted())
        app.signIn()
        // The submitted state shows for 5 s (real time) once sent.
        assertTrue(ask() && runUntil(posted))
    }

    @Test
    fun submittedFeedbackOpensNextUp() {
        val nextUp = app.link("/itk/v4/classes/class-1/next-up")
        val screen = app.open(ClassFeedbackActivity::class.java,
            ClassFeedbackActivity.newIntent(context, app.link("/itk/v4/classes/class-1/feedback"), nextUp, false, null, null))

        val submit = screen.findViewById<View>(R.id.submit_button)
        assertFalse(submit.isEnabled)
        // The page's close icon is named Done, and its text field asks for the rest.
        assertEquals(listOf(screen.findViewById<View>(R.id.btn_done)), ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, "Done", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) })
        assertEquals("Anything else you would like to tell us?", screen.findViewById<TextView>(R.id.tv_text).hint.toString())
        screen.findViewById<View>(R.id.rate_overall).findViewById<View>(R.id.ibRateSelectorPositive).performClick()
        assertTrue(submit.isEnabled)
        submit.performClick()
        runUntil { shadowOf(screen).peekNextStartedActivity() != null }

        assertTrue(screen.isFinishing)
        val next = app.started(screen)!!
        assertEquals(NextUpClassActivity::class.java.name, next.component!!.className)
        assertEquals(nextUp, next.getStringExtra("extra_next_up"))
    }

    @Test
    fun nextUpListsTheNextClass() {
        val screen = app.open(NextUpClassActivity::class.java,
            NextUpClassActivity.createIntent(context, app.link("/itk/v4/classes/class-1/next-up"), true, false, null))

        val buttons = ArrayList<View>()
        screen.window.decorView.findViewsWithText(buttons, "Perfect Pasta Dough", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(buttons.isNotEmpty())
        // The header's close button shows its picture.
        val close = screen.findViewById<ImageButton>(R.id.ibClose)
        assertTrue(close.isShown && close.height > 0 && close.drawable != null)
    }

    /** Serves the data with class [id]'s [key] set to [value]. */
    private fun serveClass(id: String, key: String, value: JsonPrimitive) {
        val dir = Files.createTempDirectory("class")
        val data = JsonParser.parseString(Files.readString(ContentServer.defaultDir().resolve("data.json"))).asJsonObject
        data.getAsJsonArray("classes").map { it.asJsonObject }.first { it["id"].asString == id }.add(key, value)
        Files.writeString(dir.resolve("data.json"), data.toString())
        app.serve(dir)
    }

    /** The live class page's action button, [id] served with its [key] set to [value]. */
    private fun liveClassButton(id: String, key: String = "premium", value: JsonPrimitive = JsonPrimitive(true)): Button {
        serveClass(id, key, value)
        val screen = app.open(ClassDetailActivity::class.java, ClassDetailActivity.buildIntent(context, app.link("/itk/v4/classes/$id")))
        val page = { screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? LiveClassDetailFragment }
        val list = { page()?.view?.findViewById<RecyclerView>(R.id.recipeRecyclerView)?.apply { measure(0, 0); layout(0, 0, 1080, 4000) } }
        val buttons = { list()?.run { (0 until childCount).mapNotNull { getChildAt(it).findViewById<Button>(R.id.button) } }.orEmpty() }
        runUntil { buttons().isNotEmpty() }
        return buttons().single()
    }

    @Test
    fun aLockedLiveClassShowsOnlyASignedOutUserItsButtonLocked() {
        assertNotNull(liveClassButton("class-6").compoundDrawablesRelative[0])

        app.signIn()
        assertNull(liveClassButton("class-6").compoundDrawablesRelative[0])
    }

    @Test
    fun aPreviouslyLiveClassShowsItsPlayButton() {
        serveClass("class-1", "kind", JsonPrimitive("previously-live"))
        val screen = app.open(ClassDetailActivity::class.java, ClassDetailActivity.buildIntent(context, app.link("/itk/v4/classes/class-1")))
        val play = { screen.findViewById<ImageView>(R.id.playButton) }
        assertTrue(runUntil { play()?.run { isShown && height > 0 && drawable != null } == true })
    }

    @Test
    fun aLiveClassOnAirPlaysItsStreamWithItsPlayButtonClear() {
        val join = liveClassButton("class-4", "start_hours", JsonPrimitive(0))
        join.performClick()
        // The lobby's playback controls and reactions show, each with a picture of its own.
        val lobby = { listOf(R.id.skipBackButton, R.id.prevButton, R.id.nextButton, R.id.skipForwardButton, R.id.ivReactionFire, R.id.ivReactionHeart, R.id.ivReactionSmiley).map { join.rootView.findViewById<ImageView>(it) } }
        assertTrue(runUntil { lobby().all { it?.isShown == true && it.width > 0 && it.drawable != null } })
        assertEquals(7, lobby().map { it.drawable.constantState }.distinct().size)
        // The stream plays and shows its controls; a tap on the video brings them up. The video shows before
        // its stream link has loaded: until the stream plays, its controls lack the play button's picture.
        val video = { join.rootView.findViewById<View>(R.id.emptySpaceView) }
        assertTrue(runUntil { video()?.isShown == true && join.rootView.findViewById<FNKPlayer>(R.id.player).api.getPosition() > 0 })
        video().performClick()
        val controls = video().parent as ViewGroup
        val play = controls.findViewById<View>(R.id.btnPlayPause)
        // Laid out as a frame draws them: next up may have just been revealed (live), with its place not yet set.
        assertTrue(runUntil { play.isShown && play.width > 0 && play.height > 0 && !controls.isLayoutRequested })
        // No other control of the player lies over its play/pause button (the backdrops lie behind it).
        val rect = { v: View -> Rect().also(v::getHitRect) }
        val others = (0 until controls.childCount).map(controls::getChildAt).filter { it !== play && it.isShown && it.id != R.id.controllerBg && it !== video() }
        assertTrue(controls.findViewById<View>(R.id.ibClose) in others && others.none { Rect.intersects(rect(it), rect(play)) })
        // Each shown control has its picture, and fullscreen lies apart from captions.
        val fullscreen = controls.findViewById<View>(R.id.ibFullscreen)
        assertTrue((others + play).filterIsInstance<ImageView>().all { it.drawable != null } && fullscreen in others && !Rect.intersects(rect(fullscreen), rect(controls.findViewById(R.id.ibCaptions))))
    }
}
