package com.fenbevex.android.foodnetwork

import android.content.SharedPreferences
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
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.nio.file.Path
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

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
 * One test's content server on loopback, with the app pointed at it through the config path setting,
 * the key store that the app's encrypted preferences need, and RxJava 2 io work run where it is
 * subscribed (answers still come through the main looper).
 */
class LoopbackServer : ExternalResource() {

    lateinit var server: ContentServer
        private set

    override fun before() {
        SoftwareKeyStore.install()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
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
        releaseAppPreferences()
        server.stop()
    }
}
