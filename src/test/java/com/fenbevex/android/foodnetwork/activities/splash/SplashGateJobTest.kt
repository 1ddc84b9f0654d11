package com.fenbevex.android.foodnetwork.activities.splash

import android.content.Intent
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.LoopbackServer
import com.fenbevex.android.foodnetwork.forceupdate.ForceUpdateActivity
import com.google.gson.JsonParser
import contentserver.ContentServer
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The launcher screen loads the config document from the content server and routes by it: to
 * the main screen, to the force update screen when the config asks for a newer build, or to the
 * first-load error when the server cannot be reached.
 */
@RunWith(RobolectricTestRunner::class)
class SplashGateJobTest {

    @get:Rule
    val loopback = LoopbackServer()

    @Test
    fun theConfigLeadsToTheMainScreen() {
        assertEquals(MainActivity::class.java.name, startSplash().last().component?.className)
    }

    @Test
    fun aConfigAskingForANewerBuildOpensForceUpdate() {
        val dir = Files.createTempDirectory("config")
        val data = JsonParser.parseString(Files.readString(ContentServer.defaultDir().resolve("data.json"))).asJsonObject
        data.getAsJsonObject("app").addProperty("min_supported_version", 45700500)
        Files.writeString(dir.resolve("data.json"), data.toString())
        loopback.serve(dir)

        val opened = startSplash()

        assertEquals(ForceUpdateActivity::class.java.name, opened.last().component?.className)
    }

    @Test
    fun anUnreachableServerShowsTheFirstLoadError() {
        loopback.server.stop()

        assertEquals(emptyList<Intent>(), startSplash())

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val message = dialog.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_content)!!
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.first_load_error), message.text.toString())
    }
}
