/*
 * Holds one show's details as a content item: its id, type, links, optional expiry, name, images,
 * seasons and optional talent.
 */
package com.fenbevex.android.foodnetwork.models.dto.shows

import com.veltavo.fnplus.shared.network.dto.ContentItemModel
import com.veltavo.fnplus.shared.network.dto.Links
import com.fenbevex.android.foodnetwork.models.dto.Images
import java.io.Serializable

data class ShowDetailsResponse(
        var id: String,
        var type: String,
        var links: Links,
        var expiresAt: String? = null,
        val name: String,
        val description: String? = "",
        val images: Images,
        val seasons: List<Season>,
        val talent: Talent?
) : ContentItemModel {

    /**
     * Open and Serializable, so a talent entry can be subclassed and written with Java
     * serialization.
     */
    open class Talent(
            var type: String,
            var id: String,
            var name: String,
            var descripion: String?
    ) : Serializable
}
