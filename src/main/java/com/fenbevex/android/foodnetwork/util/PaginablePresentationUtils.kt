/*
 * Merges a newly loaded page of a paginated presentation into the one already held. The next-page
 * path is copied over, and the new items are appended, or replace the old ones when overwriting is
 * requested. Nothing happens when either side is null. The class method works on untyped
 * presentations, and the extension does the same for typed models.
 */
package com.fenbevex.android.foodnetwork.util

import com.fenbevex.android.foodnetwork.interfaces.extensions.runIf
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.ContentItemModel
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentationModel

open class PaginablePresentationUtils {

    fun updatePresentation(
        presentation: PaginablePresentation<*>?,
        newPresentation: PaginablePresentation<*>?,
        overwriteCurrentItems: Boolean = false
    ) {
        if ((presentation != null && newPresentation != null)) {
            // Skipped for the same instance, since clearing first would empty the very list being
            // appended.
            if (presentation !== newPresentation) {
                presentation.nextPagePath = newPresentation.nextPagePath

                // For items [a, b] and new items [c], appending gives [a, b, c] and overwriting
                // gives [c].
                overwriteCurrentItems.runIf {
                    presentation.items.clear()
                }

                (presentation.items as ArrayList<ContentItem>).addAll(newPresentation.items)
            }
        }
    }
}

fun <T : ContentItemModel> PaginablePresentationModel<T>?.update(
    newPresentation: PaginablePresentationModel<T>?,
    shouldOverwriteCurrentItems: Boolean = false
) {
    if ((this != null && newPresentation != null)) {
        // Same-instance guard as above: without it, overwriting would clear the list before
        // copying from it.
        if (this !== newPresentation) {
            this.nextPagePath = newPresentation.nextPagePath

            shouldOverwriteCurrentItems.runIf {
                this.items.clear()
            }

            this.items.addAll(newPresentation.items)
        }
    }
}
