/*
 * Pages a cooking steps screen. When the response contains a begin page, a before-you-begin page
 * comes first, followed by the steps page; otherwise there is only the steps page. The page count
 * is fixed when the adapter is built, and each getItem call creates a new fragment.
 */
package com.fenbevex.android.foodnetwork.adapters.sxs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fenbevex.android.foodnetwork.fragments.sxs.BeforeBeginFragment
import com.fenbevex.android.foodnetwork.fragments.sxs.CookingStepsFragment
import com.fenbevex.android.foodnetwork.models.dto.sxs.CookingStepsResponse

class StepsPagerAdapter(fm: FragmentManager, private val response: CookingStepsResponse) : FragmentStatePagerAdapter(fm,
    1) {

    private val pageCount = if (response.containsBeginPage()) 2 else 1

    override fun getCount() = pageCount

    override fun getItem(position: Int): Fragment {
        // With a single page, any position maps to the steps page; with two pages, position 0 is
        // the begin page.
        return if (position == 1 || pageCount == 1) {
            CookingStepsFragment.newInstance()
        } else {
            createBeginFragment()
        }
    }

    private fun createBeginFragment(): Fragment {
        return BeforeBeginFragment.createFragment()
    }
}
