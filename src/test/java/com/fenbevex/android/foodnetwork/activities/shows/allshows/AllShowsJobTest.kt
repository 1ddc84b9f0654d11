/*
 * Robolectric tests start the all-shows screen with a loopback shows link, wait for its list, and
 * lay it out tall enough to hold every row. They then read the letter headers, which are TextView
 * rows, apart from the show cards. The first test also opens a card. The second serves an edited
 * copy of the server data to test capitalisation.
 */
package com.fenbevex.android.foodnetwork.activities.shows.allshows

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.shows.LoopbackApp
import com.fenbevex.android.foodnetwork.activities.shows.ShowDetailsActivity
import com.google.gson.JsonParser
import contentserver.ContentServer
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * All shows: the screen, started as the manifest declares it with the all-shows link of the
 * config served on loopback, lists the shows by title under one letter row each, and a show card
 * opens that show.
 */
@RunWith(RobolectricTestRunner::class)
class AllShowsJobTest {

    @get:Rule val app = LoopbackApp()

    @Test
    fun theShowsAreListedUnderTheirLettersAndACardOpensItsShow() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AllShowsActivity::class.java)
            .putExtra("EXTRA_SHOWS_COLLECTION_URL", app.link("/itk/v4/shows"))
        // The extra is the key the screen reads its collection link from.
        val screen = app.open(AllShowsActivity::class.java, intent)

        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The shows are sorted on a computation thread and handed back to the screen.
        val deadline = System.currentTimeMillis() + 10_000
        // The loop polls every 20 ms for up to 10 s; each idle runs the posted handback that sets
        // the adapter. On timeout the loop just ends, and the assertions fail on a null adapter.
        while (list.adapter == null && System.currentTimeMillis() < deadline) { Thread.sleep(20); app.idle() }
        // measure(0, 0) uses unspecified sizes; a 4000-pixel-tall layout lets all headers and
        // cards become children at once.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Cards are not TextViews, so mapNotNull keeps only the header letters.
        assertEquals(listOf("F", "G", "P", "S", "T", "W"), rows.mapNotNull { (it as? TextView)?.text?.toString() })

        // The first non-header row is the first card under F, which the assertions show is show-2.
        rows.first { it !is TextView }.findViewById<android.view.View>(R.id.showCardView).performClick()
        val opened = app.started(screen)!!
        assertEquals(ShowDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(app.link("/itk/v4/shows/show-2"), opened.getStringExtra("EXTRA_SHOW_DETAILS_URL"))
    }

    @Test
    fun aLowercaseTitleIsListedUnderItsCapitalLetter() {
        val dir = Files.createTempDirectory("shows")
        val data = JsonParser.parseString(Files.readString(ContentServer.defaultDir().resolve("data.json"))).asJsonObject
        // Only show-4's title changes, to a lowercase first letter.
        data.getAsJsonArray("shows").map { it.asJsonObject }.first { it["id"].asString == "show-4" }.addProperty("title", "pantry Staples")
        Files.writeString(dir.resolve("data.json"), data.toString())
        // From here the server answers from the temp directory's edited data.
        app.serve(dir)
        val intent = Intent(RuntimeEnvironment.getApplication(), AllShowsActivity::class.java)
            .putExtra("EXTRA_SHOWS_COLLECTION_URL", app.link("/itk/v4/shows"))
        val list = app.open(AllShowsActivity::class.java, intent).findViewById<RecyclerView>(R.id.recyclerView)
        val deadline = System.currentTimeMillis() + 10_000
        while (list.adapter == null && System.currentTimeMillis() < deadline) { Thread.sleep(20); app.idle() }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)

        val letters = (0 until list.childCount).mapNotNull { (list.getChildAt(it) as? TextView)?.text?.toString() }
        // S is gone and P stays: "pantry Staples" is capitalised to P, and no other show starts
        // with S.
        assertEquals(listOf("F", "G", "P", "T", "W"), letters)
    }
}
