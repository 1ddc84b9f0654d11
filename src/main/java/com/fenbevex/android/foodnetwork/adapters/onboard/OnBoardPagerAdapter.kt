/*
 * Pages through onboarding screens, one OnBoardItemFragment for each OnBoardItemPresentation in a
 * fixed list.
 */
package com.fenbevex.android.foodnetwork.adapters.onboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fenbevex.android.foodnetwork.fragments.onboard.OnBoardItemFragment
import com.fenbevex.android.foodnetwork.models.dto.config.settings.onboard.OnBoardItemPresentation

class OnBoardPagerAdapter(fragmentManager: FragmentManager, private val onBoardItems: List<OnBoardItemPresentation>) :
    FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return onBoardItems.size
    }

    /**
     * A new fragment is built on each call. FragmentStatePagerAdapter destroys pages that leave
     * the screen, keeps their saved state and calls getItem again when a page comes back.
     */
    override fun getItem(position: Int): Fragment {
        return OnBoardItemFragment.newInstance(onBoardItems[position])
    }
}
