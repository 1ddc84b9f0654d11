/*
 * Serializable ContentItem that groups the presentations of a home collection's items under the
 * collection's id and type.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.home

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import com.fenbevex.android.foodnetwork.models.dto.collection.item.home.HomeCollectionItemPresentation
import java.io.Serializable

@ProvideEmptyConstructor
class HomeCollectionPresentation : ContentItem, Serializable {
    lateinit var items: ArrayList<HomeCollectionItemPresentation>
        private set

    constructor(id: String,
                type: String,
                items: ArrayList<HomeCollectionItemPresentation> = arrayListOf()
    ) : super(id, type, "", ContentItem.Self(Link())) {
        this.items = items
    }

    constructor() : super()
}
