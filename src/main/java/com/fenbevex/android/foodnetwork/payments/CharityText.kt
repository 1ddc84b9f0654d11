package com.fenbevex.android.foodnetwork.payments

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import androidx.core.content.res.ResourcesCompat
import com.fenbevex.android.foodnetwork.R

/**
 * The charity line of a plan: its HTML with the links kept and tinted, so they stand out from the
 * text around them.
 */
fun formatCharityText(resources: Resources, html: String): SpannableString {
    val text = SpannableString(HtmlUtils.toHtml(html))
    for (link in text.getSpans(0, text.length, URLSpan::class.java)) {
        text.setSpan(
            ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.light_red, null)),
            text.getSpanStart(link), text.getSpanEnd(link), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return text
}
