/*
 * Text view that shows a premium icon at its start, sized and spaced from layout attributes, over
 * a background chosen by an integer style. All setup happens once in init. It reads the
 * attributes, attaches the icon and blanks the text in centered mode. Last it applies the
 * background, and nothing is read again later.
 */
package com.veltavo.fnplus.shared.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenbevex.android.foodnetwork.R

class PremiumIndicatorWithStyle @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    init {
        var isTextCentered = false
        var indicatorStyle = 0
        // These defaults are used unchanged when the view is built from code with no attributes: a
        // 16 by 20 pixel icon with 4 pixels of padding.
        var imageWidth = DEFAULT_WIDTH
        var imageHeight = DEFAULT_HEIGHT
        var textPadding = DEFAULT_PADDING

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.PremiumIndicatorWithStyle)
            isTextCentered = a.getBoolean(R.styleable.PremiumIndicatorWithStyle_isCentered, false)
            indicatorStyle = a.getInt(R.styleable.PremiumIndicatorWithStyle_indicatorStyle, 0)
            // getDimension converts the attribute to pixels, but the fallback is used as is, so a
            // missing width gives 16 px at any screen density.
            imageWidth = a.getDimension(R.styleable.PremiumIndicatorWithStyle_indicatorWidth, DEFAULT_WIDTH.toFloat()).toInt()
            imageHeight = a.getDimension(R.styleable.PremiumIndicatorWithStyle_indicatorHeight, DEFAULT_HEIGHT.toFloat()).toInt()
            // Centered mode forces padding to 0 and ignores any textPadding attribute, since the
            // text is also cleared below.
            textPadding = if (isTextCentered) NOT_SET_INT else a.getDimension(R.styleable.PremiumIndicatorWithStyle_textPadding, DEFAULT_PADDING.toFloat()).toInt()
            a.recycle()
        }

        setIndicator(imageWidth, imageHeight, textPadding)

        if (isTextCentered) {
            text = ""
        }

        // Values other than 0, 1 and 2 leave the background from the layout or theme untouched.
        when (indicatorStyle) {
            STYLE_COLOR -> {
                setBackgroundColor(ContextCompat.getColor(context, R.color.pink))
            }
            STYLE_NORMAL -> {
                setBackgroundResource(R.drawable.premium_marker_transparent_background)
            }
            STYLE_WHITE -> {
                setBackgroundResource(R.drawable.premium_marker_red_background)
            }
        }

    }

    private fun setIndicator(imageWidth: Int, imageHeight: Int, padding: Int) {
        val drawableIcon  = ContextCompat.getDrawable(context, R.drawable.icon_premium_marker)
        // setCompoundDrawables draws the drawable at its own bounds, so they must be set here; a
        // null drawable means no icon is shown.
        drawableIcon?.setBounds(0, 0 ,imageWidth, imageHeight)
        setCompoundDrawables(drawableIcon, null, null, null)
        compoundDrawablePadding = padding
    }

    companion object{
        const val NOT_SET_INT = 0

        const val DEFAULT_WIDTH = 16
        const val DEFAULT_HEIGHT = 20
        const val DEFAULT_PADDING = 4

        const val STYLE_COLOR = 0
        const val STYLE_NORMAL = 1
        const val STYLE_WHITE = 2
    }
}
