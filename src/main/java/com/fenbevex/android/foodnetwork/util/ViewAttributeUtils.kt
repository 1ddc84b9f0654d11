package com.fenbevex.android.foodnetwork.util

import android.app.Activity
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StyleableRes
import androidx.core.view.ViewCompat
import org.apache.commons.lang3.StringUtils

/**
 * View Attribute Utility class to simplify attribute operations.
 */
class ViewAttributeUtils(
    private val mViewUtils: ViewUtils
) {
    private val tag: String = ViewAttributeUtils::class.java.simpleName

    /**
     * Searches the whole activity, not just customView. Throws ClassCastException when the view's
     * context is not an Activity, such as a ContextThemeWrapper.
     */
    fun <T : View> findView(customView: View, @IdRes id: Int): T? =
        (customView.context as Activity).findViewById<T>(id)

    /**
     * Applies padding to a view via dimension attributes.
     * @param attributes the typed array of attributes to extract values from.
     * @param view the target view for setting padding.
     * @param startAttr the index for start padding in dimension pixels.
     * @param topAttr the index for top padding in dimension pixels.
     * @param endAttr the index for end padding in dimension pixels.
     * @param bottomAttr the index for bottom padding in dimension pixels.
     */
    fun applyPadding(
        attributes: TypedArray,
        view: View,
        @StyleableRes startAttr: Int,
        @StyleableRes topAttr: Int,
        @StyleableRes endAttr: Int,
        @StyleableRes bottomAttr: Int
    ) = ViewCompat.setPaddingRelative(
        view,
        attributes.getDimensionPixelSize(startAttr, 0),
        attributes.getDimensionPixelSize(topAttr, 0),
        attributes.getDimensionPixelSize(endAttr, 0),
        attributes.getDimensionPixelSize(bottomAttr, 0)
    )

    /**
     * Applies dimension attributes to a view as its left/top/right/bottom padding, in pixels.
     * @param attributes the typed array of attributes to extract values from.
     * @param view the target view.
     * @param startAttr the index for the start value in dimension pixels.
     * @param topAttr the index for the top value in dimension pixels.
     * @param endAttr the index for the end value in dimension pixels.
     * @param bottomAttr the index for the bottom value in dimension pixels.
     */
    fun applyPaddingViaUtils(
        attributes: TypedArray,
        view: View,
        @StyleableRes startAttr: Int,
        @StyleableRes topAttr: Int,
        @StyleableRes endAttr: Int,
        @StyleableRes bottomAttr: Int
    ) = view.setPadding(
        attributes.getDimensionPixelSize(startAttr, 0),
        attributes.getDimensionPixelSize(topAttr, 0),
        attributes.getDimensionPixelSize(endAttr, 0),
        attributes.getDimensionPixelSize(bottomAttr, 0))

    /**
     * Apply the text size to a TextView in pixels
     * @param attributes the TypedArray of attributes to extract text size from
     * @param textView the TextView instance to apply the value to
     * @param attr the attribute index for the text size
     * @return the text size in pixels, or -1 if none is supplied
     */
    fun applyTextSize(
        attributes: TypedArray,
        textView: TextView,
        @StyleableRes attr: Int
    ): Float {
        // -1 marks an absent attribute, and in that case the view keeps its current text size.
        val textSize = attributes.getDimension(attr, -1f)
        if (textSize != -1f) {
            // Uses COMPLEX_UNIT_PX because getDimension has already converted sp or dp to pixels.
            // The default SP unit would scale the value a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        return textSize
    }

    /**
     * Apply the text to a TextView.
     * @param attributes the TypedArray of attributes to extract text from
     * @param textView the TextView instance to apply the value to
     * @param attr the attribute index for the text
     * @return the string value even if no override is supplied
     */
    fun applyText(
        attributes: TypedArray,
        textView: TextView,
        @StyleableRes attr: Int
    ): String {
        val text = attributes.getText(attr)
        if (StringUtils.isNotBlank(text)) {
            textView.text = text
        }
        // A missing attribute gives an empty string rather than null, while the view's existing
        // text stays.
        return text?.toString() ?: ""
    }

    /**
     * Apply a color to a text view given
     * @param attributes the TypedArray to extract the color attribute from
     * @param textView the TextView instance to apply the color attribute to
     * @param attr the index of the color attribute
     * @return the HexColor value for the item from the index
     */
    fun applyTextColorDefault(
        attributes: TypedArray,
        textView: TextView,
        @StyleableRes attr: Int
    ): Int = applyTextColor(attributes, textView, attr, Color.WHITE)

    /**
     * Apply a color to a text view given
     * @param attributes the TypedArray to extract the color attribute from
     * @param textView the TextView instance to apply the color attribute to
     * @param attr the index of the color attribute
     * @param default the default color value
     * @return the HexColor value for the item from the index
     */
    fun applyTextColor(
        attributes: TypedArray,
        textView: TextView,
        @StyleableRes attr: Int,
        default: Int
    ): Int {
        // When the attribute is absent, the default is both applied and returned.
        val textColor = attributes.getColor(attr, default)
        textView.setTextColor(textColor)
        return textColor
    }

    /**
     * Apply a typeface style to a text view given
     * @param attributes the TypedArray to extract the style attribute from
     * @param textView the TextView instance to apply the style attribute to
     * @param attr the attribute index of the style
     * @return the style enum value for the item from the index
     */
    fun applyTypefaceStyleDefault(
        attributes: TypedArray,
        textView: TextView,
        @StyleableRes attr: Int
    ): Int = applyTypefaceStyle(attributes, textView, attr, Typeface.NORMAL)

    fun applyTypefaceStyle(
        attributes: TypedArray,
        textView: TextView,
        @StyleableRes attr: Int,
        default: Int
    ): Int {
        // The raw attribute value is returned unchanged, not the converted Typeface constant.
        val textStyle = attributes.getInt(attr, default)
        // Only -1 skips the update. Every other value goes through toTypefaceStyle.
        if (textStyle != -1) {
            val typefaceStyle = toTypefaceStyle(textStyle)
            // With a null typeface, the face is derived from the style alone, which replaces any
            // custom font family already set.
            textView.setTypeface(null, typefaceStyle)
        }
        return textStyle
    }

    /**
     * Transform an attribute to a platform android Typefaces
     * @param styleAttribute the integer carrying the typeface index
     * @return the platform android Typeface Style
     */
    fun toTypefaceStyle(styleAttribute: Int): Int {
        // Only 1 maps to bold. Any other value, such as 0 or 2, gives NORMAL.
        return when (styleAttribute) {
            1 -> Typeface.BOLD
            else -> Typeface.NORMAL
        }
    }
}
