/*
 * Reads text styling values from a TypedArray at an index the caller gives and applies them to a
 * TextView. A value of -1 counts as unset and leaves the view untouched. Each method returns the
 * raw value it read.
 */
package com.fenbevex.android.foodnetwork.util

import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

class TextAttributeApplier(mViewUtils: ConstraintChainHelper) {
    fun applyTextColor(attributes: TypedArray, textView: TextView, index: Int, defaultValue: Int): Int {
        val color = attributes.getColor(index, defaultValue)
        if (color != -1) { textView.setTextColor(color) }
        return color
    }

    fun applyTextSize(attributes: TypedArray, textView: TextView, index: Int): Float {
        // getDimension already yields pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        val size = attributes.getDimension(index, -1F)
        if (size != -1F) { textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size) }
        return size
    }

    fun applyTypefaceDefault(attributes: TypedArray, textView: TextView, index: Int): Int {
        return applyTypeface(attributes, textView, index, Typeface.NORMAL)
    }

    fun applyTypeface(attributes: TypedArray, textView: TextView, index: Int, defaultValue: Int): Int {
        val typefaceValue = attributes.getInt(index, defaultValue)
        if (typefaceValue != -1) { textView.setTypeface(null, mapTypefaceStyle(typefaceValue)) }
        return typefaceValue
    }

    /**
     * Only style value 1 maps to bold; 0, 2 or any other value falls back to normal.
     */
    fun mapTypefaceStyle(style: Int): Int {
        return when (style) {
            1 -> Typeface.BOLD
            else -> Typeface.NORMAL
        }
    }
}
