/*
 * Prepares an action bar by clearing its title and setting a back arrow through setBackArrowNoBg.
 */
package com.fenbevex.android.foodnetwork.activities.recipe

import androidx.appcompat.app.ActionBar
import com.fenbevex.android.foodnetwork.util.setBackArrowNoBg

/**
 * Declared as a singleton object because it holds no state.
 */
object ToolbarConfigurator : (ActionBar) -> Unit {

    override fun invoke(actionBar: ActionBar) {
        actionBar.title = ""

        // setting back arrow without background
        actionBar.setBackArrowNoBg()
    }

}
