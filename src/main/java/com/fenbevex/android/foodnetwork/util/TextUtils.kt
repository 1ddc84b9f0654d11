/*
 * Builds styled and clickable text for views. It can bold the first case-insensitive match of a
 * phrase, find a phrase's character range, and turn that range into a link span that notifies a
 * listener and opens a URL through WebUtils. A typical link path is findSpanRange, then
 * setLinkSpan, which reads the label from the range and passes it to createLinkSpan. Small helpers
 * return a string or the empty string by condition, and the companion's toTitleCase normalizes
 * spacing and word case.
 */
package com.fenbevex.android.foodnetwork.util

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.fenbevex.android.foodnetwork.R
import org.apache.commons.lang3.StringUtils

class TextUtils(private val mWebUtils: WebUtils,
                private val mContext: Context) {

    private val className = TextUtils::class.java.simpleName

    fun highlightSpannable(text: SpannableString, textToHighLight: String): SpannableString {
        val lowerCaseHighlight = textToHighLight.toLowerCase()
        // Only the first match is bolded, found case-insensitively while the text keeps its case.
        // The span is added in place, so the returned object is the one passed in.
        val indexOfMatch = text.toString().toLowerCase().indexOf(lowerCaseHighlight)
        if (indexOfMatch != -1) {
            text.setSpan(StyleSpan(Typeface.BOLD), indexOfMatch, indexOfMatch + lowerCaseHighlight.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    /**
     * Same search as highlightSpannable, but starts from a plain string and returns a new
     * SpannableString.
     */
    fun highlightText(text: String, textToHighLight: String): SpannableString {
        val lowerCaseHighlight = textToHighLight.toLowerCase()
        val indexOfMatch = text.toLowerCase().indexOf(lowerCaseHighlight)
        val spannable = SpannableString(text)
        if (indexOfMatch != -1) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), indexOfMatch, indexOfMatch + lowerCaseHighlight.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * Returns the start and exclusive end of the first exact, case-sensitive match. When spanText
     * is absent start is -1, e.g. "Salt" gives [-1, 3], so callers must check span[0] before
     * passing the range on.
     */
    fun findSpanRange(text: String, spanText: String): IntArray {
        val startSpan = text.indexOf(spanText)
        val endSpan = startSpan + spanText.length

        return intArrayOf(startSpan, endSpan)
    }

    /**
     * span must be a start/end pair inside the string, as from findSpanRange; the text in that
     * range becomes the label the listener receives.
     */
    fun setLinkSpan(spannableString: SpannableString, span: IntArray, link: String?, listener: OnLinkClickListener?) {
        val spanLabel = spannableString.subSequence(span[0], span[1]).toString()
        val linkSpan = createLinkSpan(spanLabel, link, listener)

        spannableString.setSpan(linkSpan, span[0], span[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * On click the listener gets the label first, then the link, if any, is parsed and opened
     * through WebUtils; a null link makes a span that only notifies.
     */
    fun createLinkSpan(text: String, link: String?, listener: OnLinkClickListener?): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onClick(text)
                if (link != null) {
                    mWebUtils.openLink(Uri.parse(link))
                }
            }

            /**
             * Drops the default underline and uses the app's anchor colour in place of the link
             * colour.
             */
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint?.isUnderlineText = false
                textPaint?.color = ContextCompat.getColor(mContext, R.color.color_anchor)
            }
        }
    }

    interface OnLinkClickListener {
        fun onClick(text: String)
    }

    /**
     * Returns validText only when textToCheck has a non-whitespace character, otherwise "", e.g.
     * ("  ", "Chef") gives "".
     */
    fun getTextIfNotBlank(textToCheck: String, validText: String): String {
        return valueIfTrue(StringUtils.isNotBlank(textToCheck), validText)
    }

    fun valueIfTrue(value: Boolean, validText: String): String {
        return if (value) validText else ""
    }

    companion object {
        const val ANCHOR_PREFIX = "<a href="

        /**
         * Example: "  hELLo   a  worLD " becomes "Hello A World ", with runs of whitespace
         * collapsed, ends trimmed and each word capitalized; empty or all-blank input gives "".
         */
        fun toTitleCase(sentence: String) : String {
            val WHITE_SPACE = " "
            val FIRST_CHARACTER_INDEX = 0
            val LAST_CHARACTER_OFFSET = 1
            var formattedSentence = sentence.replace("\\s+".toRegex(), WHITE_SPACE)

            var characterIndex = FIRST_CHARACTER_INDEX
            var textEndIndex = formattedSentence.length - LAST_CHARACTER_OFFSET
            var beginIndexFound = false

            // Trim leading and trailing characters up to ' '
            while (characterIndex <= textEndIndex) {
                val textToTest = charArrayOf(formattedSentence[characterIndex], formattedSentence[textEndIndex])
                // Tests the front character until the first non-blank one is found, then switches
                // to testing the back; any char at or below ' ' counts as blank, control
                // characters included.
                val isTextClear = textToTest[if (beginIndexFound) 1 else 0] <= ' '
                if (!beginIndexFound) {
                    if (!isTextClear) {
                        beginIndexFound = true
                    } else {
                        characterIndex++
                    }
                } else {
                    if (!isTextClear) {
                        break
                    } else {
                        textEndIndex--
                    }
                }
            }

            // After the loop characterIndex marks the first kept character and textEndIndex the
            // last, so all-blank input yields an empty string here.
            formattedSentence = formattedSentence.subSequence(characterIndex, textEndIndex + 1).toString()

            val words = formattedSentence.split(WHITE_SPACE.toRegex())
            // Drops trailing empty entries; an empty sentence gives index -1 and so an empty list.
            val results = words.subList(FIRST_CHARACTER_INDEX, words.indexOfLast { it.isNotEmpty() } + 1)

            val converted = StringBuilder()
            for (phrase in results) {
                for (index in 0 until phrase.length) {
                    val letter: String =
                        when {
                            // Every word gets one space after its last letter, or after its only
                            // letter for one-letter words, so the result keeps a trailing space.
                            index == 0 -> phrase.substring(index, index + LAST_CHARACTER_OFFSET).toUpperCase() +
                                    if (phrase.length == 1) WHITE_SPACE else ""
                            index != phrase.length - 1 -> phrase.substring(index, index + LAST_CHARACTER_OFFSET).toLowerCase()
                            else -> "${phrase.substring(index, index + LAST_CHARACTER_OFFSET).toLowerCase()}$WHITE_SPACE"
                        }
                    converted.append(letter)
                }
            }
            return converted.toString()
        }
    }
}
