/*
 * Binds rating and video-tag data into their custom views and shows or hides each view through
 * ViewUtils.setViewShown, depending on whether there is anything to display.
 */
package com.fenbevex.android.foodnetwork.util

import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingPresentation
import com.fenbevex.android.foodnetwork.views.LabeledRatingBar
import com.fenbevex.android.foodnetwork.views.VideoTagView

import org.apache.commons.lang3.StringUtils

open class ContentViewUtils(private val mViewUtils: ViewUtils) {
    private val tag = ContentViewUtils::class.java.simpleName

    fun bindRating(ratingPresentation: RatingPresentation, ratingBar: LabeledRatingBar) {
        ratingBar.apply {
            setRating(ratingPresentation.rating)
            setLabel(ratingPresentation.reviewText)
            // A rating of exactly -1.0 means no rating and hides the bar. Any other value,
            // including 0, shows it.
            mViewUtils.setViewShown(ratingPresentation.rating != -1.0f, this)
        }
    }

    fun bindVideoTag(videoTagLabel: String, videoTagView: VideoTagView) {
        videoTagView.apply {
            setLabel(videoTagLabel)
            // An empty or whitespace-only label hides the tag.
            mViewUtils.setViewShown(StringUtils.isNotBlank(videoTagLabel), this)
        }
    }
}
