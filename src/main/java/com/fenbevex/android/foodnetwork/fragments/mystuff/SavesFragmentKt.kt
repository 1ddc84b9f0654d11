@file:JvmName("SavesFragmentKt")

package com.fenbevex.android.foodnetwork.fragments.mystuff

import androidx.viewpager.widget.ViewPager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.TabAdapter
import com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment
import com.fenbevex.android.foodnetwork.models.dto.ContentItem

/**
 * requireView throws if the fragment has no view. Returns null when the adapter is not a
 * TabAdapter. The generic cast is unchecked.
 */
fun <T> SavesFragment.getTabFragment(position: Int): T? {
    return with(requireView()) {
        findViewById<ViewPager>(R.id.viewPagerMyStuff).run {
            (adapter as? TabAdapter)?.getFragment(position) as? T
        }
    }
}

fun <T : ContentItem> SavesFragment.getTabItem(position: Int): T? {
    // Null when no fragment is found at this position.
    getTabFragment<BaseContentAnalyticsFragment<*, *>>(position)?.run {
        return presentation as? T
    }
    return null
}
