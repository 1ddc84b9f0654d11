/*
 * Fallback holder for unrecognised item types. Binding logs an error that names the type and
 * leaves the view as inflated.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.view.View
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem
import timber.log.Timber

class UnknownItemViewHolder(
    view: View
) : SingleRecipeViewHolder(view) {

    override fun bind(item: SingleRecipeAdapterItem) {
        val message = "Unknown item type, ${item.type}"
        // The exception is created only so that Timber logs it with a stack trace. It is never
        // thrown, so binding continues.
        Timber.e(IllegalStateException(message), message)
    }
}
