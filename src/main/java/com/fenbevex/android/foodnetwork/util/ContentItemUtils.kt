/*
 * Shared helpers for content items and collections: an expiry check against ISO 8601 timestamps,
 * model-to-item conversion, tablet image URL sizing, video labels and flags, next-page links and a
 * view-visibility mapping. Expiry and sizing depend on the injected DateUtils and SystemUtils,
 * while labels come from string resources through the Context.
 */
package com.fenbevex.android.foodnetwork.util

import android.content.Context
import android.view.View

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.interfaces.extensions.intOrZero
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.ContentItemModel
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection

import java.util.Date

import org.apache.commons.lang3.StringUtils

open class ContentItemUtils(private val mContext: Context,
                            private val mSystemUtils: SystemUtils,
                            private val mDateUtils: DateUtils) {
    /**
     * A single process-wide holder: currentState is mutable and shared by every caller, while the
     * other three values are fixed.
     */
    object Video {
        val defaultState = 0
        var currentState = 1
        const val HAS_VIDEO = 1
        const val NO_VIDEO = 0
    }

    /**
     * A missing expiresAt, or no item at all (a screen showing none), counts as expired, which
     * forces a fresh fetch.
     */
    fun isExpired(contentItem: ContentItem?): Boolean {
        var isExpired = true

        val expiresAt = contentItem?.expiresAt
        if (expiresAt != null) {
            val expires = mDateUtils.ISO8601DateFormat.parse(expiresAt)
            // Only a time strictly before now counts as expired, so an expiresAt equal to the
            // current millisecond is still valid.
            isExpired = expires.time < Date().time
        }

        return isExpired
    }

    /**
     * The model as a ContentItem: one that already is one is returned as it is, any other model is copied
     * into a plain ContentItem with its id, type, expiry and links.
     */
    fun toContentItem(model: ContentItemModel): ContentItem =
        model as? ContentItem ?: ContentItem(model.id, model.type, model.expiresAt, model.links)

    /**
     * Only tablets fill in the placeholders, with $width set to getScreenSize() and $height to
     * half of it: a size of 1200 gives width 1200 and height 600. Phones get the template back
     * with its placeholders untouched.
     */
    fun applyDimensions(templateUrl: String): String {
        return if (mSystemUtils.isTablet()) {
            templateUrl
                    .replace("\$height", (mSystemUtils.getScreenSize() / 2).toString())
                    .replace("\$width", mSystemUtils.getScreenSize().toString())
        } else templateUrl
    }

    /**
     * Three cases: more than one video puts the count into the amount string's {amount}, so 3
     * fills in 3. Exactly one video with exactly one loaded item gives that item's videoLength as
     * text. Anything else, such as zero videos, gives "".
     */
    fun getVideoLabel(collection: Collection): String {
        var label = ""
        val videoCount = collection.videoCount
        val videoCollection = collection.videos
        val videoCollectionItemCount = videoCollection?.items

        if (videoCount > 1) {
            label = mContext.getString(R.string.amount_videos)
            label = label.replace("{amount}", videoCount.toString())
        } else if (videoCount == 1 && videoCollectionItemCount?.size.intOrZero() == 1) {
            label = collection.videos?.items?.get(0)?.videoLength.toString()
        }
        return label
    }

    /**
     * A null model, a model that is not a ContentItem, or a null videoCount all count as having no
     * videos.
     */
    fun hasVideos(model: ContentItemModel?): Boolean {
        val contentItem = model as? ContentItem
        return contentItem?.videoCount.intOrZero() > 0
    }

    fun getItemType(item: ContentItem?): String {
        return if (hasVideos(item)) "Vid" else "Recipe"
    }

    /**
     * A non-blank nextPagePath wins. Otherwise the self URL of links.next is used, or "" when
     * there is no next link.
     */
    fun getNextPageUrl(collection: Collection): String {
        var nextPagePath = collection.nextPagePath ?: ""
        if (!StringUtils.isNotBlank(nextPagePath)) {
            val link = collection.links.next
            nextPagePath = link?.self.orEmpty()
        }
        return nextPagePath
    }

    fun getVisibility(visible: Boolean): Int {
        // INVISIBLE hides the view but keeps its layout space, unlike GONE.
        return if (visible) View.VISIBLE else View.INVISIBLE
    }
}
