/*
 * Premium bar that inflates its layout into this constraint layout, looks up the two text labels,
 * sets the premium background colour and widens the labels' letter spacing.
 */
package com.veltavo.fnplus.shared.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

class PremiumBarIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val premiumTextView: TextView
    /**
     * Public so callers can change the start-free-trial label or attach listeners to it directly.
     */
    val startFreeTrialTextView: TextView

    init {
        inflate(context, WidgetLayouts.premium_bar_indicator, this)

        // These lookups must come after inflate, because the child views exist only once the
        // layout has been added.
        premiumTextView = findViewById(WidgetIds.premium_textView)
        startFreeTrialTextView = findViewById(WidgetIds.start_free_trial_textView)

        setBackgroundColor(ContextCompat.getColor(context, WidgetAttrs.premium_background))
        applyLetterSpacing()
    }

    private fun applyLetterSpacing() {
        premiumTextView.letterSpacing = 0.2f
        startFreeTrialTextView.letterSpacing = 0.07f
    }
}
