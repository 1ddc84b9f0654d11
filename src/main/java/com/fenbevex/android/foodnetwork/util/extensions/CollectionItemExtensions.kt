/*
 * Derives display values from a CollectionItem: a headline broken before each "for", image
 * templates picked by a fixed priority, instructor names, instructors and brands combined, and a
 * rating whose text form depends on its numeric form.
 */
package com.fenbevex.android.foodnetwork.util.extensions

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero

/**
 * Every whole word "for" gets a line break inserted before it. A null headline falls back to title.
 */
fun CollectionItem.formatHeadline(): String =
    headline?.replace(Regex("\\bfor\\b"), "\nfor") ?: title.orEmpty()

// Returns the first non-empty image source, checked in order of priority
fun CollectionItem.getImageUrls(): List<String> {
    // A "Food Network Kitchen" brand image beats every other source, even when there are several
    // instructors.
    val foodNetworkKitchen = brands?.firstOrNull { it.name == "Food Network Kitchen" }?.images?.profileImage?.template
    if (!foodNetworkKitchen.isNullOrEmpty()) {
        return listOf(foodNetworkKitchen)
    }
    // With two or more instructors, all their non-null templates are returned instead of a single
    // image.
    if (instructors?.size.valueOrZero() > 1) {
        return instructors?.mapNotNull {
            it.images?.profileImage?.template
        } ?: emptyList()
    }
    val firstInstructor = instructors?.firstOrNull()?.images?.profileImage?.template
    if (!firstInstructor.isNullOrEmpty()) {
        return listOf(firstInstructor)
    }
    val foodNetworkMagazine = brands?.firstOrNull { it.name == "Food Network Magazine" }?.images?.profileImage?.template
    if (!foodNetworkMagazine.isNullOrEmpty()) {
        return listOf(foodNetworkMagazine)
    }
    val featured = featuredInstructor?.images?.profileImage?.template
    if (!featured.isNullOrEmpty()) {
        return listOf(featured)
    }
    val cardImage = images?.cardImage?.template
    return if (cardImage.isNullOrEmpty()) {
        emptyList()
    } else {
        listOf(cardImage)
    }
}

fun CollectionItem.getInstructorNames() =
    instructors?.joinToString { it.name.toString() } ?: ""

fun CollectionItem.getAllInstructors() =
    (instructors.orEmpty()) + (brands.orEmpty())

fun CollectionItem.getRating() = averageRating?.toFloat() ?: 0f
/**
 * getRating turns a null average into 0, so null or non-positive ratings give ""; 4.56 gives
 * "4.6".
 */
fun CollectionItem.formatRating() =
    if (getRating() > 0) "%.1f".format(averageRating) else ""
