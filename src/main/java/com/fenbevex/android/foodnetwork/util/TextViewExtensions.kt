/*
 * Lets a TextView show text cut to a line count, with a clickable more link that expands it and a
 * less link that collapses it again. The nested functions and spans refer to each other: moreSpan
 * calls expandText, lessSpan calls collapseText, and each function attaches the other's span. That
 * is why the spans are lateinit and assigned before any click. The first collapse is posted 200 ms
 * later, because collapseText needs the view's layout and returns early while it is null.
 */
package com.fenbevex.android.foodnetwork.util

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.interfaces.extensions.logValue

fun TextView.setMaxLinesWithMoreLess(maxLinesToShow: Int, textValue: String, more: String, less: String, colorMore: Int, colorLess: Int = colorMore) {
    val TAG = "TextViewExtensions"
    this.text = textValue
    this.maxLines = maxLinesToShow

    lateinit var moreSpan: ClickableSpan
    lateinit var lessSpan: ClickableSpan

    fun expandText(textView: TextView, text: String) {
        // Lifts the line limit so the full text plus the less link can show; LinkMovementMethod
        // lets the spans receive clicks.
        textView.maxLines = Integer.MAX_VALUE
        val ss = SpannableString("$text $less")
        ss.setSpan(lessSpan, ss.length - less.length, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView.text =  ss
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun collapseText(textView: TextView, text: String) {
        try {
            if (this.layout == null)
                return

            // Text that already fits is shown plainly, without a more link.
            if (this.layout.lineCount <= maxLinesToShow) {
                textView.text = textValue
                return
            }

            val lineEndIndex = this.layout.getLineEnd(maxLinesToShow - 1)
            val cutText = text.substring(this.layout.getLineStart(0), lineEndIndex)
            // Trims three times the more label's length to make room for the ellipsis and label.
            // With "more" and 120 visible characters, 108 are kept and "...more" is added; a
            // negative cut is clamped to 0.
            val cutCount = (more.length * 3)
            val truncatedText = text.substring(0, (cutText.length - cutCount).coerceAtLeast(0)) + "...$more"

            val ss = SpannableString(truncatedText)
            ss.setSpan(moreSpan, ss.length - more.length, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            textView.text = ss
            this.movementMethod = LinkMovementMethod.getInstance()
        } catch (e : IllegalStateException) {
            e.logValue(TAG)
        }
    }

    moreSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            expandText(this@setMaxLinesWithMoreLess, textValue)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
            ds.color = colorMore
        }
    }

    lessSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            collapseText(this@setMaxLinesWithMoreLess, textValue)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
            ds.color = colorLess
        }
    }
    postDelayed({
        collapseText(this, textValue)
    }, 200)
}
