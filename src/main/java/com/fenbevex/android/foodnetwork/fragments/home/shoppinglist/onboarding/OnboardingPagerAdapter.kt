/*
 * Feeds a pager one slide fragment per entry in the item's slide list, built from that slide's
 * position, title and description.
 */
package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

// Behavior flag 1: only the current fragment is resumed
class OnboardingPagerAdapter(fm: FragmentManager, private val shoppingListOnBoardingItem: ShoppingListOnBoardingItem) : FragmentStatePagerAdapter(fm, 1) {

    /**
     * Read once at construction, so the page count stays fixed for this adapter; getItem must only
     * receive positions below it.
     */
    private val count: Int = shoppingListOnBoardingItem.onBoardingSlides.size

    override fun getCount(): Int {
        return count
    }

    override fun getItem(position: Int): Fragment {
        val slide =  shoppingListOnBoardingItem.onBoardingSlides[position]
        return OnboardingSlideFragment.newInstance(position, slide.title, slide.description)
    }

}
