/*
 * Renders a schedule header with its first word in bold.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.schedule.viewholder

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

internal fun String.buildHeaderSpannable() = boldFirstWord()

internal fun String.boldFirstWord(): SpannableString =
    SpannableString(this).also { spannable ->

        val space = this.indexOf(' ').takeIf { index ->
            index > 0
        } ?: return@also

        // Example: in "Monday 3rd" the range 0–6 covers "Monday". If there is no space, or the
        // first space is at index 0, the text is left plain.
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, space, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    }
