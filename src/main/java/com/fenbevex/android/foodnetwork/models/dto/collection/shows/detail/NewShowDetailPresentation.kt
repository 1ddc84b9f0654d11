/*
 * Carries show detail data (name, popular and recent recipe sort models, which sort starts
 * selected, and ad placement) as a serializable ShowDetailPresentationModel.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.shows.detail

import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentationModel
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortPresentationModel
import java.io.Serializable

/**
 * id, type and expiresAt default to empty strings and stay mutable so they can be set after
 * construction; only expiresAt also accepts null.
 */
class NewShowDetailPresentation(
    override val name: String,
    override val popularRecipesSort: SortPresentationModel,
    override val recentRecipesSort: SortPresentationModel,
    override val recentRecipesIsInitialSort: Boolean,
    override val adPresentation: AdPresentationModel,
    override var id: String = "",
    override var type: String = "",
    override var expiresAt: String? = "",
) : ShowDetailPresentationModel, Serializable
