/*
 * Builds chef detail data from a Collection in two ways: a DetailTransformer subclass yielding
 * ChefDetailPresentation and an extension function yielding NewChefDetailPresentation. Both take
 * the ad presentation from the config's talent placement, one through an injected provider and the
 * other through the global app component.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.chef.detail

import com.fenbevex.android.foodnetwork.app.Types
import com.fenbevex.android.foodnetwork.app.appComponent
import com.fenbevex.android.foodnetwork.app.toSortPresentation
import com.fenbevex.android.foodnetwork.interfaces.extensions.booleanOrFalse
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.detail.DetailTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortTransformer
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider
import com.fenbevex.android.foodnetwork.util.SortTabUtils

class ChefDetailTransformer constructor(
    mSortTabUtils: SortTabUtils,
    mSortTransformer: SortTransformer,
    private val mConfigPresentationProvider: ConfigPresentationProvider
) : DetailTransformer<ChefDetailPresentation>(mSortTabUtils, mSortTransformer) {

    /**
     * Copies the name and sort results into a ChefDetailPresentation, reading the ad presentation
     * from the provider's current config on each call.
     */
    override fun toPresentation(
        name: String,
        items: ArrayList<Collection.Item>,
        popularSort: SortPresentation,
        recentSort: SortPresentation,
        recentIsInitialSort: Boolean
    ): ChefDetailPresentation = ChefDetailPresentation(
        name = name,
        popularRecipesSort = popularSort,
        recentRecipesSort = recentSort,
        recentRecipesIsInitialSort = recentIsInitialSort,
        adPresentation = mConfigPresentationProvider.config.adPlacementPresentation.talent
    )
}

/**
 * Items must be non-null, as each !! throws on null; the same items go through toSortPresentation
 * twice, once per title, for the popular and recent sorts.
 */
fun Collection.getAsChefDetailPresentationModel(): ChefDetailPresentationModel = NewChefDetailPresentation(
    name = name ?: "",
    popularRecipesSort = toSortPresentation(items!!, Types.popularRecipesTitle),
    recentRecipesSort = toSortPresentation(items!!, Types.recentRecipesTitle),
    recentRecipesIsInitialSort = recentlyAired.booleanOrFalse(),
    adPresentation = appComponent.configPresentationProvider.config.adPlacementPresentation.talent
)
