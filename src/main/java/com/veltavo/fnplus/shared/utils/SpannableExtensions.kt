/*
 * Chainable Spannable extensions that style or make clickable the first occurrence of a word. Each
 * one builds a span and hands it to setSpanFirstMatch, which finds the word and does nothing when
 * it is absent.
 */
package com.veltavo.fnplus.shared.utils

import android.text.Spannable
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.graphics.Typeface
import android.view.View
import androidx.annotation.ColorInt

/**
 * Colours the first occurrence of word at or after fromIndex and returns the same Spannable for
 * chaining.
 */
fun Spannable.setForegroundColorSpan(
    word: String,
    @ColorInt color: Int,
    fromIndex: Int = 0
): Spannable {
    setSpanFirstMatch(word, fromIndex, ForegroundColorSpan(color))
    return this
}

/** Scales the first [word] from [fromIndex] on by [proportion] of the text size. */
fun Spannable.setRelativeSize(
    word: String,
    proportion: Float,
    fromIndex: Int = 0
): Spannable {
    setSpanFirstMatch(word, fromIndex, RelativeSizeSpan(proportion))
    return this
}

/** Sets the first [word] from [fromIndex] on in bold. */
fun Spannable.emphasize(
    word: String,
    fromIndex: Int = 0
): Spannable {
    setSpanFirstMatch(word, fromIndex, StyleSpan(Typeface.BOLD))
    return this
}

/**
 * Makes the first occurrence of word clickable; the TextView still needs a movement method for
 * clicks to arrive.
 */
fun Spannable.setClickableSpan(
    word: String,
    fromIndex: Int = 0,
    click: () -> Unit
): Spannable {
    val clickableSpan = object : ClickableSpan() {

        override fun onClick(view: View) {
            click()
        }

        // Keeps the link colour the superclass sets but drops its underline.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
    setSpanFirstMatch(word, fromIndex, clickableSpan)
    return this
}

/**
 * Case-sensitive search; for example "Tap here to retry" with word "here" spans characters 4 to 8.
 * Text inserted at either edge later is not included in the span.
 */
private fun Spannable.setSpanFirstMatch(word: String, fromIndex: Int, what: CharacterStyle) {
    val start = indexOf(word, fromIndex)
    val end = start + word.length
    // indexOf returns -1 when the word is absent, so no span is set.
    if (start >= 0) {
        setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
