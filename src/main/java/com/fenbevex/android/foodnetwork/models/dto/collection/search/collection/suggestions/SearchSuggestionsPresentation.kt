/*
 * Carries a named list of suggested search strings for the UI, with ContentItem given only the id
 * and empty defaults.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.suggestions

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import java.io.Serializable

@ProvideEmptyConstructor
open class SearchSuggestionsPresentation : ContentItem, Serializable {

    lateinit var searches: ArrayList<String>
        private set
    lateinit var name: String
        private set

    /**
     * searches defaults to a new empty list when omitted; a list passed in is stored by reference.
     */
    constructor(id: String, name: String, searches: ArrayList<String> = arrayListOf())
            : super(id, "", "",ContentItem.Self(Link())) {
        this.name = name
        this.searches = searches
    }
}
