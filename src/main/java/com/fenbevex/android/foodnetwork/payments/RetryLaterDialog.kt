package com.fenbevex.android.foodnetwork.payments

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.fenbevex.android.foodnetwork.R

/**
 * Tells the user that the purchase can't go on now and should be tried again later.
 */
class RetryLaterDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext(), R.style.DefaultAlert)
            .setMessage(R.string.generic_service_error_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        fun newInstance(): RetryLaterDialog = RetryLaterDialog()
    }
}
