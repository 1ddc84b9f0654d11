package com.fenbevex.android.foodnetwork.activities.shows

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import com.fenbevex.android.foodnetwork.app.SoftwareKeyStore
import com.veltavo.fnplus.shared.utils.AppPreferences
import contentserver.ContentServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The real app against the content server on loopback: the config path setting names the server's
 * config, and the app's background and main-thread Rx work runs in place.
 */
class LoopbackApp : ExternalResource() {

    lateinit var server: ContentServer
    private val preferencesHolder = AppPreferences::class.java.getDeclaredField("sharedPreferences").apply { isAccessible = true }
    private var previousPreferences: Any? = null

    override fun before() {
        SoftwareKeyStore.install()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = ContentServer.start(0)
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences(ContentServer.PREFS_FILE, 0)
        prefs.edit().putString(ContentServer.CONFIG_PATH_KEY, server.configUrl()).commit()
        // A device has these: the app's preferences holder of this run (it outlives a test in the
        // JVM, so the one before is put back after) and an Android id (the older API module's
        // device id).
        previousPreferences = preferencesHolder.get(null)
        AppPreferences.sharedPreferences = prefs
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "loopback-device")
    }

    override fun after() {
        preferencesHolder.set(null, previousPreferences)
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

    /** The screen the activity started last, if any. */
    fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
