/*
 * Lets a component get a Toolbar from its host, which may return null.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan

import androidx.appcompat.widget.Toolbar

interface ToolbarProvider {
    fun getToolbar(): Toolbar?
}
