package com.fenbevex.android.foodnetwork.activities.search

import android.app.Application
import android.os.Looper
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.app.SoftwareKeyStore
import com.fenbevex.android.foodnetwork.pointAppAt
import com.fenbevex.android.foodnetwork.releaseAppPreferences
import contentserver.ContentServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The search part's one test setup: the real App pointed at the content server on loopback through
 * the config path setting, with the background work run in place and the main thread's on the main
 * looper; hands out what the app's Koin graph builds and opens the main screen on a destination as
 * the app does.
 */
class LoopbackSearch : ExternalResource() {

    lateinit var server: ContentServer
    val app: Application get() = RuntimeEnvironment.getApplication()

    override fun before() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.reset()
        SoftwareKeyStore.install()
        server = ContentServer.start(0)
        pointAppAt(server.configUrl())
    }

    override fun after() {
        server.stop()
        releaseAppPreferences()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** What the app's Koin graph gives for [T]. */
    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    fun openMain(destination: LandingDestination): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.buildIntent(app, destination))
            .setup().get().also { idle() }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds, 10 s at most: GraphQL answers come on Apollo's own threads. */
    fun settle(done: () -> Boolean): Boolean {
        val deadline = System.nanoTime() + 10_000_000_000L
        while (!done() && System.nanoTime() < deadline) {
            idle()
            Thread.sleep(10)
        }
        return done()
    }
}
