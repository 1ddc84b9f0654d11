package com.fenbevex.android.foodnetwork.saves

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenbevex.android.foodnetwork.LoopbackServer
import com.fenbevex.android.foodnetwork.util.SessionUtils
import contentserver.ContentServer
import org.junit.rules.ExternalResource
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment

/**
 * The program as the saves jobs run it: the App that Robolectric starts (its Koin modules and
 * Dagger graph), pointed at the content server on loopback by the shared [LoopbackServer].
 */
class LoopbackProgram : ExternalResource() {

    private val loopbackServer = LoopbackServer()

    val server: ContentServer get() = loopbackServer.server

    val app get() = RuntimeEnvironment.getApplication()

    override fun apply(base: Statement, description: Description): Statement =
        loopbackServer.apply(super.apply(base, description), description)

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Signs in as the sign-in pages do once the identity account answers: the profile and its token go into the session. */
    fun signIn(uid: String = "cook-1") =
        get<SessionUtils>().login(uid, null, "", "Cook", null, "$uid@example.com", null, "site", "token-$uid")

    fun <T : Activity> start(type: Class<T>, intent: Intent): T = loopbackServer.open(type, intent)

    fun idle() = loopbackServer.idle()

    /** Runs the main looper until [done] holds, giving calls on the app's own threads time to answer. */
    fun idleUntil(done: () -> Boolean) = check(loopbackServer.settle(done)) { "the screen did not load in 10 s" }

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
