/*
 * Maps an ordered list of tab kinds to pager pages, creating the recipe or class saves fragment
 * for each one and taking its title from string resources.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.saves

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fenbevex.android.foodnetwork.R

// Behavior 1: only the current fragment is resumed
class MealPlanSavesTabsAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    private val availableTabs: List<Tabs>
): FragmentStatePagerAdapter(fragmentManager, 1) {
    enum class Tabs {
        RECIPES,
        CLASSES
    }

    override fun getCount(): Int {
        return availableTabs.size
    }

    override fun getItem(position: Int): Fragment {
        // Both whens are exhaustive over Tabs, so a new constant will not compile until it has a
        // fragment and a title; a position outside the list throws.
        return when (availableTabs[position]) {
            Tabs.RECIPES -> MealPlanRecipeSavesFragment.create()
            Tabs.CLASSES -> MealPlanClassSavesFragment.newInstance()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (availableTabs[position]) {
            Tabs.RECIPES -> context.getString(R.string.recipes)
            Tabs.CLASSES -> context.getString(R.string.classes)
        }
    }
}
