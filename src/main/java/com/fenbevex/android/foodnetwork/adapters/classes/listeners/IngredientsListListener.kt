package com.fenbevex.android.foodnetwork.adapters.classes.listeners

/**
 * Told when the ingredient list of a class is expanded or collapsed.
 */
interface IngredientsListListener {

    fun onToggleShowMore() = Unit

    /** The new state of the list: true when every ingredient is shown. */
    fun onIngredientsChanged(included: Boolean) = Unit
}
