/*
 * A Button whose whole look comes from its state: every assignment to state rereads the text, text
 * color, background and start icon from the four mappings below. A click reports the state at the
 * moment of the click to the one registered listener, so callers act on the state rather than on
 * the view.
 */
package com.fenbevex.android.foodnetwork.views.classes

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.fenbevex.android.foodnetwork.R

class JoinLiveButton : Button {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Stays null until a listener is set, so clicks before then do nothing; a later call replaces
     * the earlier listener.
     */
    private var onButtonClickListener: OnButtonClickListener? = null

    enum class State {
        JOIN_LIVE,
        JOIN_LIVE_PREMIUM,
        REMIND_ME,
        REMIND_ME_PREMIUM,
        SCHEDULED,
    }

    interface OnButtonClickListener {

        fun onButtonClicked(state: State)
    }

    /**
     * The initializer writes the field without running the setter, so init has to call
     * updateButton for the default REMIND_ME look to appear.
     */
    var state: State = State.REMIND_ME
        set(value) {
            field = value
            updateButton()
        }

    init {
        updateButton()

        setOnClickListener {
            onButtonClickListener?.onButtonClicked(state)
        }
    }

    /**
     * Passing 0 as the start icon removes it, which is how JOIN_LIVE and REMIND_ME end up without
     * an icon.
     */
    private fun updateButton() {
        val textColor = resources.getColor(state.getTextColorRes())

        setText(state.getStringRes())
        setTextColor(textColor)
        setBackgroundResource(state.getBackground())
        setCompoundDrawablesRelativeWithIntrinsicBounds(state.getStartRes(), 0, 0, 0)
    }

    fun setOnButtonClickedListener(listener: OnButtonClickListener) {
        onButtonClickListener = listener
    }
}

/**
 * Extensions on the state, read by JoinLiveButton; JoinLiveButton2 keeps its own file-private
 * helpers of the same names.
 */
@DrawableRes
internal fun JoinLiveButton.State.getBackground(): Int {
    // Premium states share the background of their base states. Each of these whens lists every
    // state with no else, so a new State will not compile until it is added here and in the other
    // three mappings.
    return when (this) {
        JoinLiveButton.State.JOIN_LIVE, JoinLiveButton.State.JOIN_LIVE_PREMIUM ->
            R.drawable.shape_yellow_gradient_rotated_rounded
        JoinLiveButton.State.REMIND_ME, JoinLiveButton.State.REMIND_ME_PREMIUM ->
            R.drawable.bg_rounded_stroke_light_red
        JoinLiveButton.State.SCHEDULED ->
            R.drawable.bg_rounded_button_light_red
    }
}

@DrawableRes
internal fun JoinLiveButton.State.getStartRes(): Int {
    // The premium variants get the lock icon, SCHEDULED gets the check icon, and 0 means no icon.
    return when (this) {
        JoinLiveButton.State.JOIN_LIVE, JoinLiveButton.State.REMIND_ME ->
            0
        JoinLiveButton.State.SCHEDULED ->
            R.drawable.check_icon
        JoinLiveButton.State.JOIN_LIVE_PREMIUM, JoinLiveButton.State.REMIND_ME_PREMIUM ->
            R.drawable.ic_lock_icon_red
    }
}

internal fun JoinLiveButton.State.getStringRes(): Int {
    // Premium variants reuse the text of their base states, so only the start icon tells them
    // apart.
    return when (this) {
        JoinLiveButton.State.JOIN_LIVE, JoinLiveButton.State.JOIN_LIVE_PREMIUM ->
            R.string.join_live_class
        JoinLiveButton.State.REMIND_ME, JoinLiveButton.State.REMIND_ME_PREMIUM ->
            R.string.remind_me
        JoinLiveButton.State.SCHEDULED ->
            R.string.scheduled
    }
}

@ColorRes
internal fun JoinLiveButton.State.getTextColorRes(): Int {
    // Text is white for the join states and SCHEDULED, and light red for both remind-me states.
    return when (this) {
        JoinLiveButton.State.JOIN_LIVE, JoinLiveButton.State.SCHEDULED, JoinLiveButton.State.JOIN_LIVE_PREMIUM ->
            R.color.white
        JoinLiveButton.State.REMIND_ME, JoinLiveButton.State.REMIND_ME_PREMIUM ->
            R.color.light_red
    }
}
