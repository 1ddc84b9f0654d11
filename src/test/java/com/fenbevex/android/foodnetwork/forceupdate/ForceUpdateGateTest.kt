package com.fenbevex.android.foodnetwork.forceupdate

import android.os.Build
import com.fenbevex.android.foodnetwork.LoopbackServer
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.splash.startSplash
import com.google.gson.JsonParser
import contentserver.ContentServer
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The version gate of the launcher screen: force update opens only for a build older than the
 * config's minimum (this build is 45700411), and never on a system older than the config's minimum
 * system (SplashGateJobTest opens it for a newer minimum).
 */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateGateTest {

    @get:Rule
    val loopback = LoopbackServer()

    /** The screen the launcher opens when the config's app section also holds [app]. */
    private fun openedFor(vararg app: Pair<String, Int>): String? {
        val dir = Files.createTempDirectory("config")
        val data = JsonParser.parseString(Files.readString(ContentServer.defaultDir().resolve("data.json"))).asJsonObject
        app.forEach { (key, value) -> data.getAsJsonObject("app").addProperty(key, value) }
        Files.writeString(dir.resolve("data.json"), data.toString())
        loopback.serve(dir)
        return startSplash().last().component?.className
    }

    @Test
    fun aBuildAtTheMinimumGoesOnToTheMainScreen() {
        assertEquals(MainActivity::class.java.name, openedFor("min_supported_version" to 45700411))
    }

    @Test
    fun aSystemBelowTheMinimumGoesOnToTheMainScreenWhateverTheBuild() {
        val opened = openedFor("min_supported_version" to 45700500, "min_supported_OS_version" to Build.VERSION.SDK_INT + 1)

        assertEquals(MainActivity::class.java.name, opened)
    }
}
