/*
 * The contract for show detail data: the sort contract from SortDetailPresentationModel plus a
 * show name and its ad placement model.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.shows.detail

import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentationModel
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortDetailPresentationModel

interface ShowDetailPresentationModel : SortDetailPresentationModel {
    val name: String
    val adPresentation: AdPresentationModel
}
