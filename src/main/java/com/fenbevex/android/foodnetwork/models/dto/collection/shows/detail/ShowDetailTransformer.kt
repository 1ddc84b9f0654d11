/*
 * Supplies the show-specific last step of DetailTransformer: from the name and sort presentations
 * it is handed, it builds a ShowDetailPresentation whose ad placement is the show entry of the
 * config's ad placements.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.shows.detail

import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.detail.DetailTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortTransformer
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider
import com.fenbevex.android.foodnetwork.util.SortTabUtils

/**
 * SortTabUtils and SortTransformer go only to the DetailTransformer base, and the config provider
 * is kept for toPresentation.
 */
class ShowDetailTransformer(
    mSortTabUtils: SortTabUtils,
    mSortTransformer: SortTransformer,
    private val mConfigPresentationProvider: ConfigPresentationProvider
) : DetailTransformer<ShowDetailPresentation>(mSortTabUtils, mSortTransformer) {
    /**
     * The provider's config is read on every call, not once at construction, so each result uses
     * whatever config the provider returns then; the sorts and flag pass through unchanged.
     */
    override fun toPresentation(
        name: String,
        items: ArrayList<Collection.Item>,
        popularSort: SortPresentation,
        recentSort: SortPresentation,
        recentRecipesIsInitialSort: Boolean
    ): ShowDetailPresentation = ShowDetailPresentation(
        name,
        popularSort,
        recentSort,
        recentRecipesIsInitialSort,
        mConfigPresentationProvider.config.adPlacementPresentation.show
    )
}
