/*
 * Carries two sort options and a private flag naming the initial one. Its one constructor passes
 * empty id, type and expiry and a new Self link to ContentItem, and initialSort turns the flag
 * into the chosen sort.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.sort

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link

import java.io.Serializable

@ProvideEmptyConstructor
open class SortDetailPresentation : ContentItem, Serializable {
    var popularRecipesSort: SortPresentation
        private set
    var recentRecipesSort: SortPresentation
        private set
    /**
     * Kept private, so callers see this flag only through initialSort.
     */
    private var recentRecipesIsInitialSort: Boolean

    constructor(popularRecipesSort: SortPresentation, recentRecipesSort: SortPresentation, recentRecipesIsInitialSort: Boolean)
            : super("", "", "", ContentItem.Self(Link())) {
        this.popularRecipesSort = popularRecipesSort
        this.recentRecipesSort = recentRecipesSort
        this.recentRecipesIsInitialSort = recentRecipesIsInitialSort
    }

    val initialSort: SortPresentation
        get() = if (recentRecipesIsInitialSort) recentRecipesSort else popularRecipesSort

}
