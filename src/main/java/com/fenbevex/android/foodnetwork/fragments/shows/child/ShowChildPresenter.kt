package com.fenbevex.android.foodnetwork.fragments.shows.child

import com.fenbevex.android.foodnetwork.activities.base.PaginablePresenter
import com.fenbevex.android.foodnetwork.app.App
import com.fenbevex.android.foodnetwork.interfaces.PaginableContentView
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionTransformer

import javax.inject.Inject

import rx.Observable

/**
 * Loads a recipe collection page by page.
 */
open class ShowChildPresenter : PaginablePresenter<PaginableContentView<in RecipeCollectionPresentation, in RecipeCollectionPresentation>, RecipeCollectionPresentation, RecipeCollectionPresentation>() {
    @Inject
    lateinit var mTransformer: RecipeCollectionTransformer

    /** Injects through this class's own component method, which also fills the base's fields. */
    override fun inject() {
        App.getComponent().inject(this)
    }

    /**
     * The first page comes from mPath. Later pages use nextPagePath.
     */
    override fun createObservable(): Observable<RecipeCollectionPresentation> {
        return loadPage(mPath)
    }

    override fun loadContentObservable(): Observable<RecipeCollectionPresentation> {
        return loadPage(nextPagePath)
    }

    /**
     * Every page goes through the same proxy lookup and transformer, so pages differ only by path.
     */
    private fun loadPage(path: String): Observable<RecipeCollectionPresentation> {
        return apiManager.proxyForPath(path).fetchCollection(path).map { mTransformer.transform(it) }
    }
}
