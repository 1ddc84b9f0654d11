/*
 * Turns a content item into a SharingCardBundle, which holds the composed share-card text and a
 * local Uri of a saved preview image. The card text comes from an API fetch through ApiManager, is
 * shaped by a transformer, and is worded by CardShareMessageComposer. The image is loaded by
 * ImageUtils, saved by BitmapUtils and bridged from an RxJava 2 source to an RxJava 1 Observable
 * with buffering. The two halves are zipped, so a bundle is emitted only after both sides emit,
 * and an error on either side fails the whole share.
 */
package com.fenbevex.android.foodnetwork.util.saves.share

import android.net.Uri
import com.fenbevex.android.foodnetwork.api.ApiManager
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeRecipeCollectionItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeVideoItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoDetailsPresentation
import com.fenbevex.android.foodnetwork.util.BitmapUtils
import com.fenbevex.android.foodnetwork.util.ImageUtils
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import rx.Observable
import rx.functions.Func2

class ShareManager(
    private val apiManager: ApiManager,
    private val imageUtils: ImageUtils,
    private val bitmapUtils: BitmapUtils,
    private val cardShareMessageComposer: CardShareMessageComposer,
    private val recipeCollectionTransformer: RecipeCollectionTransformer,
    private val recipeDetailTransformer: RecipeDetailTransformer,
) {
    /**
     * Picks the loader by runtime type, checked from top to bottom: home videos first, then either
     * collection type, and every other item is treated as a recipe. The image request is built
     * from image() alongside it. zipWith pairs the n-th card with the n-th Uri, so both sides must
     * emit before any bundle appears.
     */
    fun share(presentation: SaveableItem) = when (presentation) {
        is HomeVideoItemPresentation -> loadVideo(presentation)
        is HomeRecipeCollectionItemPresentation -> loadCollection(presentation)
        is RecipeCollectionPresentation -> loadCollection(presentation)
        else -> loadRecipe(presentation)
    }.zipWith(
        loadImage(presentation.image()),
        Func2<SharingCardData, Uri, SharingCardBundle> { cardItem, imageUri ->
            SharingCardBundle(cardItem, imageUri)
        }
    )

    /**
     * Needs no API fetch, because the card is built from details already loaded and wrapped with
     * Observable.just, so only the image load can delay or fail it. The subject is the
     * description, and both bodies fall back to an empty URL when links.web is null.
     */
    fun shareVideo(presentation: VideoDetailsPresentation) =
        loadImage(presentation.imageUrl)
            .zipWith(
                Observable.just(object : SharingCardData {
                    // These properties are getters rather than stored values, so the text is
                    // composed again on every read; the same holds for every card object in this
                    // class.
                    override val type: String
                        get() = presentation.type
                    override val name: String
                        get() = presentation.name
                    override val subject: String
                        get() = presentation.description
                    override val emailBody: String
                        get() = cardShareMessageComposer.buildVideoEmail(
                            presentation.description,
                            presentation.links.web?.self ?: ""
                        )
                    override val textBody: String
                        get() = cardShareMessageComposer.buildVideoText(
                            presentation.name,
                            presentation.links.web?.self ?: ""
                        )
                }),
                Func2<Uri?, SharingCardData, SharingCardBundle> { imageUri, cardItem ->
                    SharingCardBundle(cardItem, imageUri!!)
                }
            )

    /**
     * Fetches the item at links.link.self and shapes it with the recipe detail transformer. The
     * card's subject is just the video name, and both bodies use the transformed web URL.
     */
    private fun loadVideo(presentation: HomeVideoItemPresentation): Observable<SharingCardData> =
        apiManager.proxyForPath(presentation.links.link.self)
            .fetchCollection(presentation.links.link.self)
            .map { recipeDetailTransformer.transform(it) }
            .map<SharingCardData> {
                object : SharingCardData {
                    override val type: String
                        get() = it.type
                    override val name: String
                        get() = it.name
                    override val subject: String
                        get() = it.name
                    override val emailBody: String
                        get() = cardShareMessageComposer.buildVideoEmail(it.name, it.webUrl)
                    override val textBody: String
                        get() = cardShareMessageComposer.buildVideoText(it.name, it.webUrl)
                }
            }

    /**
     * Used by both collection presentation types. It fetches from link() and uses the transformed
     * title as the name, the subject and the name inside both bodies.
     */
    private fun loadCollection(presentation: SaveableItem): Observable<SharingCardData> =
        apiManager.proxyForPath(presentation.link())
            .fetchCollection(presentation.link())
            .map { recipeCollectionTransformer.transform(it) }
            .map<SharingCardData> {
                object : SharingCardData {
                    override val type: String
                        get() = it.type
                    override val name: String
                        get() = it.title
                    override val subject: String
                        get() = it.title
                    override val emailBody: String
                        get() = cardShareMessageComposer.buildCollectionEmail(it.title, it.webUrl)
                    override val textBody: String
                        get() = cardShareMessageComposer.buildCollectionText(it.title, it.webUrl)
                }
            }

    /**
     * Handles any item not matched above. The subject and both bodies include the chef name taken
     * from talentName, and the email also adds the store link through the composer.
     */
    private fun loadRecipe(presentation: SaveableItem): Observable<SharingCardData> =
        apiManager.proxyForPath(presentation.link())
            .fetchCollection(presentation.link())
            .map { recipeDetailTransformer.transform(it) }
            .map<SharingCardData> {
                object : SharingCardData {
                    override val type: String
                        get() = it.type
                    override val name: String
                        get() = it.name
                    override val subject: String
                        get() = cardShareMessageComposer.buildRecipeSubject(it.name, it.talentName)
                    override val emailBody: String
                        get() = cardShareMessageComposer
                            .buildRecipeEmail(it.name, it.talentName, it.webUrl)
                    override val textBody: String
                        get() = cardShareMessageComposer
                            .buildRecipeText(it.name, it.talentName, it.webUrl)
                }
            }

    // Fills the size placeholders of the image URL and stores the loaded bitmap for sharing
    private fun loadImage(url: String): Observable<Uri> = RxJavaInterop.toV1Observable(imageUtils
        .loadBitmap(
            url.replace("\$height", 240.toString())
                .replace("\$width", 320.toString())
        )
        .map { bitmapUtils.saveBitmap(it)!! }, BackpressureStrategy.BUFFER)

    companion object {
        private val tag = ShareManager::class.java.simpleName
    }
}
