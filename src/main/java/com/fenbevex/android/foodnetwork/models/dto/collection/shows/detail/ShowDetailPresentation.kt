/*
 * The show detail result built by ShowDetailTransformer adds a name and an ad placement to
 * SortDetailPresentation.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.shows.detail

import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortDetailPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortPresentation
import java.io.Serializable

/**
 * The two sorts and the initial-sort flag are plain parameters, not properties, so they are kept
 * only by the superclass, in the order popular, recent, flag.
 */
class ShowDetailPresentation(
    val name: String,
    popularRecipesSort: SortPresentation,
    recentRecipesSort: SortPresentation,
    recentRecipesIsInitialSort: Boolean,
    val adPresentation: AdPresentation
) : SortDetailPresentation(
    popularRecipesSort, recentRecipesSort, recentRecipesIsInitialSort
), Serializable
