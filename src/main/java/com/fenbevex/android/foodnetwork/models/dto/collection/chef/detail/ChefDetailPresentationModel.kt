/*
 * Read-only contract adding a name and an ad presentation model to the sort detail presentation
 * model's properties.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.chef.detail

import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentationModel
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortDetailPresentationModel

interface ChefDetailPresentationModel : SortDetailPresentationModel{
    val name: String
    val adPresentation: AdPresentationModel
}
