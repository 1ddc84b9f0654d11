/*
 * Small text helpers for display: replacing " and " in any case, compacting counts, and
 * title-casing words for a given locale.
 */
package com.veltavo.fnplus.shared.utils.converters

import java.util.Locale

object TextFormatter {
    fun replaceAndWithAmpersand(originText: String): String {
        return originText.replace(" and ", " & ", ignoreCase = true)
    }

    /**
     * Thousands are shown with one truncated decimal: 999 gives "999", 1,250 gives "1.2k", and
     * 1,050 gives "1k".
     */
    fun formatCompactCount(count: Int): String = when {
        count < 1000 -> count.toString()
        else -> {
            val k = count / 1000
            val h = (count - k * 1000) / 100
            if (h < 1) "${k}k" else "$k.${h}k"
        }
    }

    fun toTitleCase(originText: String, locale: Locale): String {
        // The whole text is lowercased first, then each word's first letter is raised. Empty
        // pieces from repeated spaces are dropped, so "  big   DEAL" gives "Big Deal".
        val words = originText.lowercase(locale).split(" ")
        val builder = StringBuilder(words.size)
        words.forEach {
            if (it.isNotEmpty()) {
                builder.append(it.substring(0, 1).uppercase(locale) + it.substring(1))
                builder.append(" ")
            }
        }
        return builder.trim().toString()
    }
}
