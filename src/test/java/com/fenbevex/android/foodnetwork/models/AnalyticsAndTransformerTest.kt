/*
 * Checks small model helpers apart from the app: ScreenData equality and how it stores hasVideo,
 * how ContentItemUtils picks the next page URL of a Collection, and the item count text that
 * BoardTransformer makes. The DTOs are parsed from inline JSON with Gson.
 */
package com.fenbevex.android.foodnetwork.models

import com.google.gson.Gson
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.BoardTransformer
import com.fenbevex.android.foodnetwork.util.ContentItemUtils
import com.fenbevex.android.foodnetwork.util.DateUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalyticsAndTransformerTest {

    private val context = RuntimeEnvironment.getApplication()
    // The DTOs are filled field by field, as the JSON layer does
    private val gson = Gson()

    /**
     * Only the module name and the loc URL vary between screens; the other fields are fixed.
     */
    private fun screen(module: String, extra: String) = ScreenData.Builder("Recipe Detail")
        .setAssetId("r1")
        .setContentSiteSection("Featured")
        .setModuleName(module)
        .setLocUrl(extra)
        .build()

    @Test
    fun screensDifferingInModuleAreDifferentScreens() {
        // These two screens differ only in the loc URL, and they still compare equal.
        assertEquals("fields outside the compared set do not matter",
            screen("Category Bar", "a"), screen("Category Bar", "b"))
        assertNotEquals(screen("Category Bar", "a"), screen("Featured: Top Picks", "a"))
    }

    @Test
    fun hasVideoIsStoredAsToggleValue() {
        val data = ScreenData.Builder("s").setHasVideo(true).build()
        // A true value is stored as 1 and a false value as 0.
        assertEquals(1, data["hasVideo"])
        assertEquals(0, ScreenData.Builder("s").setHasVideo(false).build()["hasVideo"])
    }

    @Test
    fun nextPageUrlPrefersThePathOverTheNextLink() {
        val utils = ContentItemUtils(context, SystemUtils(context), DateUtils())
        val withPath = gson.fromJson(
            """{"id":"c","nextPagePath":"/feed?page=2","links":{"link":{"self":"/feed"},"next":{"self":"/next"}}}""",
            Collection::class.java)
        // When nextPagePath is present it wins over links.next, so the result is "/feed?page=2"
        // and not "/next".
        assertEquals("/feed?page=2", utils.getNextPageUrl(withPath))
        val withoutPath = gson.fromJson(
            """{"id":"c","links":{"link":{"self":"/feed"},"next":{"self":"/next"}}}""",
            Collection::class.java)
        // Without a path, the URL falls back to the self link of next.
        assertEquals("/next", utils.getNextPageUrl(withoutPath))
    }

    @Test
    fun boardCountUsesThePluralForm() {
        val item = gson.fromJson(
            """{"id":"b1","type":"board","itemName":"Weeknight","itemCount":3,"links":{"link":{"self":"/boards/b1"}}}""",
            Collection.Item::class.java)
        val board = BoardTransformer(context).transform(item)
        // An itemCount of 3 is rendered through the plural form as "3 items".
        assertEquals("3 items", board.itemCount)
        // The board's link comes from the item's links.link.self.
        assertEquals("/boards/b1", board.link)
    }
}
