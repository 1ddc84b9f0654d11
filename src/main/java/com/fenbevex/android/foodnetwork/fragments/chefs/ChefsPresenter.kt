/*
 * Loads the chef collection at the presenter's path and maps each fetched result into a
 * ChefsPresentation.
 */
package com.fenbevex.android.foodnetwork.fragments.chefs

import com.fenbevex.android.foodnetwork.fragments.ContentPresenter
import com.fenbevex.android.foodnetwork.interfaces.ContentView
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.ChefsPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.ChefsTransformer
import rx.Observable

open class ChefsPresenter() : ContentPresenter<ContentView<in ChefsPresentation>, ChefsPresentation>(){
    /**
     * Must be set before a fetched collection reaches the map step, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTransformer: ChefsTransformer
    override fun createObservable(): Observable<ChefsPresentation> {
        return apiManager.proxyForPath(mPath).fetchCollection(mPath)
                .map { mTransformer.transform(it) }
    }
}
