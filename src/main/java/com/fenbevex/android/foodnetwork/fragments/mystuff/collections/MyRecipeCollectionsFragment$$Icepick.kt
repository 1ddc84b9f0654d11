/*
 * Persists the fragment's sortState through an icepick Bundle, chaining to the base helper for
 * inherited fields. save runs super first, then writes "sortState"; restore ignores a null bundle,
 * otherwise reads that key back before delegating to super.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.collections

import android.os.Bundle

import com.fenbevex.android.foodnetwork.fragments.`BaseContentAnalyticsFragment$$Icepick`
import com.fenbevex.android.foodnetwork.views.SortOptionsView

import icepick.Bundler
import icepick.Injector

open class `MyRecipeCollectionsFragment$$Icepick`<T : MyRecipeCollectionsFragment> : `BaseContentAnalyticsFragment$$Icepick`<T>() {
    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val injectorHelper =
            Injector.Helper("com.fenbevex.android.foodnetwork.fragments.mystuff.collections.MyRecipeCollectionsFragment\$\$Icepick.", BUNDLERS)
    }

    override fun restore(target: T, state: Bundle?) {
        if (state == null) {
            return
        }
        // The cast needs a non-null Sort here; save always provides one because sortState is
        // non-null.
        target.sortState = injectorHelper.getSerializable(state, "sortState") as SortOptionsView.Sort
        super.restore(target, state)
    }

    override fun save(target: T, state: Bundle) {
        super.save(target, state)
        injectorHelper.putSerializable(state, "sortState", target.sortState)
    }
}
