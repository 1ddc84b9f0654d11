/*
 * Receives a saved flag together with the id it applies to.
 */
package com.fenbevex.android.foodnetwork.adapters.home

interface SaveableItem {
    fun setSaveState(isSaved: Boolean, id: String)
}
