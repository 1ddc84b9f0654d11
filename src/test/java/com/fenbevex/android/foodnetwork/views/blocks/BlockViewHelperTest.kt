/*
 * Builds navigation pages from blocks that differ only in blockKind and checks where
 * maybeInjectStubTopicsNavigationItem places a topics block. When it inserts, it returns a new
 * page and leaves the argument's list as it was; when a topics block is already present, it
 * returns the very same object.
 */
package com.fenbevex.android.foodnetwork.views.blocks

import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The explore feed always has a topics row: right after the header, or first. */
class BlockViewHelperTest {

    /**
     * Every field except type, kind, id and title is null, so the tests vary nothing but
     * blockKind, which also serves as the id and the title.
     */
    private fun block(kind: String) = NavigationResponse.NavigationItem(
        type = "block", blockKind = kind, blockSize = null, blockId = kind, blockType = null,
        recommendationsModelId = null, title = kind, link = null, items = null, info = null, airedAt = null,
        showName = null, episodeName = null, images = null, action = null, destination = null, header = null,
        utilityCard = null
    )

    /**
     * The first three arguments are fixed strings shared by every page, and the blocks keep the
     * order of the kinds given.
     */
    private fun page(vararg kinds: String) = NavigationResponse("top_picks", "landing-page", "Explore", kinds.map { block(it) })

    @Test
    fun topicsRowGoesAfterTheHeaderAndTheLoadedPageStaysAsItWas() {
        val loaded = page("header", "regular")

        val shown = BlockViewHelper().maybeInjectStubTopicsNavigationItem(loaded)

        assertEquals(listOf("header", "topics", "regular"), shown.navigationItems.map { it.blockKind })
        assertEquals(listOf("header", "regular"), loaded.navigationItems.map { it.blockKind })
        // Without a header the topics row leads the page.
        assertEquals(listOf("topics", "regular"),
            BlockViewHelper().maybeInjectStubTopicsNavigationItem(page("regular")).navigationItems.map { it.blockKind })
    }

    @Test
    fun aPageWithItsOwnTopicsRowIsShownUnchanged() {
        val loaded = page("header", "regular", "topics")

        // assertSame rather than assertEquals: an existing topics block, even in last place,
        // leaves the page instance untouched.
        assertSame(loaded, BlockViewHelper().maybeInjectStubTopicsNavigationItem(loaded))
    }
}
