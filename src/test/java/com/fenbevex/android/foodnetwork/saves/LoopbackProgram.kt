package com.fenbevex.android.foodnetwork.saves

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenbevex.android.foodnetwork.LoopbackServer
import com.fenbevex.android.foodnetwork.util.SessionUtils
import contentserver.ContentServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import org.junit.rules.ExternalResource
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The program as the saves jobs run it: the App that Robolectric starts (its Koin modules and
 * Dagger graph), pointed at the content server on loopback by the shared [LoopbackServer] (which
 * also runs background work on the calling thread), so the main looper can be idled to the end of a load.
 */
class LoopbackProgram : ExternalResource() {

    private val loopbackServer = LoopbackServer()

    val server: ContentServer get() = loopbackServer.server

    val app get() = RuntimeEnvironment.getApplication()

    override fun apply(base: Statement, description: Description): Statement =
        loopbackServer.apply(super.apply(base, description), description)

    override fun before() {
        // The main thread is the main looper, whatever scheduler an earlier test of this process installed.
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
    }

    override fun after() = RxAndroidPlugins.reset()

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Signs in as the sign-in pages do once the identity account answers: the profile and its token go into the session. */
    fun signIn(uid: String = "cook-1") =
        get<SessionUtils>().login(uid, null, "", "Cook", null, "$uid@example.com", null, "site", "token-$uid")

    fun <T : Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds, giving calls on the GraphQL client's own threads time to answer. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Advancing the clock lets the screens lay out (draw frames) what has arrived.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            check(System.currentTimeMillis() < end) { "the screen did not load in 10 s" }
            Thread.sleep(20)
        }
    }

    /** Every fragment [screen] holds, nested ones included. */
    fun fragments(screen: FragmentActivity): List<Fragment> =
        generateSequence(screen.supportFragmentManager.fragments) { level -> level.flatMap { it.childFragmentManager.fragments }.takeIf { it.isNotEmpty() } }
            .flatten().toList()

    /** The texts a user sees under [view]. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
