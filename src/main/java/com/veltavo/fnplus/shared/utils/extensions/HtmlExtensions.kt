/*
 * Sets HTML markup on a TextView as styled text, using the legacy parse mode on Android N and
 * later and the flagless call before it, and can underline each link the markup holds.
 */
package com.veltavo.fnplus.shared.utils.extensions

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.widget.TextView

fun TextView.setHtmlText(htmlText: String, underlineLinks: Boolean = false) {

    val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(htmlText)
    }

    val spannable = SpannableString.valueOf(spanned)
    if (underlineLinks) {
        // Each link's range gets an extra underline span; the link spans from parsing stay in
        // place.
        val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)

        spans.forEach { span ->
            spannable.setSpan(object : UnderlineSpan() {
                override fun updateDrawState(tp: TextPaint) {
                    tp.isUnderlineText = true
                }
            }, spannable.getSpanStart(span), spannable.getSpanEnd(span), 0)
        }
    }
    text = spannable
}
