package com.fenbevex.android.foodnetwork.models.dto.collection.chef.detail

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
     * items is not used here, because this presentation carries only the name, sorts and ads. The
     * talent ad placement is read from the current config on every call, so a later config change
     * affects only later transforms.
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
