/*
 * Builds a three-page onboarding carousel. The init block inflates the layout into this view. It
 * then sets up the ViewPager inside it so neighbouring cards show at the sides, and links a page
 * indicator to that pager. The nested adapter creates each card on demand and fills its three text
 * views from string resources chosen by page position. Its page count and the three position
 * lookups must stay in step, because a position outside 0..2 throws.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.veltavo.fnplus.shared.widgets.ViewPagerIndicator
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ResourceIds

class AlexaOnBoardingCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle) {

    init {
        // Inflation must come first, because initViewPager finds the pager and the indicator
        // inside the inflated layout.
        ConstraintLayout.inflate(context, R.layout.view_alexa_on_boarding, this)
        initViewPager()
    }

    private fun initViewPager() {
        val paddingStart = resources.getDimensionPixelOffset(R.dimen.space_32)
        val pageMargin = resources.getDimensionPixelOffset(R.dimen.space_16)
        val adapter = AlexaPagerAdapter()
        val viewPager = findViewById<ViewPager>(ResourceIds.viewPager)
        viewPager.apply {
            // With clipping off and extra horizontal padding, the current page is narrowed by
            // space_32 on each side and the neighbouring pages are drawn inside that padding.
            // pageMargin then adds space_16 between pages.
            clipToPadding = false
            clipChildren = false
            this.pageMargin = pageMargin
            // Adds to whatever padding the layout already set instead of replacing it.
            setPadding(paddingLeft + paddingStart, paddingTop, paddingRight + paddingStart, paddingBottom)
            this.adapter = adapter
        }

        // Runs after the adapter is assigned, so the pager handed to the indicator already holds
        // its adapter.
        findViewById<ViewPagerIndicator>(ResourceIds.pageIndicator).attachPager(viewPager)
    }

    class AlexaPagerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            // Must match the positions handled by the three lookup methods below; raising it
            // without adding branches makes bindView throw.
            return 3
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the inflated card itself as the page key, so identity
            // comparison is enough.
            return view === obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            // Inflated with attachToRoot false so the container's layout params apply, then added
            // explicitly; destroyItem removes that same view.
            val itemView = inflater.inflate(R.layout.card_alexa_on_boarding, container, false)
            bindView(itemView, position)
            container.addView(itemView)

            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            container.removeView(view as View)
        }

        private fun bindView(itemView: View, position: Int) {
            val tvHeader = itemView.findViewById<TextView>(R.id.tvHeader)
            val tvDescription1 = itemView.findViewById<TextView>(R.id.tvDescription1)
            val tvDescription2 = itemView.findViewById<TextView>(R.id.tvDescription2)

            tvHeader.setText(getHeaderResId(position))
            tvDescription1.setText(getDescription1ResId(position))
            tvDescription2.setText(getDescription2ResId(position))
        }

        private fun getHeaderResId(position: Int): Int {
            return when (position) {
                0 -> R.string.cook_with_with_alexa
                1 -> R.string.watch_shows
                2 -> R.string.access_saves
                else -> throw IllegalArgumentException("Position $position not implemented")
            }
        }

        private fun getDescription1ResId(position: Int): Int {
            return when (position) {
                0 -> R.string.take_cooking_class
                1 -> R.string.enjoy_favorite_cooking
                2 -> R.string.see_a_recipe
                else -> throw IllegalArgumentException("Position $position not implemented")
            }

        }

        private fun getDescription2ResId(position: Int): Int {
            return when (position) {
                0 -> R.string.alexa_show_me_my_food_network_saved_recipes
                1 -> R.string.alexa_open_food_network
                2 -> R.string.alexa_show_saved_recipes
                else -> throw IllegalArgumentException("Position $position not implemented")
            }
        }
    }
}
