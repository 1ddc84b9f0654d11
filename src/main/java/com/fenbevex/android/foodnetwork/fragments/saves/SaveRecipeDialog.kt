package com.fenbevex.android.foodnetwork.fragments.saves

import androidx.core.os.bundleOf
import com.veltavo.fnplus.shared.network.dto.CollectionItem

/**
 * The save sheet of the user's own recipes ("fn-user") and imported recipes: the
 * SaveContentBottomSheet of the item's card, carrying the recipe itself as well. A removal goes
 * back to the host as a TargetSelectionListener, like the bottom sheet's.
 */
class SaveRecipeDialog : SaveContentBottomSheet() {

    companion object {
        val tag: String = SaveRecipeDialog::class.java.simpleName

        private const val ARG_ITEM = "item"

        fun newInstance(cardId: String, target: Target, item: CollectionItem) = SaveRecipeDialog().apply {
            arguments = SaveContentBottomSheet.newInstance(cardId, target).requireArguments().apply {
                putAll(bundleOf(ARG_ITEM to item))
            }
        }
    }
}
