package com.fenbevex.android.foodnetwork.activities.search

import java.net.URLEncoder

// Joins the set with "|" and URL-encodes the result; null for a null or empty set.
fun encodeSet(set: Set<String>?): String? {
    var encodedString: String = ""
    if (set == null || set.isEmpty())
        return null

    val totalLength = set.size
    val cutOffLength = totalLength - 1
    if (totalLength > 1) {
        set.forEachIndexed { index, element ->
            encodedString += element
            // Adds "|" after every element but the last; {a, b, c} gives "a|b|c", encoded as
            // "a%7Cb%7Cc".
            if (index == 0 || index != cutOffLength) {
                encodedString += "|"
            }
        }
    } else {
        encodedString = set.elementAt(0)
    }

    // Spaces are encoded as "+".
    return URLEncoder.encode(encodedString, "UTF-8")
}

/**
 * The same encoding for callers that name it through the encoder, as the search repository does.
 */
object SearchQueryEncoder {
    fun encodeSet(set: Set<String>?): String? =
        com.fenbevex.android.foodnetwork.activities.search.encodeSet(set)
}
