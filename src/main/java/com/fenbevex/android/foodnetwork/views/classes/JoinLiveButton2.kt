/*
 * A Button whose label, text color, background and optional start icon all come from a single
 * JoinLiveButton.State, and which reports each click together with that state. setState stores the
 * new state and calls updateButton, which reapplies every visual property by looking it up through
 * the top-level mapping functions below. The click listener receives whichever state is current at
 * click time.
 */
package com.fenbevex.android.foodnetwork.views.classes

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.fenbevex.android.foodnetwork.R

/**
 * Custom button whose text, colors, background and start icon follow its [JoinLiveButton.State].
 */
class JoinLiveButton2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    Button(context, attrs, defStyleAttr) {

    private var onButtonClickListener: JoinLiveButton.OnButtonClickListener? = null
    /**
     * Starts as REMIND_ME, and init applies this look before any setState call.
     */
    private var state = JoinLiveButton.State.REMIND_ME

    init {
        updateButton()
        // The lambda reads state and the listener only when a click happens, so later setState or
        // setOnButtonClickedListener calls take effect without registering again. With no listener
        // set, a click does nothing.
        setOnClickListener {
            onButtonClickListener?.onButtonClicked(state)
        }
    }

    private fun updateButton() {
        setText(getStringRes(state))
        setTextColor(ContextCompat.getColor(context, getTextColorRes(state)))
        setBackgroundResource(getBackground(state))

        val startRes = getStartRes(state)
        setCompoundDrawablesRelativeWithIntrinsicBounds(startRes, 0, 0, 0)
        // A resource id of 0 means no drawable. The padding is reset so the text is not pushed
        // aside by a gap with no icon. Only SCHEDULED has an icon, so only it gets the space_8
        // padding.
        if (startRes == 0) {
            compoundDrawablePadding = 0
        } else {
            compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.space_8)
        }
    }

    /**
     * Set an [JoinLiveButton.OnButtonClickListener]
     */
    fun setOnButtonClickedListener(onButtonClickListener: JoinLiveButton.OnButtonClickListener?) {
        this.onButtonClickListener = onButtonClickListener
    }

    /**
     * Set the button's state
     */
    fun setState(state: JoinLiveButton.State) {
        // The field must be assigned before updateButton, because updateButton reads it rather
        // than taking a parameter.
        this.state = state
        updateButton()
    }
}

/**
 * This when lists every state. The premium variants share the label of their non-premium
 * counterparts, here and in the other mappings.
 */
private fun getStringRes(state: JoinLiveButton.State): Int {
    return when (state) {
        JoinLiveButton.State.JOIN_LIVE, JoinLiveButton.State.JOIN_LIVE_PREMIUM ->
            R.string.join_live_class
        JoinLiveButton.State.REMIND_ME, JoinLiveButton.State.REMIND_ME_PREMIUM ->
            R.string.remind_me
        JoinLiveButton.State.SCHEDULED ->
            R.string.scheduled
    }
}

@DrawableRes
private fun getBackground(state: JoinLiveButton.State): Int {
    return when (state) {
        JoinLiveButton.State.JOIN_LIVE, JoinLiveButton.State.JOIN_LIVE_PREMIUM ->
            R.drawable.shape_yellow_gradient_rotated_rounded
        JoinLiveButton.State.REMIND_ME, JoinLiveButton.State.REMIND_ME_PREMIUM ->
            R.drawable.bg_rounded_solid_white
        JoinLiveButton.State.SCHEDULED ->
            R.drawable.bg_rounded_button_light_red
    }
}

@DrawableRes
private fun getStartRes(state: JoinLiveButton.State): Int {
    return when (state) {
        // Returns 0 for every state except SCHEDULED, which updateButton treats as having no start
        // icon.
        JoinLiveButton.State.JOIN_LIVE, JoinLiveButton.State.REMIND_ME, JoinLiveButton.State.JOIN_LIVE_PREMIUM, JoinLiveButton.State.REMIND_ME_PREMIUM ->
            0
        JoinLiveButton.State.SCHEDULED ->
            R.drawable.check_icon
    }
}

@ColorRes
private fun getTextColorRes(state: JoinLiveButton.State): Int {
    return when (state) {
        // SCHEDULED shares white text with the JOIN_LIVE states, while the REMIND_ME states use
        // light red.
        JoinLiveButton.State.JOIN_LIVE, JoinLiveButton.State.SCHEDULED, JoinLiveButton.State.JOIN_LIVE_PREMIUM ->
            R.color.white
        JoinLiveButton.State.REMIND_ME, JoinLiveButton.State.REMIND_ME_PREMIUM ->
            R.color.light_red
    }
}
