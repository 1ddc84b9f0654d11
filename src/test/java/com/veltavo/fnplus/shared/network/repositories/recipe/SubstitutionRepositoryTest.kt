/*
 * Both tests resolve SubstitutionRepository from Koin and read the guide from the loopback content
 * server. The first uses the default data and checks that the one link in the guide's text points
 * at the first additional swap and starts where its key occurs in the description. The second
 * serves a copy of the default data.json from a temporary directory, with the description's [0]
 * reference changed to [1], and expects the guide to load with no links at all.
 */
package com.veltavo.fnplus.shared.network.repositories.recipe

import com.fenbevex.android.foodnetwork.LoopbackServer
import com.google.gson.JsonParser
import contentserver.ContentServer
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        // stringIndexStart is the first position of stringKey in the description text, as indexOf
        // finds it.
        assertEquals(guide.substitutionGuide.description.indexOf(link.stringKey), link.stringIndexStart)
    }

    @Test
    fun aLinkToAnAdditionalSwapThatIsNotThereLeavesTheGuideWithoutIt() {
        val dir = Files.createTempDirectory("substitutions")
        val data = JsonParser.parseString(Files.readString(ContentServer.defaultDir().resolve("data.json"))).asJsonObject
        val substitutions = data.getAsJsonObject("substitutions")
        substitutions.addProperty("description", substitutions.get("description").asString.replace("[0]", "[1]"))
        Files.writeString(dir.resolve("data.json"), data.toString())
        // The server switches to the temporary directory before the repository is asked.
        loopback.serve(dir)

        val guide = GlobalContext.get().get<SubstitutionRepository>().getSubstitutions(false).blockingGet()

        assertEquals("Buttermilk", guide.substitutionGuide.ingredients.first().title)
        assertTrue(guide.substitutionLinks.isEmpty())
    }
}
