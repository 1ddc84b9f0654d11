/*
 * Holds one saved folder's display data as a ContentItem: its name, item count, optional tag line,
 * three image URLs and a self link that wraps the given link. The superclass gets an empty second
 * argument. Equality and hashing extend the superclass versions with the count, name and image
 * fields.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.mystuff

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link

import java.io.Serializable

import org.apache.commons.lang3.StringUtils

open class FolderPresentation(id: String, var name: String, val itemCount: String, val shortTagLine: String, val topLeftImage: String, val bottomLeftImage: String, val rightImage: String, val link: String, var isSelected : Boolean = false):
    ContentItem(id,
        "",
        null,
        ContentItem.Self(Link(link))
    ),
    Serializable {

    /**
     * All fields are empty and the folder is unselected; NewFolderPresentation builds its
     * instances through this constructor.
     */
    constructor() : this("", "", "", "", "", "", "", "", false)

    /**
     * A tag line with any non-whitespace character marks the folder as sponsored, so the
     * transformer's empty default gives false.
     */
    fun isSponsored(): Boolean {
        return StringUtils.isNotBlank(shortTagLine)
    }

    /**
     * shortTagLine, link and isSelected are left out, so toggling selection never changes
     * equality. An object that is not a FolderPresentation goes straight to the superclass check.
     */
    override fun equals(other: Any?): Boolean {
        if (other is FolderPresentation) {
            if (itemCount != other.itemCount) return false;
            if (name != other.name) return false;
            if (topLeftImage != other.topLeftImage) return false;
            if (bottomLeftImage != other.bottomLeftImage) return false;
            if (rightImage != other.rightImage) return false;
        }
        return super.equals(other)
    }

    /**
     * Mixes in the same five fields that equals compares, so equal folders hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + itemCount.hashCode()
        result = 31 * result + topLeftImage.hashCode()
        result = 31 * result + bottomLeftImage.hashCode()
        result = 31 * result + rightImage.hashCode()
        return result
    }

}
