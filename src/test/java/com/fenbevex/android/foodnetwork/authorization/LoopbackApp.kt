package com.fenbevex.android.foodnetwork.authorization

import android.os.Looper
import android.provider.Settings
import contentserver.ContentServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import com.fenbevex.android.foodnetwork.app.SoftwareKeyStore
import com.fenbevex.android.foodnetwork.pointAppAt
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The content server on loopback with the app's config path setting pointed at it, and the device
 * id and key store a device has; the app's io work runs on the calling thread, and [idle] delivers
 * what it hands to the main thread.
 */
class LoopbackApp : ExternalResource() {
    lateinit var server: ContentServer

    override fun before() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        SoftwareKeyStore.install()
        // a device always has its id (the older API stack signs its tokens with it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        server = ContentServer.start(0)
        pointAppAt(server.configUrl())
    }

    override fun after() {
        server.stop()
        RxJavaPlugins.reset()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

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
