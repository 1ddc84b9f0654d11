package com.fenbevex.android.foodnetwork.activities.shows

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import com.fenbevex.android.foodnetwork.LoopbackServer
import com.fenbevex.android.foodnetwork.util.SessionUtils
import java.nio.file.Path
import org.junit.rules.ExternalResource
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The real app against the content server on loopback (the shared [LoopbackServer]), on a device
 * with an Android id.
 */
class LoopbackApp : ExternalResource() {

    private val loopback = LoopbackServer()

    val server get() = loopback.server

    override fun apply(base: Statement, description: Description): Statement =
        loopback.apply(super.apply(base, description), description)

    override fun before() {
        // A device has an Android id (the older API module's device id).
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "loopback-device")
    }

    /** Serves the data file in [dataDir] from now on (the shared rule's serve). */
    fun serve(dataDir: Path) = loopback.serve(dataDir)

    /** An address on the content server. */
    fun link(path: String) = server.baseUrl().trimEnd('/') + path

    /** Starts the screen the intent names, as Android would, and lets its loads finish. */
    fun <T : Activity> open(screen: Class<T>, intent: Intent): T = loopback.open(screen, intent)

    fun idle() = loopback.idle()

    /** Signs a user in, as the app's sign-in leaves the session. */
    fun signIn() = GlobalContext.get().get<SessionUtils>().setLoggedIn(true, uid = "loopback-user")

    /** The screen the activity started last, if any. */
    fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
