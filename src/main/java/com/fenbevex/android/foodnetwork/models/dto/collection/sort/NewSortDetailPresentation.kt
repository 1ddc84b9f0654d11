/*
 * Holds a popular-recipes sort, a recent-recipes sort and a flag naming which one starts selected.
 * The inherited initialSort() picks between the two sorts, and the id, type, expiry and links
 * fields default to empty values.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.sort

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link

import java.io.Serializable

open class NewSortDetailPresentation(
    override var id: String = "",
    override var type: String = "",
    override var expiresAt: String? = null,
    override var links: ContentItem.Self = ContentItem.Self(Link()),
    override val popularRecipesSort: SortPresentationModel,
    override val recentRecipesSort: SortPresentationModel,
    override val recentRecipesIsInitialSort: Boolean
) : SortDetailPresentationModel, Serializable
