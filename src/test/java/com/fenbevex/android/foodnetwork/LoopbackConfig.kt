package com.fenbevex.android.foodnetwork

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import com.fenbevex.android.foodnetwork.app.SoftwareKeyStore
import com.google.gson.Gson
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.cache.CacheDao
import com.veltavo.fnplus.shared.network.model.config.recipebox.RecipeBoxPresentationMapper
import com.veltavo.fnplus.shared.network.model.config.tab.search.SearchTabPresentationMapper
import com.veltavo.fnplus.shared.network.model.config.tab.settings.SettingsTabPresentationMapper
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.config.ConfigTransformer
import com.veltavo.fnplus.shared.utils.AppPreferences
import com.veltavo.fnplus.shared.utils.AppRestarter
import com.veltavo.fnplus.shared.utils.ApplyChangesManager
import com.veltavo.fnplus.shared.utils.Identifiable
import com.veltavo.fnplus.shared.utils.Marker
import contentserver.ContentServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import java.nio.file.Path
import java.time.Duration
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.plugins.RxJavaHooks

/** The config repository as the app's API module builds it, reading the config that [server] serves on loopback. */
fun loopbackConfigRepository(api: FnPlusApi, server: ContentServer): ConfigRepository {
    val restarter = object : AppRestarter { override fun restart() {} }
    return ConfigRepository(
        api, object : CacheDao {}, Gson(),
        ConfigTransformer(SearchTabPresentationMapper(), SettingsTabPresentationMapper(), RecipeBoxPresentationMapper()),
        ApplyChangesManager(RuntimeEnvironment.getApplication(), restarter, object : Identifiable { override fun getIdentifier() = server.configUrl() }, object : Marker {})
    )
}

private var preferencesBefore: SharedPreferences? = null

/**
 * Points the app at the config that [configUrl] serves, through the config path setting. AppPreferences
 * keeps the first preferences it met for the process, so it is handed this test's app's own until
 * [releaseAppPreferences].
 */
fun pointAppAt(configUrl: String) {
    val app = RuntimeEnvironment.getApplication()
    val prefs = app.getSharedPreferences(ContentServer.PREFS_FILE, 0)
    prefs.edit().putString(ContentServer.CONFIG_PATH_KEY, configUrl).commit()
    preferencesBefore = AppPreferences.ensurePreferences(app)
    AppPreferences.sharedPreferences = prefs
}

/**
 * Takes the config path out again and gives AppPreferences back the preferences it held before
 * [pointAppAt] (which may be the same), so the tests that follow do not meet this test's server.
 */
fun releaseAppPreferences() {
    RuntimeEnvironment.getApplication().getSharedPreferences(ContentServer.PREFS_FILE, 0).edit()
        .remove(ContentServer.CONFIG_PATH_KEY).commit()
    preferencesBefore?.let { AppPreferences.sharedPreferences = it }
    preferencesBefore = null
}

/**
 * One test's content server on loopback, with the app pointed at it through the config path setting
 * and the key store that the app's encrypted preferences need. Work runs as the app schedules it, as
 * on a device: background work (RxJava's io and computation, Room's, OkHttp's, Apollo's) on its own
 * threads, main-thread work on the main looper, which the test drives with [idle] and [settle].
 */
class LoopbackServer : ExternalResource() {

    lateinit var server: ContentServer
        private set

    override fun before() {
        SoftwareKeyStore.install()
        // The app's own schedulers, whatever an earlier test of this process installed.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        RxJavaHooks.reset()
        serve(ContentServer.defaultDir())
    }

    /** Serves the data file in [dataDir] from now on, in place of the server started so far. */
    fun serve(dataDir: Path) {
        if (::server.isInitialized) server.stop()
        server = ContentServer.start(0, dataDir)
        pointAppAt(server.configUrl())
    }

    override fun after() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        RxJavaHooks.reset()
        releaseAppPreferences()
        server.stop()
    }

    fun idle() = runUntilIdle()

    fun settle(done: () -> Boolean) = runUntil(done)

    /** Starts the screen [intent] names, as Android would, and lets its loads finish. */
    fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }
}

/**
 * Runs the main looper until the work started so far has ended: no background thread at work and
 * nothing due on or run by the main looper, ten looks (50 ms) in a row, so that a task handed to a
 * pool thread that a busy machine has not yet woken is waited for (2000 looks at most).
 */
fun runUntilIdle() {
    var quiet = 0
    var looks = 0
    while (quiet < 10 && looks++ < 2_000) {
        val looper = shadowOf(Looper.getMainLooper())
        // A look that ran a posted result is not quiet: the next hop of its chain may just be starting.
        val ran = !looper.isIdle
        looper.idle()
        quiet = if (ran || backgroundAtWork() || !looper.isIdle) 0 else quiet + 1
        Thread.sleep(5)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Runs the main looper a frame (20 ms) at a time, so that screens get laid out, until [done] holds (500 frames at most). */
fun runUntil(done: () -> Boolean): Boolean {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return true
        Thread.sleep(10)
    }
    return done()
}

/**
 * Whether a pool thread (of RxJava, Room, OkHttp, Apollo, coroutines or AsyncTask) runs a task now:
 * one that is not waiting for its next task, nor in a monitor wait (the libraries' housekeeping
 * loops, such as OkHttp's connection pool and Glide's reference queue, wait there for good).
 */
private fun backgroundAtWork(): Boolean = Thread.getAllStackTraces().any { (thread, stack) ->
    thread != Thread.currentThread() && stack.any { it.methodName == "runWorker" } &&
        stack.none { it.methodName == "getTask" || it.methodName == "tryPark" } &&
        !(stack[0].className == "java.lang.Object" && stack[0].methodName == "wait")
}
