/*
 * Supplies the four tabs of the saves screen: recipes, classes, videos and boards, in that order.
 * getItem and getPageTitle map the same positions 0 to 3, and getCount must match the number of
 * branches they handle, because any other position throws IllegalArgumentException.
 */
package com.fenbevex.android.foodnetwork.adapters.saves

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.board.BoardFragment
import com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.item.clazz.ClassesSavedItemsFragment
import com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.item.recipe.RecipesSavedItemsFragment
import com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.item.video.SavedVideosFragment

class SavesPagerAdapter(private val context: Context, fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Builds a new fragment on each call, because the state adapter may drop off-screen pages and
     * ask for them again later.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> RecipesSavedItemsFragment.createInstance()
            1 -> ClassesSavedItemsFragment.createInstance()
            2 -> SavedVideosFragment.createFragment()
            3 -> BoardFragment.newInstance()
            else -> throw IllegalArgumentException()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.getString(R.string.recipes)
            1 -> context.getString(R.string.classes)
            2 -> context.getString(R.string.videos)
            3 -> context.getString(R.string.boards)
            else -> throw IllegalArgumentException()
        }
    }

    override fun getCount() = 4

}
