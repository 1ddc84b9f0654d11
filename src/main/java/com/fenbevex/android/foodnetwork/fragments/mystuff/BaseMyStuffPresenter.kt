/*
 * Shared base for the paginated "my stuff" presenters. Four recipe box links from the config
 * decide which of four transformers turns a fetched collection into a presentation. sort refetches
 * the current path in the chosen order, picks the transformer by matching mPath against those
 * links and shows the result on the view. createObservable completes without emitting, so the
 * initial observable supplies no content itself.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff

import com.fenbevex.android.foodnetwork.activities.base.PaginablePresenter
import com.fenbevex.android.foodnetwork.api.services.Sort
import com.fenbevex.android.foodnetwork.interfaces.PaginableContentView
import com.fenbevex.android.foodnetwork.interfaces.extensions.applyIoToMainSchedulers
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyRecipeCollectionsTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyVideosTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionTransformer
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider
import rx.Observable

abstract class BaseMyStuffPresenter<VIEW : PaginableContentView<in PAGINATING_CONTENT, in T>, T: ContentItem, PAGINATING_CONTENT: PaginablePresentation<*>>
    : PaginablePresenter<VIEW, T, PAGINATING_CONTENT>() {

    companion object {}

    lateinit var configPresentationProvider: ConfigPresentationProvider
    lateinit var myRecipeCollectionsTransformer: MyRecipeCollectionsTransformer
    lateinit var recipeCollectionTransformer: RecipeCollectionTransformer
    lateinit var myBoardsTransformer: MyBoardsTransformer
    lateinit var videosTransformer: MyVideosTransformer

    /**
     * These four getters read the config again on every access, unlike recipeBox below, which
     * keeps the first value it reads.
     */
    val collectionLink: String get() = configPresentationProvider.config.recipeBox.collectionLink
    val videoLink: String get() = configPresentationProvider.config.recipeBox.videoLink
    val boardsLink: String get() = configPresentationProvider.config.recipeBox.boardsLink
    val recipeLink: String get() = configPresentationProvider.config.recipeBox.recipeLink

    fun sort(sort: Sort) {
        // The flag is true only for CREATED and CHRONO. For example, Sort.CREATED passes true and
        // every other Sort passes false.
        apiManager.proxyForPath(mPath)
            .fetchSortedCollectionFlagged(mPath, sort == Sort.CREATED || sort == Sort.CHRONO, sort)
            .applyIoToMainSchedulers()
            .flatMap { collection ->
                when (mPath) {
                    // mPath is checked against the cached links in this order, and the first match
                    // wins. Any other path goes to recipeCollectionTransformer with true.
                    recipeBox.boardsLink -> myBoardsTransformer.transform(collection)
                    recipeBox.videoLink -> videosTransformer.transform(collection)
                    recipeBox.collectionLink -> myRecipeCollectionsTransformer.transform(collection)
                    else -> recipeCollectionTransformer.transform(collection, true)
                }.let { Observable.just(it) }
            }
            .subscribe({ presentation ->
                subscribe {
                    // The presentation is cast to T and passed to displayItem on the view handed
                    // to the subscribe callback. Fetch or transform errors are only printed, so on
                    // failure the view gets no update.
                    it.displayItem(presentation as T)
                }
            }, { error -> error.printStackTrace() })
    }

    /**
     * Completes at once with no items.
     */
    public override fun createObservable() = Observable.empty<T>()

    /**
     * Evaluated on first access and reused afterwards, so sort matches against these links even if
     * the config later changes.
     */
    val recipeBox by lazy { configPresentationProvider.config.recipeBox }
}
