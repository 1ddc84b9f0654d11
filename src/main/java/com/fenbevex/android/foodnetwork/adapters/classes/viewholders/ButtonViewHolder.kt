/*
 * Styles one action button from the button state of its row. Four lookup functions map each
 * ClassAdapter.ButtonState to a label, a text colour, a leading drawable and a background. Any
 * click reports the state captured at bind time to ButtonStateListener. NONE is not expected: each
 * lookup logs an IllegalArgumentException through Timber and returns a fallback instead of
 * throwing.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.viewholders

import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.classes.ClassAdapter
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ButtonStateListener
import com.fenbevex.android.foodnetwork.models.dto.classes_od.ClassesODAdapterItem
import timber.log.Timber

class ButtonViewHolder(
    private val rootView: View,
    private val listener: ButtonStateListener
) : BaseClassViewHolder(rootView) {
    private val button: Button = rootView.findViewById(R.id.button)

    override fun bind(item: ClassesODAdapterItem, position: Int) {
        // If buttonItem or its state is null, nothing is set, so the button keeps whatever a
        // previous bind applied.
        item.buttonItem?.state?.let { buttonState ->
            button.apply {
                setText(getLabelRes(buttonState))
                setBackgroundResource(getBackgroundRes(buttonState))
                setTextColor(ContextCompat.getColor(rootView.context, getTextColorRes(buttonState)))
                // The icon goes in the first (start) slot. The 0 values leave the top, end and
                // bottom slots empty.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getEndDrawableRes(
                        buttonState
                    ), 0, 0, 0
                )
                // The lambda captures this bind's state, so a rebind replaces the listener
                // together with the state it reports.
                setOnClickListener {
                    listener.onButtonStateChanged(buttonState)
                }

            }
        }
    }

    fun getLabelRes(state: ClassAdapter.ButtonState) = when (state) {
        // Premium and regular variants share a label and differ only in the lock icon.
        ClassAdapter.ButtonState.JOIN_LIVE, ClassAdapter.ButtonState.JOIN_LIVE_PREMIUM -> R.string.join_live_class
        ClassAdapter.ButtonState.SET_REMINDER, ClassAdapter.ButtonState.SET_REMINDER_PREMIUM -> R.string.remind_me
        ClassAdapter.ButtonState.REMINDER_SET -> R.string.scheduled
        ClassAdapter.ButtonState.NONE -> {
            Timber.e(IllegalArgumentException("Unsupported ButtonState"))
            R.string.remind_me
        }
    }

    /**
     * Filled buttons (join live and reminder set) use white text. Outlined reminder buttons use
     * light red.
     */
    fun getTextColorRes(state: ClassAdapter.ButtonState) = when (state) {
        ClassAdapter.ButtonState.JOIN_LIVE,
        ClassAdapter.ButtonState.REMINDER_SET,
        ClassAdapter.ButtonState.JOIN_LIVE_PREMIUM,
        -> R.color.white

        ClassAdapter.ButtonState.SET_REMINDER,
        ClassAdapter.ButtonState.SET_REMINDER_PREMIUM,
        -> R.color.light_red

        ClassAdapter.ButtonState.NONE -> {
            Timber.e(IllegalArgumentException("Unsupported ButtonState"))
            R.color.white
        }
    }

    fun getEndDrawableRes(state: ClassAdapter.ButtonState) = when (state) {
        // A result of 0 means no icon. Premium states show a lock, and REMINDER_SET shows a check.
        ClassAdapter.ButtonState.JOIN_LIVE_PREMIUM,
        ClassAdapter.ButtonState.SET_REMINDER_PREMIUM,
        -> R.drawable.ic_lock_icon
        ClassAdapter.ButtonState.JOIN_LIVE,
        ClassAdapter.ButtonState.SET_REMINDER,
        -> 0

        ClassAdapter.ButtonState.REMINDER_SET -> R.drawable.ic_check_icon
        ClassAdapter.ButtonState.NONE -> {
            Timber.e(IllegalArgumentException("Unsupported ButtonState"))
            0
        }
    }

    /**
     * Join live buttons use the yellow gradient, reminder offers use a light red outline, and
     * REMINDER_SET uses a filled light red shape.
     */
    fun getBackgroundRes(state: ClassAdapter.ButtonState) = when (state) {
        ClassAdapter.ButtonState.JOIN_LIVE,
        ClassAdapter.ButtonState.JOIN_LIVE_PREMIUM,
        -> R.drawable.shape_yellow_gradient_rotated_rounded
        ClassAdapter.ButtonState.SET_REMINDER,
        ClassAdapter.ButtonState.SET_REMINDER_PREMIUM,
        -> R.drawable.bg_rounded_stroke_light_red
        ClassAdapter.ButtonState.REMINDER_SET -> R.drawable.bg_rounded_button_light_red
        ClassAdapter.ButtonState.NONE -> {
            Timber.e(IllegalArgumentException("Unsupported ButtonState"))
            R.drawable.bg_rounded_button_light_red
        }
    }
}
