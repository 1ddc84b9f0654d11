/*
 * Converts a fetched Collection into home child presentation cards. The collection-level transform
 * builds a HomeChildPresentation with the configured collection ad placement. It then runs each
 * item through the per-item transform, which picks a card class from the item's type string. Items
 * whose type is unsupported yield null and are logged and dropped, so the output can hold fewer
 * items than the input.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.home.child

import android.util.Log
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoTransformer
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider
import com.fenbevex.android.foodnetwork.util.ContentItemUtils
import com.fenbevex.android.foodnetwork.util.DateUtils

@ProvideEmptyConstructor
class HomeChildTransformer
constructor(private val mContentItemUtils: ContentItemUtils,
                    private val mVideoTransformer: VideoTransformer,
                    private val mConfigPresentationProvider: ConfigPresentationProvider,
                    private val mRatingTransformer: RatingTransformer,
                    private val mDateUtils: DateUtils)
{
    private var TAG = HomeChildTransformer::class.java.simpleName

    // Missing names and links become empty strings, and counts and lengths become text through
    // toString. images is force-unwrapped, so an item of a handled type with null images throws
    // NullPointerException.
    fun transform(it: Collection.Item): HomeChildItemPresentation?
    {
        var kContentItem: HomeChildItemPresentation? = null
        // A type not listed here, including a null type, leaves kContentItem null.
        when (it.type)
        {
            "show" ->
            {
                // Shows carry recipeCount as their count, and onNow is mapped to a state through
                // getVisibility.
                kContentItem = HomeShowItemPresentation(it.id, it.type ?: "", it.itemName
                        ?: "", it.links?.link?.self
                        ?: "", it.recipeCount.toString(), it.images!!.primary?.template
                        ?: "", it.links?.save?.self
                        ?: "", it.links?.saved?.self
                        ?: "", mContentItemUtils.getVisibility(it.onNow))
            }
            "video-collection" ->
            {
                // Video collections pass four image templates (primary, secondary1, secondary2,
                // secondary3) and itemCount.
                kContentItem = HomeVideoCollectionItemPresentation(it.id, it.type ?: "", it.itemName
                        ?: "", it.links?.link?.self
                        ?: "", it.images!!.primary?.template
                        ?: "", it.images!!.secondary1?.template ?: "", it.images!!.secondary2?.template
                        ?: "", it.links?.save?.self
                        ?: "", it.links?.saved?.self
                        ?: "", it.images!!.secondary3?.template
                        ?: "", it.itemCount.toString())
            }
            "marketing-collection" ->
            {
                // Marketing collections are recognised but still produce null. The collection
                // transform therefore drops them and logs them again at error level.
                Log.d(TAG, "No support for type " + it.type)
            }
            "recipe-collection" ->
            {
                // By the constructor's order, secondary1 fills the top-left tile and secondary2
                // the bottom-left tile. Primary fills both the right tile and the detail image
                // that becomes posterImage.
                kContentItem = HomeRecipeCollectionItemPresentation(it.id, it.type ?: "", it.itemName
                        ?: "", it.links?.link?.self
                        ?: "", it.images!!.secondary1?.template
                        ?: "", it.images!!.secondary2?.template
                        ?: "", it.images!!.primary?.template
                        ?: "", it.links?.save?.self
                        ?: "", it.links?.saved?.self
                        ?: "", it.images!!.primary?.template
                        ?: "", it.itemCount.toString())
            }

            "video" ->
            {
                // Videos also pass the recipe link, the talent name, videoLength as text, and the
                // result of mVideoTransformer.transform for the same item.
                kContentItem = HomeVideoItemPresentation(it.id, it.type ?: "", it.itemName
                        ?: "", it.links?.link?.self ?: "", it.links?.recipe?.self
                        ?: "", it.talentName ?: "", it.images!!.primary?.template
                        ?: "", it.videoLength.toString(), it.links?.save?.self
                        ?: "", it.links?.saved?.self ?: "", mVideoTransformer.transform(it))
            }
            "recipe" ->
            {
                // The chef image uses the talentThumbnail url, not a template. shortTagLine fills
                // recipeOfTheDay, and the rating comes from mRatingTransformer.
                kContentItem = HomeRecipeItemPresentation(it.id, it.type ?: "", it.itemName
                        ?: "", it.links?.link?.self
                        ?: "", it.images!!.primary?.template
                        ?: "", it.images!!.talentThumbnail?.url
                        ?: "", it.links?.save?.self
                        ?: "", it.links?.saved?.self
                        ?: "", mRatingTransformer.transform(it), it.shortTagLine
                        ?: "")
            }
        }
        return kContentItem
    }

    fun transform(collection: Collection): HomeChildPresentation
    {
        // The ad placement is read from the config provider's adPlacementPresentation.collection.
        // The items list starts empty.
        val homeChildPresentation = HomeChildPresentation(collection.id, collection.type, mConfigPresentationProvider.config.adPlacementPresentation.collection)
        // A null item list gives a presentation with no items.
        collection.items?.let {
            for (item in it)
            {
                // Source order is kept. Each null result is logged with the item and skipped.
                transform(item)?.let { it1 -> homeChildPresentation.items.add(it1) } ?: Log.e(TAG, "Item not supported -$item")
            }
        }
        return homeChildPresentation
    }
}
