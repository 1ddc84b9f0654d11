/*
 * Builds and commits fragment transactions on an activity's manager or a fragment's child manager,
 * following a TargetFragment description, and shows dialogs by tag. Each transaction first points
 * the target at any fragment already registered under its class's simple name, so that instance is
 * reused. It then gets optional animations, a replace into the container tagged with that name,
 * and an optional back stack entry. Commits run asynchronously, so a lookup made right after a
 * call may not see the change.
 */
package com.fenbevex.android.foodnetwork.util

import android.annotation.SuppressLint
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.fenbevex.android.foodnetwork.interfaces.extensions.letIfNotNull
import com.fenbevex.android.foodnetwork.models.pojo.TargetFragment

/**
 * Transactions are created in one method and committed in commitTransaction, which this lint check
 * cannot follow.
 */
@SuppressLint("CommitTransaction")
class FragmentUtils {

    fun addFragment(fragment: Fragment, target: TargetFragment) {
        commitTransaction(createChildTransaction(fragment, target))
    }

    fun addFragmentToActivity(activity: AppCompatActivity, target: TargetFragment) {
        commitTransaction(createActivityTransaction(activity, target))
    }

    /**
     * Pops synchronously and returns true only if a back stack entry was actually popped.
     */
    fun popBackStack(activity: AppCompatActivity): Boolean {
        activity.supportFragmentManager.apply {
            return this.popBackStackImmediate()
        }
    }

    private fun createActivityTransaction(activity: AppCompatActivity, fragment: TargetFragment): FragmentTransaction {
        return activity.supportFragmentManager.run {
            setExistingFragment(this, fragment)
            beginTransaction().applyTransactionOptions(fragment)
        }
    }

    private fun createChildTransaction(fragment: Fragment, fragmentOption: TargetFragment, executePending: Boolean = false): FragmentTransaction {
        return fragment.childFragmentManager.run {
            // Running queued transactions first lets the tag lookup below see fragments from
            // earlier commits.
            if (executePending) {
                this.executePendingTransactions()
            }
            setExistingFragment(this, fragmentOption)
            beginTransaction().applyTransactionOptions(fragmentOption)
        }
    }

    /**
     * Reuse works only because applyTransactionOptions tags fragments by the same simple class
     * name; when no fragment matches, the target stays as given.
     */
    private fun setExistingFragment(manager: FragmentManager, fragment: TargetFragment) {
        manager.findFragmentByTag(fragment.fragment?.javaClass?.simpleName)?.let {fragment.fragment = it}
    }

    private fun FragmentTransaction.applyTransactionOptions(fragment: TargetFragment?): FragmentTransaction {
        fragment?.let {
            if (it.fragmentAnimation != null) {
                this.setCustomAnimations(
                        it.fragmentAnimation!!.enterAnim,
                        it.fragmentAnimation!!.exitAnim,
                        it.fragmentAnimation!!.popEnterAnim,
                        it.fragmentAnimation!!.popExitAnim)
            }
            it.fragment.letIfNotNull { target ->
                this.replace(it.containerId, target, it.fragment?.javaClass?.simpleName)
            }
            // A null name adds an unnamed entry, so pressing back reverses this replace.
            if (it.isAddedToBackStack) {
                this.addToBackStack(null)
            }
        }
        return this
    }

    fun showDialog(activity: FragmentActivity, dialogFragment: DialogFragment, tag: String) {
        val supportFM = activity.supportFragmentManager
        try {
            // An earlier dialog with this tag is dismissed and removed first so two do not stack;
            // any failure here is logged, and the new dialog is still shown.
            supportFM.findFragmentByTag(tag).letIfNotNull {
                (it as? DialogFragment)?.dismiss()
                supportFM.beginTransaction().run {
                    this.remove(it)
                    this.commit()
                }
            }
        } catch (throwable: Throwable) {
            Log.e("FragmentUtils", "", throwable)
        }

        try {
           dialogFragment.show(supportFM, tag)
        } catch (ise: IllegalStateException) {
            Log.e("FragmentUtils", "", ise)
        }

    }

    private fun commitTransaction(transaction: FragmentTransaction?) {
        transaction?.commit()
    }

    /**
     * Pops the back stack before the lookup, so calling this also changes navigation state.
     */
    fun findFragment(activity: AppCompatActivity, tag: String): Fragment? {
        popBackStack(activity)
        return activity.supportFragmentManager.findFragmentByTag(tag)
    }


    companion object {
    }
}
