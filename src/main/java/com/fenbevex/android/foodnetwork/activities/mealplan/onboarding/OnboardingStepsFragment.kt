/*
 * Hosts the three onboarding steps in a ViewPager with a page indicator and slides a continue
 * button in only on the last page. Page changes drive both the button animation and step tracking
 * through OnboardingViewModel, and tapping the button requests the next step. Visibility is set at
 * the start of a slide-in and at the end of a slide-out, so the button stays on screen while it
 * moves.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.veltavo.fnplus.shared.widgets.ViewPagerIndicator
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment

class OnboardingStepsFragment:
    ViewModelFragment<OnboardingViewModel>(
        OnboardingViewModel::class,
        R.layout.fragment_meal_plan_onboarding_steps,
        FragmentViewModelOwner.PARENT_FRAGMENT
    )
{
    /**
     * Looks up views through requireView on each callback, so it must fire only while the
     * fragment's view exists.
     */
    inner class PageChangeListener: ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val v = requireView()
            val pager = v.findViewById<ViewPager>(R.id.onboardingPager)
            val indicator = v.findViewById<ViewPagerIndicator>(R.id.pagerIndicator)

            indicator.attachPager(pager)
        }
        override fun onPageSelected(position: Int) {
            val v = requireView()
            val pager = v.findViewById<ViewPager>(R.id.onboardingPager)

            // The last index is count - 1: with 3 pages, position 2 slides the button in and 0 or
            // 1 slide it out; a missing adapter gives -1, which matches no position.
            if (position == pager.adapter?.count.valueOrZero() - 1) {
                slideContinueIn()
            } else {
                slideContinueOut()
            }

            viewModel.trackStep(position)
        }
        override fun onPageScrollStateChanged(state: Int) {}
    }

    inner class ButtonAnimationListener(private val show: Boolean):
        AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)

            // Shown before it moves, so the slide-in can be seen.
            if (show) {
                requireView().findViewById<Button>(R.id.continueButton).visibility = View.VISIBLE
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)

            // Hidden only once the slide-out ends.
            if (!show) {
                requireView().findViewById<Button>(R.id.continueButton).visibility = View.GONE
            }
        }
    }

    private val pageListener = PageChangeListener()

    override fun initViews(savedInstanceState: Bundle?) {
        val v = requireView()
        val continueBtn = v.findViewById<Button>(R.id.continueButton)
        continueBtn.setOnClickListener { onNextClicked(it) }

        val pager = v.findViewById<ViewPager>(R.id.onboardingPager)

        val adapter = OnboardingStepsAdapter(childFragmentManager)
        pager.adapter = adapter
        // Attached after the adapter, so the first page gets no onPageSelected call and is tracked
        // directly below.
        pager.addOnPageChangeListener(pageListener)
        viewModel.trackStep(0)
    }

    private fun animateContinueButton(translationY: Float, show: Boolean) {
        val v = requireView()
        val continueBtn = v.findViewById<Button>(R.id.continueButton)
        continueBtn.animate()
            .translationY(translationY)
            .setListener(ButtonAnimationListener(show))
    }

    private fun slideContinueOut() {
        val continueBtn = requireView().findViewById<Button>(R.id.continueButton)
        // Shifts down by its own height; before layout the height is 0, so the button does not
        // move but is still hidden at the end.
        animateContinueButton(continueBtn.height.toFloat(), false)
    }

    private fun slideContinueIn() {
        animateContinueButton(0f, true)
    }

    private fun onNextClicked(v: View) {
        viewModel.requestNextStep()
    }

    override fun bindViewModel(viewModel: OnboardingViewModel) {
    }

    companion object {
        val TAG: String = OnboardingStepsFragment::class.java.simpleName

        fun newInstance() = OnboardingStepsFragment()
    }
}
