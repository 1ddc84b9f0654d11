/*
 * A centered white label in bold condensed type that shows a player error as a message with an
 * icon above it, both chosen from an ErrorReason.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.player.enums.ErrorReason

class PlayerErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        // Assigning textSize directly uses sp, so this is 16 sp.
        textSize = 16f
        typeface = Typeface.create("sans-serif-condensed", Typeface.BOLD)
        compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.space_8)
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
    }

    private fun setMessageWithIcon(@StringRes messageId: Int, @DrawableRes iconId: Int) {
        text = context.getString(messageId)
        // The relative order is start, top, end, bottom, so the icon sits above the text and any
        // other compound drawables are cleared.
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconId, 0, 0)
    }

    fun setErrorReason(reason: ErrorReason) {
        // Any reason other than the two listed gets the generic message with the reload icon.
        when (reason) {
            ErrorReason.INTERNET_CONNECTION -> setMessageWithIcon(R.string.internet_connection_error, R.drawable.ic_reload_white)
            ErrorReason.UNSUPPORTED_URL -> setMessageWithIcon(R.string.unsupported_url_error, R.drawable.ic_warning_white)
            else -> setMessageWithIcon(R.string.oops_smth_went_wrong, R.drawable.ic_reload_white)
        }
    }
}
