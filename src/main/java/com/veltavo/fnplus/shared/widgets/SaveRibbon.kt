/*
 * Ribbon image that shows a saved or unsaved state and a small or large icon. Setting saved
 * re-tints the image and swaps its accessibility description, and setting largeIcon swaps the
 * drawable. The constructor reads both values from XML through the default style, then applies
 * both again so that a view built without attributes still gets the unsaved tint and the small
 * icon. Click listeners are wrapped in DebouncedClickListener.
 */
package com.veltavo.fnplus.shared.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat
import com.veltavo.fnplus.shared.utils.DebouncedClickListener

class SaveRibbon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = WidgetDefaults.saveRibbonStyle
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * The setter updates the view before storing the value, so assigning the same value applies it
     * again.
     */
    var largeIcon: Boolean = false
        set(value) {
            updateIcon(value)
            field = value
        }

    var saved: Boolean = false
        set(value) {
            applySavedState(value)
            field = value
        }

    /** The saved state under the name the view holders set it by. */
    var isSaved: Boolean
        get() = saved
        /**
         * Without this JvmName the setter would compile to setSaved and clash with the saved
         * property's own setter.
         */
        @JvmName("setIsSaved")
        set(value) {
            saved = value
        }

    init {

        if (attrs != null) {
            // Values are resolved from the XML first, then from the theme's default style
            // attribute, then from Widget_SaveRibbon.
            val attributes: TypedArray = context.obtainStyledAttributes(
                attrs, WidgetStyleables.SaveRibbon, defStyleAttr, WidgetStyles.Widget_SaveRibbon
            )

            largeIcon = attributes.getBoolean(WidgetStyleables.SaveRibbon_largeIcon, false)
            saved = attributes.getBoolean(WidgetStyleables.SaveRibbon_saved, false)

            attributes.recycle()
        }

        // Runs even when attrs is null, because the property defaults do not go through the
        // setters.
        applySavedState(saved)
        updateIcon(largeIcon)
    }

    private fun applySavedState(saved: Boolean) {

        val ribbonIconTintColor = if (saved) {
            resources.getColor(WidgetAttrs.save_ribbon_saved_tint)
        } else {
            resources.getColor(WidgetAttrs.save_ribbon_unsaved_tint)
        }

        val contentDescription = if (saved) {
            resources.getString(WidgetStrings.save_ribbon_saved_content_description)
        } else {
            resources.getString(WidgetStrings.save_ribbon_unsaved_content_description)
        }

        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ribbonIconTintColor))

        this.contentDescription = contentDescription
    }

    private fun updateIcon(largeIcon: Boolean) {
        setImageResource(
            if (largeIcon) {
                WidgetDrawables.ic_save_ribbon_large
            } else {
                WidgetDrawables.ic_save_ribbon
            }
        )
    }

    /**
     * A null listener still clears the click handling. Only non-null listeners are wrapped.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(
            if (l == null) {
                null
            } else {
                DebouncedClickListener(l)
            }
        )
    }
}
