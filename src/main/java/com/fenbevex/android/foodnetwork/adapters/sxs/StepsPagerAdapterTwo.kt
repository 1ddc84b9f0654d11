/*
 * Pages the onboarding cooking steps screen using the same page count rule as StepsPagerAdapter. A
 * begin page comes first when the response contains one, then the steps page. Each getItem call
 * builds a fresh fragment.
 */
package com.fenbevex.android.foodnetwork.adapters.sxs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fenbevex.android.foodnetwork.fragments.sxs.BeforeBeginFragment
import com.fenbevex.android.foodnetwork.fragments.sxs.CookingStepsFragment
import com.fenbevex.android.foodnetwork.models.dto.sxs.CookingStepsResponse

class StepsPagerAdapterTwo(fm: FragmentManager, private val response: CookingStepsResponse) : FragmentStatePagerAdapter(fm, 1) {

    /**
     * Read once at construction; getCount returns this same value on every call.
     */
    private val pageCount: Int = if (response.containsBeginPage()) 2 else 1

    override fun getCount() = pageCount

    override fun getItem(position: Int): Fragment {
        // Same layout as StepsPagerAdapter, but the steps page comes from newOnboardingInstance (no rating page).
        return if (position == 1 || pageCount == 1) {
            CookingStepsFragment.newOnboardingInstance()
        } else {
            // Reached only for position 0 when two pages exist.
            createBeginFragment()
        }
    }

    private fun createBeginFragment(): Fragment {
        return BeforeBeginFragment.createFragment()
    }


}
