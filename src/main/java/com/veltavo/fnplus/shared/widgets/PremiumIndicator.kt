/*
 * Single-line premium label whose padding, minimum size, icon bounds, text size and letter spacing
 * all depend on the compact flag. The constructor first styles the label with the non-compact
 * defaults. If XML attributes are given, it then reads the background style, the compact flag and
 * the removeText flag, and runs the three styling steps again so they pick up the new compact
 * value. removeText is handled last because applyTextStyle always resets the text to the premium
 * string.
 */
package com.veltavo.fnplus.shared.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Indicator label that marks premium content. The compact attribute selects
 * the smaller variant; the background style attribute selects its background.
 */
class PremiumIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(
    context, attrs, defStyleAttr
) {
    /**
     * Set only from XML in the constructor, and there is no setter, so the sizing stays fixed
     * after construction.
     */
    private var compact: Boolean = false

    init {
        updateSizing()
        updateDrawable()
        applyTextStyle()

        attrs?.let { attributeSet ->
            val typedArray = context.obtainStyledAttributes(attributeSet, WidgetStyleables.PremiumIndicator)

            val removeText = typedArray.getBoolean(WidgetStyleables.PremiumIndicator_removeText, false)
            // Style 0, the default, uses a flat colour, and styles 1 to 3 pick drawables. Any
            // other value leaves the background unchanged.
            when (typedArray.getInt(WidgetStyleables.PremiumIndicator_backgroundStyle, 0)) {
                0 -> {
                    setBackgroundColor(ContextCompat.getColor(context, WidgetAttrs.premium_background))
                }

                1 -> {
                    setBackgroundResource(WidgetDrawables.premium_background_style_1)
                }

                2 -> {
                    setBackgroundResource(WidgetDrawables.premium_background_style_2)
                }

                3 -> {
                    setBackgroundResource(WidgetDrawables.premium_background_style_3)
                }
            }

            // Read before the second styling pass so that pass uses the XML value, and before
            // recycle, after which the array can no longer be read.
            compact = typedArray.getBoolean(WidgetStyleables.PremiumIndicator_compact, false)

            typedArray.recycle()

            updateSizing()
            updateDrawable()
            applyTextStyle()

            // Cleared after applyTextStyle, which would otherwise put the label back. The zero
            // padding stops the lone icon from carrying a gap.
            if (removeText) {
                text = ""
                compoundDrawablePadding = 0
            }
        }
    }

    private fun updateDrawable() {
        val drawable = ContextCompat.getDrawable(context, WidgetDrawables.ic_premium)
        // These bounds are raw pixel numbers set on a freshly loaded drawable, and
        // setCompoundDrawables uses them as given instead of the drawable's intrinsic size.
        if (compact) {
            drawable?.setBounds(0, 0, 14, 18)
        } else {
            drawable?.setBounds(0, 0, 16, 20)
        }
        setCompoundDrawables(drawable, null, null, null)
    }

    private fun updateSizing() {
        val horizontalPadding = resources.getDimensionPixelOffset(WidgetDimens.premium_indicator_horizontal_padding)

        // Non-compact padding is scaled up. For example, a 10 px dimension gives (10 *
        // 1.3).toInt() = 13 px on each side.
        val horizontalPaddingResult = if (compact) {
            horizontalPadding
        } else {
            (horizontalPadding * HORIZONTAL_PADDING_MULTIPLIER).toInt()
        }

        setPadding(horizontalPaddingResult, 0, horizontalPaddingResult, 0)

        val minHeightAndMinWidth =
            if (compact) {
                resources.getDimensionPixelSize(WidgetDimens.premium_indicator_compact_size)
            } else {
                resources.getDimensionPixelSize(WidgetDimens.premium_indicator_size)
            }

        minHeight = minHeightAndMinWidth
        minWidth = minHeightAndMinWidth

        val drawablePadding = resources.getDimensionPixelOffset(WidgetDimens.premium_indicator_drawable_padding)

        // Compact padding is scaled down. For example, 6 px / 1.5 = 4.0, which is truncated to 4
        // px.
        compoundDrawablePadding = if (compact) {
            (drawablePadding / COMPOUND_DRAWABLE_PADDING_MULTIPLIER).toInt()
        } else {
            drawablePadding
        }
    }

    private fun applyTextStyle() {
        maxLines = 1

        setTextColor(
            ContextCompat.getColor(
                context,
                WidgetAttrs.premium_text
            )
        )

        text = context.getString(WidgetStrings.premium)

        // Assigning textSize is taken in sp, so 8 or 10 scales with the user's font size setting.
        textSize = if (compact) {
            PREMIUM_INDICATOR_TEXT_SIZE_SP_COMPACT
        } else {
            PREMIUM_INDICATOR_TEXT_SIZE_SP_LARGE
        }

        setGravity(Gravity.CENTER)

        letterSpacing = if (compact) {
            PREMIUM_INDICATOR_LETTER_SPACING_COMPACT
        } else {
            PREMIUM_INDICATOR_LETTER_SPACING_LARGE
        }
    }

    companion object {
        private const val COMPOUND_DRAWABLE_PADDING_MULTIPLIER =
            1.5 // must be a double for the division below
        private const val HORIZONTAL_PADDING_MULTIPLIER = 1.3

        private const val PREMIUM_INDICATOR_LETTER_SPACING_COMPACT = 0.13f
        private const val PREMIUM_INDICATOR_LETTER_SPACING_LARGE = 0.2f

        private const val PREMIUM_INDICATOR_TEXT_SIZE_SP_COMPACT = 8f
        private const val PREMIUM_INDICATOR_TEXT_SIZE_SP_LARGE = 10f
    }
}
