/*
 * A single sort tab entry. Its position, display name and link are fixed at construction, while
 * id, type and expiry default to empty or null.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.sort

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor

@ProvideEmptyConstructor
open class SortPresentation(
        override var id: String = "",
        override var type: String = "",
        override var expiresAt: String? = null,
        override val sortPosition: Int,
        override val sortName: String,
        override val link: String
) : SortPresentationModel {

    /**
     * Lists all six properties; strings are single-quoted, but expiresAt is not, so a null prints
     * as null.
     */
    override fun toString(): String {
        return "SortPresentation(id='$id', type='$type', expiresAt=$expiresAt, sortPosition=$sortPosition, sortName='$sortName', link='$link')"
    }
}
