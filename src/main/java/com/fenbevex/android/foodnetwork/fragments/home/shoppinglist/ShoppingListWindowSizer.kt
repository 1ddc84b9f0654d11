/*
 * Sizes and centers a dialog window from display metrics, and maps a fragment tag to an analytics
 * page name. applyWindowSize gathers orientation, the tablet flag and a tall-display test, then
 * computeDialogSize turns them into a pixel width and height. The window is then centered with a
 * transparent background.
 */
package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShoppingList.PageData.PageName
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.category.CategorySortFragment
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.recipe.RecipeSortFragment
import kotlin.math.roundToInt

class ShoppingListWindowSizer {
    companion object {
        /**
         * Each pair is a numerator and denominator applied to the measured dimension to get the
         * dialog width before scaling.
         */
        val portraitRatio = Pair(23, 31)
        val landscapeRatio = Pair(2, 3)
        val tabletRatio = Pair(7, 13)

        fun applyWindowSize(window: Window) {
            val isPortrait = window.context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
            val isTablet = window.context?.resources?.getBoolean(R.bool.isTablet) == true
            // The cast throws if the window has no context, because null cannot be cast to
            // WindowManager.
            val windowManager = window.context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            // dimension is the height in portrait and the width otherwise.
            val dimension = if (isPortrait) outMetrics.heightPixels else outMetrics.widthPixels
            // Check if the screen's height to width ratio is at least 1.97
            val ratio = outMetrics.heightPixels.toDouble() / outMetrics.widthPixels
            val maxSizeRatio = 1.97
            // For example, 2280 by 1080 pixels gives a ratio of about 2.11, which counts as tall.
            val hasTallDisplay = ratio >= maxSizeRatio

            val size = computeDialogSize(
                isTablet,
                isPortrait,
                dimension,
                hasTallDisplay
            )
            window.setLayout(size.first, size.second)
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        fun computeDialogSize(isTablet: Boolean, isPortrait: Boolean, dimension: Int, hasTallDisplay: Boolean): Pair<Int, Int> {

            // Choose the sizing ratio based on whether this is a tablet and whether the display is tall
            val ratio: Pair<Int, Int> = if (hasTallDisplay && !isTablet) tabletRatio else if (isTablet) portraitRatio else landscapeRatio

            // Integer math truncates, so dimension 2280 with 7/13 gives 15960 / 13 = 1227.
            val dimen = (dimension * ratio.first) / ratio.second

            // The pair is width then height; for a tall portrait phone, 1227 * 0.8 rounds to 982
            // wide and 2280 * 0.8 gives 1824 high.
            return if (isPortrait && isTablet)
                Pair((dimen * 0.6).roundToInt(), (dimension * 0.6).roundToInt())
            else if (isPortrait)
                Pair((dimen * 0.8).roundToInt(), (dimension * 0.8).roundToInt())
            else
                Pair((dimen * 0.45).roundToInt(), (dimension * 0.45).roundToInt())
            }

        /**
         * Any tag other than the two sort fragments falls back to the empty-state page name.
         */
        fun getPageNameForTag(activeFragmentTag: String) = when(activeFragmentTag) {
            RecipeSortFragment.TAG -> PageName.RecipeSort
            CategorySortFragment.TAG -> PageName.CategorySort
            else -> PageName.EmptyState
        }
    }
}
