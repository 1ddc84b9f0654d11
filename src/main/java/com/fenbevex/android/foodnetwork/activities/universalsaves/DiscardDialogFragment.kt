package com.fenbevex.android.foodnetwork.activities.universalsaves

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.fenbevex.android.foodnetwork.R

/**
 * Asks whether the unsaved changes of a personal recipe should be dropped. Discard tells the
 * fragment that showed it (its parent, through [DiscardListener]); Cancel only closes the dialog.
 */
class DiscardDialogFragment : DialogFragment() {

    interface DiscardListener {
        fun onDiscard()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.edit_personal_recipe_discard_message)
            .setPositiveButton(R.string.discard) { _, _ -> (parentFragment as? DiscardListener)?.onDiscard() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    companion object {
        const val TAG_NAME = "DiscardDialogFragment"

        fun create() = DiscardDialogFragment()
    }
}
