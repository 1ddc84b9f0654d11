/*
 * Serializable chef detail value that extends the sort detail base with a name and an ad
 * presentation, both assigned once by its constructor.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.chef.detail

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortDetailPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortPresentation

import java.io.Serializable

@ProvideEmptyConstructor
class ChefDetailPresentation : SortDetailPresentation, Serializable {
    @get:JvmName("getName")
    lateinit var name: String
        private set
    @get:JvmName("getAdPresentation")
    lateinit var adPresentation: AdPresentation
        private set

    /**
     * The three sort arguments go straight to SortDetailPresentation; the name and ad presentation
     * are stored here, and reading either lateinit property before this assignment throws.
     */
    constructor(
        name: String,
        popularRecipesSort: SortPresentation,
        recentRecipesSort: SortPresentation,
        recentRecipesIsInitialSort: Boolean,
        adPresentation: AdPresentation
    ) : super(popularRecipesSort, recentRecipesSort, recentRecipesIsInitialSort) {
        this.name = name
        this.adPresentation = adPresentation
    }
}
