/*
 * Represents one board in a list: name, item-count label, tag line, image and link, plus a mutable
 * selection flag. equals and hashCode extend the base class's with name, itemCount and image.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.mystuff

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link

import java.io.Serializable

import org.apache.commons.lang3.StringUtils

open class BoardPresentation(
    id: String,
    type: String,
    var name: String,
    val itemCount: String,
    val shortTagLine: String,
    val image: String,
    val link: String,
    var isSelected: Boolean = false
) : ContentItem(id, type, "", ContentItem.Self(Link(link))), Serializable {

    /**
     * Empty strings everywhere and isSelected false.
     */
    constructor() : this("", "", "", "", "", "", "", false)

    /**
     * isNotBlank is false for empty or whitespace-only text, so only a tag line with visible
     * characters marks a board as sponsored.
     */
    fun isSponsored() = StringUtils.isNotBlank(shortTagLine)

    override fun equals(other: Any?): Boolean {
        // For two boards, a mismatch in itemCount, name or image fails at once, and otherwise the
        // base class decides. isSelected and shortTagLine are never compared.
        if (other is BoardPresentation) {
            if (itemCount != other.itemCount) return false
            if (name != other.name) return false
            if (image != other.image) return false
        }

        return super.equals(other)
    }

    /**
     * Hashes the fields that equals compares: the base class's, name, itemCount and image.
     */
    override fun hashCode(): Int {
        var hc = super.hashCode()
        hc = hc * 31 + name.hashCode()
        hc = hc * 31 + itemCount.hashCode()
        hc = hc * 31 + image.hashCode()
        return hc
    }
}
