package com.fenbevex.android.foodnetwork.payments

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Turns the HTML of a string resource (links, emphasis) into styled text.
 */
object HtmlUtils {
    fun toHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
