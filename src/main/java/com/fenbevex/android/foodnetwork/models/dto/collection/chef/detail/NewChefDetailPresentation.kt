/*
 * Data class implementation of the chef detail model whose id, type and expiresAt default to empty
 * strings and stay mutable.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.chef.detail

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentationModel
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortPresentationModel

import java.io.Serializable

/**
 * Generated equals, hashCode and copy cover all eight constructor properties, so changing id, type
 * or expiresAt alters equality and hash code.
 */
@ProvideEmptyConstructor
data class NewChefDetailPresentation(
    override val name: String,
    override val popularRecipesSort: SortPresentationModel,
    override val recentRecipesSort: SortPresentationModel,
    override val recentRecipesIsInitialSort: Boolean,
    override val adPresentation: AdPresentationModel,
    override var id: String="",
    override var type: String="",
    override var expiresAt: String?=""
) : ChefDetailPresentationModel, Serializable
