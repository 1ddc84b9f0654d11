/*
 * Presents a recipe-box state as a ContentItem, holding a saved flag and an item id while the
 * other ContentItem fields stay empty.
 */
package com.fenbevex.android.foodnetwork.models.dto.responses.recipebox

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link

import java.io.Serializable

@ProvideEmptyConstructor
open class RecipeBoxPresentation : ContentItem, Serializable {

    /**
     * Only the constructor sets this, because the private setter blocks writes from outside.
     */
    var isSaved: Boolean = false
        private set

    /**
     * The two empty strings and a Self built from a default Link fill the parent's other required
     * fields.
     */
    constructor(isSaved: Boolean, id: String) : super(id, "", "", ContentItem.Self(Link())) {
        this.isSaved = isSaved
    }

}
