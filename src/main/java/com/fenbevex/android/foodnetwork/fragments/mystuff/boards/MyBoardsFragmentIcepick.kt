/*
 * Saves and restores MyBoardsFragment's sortState in a Bundle under the key "sortState" through
 * Icepick's helper, chaining to the base class for inherited state.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.boards

import android.os.Bundle

import com.fenbevex.android.foodnetwork.fragments.`BaseContentAnalyticsFragment$$Icepick`
import com.fenbevex.android.foodnetwork.views.SortOptionsView

import icepick.Bundler
import icepick.Injector

class `MyBoardsFragment$$Icepick`<T : MyBoardsFragment> : `BaseContentAnalyticsFragment$$Icepick`<T>() {

    override fun restore(target: T, state: Bundle?) {
        // A null bundle keeps every field at its default, including LEXI for sortState, and skips
        // the base restore.
        if (state == null) {
            return
        }

        target.sortState = helper.getSerializable(state, "sortState") as SortOptionsView.Sort
        super.restore(target, state)
    }

    override fun save(target: T, state: Bundle) {
        // The base fields are written before sortState is added to the same bundle.
        super.save(target, state)
        helper.putSerializable(state, "sortState", target.sortState)
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val helper = Injector.Helper("com.fenbevex.android.foodnetwork.fragments.mystuff.boards.MyBoardsFragment\$\$Icepick.", BUNDLERS)
    }
}
