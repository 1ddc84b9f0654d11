/*
 * No-op RecipeActionListener: every required callback does nothing, and onRecipeSelected keeps the
 * interface's empty default body.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners

class EmptyRecipeListener : RecipeActionListener {

    override fun onSectionExpanded(position: Int, expanded: Boolean) {

    }

    override fun onHeaderClicked() {

    }

    override fun onDismissed() {

    }

    override fun onIngredientToggled(position: Int, checked: Boolean) {

    }

}
