@file:JvmName("PaginablePresentationUtilsKt")

package com.fenbevex.android.foodnetwork.util

import com.fenbevex.android.foodnetwork.interfaces.extensions.runIf
import com.fenbevex.android.foodnetwork.models.dto.ContentItemModel
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentationModel

fun <T : ContentItemModel> PaginablePresentationModel<T>?.update(
    newPresentation: PaginablePresentationModel<T>?,
    shouldOverwriteCurrentItems: Boolean = false
) {
    // No-op on a null receiver, a null argument, or the same instance. Clearing a shared list
    // would lose every item.
    if ((this != null && newPresentation != null)) {
        if (this !== newPresentation) {
            // Always replaced, even with null. By default new items are appended after the current
            // ones.
            this.nextPagePath = newPresentation.nextPagePath

            shouldOverwriteCurrentItems.runIf {
                this.items.clear()
            }

            this.items.addAll(newPresentation.items)
        }
    }
}
