/*
 * Turns a Collection.Item into a BoardPresentation, building a localized item-count label from the
 * plurals.itemCount resource.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.mystuff

import android.content.Context

import com.fenbevex.android.foodnetwork.interfaces.extensions.intOrZero
import com.fenbevex.android.foodnetwork.interfaces.extensions.orDefault
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection

class BoardTransformer(private val context: Context) {
    fun transform(item: Collection.Item): BoardPresentation {
        // The integer count picks the plural form and fills the {count} placeholder. For example,
        // 3 selects the form for 3, and "{count}" is replaced by "3".
        val itemCount = item.itemCount.intOrZero()
        // The image passes the primary url to orDefault as the fallback for the primary template.
        // containsCard becomes the initial isSelected value.
        return BoardPresentation(
            item.id,
            item.type ?: "",
            item.itemName ?: "",
            context.resources
                .getQuantityString(com.fenbevex.android.foodnetwork.R.plurals.itemCount, itemCount)
                .replace("{count}", itemCount.toString()),
            item.shortTagLine ?: "",
            item.images?.primary?.template.orDefault(item.images?.primary?.url.orEmpty()) ,
            item.links?.link?.self.orEmpty(),
            item.containsCard
        )
    }
}
