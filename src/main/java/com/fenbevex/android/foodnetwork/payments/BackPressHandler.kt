package com.fenbevex.android.foodnetwork.payments

/**
 * A purchase screen that reacts when back leaves it. Returns true when it handled the press
 * itself.
 */
interface BackPressHandler {
    fun onBackPressed(): Boolean
}
