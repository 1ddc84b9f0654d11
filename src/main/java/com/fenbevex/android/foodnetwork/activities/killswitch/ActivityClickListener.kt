/*
 * Passes every click on the view it is attached to straight to the activity's onButtonClicked,
 * whichever view was clicked.
 */
package com.fenbevex.android.foodnetwork.activities.killswitch

import android.view.View

/**
 * Forwards clicks to the [KillSwitchActivity].
 */
class ActivityClickListener(private val activity: KillSwitchActivity) : View.OnClickListener {
    override fun onClick(keyEvent: View) {
        activity.onButtonClicked()
    }
}
