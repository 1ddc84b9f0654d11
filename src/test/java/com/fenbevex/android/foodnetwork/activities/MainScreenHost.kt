package com.fenbevex.android.foodnetwork.activities

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.LoopbackServer
import com.fenbevex.android.foodnetwork.runUntil
import com.fenbevex.android.foodnetwork.runUntilIdle
import androidx.fragment.app.Fragment
import contentserver.ContentServer
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The main screen as the program starts it, for the home part's job tests (a rule: `@get:Rule val
 * host = MainScreenHost()`): the shared [LoopbackServer] (content server named by the config path
 * setting, key store, work on the app's own threads), and MainActivity opened with the intent the
 * splash (or a screen naming [destination]) hands on.
 */
class MainScreenHost : TestRule {

    private val loopback = LoopbackServer()

    val server: ContentServer get() = loopback.server

    override fun apply(base: Statement, description: Description): Statement = loopback.apply(base, description)

    fun start(destination: LandingDestination? = null): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = MainActivity.buildIntent(app, destination).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { runUntilIdle() }
    }

    /** Runs the main looper, a frame at a time so that pages get laid out, until [done] holds. */
    fun settle(done: () -> Boolean): Boolean = runUntil(done)
}

/** The texts the user sees on [view]. */
fun visibleTexts(view: View?): List<String> = when {
    view == null || view.visibility != View.VISIBLE -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
    else -> emptyList()
}

/** The fragment the main screen shows in its content area. */
fun MainActivity.shownScreen(): Fragment? =
    supportFragmentManager.fragments.lastOrNull { it.id == R.id.container_main && it.isVisible }
