/*
 * Turns a Collection into a ChefsPresentation by passing each collection item through an injected
 * ChefItemTransformer and copying the collection's id, type and name.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.chef

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.item.ChefItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.item.ChefItemTransformer

@ProvideEmptyConstructor
class ChefsTransformer {

    private lateinit var mChefItemTransformer: ChefItemTransformer

    constructor(
        mChefItemTransformer: ChefItemTransformer
    ) {
        this.mChefItemTransformer = mChefItemTransformer
    }

    /**
     * Item order is kept, so three items give three chefs in the same order; null items give an
     * empty list, and a null name gives an empty string.
     */
    fun transform(collection: Collection): ChefsPresentation {
        val chefs = ArrayList<ChefItemPresentation>()
        collection.items?.forEach{ chef ->
            chefs.add(mChefItemTransformer.transform(chef))
        }
        return ChefsPresentation(collection.id, collection.type, collection.name ?: "", chefs)
    }
}
