/*
 * Text view that turns annotated ranges of its text into colored clickable links, each calling one
 * of three optional callbacks. The text comes from the first styled attribute when it carries
 * spans, otherwise from the signing_up_agree resource. All Annotation spans are scanned once at
 * construction. Each one with a known value gets a ClickableSpan over the same range in a copy,
 * and that copy becomes the displayed text.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.fenbevex.android.foodnetwork.AttrIds
import com.fenbevex.android.foodnetwork.R

class TermsOfServiceTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.saveRibbonStyle) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Callbacks are read at click time, so they can be set after construction; a null callback
     * makes its link do nothing.
     */
    var onPrivacyNoticeClickListener: (() -> Unit)? = null
    var onVisitorAgreementClickListener: (() -> Unit)? = null
    var onAffiliatesClickListener: (() -> Unit)? = null

    init {
        this.apply {
            isClickable = true
            setLinksClickable(true)
            // LinkMovementMethod is what routes touches to the ClickableSpans set below.
            movementMethod = LinkMovementMethod.getInstance()
        }

        var txt: SpannedString? = null

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, AttrIds.singleIds, defStyleAttr, -1)
            (typedArray.getText(0) as? SpannedString)?.let { t -> txt = t }
            typedArray.recycle()
        }

        if (txt == null) {
            // The resource must contain markup so that getText returns a SpannedString; otherwise
            // this cast throws.
            txt = resources.getText(R.string.signing_up_agree) as SpannedString
        }

        val annotations = txt!!.getSpans(0, txt!!.length, Annotation::class.java)

        val spans = SpannableString(txt)

        val linkColor = ContextCompat.getColor(context, R.color.grape_fruit)

        annotations.forEach { annotation ->

            val clickableSpan = when(annotation.value) {
                "visitor_agreement" -> object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onVisitorAgreementClickListener?.invoke()
                    }

                    // Overriding without calling super drops ClickableSpan's default link color
                    // and underline, so links are only recolored.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = linkColor
                    }
                }
                "policy" -> object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onPrivacyNoticeClickListener?.invoke()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = linkColor
                    }
                }
                "affiliates" -> object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onAffiliatesClickListener?.invoke()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = linkColor
                    }
                }
                else -> null
            }

            // Annotation values other than the three above produce no link.
            if (clickableSpan != null) {
                val start = txt!!.getSpanStart(annotation)
                val end = txt!!.getSpanEnd(annotation)
                // A span not found in txt gives -1, and an empty range would give no visible link,
                // so both cases are skipped.
                if (start >= 0 && end >= 0 && start != end) {
                    spans.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        // Replaces any text the superclass constructor applied from XML.
        text = spans
    }
}
