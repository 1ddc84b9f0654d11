package com.fenbevex.android.foodnetwork.adapters.classes.listeners

/**
 * Told when the ingredient list of a class is expanded or collapsed.
 */
interface IngredientsListListener {

    fun onToggleShowMore()
}
