package com.fenbevex.android.foodnetwork.views.classes

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class JoinLiveButton : Button {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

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
     * Each assignment re-renders the text, colour, background and start icon.
     */
    var state: State = State.REMIND_ME
        set(value) {
            field = value
            updateButton()
        }

    init {
        // The property initializer bypasses the setter, so the default REMIND_ME look is applied
        // here.
        updateButton()

        setOnClickListener {
            // The listener receives the state at click time so that it can branch on it. With no
            // listener, clicks are ignored.
            onButtonClickListener?.onButtonClicked(state)
        }
    }

    private fun updateButton() {
        val textColor = resources.getColor(state.getTextColorRes())

        setText(state.getStringRes())
        setTextColor(textColor)
        setBackgroundResource(state.getBackground())
        // Only the start drawable is set, and the other three sides are cleared.
        setCompoundDrawablesRelativeWithIntrinsicBounds(state.getStartRes(), 0, 0, 0)
    }

    fun setOnButtonClickedListener(listener: OnButtonClickListener) {
        onButtonClickListener = listener
    }
}
