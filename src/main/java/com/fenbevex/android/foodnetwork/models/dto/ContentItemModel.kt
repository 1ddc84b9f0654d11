package com.fenbevex.android.foodnetwork.models.dto

import java.io.Serializable

/**
 * Parent Content Model that all content items should be implementing
 */
interface ContentItemModel : Serializable {
    /**
     * id and expiresAt are the fields ContentItem uses for equality and hashing.
     */
    var id: String
    var expiresAt: String?
    var type: String
    var links: ContentItem.Self

}
