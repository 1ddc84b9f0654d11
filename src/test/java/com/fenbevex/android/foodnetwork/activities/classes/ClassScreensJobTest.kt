package com.fenbevex.android.foodnetwork.activities.classes

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.classes.demand.details.OnDemandClassFragment
import com.fenbevex.android.foodnetwork.activities.classes.feedback.ClassFeedbackActivity
import com.fenbevex.android.foodnetwork.activities.classes.live.LiveClassDetailFragment
import com.fenbevex.android.foodnetwork.activities.classes.nextup.NextUpClassActivity
import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.questions.QuestionsViewModel
import com.fenbevex.android.foodnetwork.activities.shows.LoopbackApp
import com.google.gson.JsonParser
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
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * N24 and N26 through the class screens as the app wires them: a class opens in its experience,
 * a question goes to the class only from a signed-in user, feedback can be sent once rated and
 * hands on to next up; a locked (premium) live class shows a signed-out user its button locked.
 */
@RunWith(RobolectricTestRunner::class)
class ClassScreensJobTest {

    @get:Rule val app = LoopbackApp()
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun anOnDemandClassOpensInItsOnDemandPage() {
        val screen = app.open(ClassDetailActivity::class.java, ClassDetailActivity.buildIntent(context, app.link("/itk/v4/classes/class-1")))

        assertEquals("Knife Skills 101", screen.viewModel.classItem.value?.title)
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is OnDemandClassFragment)
    }

    @Test
    fun aQuestionIsPostedOnlyForASignedInUser() {
        val questions = app.link("/itk/v4/classes/class-1/questions")
        val guest = GlobalContext.get().get<QuestionsViewModel>()
        val loginAsked = mutableListOf<Boolean?>()
        guest.getLoginRequiredEvent().observeForever { loginAsked.add(it) }
        guest.submitQuestion(questions, "Which knife first?")
        app.idle()
        assertEquals(1, loginAsked.size)
        assertEquals(0, guest.getSubmittedQuestionCount().value)

        app.signIn()
        val member = GlobalContext.get().get<QuestionsViewModel>()
        member.submitQuestion(questions, "Which knife first?")
        app.idle()
        assertEquals(1, member.getSubmittedQuestionCount().value)
    }

    @Test
    fun submittedFeedbackOpensNextUp() {
        val nextUp = app.link("/itk/v4/classes/class-1/next-up")
        val screen = app.open(ClassFeedbackActivity::class.java,
            ClassFeedbackActivity.newIntent(context, app.link("/itk/v4/classes/class-1/feedback"), nextUp, false, null, null))

        val submit = screen.findViewById<View>(R.id.submit_button)
        assertFalse(submit.isEnabled)
        screen.findViewById<View>(R.id.rate_overall).findViewById<View>(R.id.ibRateSelectorPositive).performClick()
        assertTrue(submit.isEnabled)
        submit.performClick()
        app.idle()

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
    }

    /** The live class page's action button, [id] served as a premium class. */
    private fun liveClassButton(id: String): Button {
        val dir = Files.createTempDirectory("premium")
        val data = JsonParser.parseString(Files.readString(ContentServer.defaultDir().resolve("data.json"))).asJsonObject
        data.getAsJsonArray("classes").map { it.asJsonObject }.first { it["id"].asString == id }.addProperty("premium", true)
        Files.writeString(dir.resolve("data.json"), data.toString())
        app.serve(dir)
        val screen = app.open(ClassDetailActivity::class.java, ClassDetailActivity.buildIntent(context, app.link("/itk/v4/classes/$id")))
        val page = screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as LiveClassDetailFragment
        val list = page.requireView().findViewById<RecyclerView>(R.id.recipeRecyclerView).apply { measure(0, 0); layout(0, 0, 1080, 4000) }
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<Button>(R.id.button) }.single()
    }

    @Test
    fun aLockedLiveClassShowsOnlyASignedOutUserItsButtonLocked() {
        assertNotNull(liveClassButton("class-6").compoundDrawablesRelative[0])

        app.signIn()
        assertNull(liveClassButton("class-6").compoundDrawablesRelative[0])
    }
}
