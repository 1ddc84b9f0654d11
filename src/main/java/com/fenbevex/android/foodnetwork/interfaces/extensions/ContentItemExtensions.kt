/*
 * Turns ad placement config into ad presentations and binds rating models onto rating bars.
 * createAdPresentation parses the ad's size string and chooses the presentation type from the ad's
 * type field.
 */
package com.fenbevex.android.foodnetwork.interfaces.extensions

import com.google.android.gms.ads.AdSize
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.FixedAdPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.RepeatingAdPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingPresentationModel
import com.fenbevex.android.foodnetwork.models.dto.config.Config
import com.fenbevex.android.foodnetwork.util.setVisibility
import com.fenbevex.android.foodnetwork.views.LabeledRatingBar

/**
 * Parses a size written as "WIDTHxHEIGHT".
 */
private fun parseAdSize(size: String): AdSize {
    // A size of 300x250 yields width 300 and height 250. A value with no x, or with a non-numeric
    // part, throws, and any parts after the second are ignored.
    val dimensions = size.split('x').map { it.toInt() }
    return AdSize(dimensions.first(), dimensions.secondOrThrow())
}

fun List<Config.AdPlacement.Ad>?.createAdPresentation(index: Int): AdPresentation {
    // Throws if index is outside the list, including on an empty or missing list.
    val ad = this!![index]
    val adId = ad.id.emptyIfNull()
    val size = parseAdSize(ad.size)
    // Only the exact type fixed gives a fixed ad. Any other type, or a null one, gives a repeating
    // ad whose missing start and frequency become -1.
    return if (ad.type == "fixed") {
        FixedAdPresentation(adId, size.height, size.width, ad.location.emptyIfNull())
    } else {
        RepeatingAdPresentation(adId, size.height, size.width, ad.start.orDefault(-1), ad.frequency.orDefault(-1))
    }
}

fun List<Config.AdPlacement.Ad>?.createFirstAdPresentation(): AdPresentation = createAdPresentation(0)

fun LabeledRatingBar.bindRatingBar(ratingPresentation: RatingPresentationModel) {
    setRating(ratingPresentation.rating)
    setLabel(ratingPresentation.reviewText)
    setVisibility(ratingPresentation.rating != -1F)
}

fun String?.emptyIfNull(): String = this ?: ""
