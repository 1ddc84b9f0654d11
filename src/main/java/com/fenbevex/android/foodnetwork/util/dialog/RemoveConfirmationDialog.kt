package com.fenbevex.android.foodnetwork.util.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.fenbevex.android.foodnetwork.R

/**
 * Asks the user to confirm a removal: their own recipe review, or a saved recipe. Confirming calls
 * the listener's onConfirm; cancelling, or dismissing the dialog any other way, calls onDismiss.
 */
class RemoveConfirmationDialog : DialogFragment() {

    interface Callback {
        fun onConfirm()
        fun onDismiss()
    }

    /** What is removed: the question asked and the label of the confirming button. */
    enum class ConfirmationDialogType(@StringRes val message: Int, @StringRes val confirmLabel: Int) {
        ReviewRemove(R.string.are_you_sure_delete_review, R.string.new_review_dialog_delete),
        RecipeRemove(R.string.delete_recipe_confirmation_message, R.string.delete_recipe_confirmation_delete)
    }

    private var listener: Callback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val type = requireArguments().getSerializable(ARG_TYPE) as ConfirmationDialogType
        return AlertDialog.Builder(requireContext())
            .setMessage(type.message)
            .setPositiveButton(type.confirmLabel) { _, _ -> listener?.onConfirm() }
            .setNegativeButton(R.string.cancel) { _, _ -> listener?.onDismiss() }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDismiss()
    }

    companion object {
        private const val ARG_TYPE = "arg_confirmation_type"

        fun newInstance(listener: Callback, type: ConfirmationDialogType): RemoveConfirmationDialog =
            RemoveConfirmationDialog().apply {
                this.listener = listener
                arguments = Bundle().apply { putSerializable(ARG_TYPE, type) }
            }

        fun dialogTag(): String = RemoveConfirmationDialog::class.java.simpleName
    }
}
