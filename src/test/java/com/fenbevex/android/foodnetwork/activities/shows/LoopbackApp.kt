package com.fenbevex.android.foodnetwork.activities.shows

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import com.fenbevex.android.foodnetwork.app.SoftwareKeyStore
import com.fenbevex.android.foodnetwork.pointAppAt
import com.fenbevex.android.foodnetwork.releaseAppPreferences
import com.fenbevex.android.foodnetwork.util.SessionUtils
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
 * The real app against the content server on loopback: the config path setting names the server's
 * config, and the app's background and main-thread Rx work runs in place.
 */
class LoopbackApp : ExternalResource() {

    lateinit var server: ContentServer

    override fun before() {
        SoftwareKeyStore.install()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = ContentServer.start(0)
        val context = RuntimeEnvironment.getApplication()
        pointAppAt(server.configUrl())
        // A device has an Android id (the older API module's device id).
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "loopback-device")
    }

    override fun after() {
        releaseAppPreferences()
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** An address on the content server. */
    fun link(path: String) = server.baseUrl().trimEnd('/') + path

    /** Starts the screen the intent names, as Android would, and lets its loads finish. */
    fun <T : Activity> open(screen: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(screen, intent).setup().get().also { idle() }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Signs a user in, as the app's sign-in leaves the session. */
    fun signIn() = GlobalContext.get().get<SessionUtils>().setLoggedIn(true, uid = "loopback-user")

    /** The screen the activity started last, if any. */
    fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
