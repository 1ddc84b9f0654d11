package com.fenbevex.android.foodnetwork.fragments.home.saves.universal

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.fenbevex.android.foodnetwork.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Asks before a saved user or imported recipe is deleted. Delete hands the card id to
 * DeleteRecipeViewModel, whose subject the saves list listens to; cancel only closes.
 */
class DeleteRecipeConfirmationDialog : DialogFragment() {

    private val viewModel: DeleteRecipeViewModel by viewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val cardId = requireArguments().getString(ARG_CARD_ID).orEmpty()
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.delete_recipe_confirmation_message)
            .setPositiveButton(R.string.delete_recipe_confirmation_delete) { _, _ -> viewModel.deleteRecipe(cardId) }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        private const val ARG_CARD_ID = "card_id"
        val tag: String = DeleteRecipeConfirmationDialog::class.java.simpleName

        fun newInstance(cardId: String) = DeleteRecipeConfirmationDialog().apply {
            arguments = bundleOf(ARG_CARD_ID to cardId)
        }
    }
}
