package com.fenbevex.android.foodnetwork.app.ext

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * Works just like [NavController.navigate] but also checks that the destination of the [id]
 * action isn't already being displayed.
 *
 * @param id id to navigate to
 * @param args nav args bundle to pass from this origin to the destination
 * @param navOptions generic options for these type of navigations
 * @param extras navigator-specific extras for this navigation
 * @param force navigate even if the destination is already being displayed
 */
fun NavController.navigateIfNotCurrent(
    @IdRes id: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    extras: Navigator.Extras? = null,
    force: Boolean = false
) {
    // An action defined on the current destination wins; otherwise the graph's global action with
    // this id is used.
    val navAction = currentDestination?.getAction(id) ?: graph.getAction(id)

    // An id that resolves to no action is silently ignored.
    navAction?.let { action ->
        if (force || currentDestination?.id != action.destinationId) {
            navigate(id, args, navOptions, extras)
        }
    }
}
