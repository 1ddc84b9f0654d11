/*
 * Presentation model for a chef entry that adds a chef image URL to the fields DetailPresentation
 * holds.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.chef.item

import com.fenbevex.android.foodnetwork.models.dto.collection.detail.DetailPresentation
import java.io.Serializable

class ChefItemPresentation : DetailPresentation, Serializable {
    lateinit var chefImageUrl: String
        private set

    constructor(id: String,
                type: String,
                title: String,
                chefImageUrl: String,
                posterImage: String,
                link: String
    ) : super(id, type, title, posterImage, link) {
        this.chefImageUrl = chefImageUrl
    }

    /**
     * This no-argument form leaves chefImageUrl unset, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    constructor()
}
