package com.veltavo.fnplus.shared.utils

import android.text.Html
import android.text.Spanned

/**
 * Turns the short HTML snippets that come with the config and the string resources (bold, line
 * breaks, links) into styled text for a TextView or a snackbar. A null text gives empty text.
 */
object TextFormatter {

    fun format(text: String?): Spanned = Html.fromHtml(text.orEmpty(), Html.FROM_HTML_MODE_LEGACY)

    /**
     * The same text with its markup dropped: the plain words a label shows.
     */
    fun simplifiedString(text: String?): String = format(text).toString().trim()
}
