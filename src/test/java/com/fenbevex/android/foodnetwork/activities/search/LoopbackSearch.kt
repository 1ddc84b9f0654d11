package com.fenbevex.android.foodnetwork.activities.search

import android.app.Application
import com.fenbevex.android.foodnetwork.LoopbackServer
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import org.junit.rules.ExternalResource
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The search part's one test setup: the real App on the shared [LoopbackServer] (content server on
 * loopback, work on the app's own threads); hands out
 * what the app's Koin graph builds and opens the main screen on a destination as the app does.
 */
class LoopbackSearch : ExternalResource() {

    private val loopback = LoopbackServer()

    val server get() = loopback.server
    val app: Application get() = RuntimeEnvironment.getApplication()

    override fun apply(base: Statement, description: Description): Statement =
        loopback.apply(super.apply(base, description), description)

    /** What the app's Koin graph gives for [T]. */
    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    fun openMain(destination: LandingDestination): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.buildIntent(app, destination))
            .setup().get().also { idle() }

    fun idle() = loopback.idle()

    /** Runs the main looper until [done] holds, 10 s at most: answers come on the app's own threads. */
    fun settle(done: () -> Boolean): Boolean = loopback.settle(done)
}
