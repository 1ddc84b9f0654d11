/*
 * Loads recipe collections page by page. The first page comes from mPath and each later page from
 * nextPagePath. Both are fetched and transformed the same way through loadCollection.
 */
package com.fenbevex.android.foodnetwork.fragments.chefs.child

import com.fenbevex.android.foodnetwork.activities.base.PaginablePresenter
import com.fenbevex.android.foodnetwork.interfaces.PaginableContentView
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionTransformer
import rx.Observable

open class ChefsChildPresenter : PaginablePresenter<PaginableContentView<in RecipeCollectionPresentation, in RecipeCollectionPresentation>, RecipeCollectionPresentation, RecipeCollectionPresentation>() {
    lateinit var mTransformer: RecipeCollectionTransformer

    override fun createObservable(): Observable<RecipeCollectionPresentation> {
        return loadCollection(mPath)
    }

    /**
     * The next page's path is read from nextPagePath at the moment this is called.
     */
    override fun loadContentObservable(): Observable<RecipeCollectionPresentation> {
        return loadCollection(nextPagePath)
    }

    /**
     * Resolves the API proxy for the given path and fetches that collection. Each emitted
     * collection is mapped through mTransformer, which must be assigned by then.
     */
    protected fun loadCollection(path: String ): Observable<RecipeCollectionPresentation>{
        return apiManager.proxyForPath(path).fetchCollection(path)
                .map { mTransformer.transform(it) }
    }
}
