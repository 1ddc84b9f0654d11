package com.fenbevex.android.foodnetwork.authorization

import android.os.Looper
import contentserver.ContentServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import com.fenbevex.android.foodnetwork.app.SoftwareKeyStore
import com.fenbevex.android.foodnetwork.pointAppAt
import com.fenbevex.android.foodnetwork.releaseAppPreferences
import com.fenbevex.android.foodnetwork.repositories.AuthorizationRepository
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * The content server on loopback with the app's config path setting pointed at it, and the key
 * store a device has; the app's io work runs on the calling thread, and [idle] delivers what it
 * hands to the main thread.
 */
class LoopbackApp : ExternalResource() {
    lateinit var server: ContentServer

    override fun before() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        SoftwareKeyStore.install()
        server = ContentServer.start(0)
        pointAppAt(server.configUrl())
    }

    override fun after() {
        releaseAppPreferences()
        server.stop()
        RxJavaPlugins.reset()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Signs in through the app's own repository, as the login page does. */
    fun signIn() {
        GlobalContext.get().get<AuthorizationRepository>().login("cook@example.com", "secret")
        idle()
    }

    /** Idles the main looper until [done] holds; for work on a library's own threads (Apollo's). */
    fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
        }
    }
}
