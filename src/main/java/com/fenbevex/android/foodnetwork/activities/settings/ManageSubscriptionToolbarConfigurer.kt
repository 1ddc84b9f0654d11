/*
 * Configures the given toolbar when invoked, applying display setup first and navigation setup
 * second.
 */
package com.fenbevex.android.foodnetwork.activities.settings

import unnamed.ToolbarScope
import unnamed.configureDisplay
import unnamed.configureNavigation

object ManageSubscriptionToolbarConfigurer : (ToolbarScope) -> Unit {
    override fun invoke(toolbar: ToolbarScope) {
        toolbar.configureDisplay()
        toolbar.configureNavigation()
    }
}
