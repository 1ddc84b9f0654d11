/*
 * Callback that a chip or row invokes with the Filter that was tapped.
 */
package com.fenbevex.android.foodnetwork.adapters.search.listeners

import com.veltavo.fnplus.shared.network.dto.Filter

interface IngredientClickListener {
    fun onIngredientClicked(ingredient: Filter)
}
