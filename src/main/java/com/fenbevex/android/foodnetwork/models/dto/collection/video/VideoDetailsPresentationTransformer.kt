/*
 * Builds a VideoDetailsPresentation from a Collection in one transform call, passing the
 * collection's fields to the constructor by position and reading both link strings from
 * collection.links.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.video

import com.fenbevex.android.foodnetwork.models.dto.collection.Collection

class VideoDetailsPresentationTransformer {

    fun transform(collection: Collection): VideoDetailsPresentation {
        val links = collection.links
        // The !! calls need name, description, images and images.primary to be non-null, or this
        // throws a NullPointerException; a missing save or saved link becomes an empty string.
        return VideoDetailsPresentation(
                collection.id,
                collection.name!!,
                collection.talentName,
                collection.description!!,
                collection.images!!.primary!!.url,
                collection.type,
                links.save?.self ?: "",
                links.saved?.self ?: "")
    }
}
