/*
 * Serializable content item holding a name and an ordered list of chef item presentations.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.chef

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.item.ChefItemPresentation

import java.io.Serializable

@ProvideEmptyConstructor
open class ChefsPresentation : ContentItem, Serializable {

    lateinit var chefs: ArrayList<ChefItemPresentation>
        @JvmName("getChefs") get
        private set
    lateinit var name: String
        @JvmName("getName") get
        private set

    /**
     * Only id and type pass through to ContentItem; its other two arguments are fixed to an empty
     * string and a Self around a new Link. Omitting chefs gives a fresh empty list per call.
     */
    constructor(
        id: String,
        type: String,
        name: String,
        chefs: ArrayList<ChefItemPresentation> = ArrayList()
    ) : super(id, type, "", ContentItem.Self(Link())) {
        this.name = name
        this.chefs = chefs
    }
}
