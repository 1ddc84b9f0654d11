/*
 * Sets the contract for sort details: implementers supply both sorts and the flag, and the default
 * initialSort() returns recentRecipesSort when the flag is true, otherwise popularRecipesSort.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.sort

import com.fenbevex.android.foodnetwork.models.dto.ContentPresentationModel

interface SortDetailPresentationModel: ContentPresentationModel {
    fun initialSort(): SortPresentationModel = if (recentRecipesIsInitialSort) recentRecipesSort else popularRecipesSort
    val popularRecipesSort: SortPresentationModel
    val recentRecipesSort: SortPresentationModel
    val recentRecipesIsInitialSort: Boolean
}
