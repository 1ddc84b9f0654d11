@file:JvmName("JoinLiveButtonKt")

package com.fenbevex.android.foodnetwork.views.classes

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.fenbevex.android.foodnetwork.R

/**
 * Extensions on the state, read by JoinLiveButton; JoinLiveButton2 keeps its own file-private
 * helpers of the same names.
 */
@DrawableRes
internal fun JoinLiveButton.State.getBackground(): Int {
    return when (this) {
        JoinLiveButton.State.JOIN_LIVE, JoinLiveButton.State.JOIN_LIVE_PREMIUM ->
            R.drawable.shape_yellow_gradient_rotated_rounded
        // Remind states get a stroked outline here.
        JoinLiveButton.State.REMIND_ME, JoinLiveButton.State.REMIND_ME_PREMIUM ->
            R.drawable.bg_rounded_stroke_light_red
        JoinLiveButton.State.SCHEDULED ->
            R.drawable.bg_rounded_button_light_red
    }
}

@DrawableRes
internal fun JoinLiveButton.State.getStartRes(): Int {
    return when (this) {
        JoinLiveButton.State.JOIN_LIVE, JoinLiveButton.State.REMIND_ME ->
            0
        JoinLiveButton.State.SCHEDULED ->
            R.drawable.check_icon
        // Premium states add a lock icon. The plain join and remind states have none.
        JoinLiveButton.State.JOIN_LIVE_PREMIUM, JoinLiveButton.State.REMIND_ME_PREMIUM ->
            R.drawable.ic_lock_icon_red
    }
}

/**
 * Premium variants share the text of their plain counterpart.
 */
internal fun JoinLiveButton.State.getStringRes(): Int {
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
    return when (this) {
        JoinLiveButton.State.JOIN_LIVE, JoinLiveButton.State.SCHEDULED, JoinLiveButton.State.JOIN_LIVE_PREMIUM ->
            R.color.white
        JoinLiveButton.State.REMIND_ME, JoinLiveButton.State.REMIND_ME_PREMIUM ->
            R.color.light_red
    }
}
