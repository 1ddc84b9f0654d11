package com.fenbevex.android.foodnetwork.util

import com.fenbevex.android.foodnetwork.interfaces.extensions.runIf
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation

open class PaginablePresentationUtils {

    fun updatePresentation(
        presentation: PaginablePresentation<*>?,
        newPresentation: PaginablePresentation<*>?,
        overwriteCurrentItems: Boolean = false
    ) {
        // Does nothing if either side is null. With the same instance, clearing would empty both
        // lists, and appending would duplicate items.
        if ((presentation != null && newPresentation != null)) {
            if (presentation !== newPresentation) {
                // Always replaced, even with null. Items are appended unless overwrite is
                // requested, and items must be an ArrayList.
                presentation.nextPagePath = newPresentation.nextPagePath

                overwriteCurrentItems.runIf {
                    presentation.items.clear()
                }

                (presentation.items as ArrayList<ContentItem>).addAll(newPresentation.items)
            }
        }
    }
}
