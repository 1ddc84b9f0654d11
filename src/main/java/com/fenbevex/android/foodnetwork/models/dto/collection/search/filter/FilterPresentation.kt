/*
 * Holds one search filter for the UI: its display name, the name of its parent category and its
 * count.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.search.filter

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import java.io.Serializable

@ProvideEmptyConstructor
open class FilterPresentation : ContentItem, Serializable {

    lateinit var parentCategory : String
        private set
    lateinit var name: String
        private set
    var count: Int = 0
        private set

    /**
     * The given id becomes the ContentItem id, and ContentItem's other fields get empty defaults.
     */
    constructor(id: String, parentCategory: String, name: String, count : Int)
            : super(id, "", "",ContentItem.Self(Link())) {
        this.parentCategory = parentCategory
        this.name = name
        this.count = count
    }
}
