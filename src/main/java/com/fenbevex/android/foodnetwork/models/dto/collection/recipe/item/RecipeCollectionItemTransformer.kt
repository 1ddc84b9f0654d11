package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item

import android.view.View
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoTransformer
import com.fenbevex.android.foodnetwork.util.ContentItemUtils

/**
 * Builds RecipeCollectionItemPresentation rows from collection items. The "external-recipe" type
 * and every other type differ in thumbnail source, link source and which overlay icons show.
 */
@ProvideEmptyConstructor
open class RecipeCollectionItemTransformer(private val mContentItemUtils: ContentItemUtils,
                                           private val mVideoTransformer: VideoTransformer,
                                           private val mRatingTransformer: RatingTransformer) {

    /**
     * A null items list yields an empty result. Output order follows collection.items.
     */
    fun transform(collection: Collection): ArrayList<RecipeCollectionItemPresentation> {
        val models = ArrayList<RecipeCollectionItemPresentation>()
        collection.items?.forEach { item ->
            models.add(transform(item))
        }
        return models
    }

    /**
     * Missing strings fall back to "", so the presentation never receives null text. External
     * recipes use the primary image url, while other types use its template.
     */
    fun transform(item: Collection.Item): RecipeCollectionItemPresentation {
        val image = item.images?.primary
        val thumb = image?.template ?: ""
        val defaultThumb = image?.url ?: ""
        val talentPicture = item.images?.talentThumbnail?.template ?: ""

        when (item.type) {
            "external-recipe" -> return RecipeCollectionItemPresentation(
                    id = item.id,
                    title = item.itemName ?: "",
                    talentImage = talentPicture,
                    talentName = "",
                    previewImage = defaultThumb,
                    posterImage = mContentItemUtils.applyDimensions(defaultThumb),
                    link = item.links?.web?.self ?: "",
                    videoPresentation = mVideoTransformer.transform(item),
                    videoIconVisibility = View.INVISIBLE,
                    onNowVisibility = View.INVISIBLE,
                    externalUrlVisibility = View.VISIBLE,
                    type = "external-recipe",
                    rating = mRatingTransformer.transform(item))
            // Every other type is handled as a regular recipe
            else -> {
                // This runs before mVideoTransformer.transform(item) below, so that call sees the
                // item set as its own video.
                item.video = item
                // Non-external items must carry links.link, or the canonicalPath line throws a
                // NullPointerException.
                return RecipeCollectionItemPresentation(
                        id = item.id,
                        title = item.itemName ?: "",
                        talentImage = talentPicture,
                        talentName = getTalentName(item),
                        previewImage = thumb,
                        posterImage = mContentItemUtils.applyDimensions(thumb),
                        link = item.links?.link!!.self,
                        videoPresentation = mVideoTransformer.transform(item),
                        videoIconVisibility = getVideoIconVisibility(item),
                        onNowVisibility = mContentItemUtils.getVisibility(item.onNow),
                        externalUrlVisibility = View.GONE,
                        type = "recipe",
                        rating = mRatingTransformer.transform(item)
                )
            }
        }
    }
}
