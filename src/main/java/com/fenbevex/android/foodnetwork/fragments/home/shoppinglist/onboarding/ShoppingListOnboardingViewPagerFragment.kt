/*
 * Hosts the onboarding slide pager. When the view model publishes content, bindPager installs an
 * adapter with one page per slide plus a page listener. Selecting a page reports it for tracking,
 * slides the next button in on the last page and out on any other, and scrolling hooks up the page
 * indicator. Tapping the button raises the view model's skip event.
 */
package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.veltavo.fnplus.shared.widgets.ViewPagerIndicator
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment

class ShoppingListOnboardingViewPagerFragment : ViewModelFragment<ShoppingListOnboardingViewModel>(
        ShoppingListOnboardingViewModel::class,
        R.layout.shopping_list_onboarding_viewpager,
        FragmentViewModelOwner.PARENT_FRAGMENT) {

    companion object {
        val TAG: String = ShoppingListOnboardingViewPagerFragment::class.java.simpleName

        fun newInstance(): ShoppingListOnboardingViewPagerFragment = ShoppingListOnboardingViewPagerFragment()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        view!!.findViewById<Button>(R.id.onboardingNextButton)!!.setOnClickListener(this::onNextClicked)
    }

    override fun bindViewModel(viewModel: ShoppingListOnboardingViewModel) {
        viewModel.onboardingData
                .observe(viewLifecycleOwner, Observer {
                    bindPager(viewModel, it)
                })
    }

    private fun onNextClicked(view: View) {
        // Raises skipEvent, not introEvent, so only observers of the skip stream react to this
        // button.
        viewModel.emitSkip()
    }

    /**
     * translationY is an absolute offset, and a positive value moves the button down. setListener
     * replaces any earlier listener, so only the latest call's visible flag acts.
     */
    private fun animateNextButton(translationY: Float, visible: Boolean) {
        view!!.findViewById<Button>(R.id.onboardingNextButton)!!
                .animate().translationY(translationY).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Hiding waits until the slide-out ends, so the movement stays visible.
                if (!visible) view!!.findViewById<Button>(R.id.onboardingNextButton)!!.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // Showing happens at the start, so the button can be seen while it slides into
                // place.
                if (visible) view!!.findViewById<Button>(R.id.onboardingNextButton)!!.visibility = View.VISIBLE
            }
        })
    }

    private fun bindPager(viewModel: ShoppingListOnboardingViewModel, item: ShoppingListOnBoardingItem) {
        val pager = view!!.findViewById<ViewPager>(R.id.onboardingViewPager)!!
        // A new adapter is built on each emission, using childFragmentManager so the slide
        // fragments belong to this fragment.
        pager.adapter = OnboardingPagerAdapter(childFragmentManager, item)
        view!!.findViewById<ViewPager>(R.id.onboardingViewPager)!!.addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    override fun onPageSelected(position: Int) {
                        // Tracking is 1-based: page 0 is reported as 1.
                        viewModel.trackSlide(position + 1)
                        // With 3 slides, only position 2 shows the button; positions 0 and 1 push
                        // it down by its own height and hide it.
                        if (position == item.onBoardingSlides.size - 1) {
                            animateNextButton(0f, true)
                        } else {
                            animateNextButton(view!!.findViewById<Button>(R.id.onboardingNextButton)!!.height.toFloat(),
                                    false)
                        }
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        val pager = view!!.findViewById<ViewPager>(R.id.onboardingViewPager)!!
                        val indicator = view!!.findViewById<ViewPagerIndicator>(R.id.onboardingPageIndicator)!!
                        indicator.attachPager(pager)
                    }

                }
        )
    }

}
