package com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations

import java.io.Serializable

/**
 * Ad unit id and size of an ad presentation.
 */
interface AdPresentationModel : Serializable {
    /**
     * Implementations inherit Serializable, so any field they add must be serializable too.
     */
    val adUnitId: String
    val height: Int
    val width: Int
}
