/*
 * Saves and restores MyVideosFragment's sortState in a Bundle under the key "sortState", and
 * chains to the base fragment's bundler for the base class fields.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.videos

import android.os.Bundle
import com.fenbevex.android.foodnetwork.fragments.`BaseContentAnalyticsFragment$$Icepick`
import com.fenbevex.android.foodnetwork.views.SortOptionsView
import icepick.Bundler
import icepick.Injector
import java.util.HashMap

open class `MyVideosFragment$$Icepick`<T : MyVideosFragment> : `BaseContentAnalyticsFragment$$Icepick`<T>() {
  companion object {
    private val BUNDLERS : MutableMap<String, Bundler<*>> = HashMap()
    private val H = Injector.Helper("com.fenbevex.android.foodnetwork.fragments.mystuff.videos.MyVideosFragment\$\$Icepick.", BUNDLERS)
  }

  override fun restore(target: T, state: Bundle?) {
    // A null Bundle leaves every field as it is, including the base class fields.
    state ?: return
    target.sortState = H.getSerializable<SortOptionsView.Sort>(state, "sortState")

    super.restore(target, state)
  }

  override fun save(target: T, state: Bundle?) {
    // Base class fields are written first and sortState after them, while restore reads in the
    // opposite order.
    super.save(target, state)
    H.putSerializable(state, "sortState", target.sortState)
  }
}
