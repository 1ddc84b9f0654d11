package com.fenbevex.android.foodnetwork.activities.search

import android.app.Application
import android.os.Looper
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.app.SoftwareKeyStore
import com.fenbevex.android.foodnetwork.pointAppAt
import contentserver.ContentServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The real App pointed at the content server on loopback through the config path setting, with
 * the background work run in place; opens the main screen on a destination as the app does.
 */
class LoopbackSearch : ExternalResource() {

    lateinit var server: ContentServer
    val app: Application get() = RuntimeEnvironment.getApplication()

    override fun before() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        SoftwareKeyStore.install()
        server = ContentServer.start(0)
        pointAppAt(server.configUrl())
    }

    override fun after() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    fun openMain(destination: LandingDestination): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.buildIntent(app, destination))
            .setup().get().also { idle() }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
