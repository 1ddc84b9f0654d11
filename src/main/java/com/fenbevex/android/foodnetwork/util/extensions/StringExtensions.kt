package com.fenbevex.android.foodnetwork.util.extensions

import android.net.Uri
import android.text.SpannableString
import android.text.style.UnderlineSpan
import java.util.Locale

/**
 * Throws on an empty string. Locale.ROOT keeps the result the same on every device, e.g. "hELLO"
 * gives "Hello".
 */
fun String.capitalizeRoot(): String {
    return "${substring(0, 1).uppercase(Locale.ROOT)}${substring(1, length).lowercase(Locale.ROOT)}"
}

/**
 * Returns the whole string when there is no space.
 */
fun String.getFirstWord(): String = substringBefore(" ")

/**
 * Casing follows the device locale, so output can differ between languages.
 */
fun String.capitalize(): String {
    return "${substring(0, 1).uppercase(Locale.getDefault())}${substring(1).lowercase(Locale.getDefault())}"
}

fun String.getHostWithoutWww(): CharSequence? {
    return try {
        Uri.parse(this).host?.removePrefix("www.")
    } catch (e: Exception) {
        null
    }
}
fun String.getPrefixBeforeColon(): String {
    return substringBefore(":")
}

/**
 * A source link as a card shows it: the site's host without "www.", underlined; a string with no
 * host (not a URL) is shown whole, underlined too. "https://www.example.com/pie" gives
 * "example.com".
 */
fun String.toLinkText(): CharSequence {
    val text = getHostWithoutWww()?.takeIf { it.isNotEmpty() }?.toString() ?: this
    return SpannableString(text).apply { setSpan(UnderlineSpan(), 0, length, 0) }
}
