package com.fenbevex.android.foodnetwork.saves

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenbevex.android.foodnetwork.app.SoftwareKeyStore
import com.fenbevex.android.foodnetwork.pointAppAt
import com.fenbevex.android.foodnetwork.releaseAppPreferences
import com.fenbevex.android.foodnetwork.util.SessionUtils
import contentserver.ContentServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The program as the saves jobs run it: the App that Robolectric starts (its Koin modules and
 * Dagger graph), the content server on loopback named by the config path setting, and background
 * work run on the calling thread so the main looper can be idled to the end of a load.
 */
class LoopbackProgram : ExternalResource() {

    val server: ContentServer get() = shared

    val app get() = RuntimeEnvironment.getApplication()

    override fun before() {
        SoftwareKeyStore.install()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The main thread is the main looper, whatever scheduler an earlier test of this process installed.
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
        pointAppAt(server.configUrl())
    }

    override fun after() {
        releaseAppPreferences()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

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

    private companion object {
        /** One server for the test run: each test signs in as its own user, whose writes the server keeps apart. */
        val shared: ContentServer by lazy { ContentServer.start(0) }
    }
}
