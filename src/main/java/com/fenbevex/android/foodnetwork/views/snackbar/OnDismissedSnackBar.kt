/*
 * Receives a snackbar dismissal, flagged true when it came from the action.
 */
package com.fenbevex.android.foodnetwork.views.snackbar

internal interface OnDismissedSnackBar {
    fun onDismissed(isByAction: Boolean)
}
