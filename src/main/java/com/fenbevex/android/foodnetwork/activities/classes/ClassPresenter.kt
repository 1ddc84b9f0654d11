package com.fenbevex.android.foodnetwork.activities.classes

import com.veltavo.fnplus.shared.network.UserSession

/**
 * Decides where a tap on a class card of the next-up upsell leads: a subscriber opens the class,
 * anyone else is sent to the subscription flow. The entitlement is read from the session at the
 * time of the tap, so a purchase made on the upsell opens classes from then on.
 */
class ClassPresenter(private val userSession: UserSession) {

    /**
     * [classId] names the tapped class; exactly one of the two actions runs.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onItemClicked(classId: String, onSubscriptionRequired: () -> Unit, onOpenClass: () -> Unit) {
        if (userSession.isSubscribed()) {
            onOpenClass()
        } else {
            onSubscriptionRequired()
        }
    }
}
