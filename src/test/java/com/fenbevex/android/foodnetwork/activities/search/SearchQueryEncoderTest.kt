/*
 * Checks SearchQueryEncoder.encodeSet, which joins filter ids with "|" in the set's iteration
 * order and URL-encodes the result. An empty or null set gives null.
 */
package com.fenbevex.android.foodnetwork.activities.search

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The filter value that a search request carries. */
class SearchQueryEncoderTest {

    @Test
    fun filtersAreJoinedWithBarsInSetOrderAndUrlEncoded() {
        // After URL-encoding, ":" becomes %3A and "|" becomes %7C, so the three ids keep their
        // linkedSetOf order.
        assertEquals("diet%3Avegan%7Ccourse%3Amain%7Ctime%3Aquick",
            SearchQueryEncoder.encodeSet(linkedSetOf("diet:vegan", "course:main", "time:quick")))
        assertEquals("a%7Cb", encodeSet(linkedSetOf("a", "b")))
    }

    @Test
    fun oneFilterHasNoBarAndSpacesBecomePlus() {
        // URL form encoding turns a space into "+".
        assertEquals("gluten+free", encodeSet(setOf("gluten free")))
    }

    @Test
    fun noFiltersSendNoValue() {
        assertNull(encodeSet(emptySet()))
        assertNull(SearchQueryEncoder.encodeSet(null))
    }
}
