/*
 * Shows a dialog fragment under a tag, after first dismissing and removing any fragment already
 * held under that tag. Errors during removal are logged and otherwise ignored. An
 * IllegalStateException from show, as when state has already been saved, is logged and the dialog
 * is not shown.
 */
package com.fenbevex.android.foodnetwork.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import timber.log.Timber

class DialogHelper {

    companion object {
        fun showDialog(activity: FragmentActivity, dialogFragment: DialogFragment, tag: String) {
            val manager: FragmentManager = activity.supportFragmentManager
            try {
                val previousFragment = manager.findFragmentByTag(tag)
                previousFragment?.let { (previousFragment as? DialogFragment)?.dismiss()
                    val ft2: FragmentTransaction = manager.beginTransaction()
                    ft2.remove(previousFragment)
                    ft2.commit()
                }
            } catch (e: Throwable) {
                Timber.d("error: ${e.message}")
            }

            try {
                dialogFragment.show(manager, tag)
            } catch (e: IllegalStateException) {
                Timber.d("stateloss: ${e.message}")
            }
        }
    }
}
