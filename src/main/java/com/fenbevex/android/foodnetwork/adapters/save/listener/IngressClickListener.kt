/*
 * Save-item callbacks plus three argument-free taps: personal recipe, paste from web, and
 * how-to-add-recipe.
 */
package com.fenbevex.android.foodnetwork.adapters.save.listener

import com.fenbevex.android.foodnetwork.adapters.explore.listeners.SaveItemListener

interface IngressClickListener : SaveItemListener {
    fun onPersonalRecipeClicked()
    fun onPasteFromWebClicked()
    fun onHowToAddRecipeClicked()
}
