package com.veltavo.fnplus.shared.network.repositories.recipe

import com.fenbevex.android.foodnetwork.LoopbackServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The substitution guide over GraphQL (SubstitutionsService, as Koin hands it to the repository) on
 * the content server: the guide's swaps, the additional ones, and the link its text makes to an
 * additional swap, found where the text names it.
 */
@RunWith(RobolectricTestRunner::class)
class SubstitutionRepositoryTest {

    @get:Rule
    val loopback = LoopbackServer()

    @Test
    fun theGuideAndTheSwapItsTextLinksComeFromTheServer() {
        val guide = GlobalContext.get().get<SubstitutionRepository>().getSubstitutions(false).blockingGet()

        assertEquals("Buttermilk", guide.substitutionGuide.ingredients.first().title)
        assertEquals("Herbs", guide.substitutionAdditional.title)
        val link = guide.substitutionLinks.single()
        assertEquals("dried herbs", link.stringReplacement)
        assertEquals(guide.substitutionAdditional.ingredients[0], link.linkedIngredient)
        assertEquals(guide.substitutionGuide.description.indexOf(link.stringKey), link.stringIndexStart)
    }
}
