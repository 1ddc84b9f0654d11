/*
 * Supplies ContentPresenter with the shows screen's data: apiManager chooses a proxy by the same
 * path it then fetches from, and each emitted collection is mapped through the injected
 * transformer.
 */
package com.fenbevex.android.foodnetwork.fragments.shows

import com.fenbevex.android.foodnetwork.fragments.ContentPresenter
import com.fenbevex.android.foodnetwork.interfaces.ContentView
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.ShowsPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.ShowsTransformer

import javax.inject.Inject

import rx.Observable

/**
 * Loads the collection at [mPath] and transforms it into a [ShowsPresentation].
 */
open class ShowsPresenter : ContentPresenter<ContentView<*>, ShowsPresentation>() {
    /**
     * Read lazily inside map, so it must be injected before the observable emits.
     */
    @Inject
    lateinit var mTransformer: ShowsTransformer

    override fun createObservable(): Observable<ShowsPresentation> {
        return apiManager.proxyForPath(mPath).fetchCollection(mPath).map { mTransformer.transform(it) }
    }
}
