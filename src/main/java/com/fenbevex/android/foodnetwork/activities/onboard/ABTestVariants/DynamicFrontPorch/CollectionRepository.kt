/*
 * Wraps the content API's collection-item observable as a Single, which FrontPorchViewModel uses
 * to fetch one item by ID.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.api.services.ContentApi

import io.reactivex.Single

/**
 * Repo for collection service
 */
class CollectionRepository (
    private val apiService: ContentApi
) {
    fun fetchCollectionItem(itemID: String): Single<CollectionItem> {
        // The Single fails if the observable completes without an item or emits more than one.
        return Single.fromObservable(
            apiService.getCollectionItem(itemID)
        )
    }
}
