/*
 * Hides the home-as-up button on an ActionBar, either when invoked as a function or through
 * configureActionBar; one shared instance is exposed.
 */
package com.fenbevex.android.foodnetwork.activities.shows

import androidx.appcompat.app.ActionBar
import com.fenbevex.android.foodnetwork.util.hideHomeAsUp

class ActionBarConfigurer : (ActionBar) -> Unit {
    companion object {
        val instance = ActionBarConfigurer()
    }

    override fun invoke(actionBar: ActionBar) {
        configureActionBar(actionBar)
    }

    internal fun configureActionBar(actionBar: ActionBar) {
        actionBar.hideHomeAsUp()
    }
}
