/*
 * Builds the board-contents screen's data. It fetches the collection at mPath through the API
 * proxy chosen for that path, with false passed to the cached fetch. Each emitted collection is
 * mapped into a BoardContentsPresentation.
 */
package com.fenbevex.android.foodnetwork.activities.mystuff.recipes

import com.fenbevex.android.foodnetwork.fragments.ContentPresenter
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.BoardContentsPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.BoardContentsTransformer
import rx.Observable

class BoardContentsPresenter : ContentPresenter<BoardContentsActivity, BoardContentsPresentation>()
{
    /**
     * This must be assigned before a collection is emitted; it is first read inside the map
     * lambda, not when the observable is built.
     */
    internal lateinit var transformer: BoardContentsTransformer

    override fun createObservable(): Observable<BoardContentsPresentation>
    {
        return apiManager
                .proxyForPath(mPath)
                .fetchCollectionWithCache(mPath, false)
                .map { collection ->
                    transformer.transform(collection)
                }
    }
}
