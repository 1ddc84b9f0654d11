/*
 * Hosts the onboarding slide pager. It fills the pager from the view model's items and shows its
 * button text. It turns taps, page changes and back presses into view model calls. The view model
 * is requested with the parent-activity owner and has the same OnBoardingViewModel type that the
 * onboarding activity observes for navigation.
 */
package com.fenbevex.android.foodnetwork.activities.onboard

import android.os.Bundle
import androidx.activity.addCallback
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.veltavo.fnplus.shared.utils.extensions.setOnThrottledClickListener
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.onboard.OnBoardPagerAdapter
import com.fenbevex.android.foodnetwork.models.dto.config.settings.onboard.OnBoardItemPresentation
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import kotlinx.android.synthetic.main.fragment_on_board.*

class GenericOnBoardFragment : ViewModelFragment<OnBoardingViewModel>(
    viewModelClass = OnBoardingViewModel::class,
    layoutRes = R.layout.fragment_on_board,
    vmOwner = FragmentViewModelOwner.PARENT_ACTIVITY
) {

    // Last selected page, kept so the next selection can be reported with its source page and
    // direction.
    private var currentPosition = 0

    override fun initViews(bundle: Bundle?) {
        getStartedButton.setOnThrottledClickListener {
            viewModel.trackNextTap(viewPager.currentItem)
            viewModel.trackStartTap()
            viewModel.resetNavigation()
        }

        loginButton.setOnThrottledClickListener {
            viewModel.trackLoginTap(viewPager.currentItem)
            viewModel.trackLoginView()
            viewModel.onContinue()
        }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            override fun onPageSelected(position: Int) {
                // Selecting the page that is already current sends no swipe event. A move from 1
                // to 2 reports fromPage 1 and forward true, and only then is currentPosition set
                // to 2.
                if (currentPosition != position) {
                    viewModel.trackSlideSwipe(
                        fromPage = currentPosition,
                        fowardDirection = position > currentPosition
                    )
                }
                viewModel.trackSlideView(position = position)
                currentPosition = position
            }
            override fun onPageScrollStateChanged(state: Int) = Unit
        })

        // The first page matches the starting currentPosition of 0 and is reported here.
        viewModel.trackSlideView(position = 0)
        viewModel.trackOnboardingView()
    }

    fun setupPager(onBoardingItems: List<OnBoardItemPresentation>) {
        // A new adapter is built on every items emission, and the indicator is attached again to
        // follow it.
        viewPager.adapter = OnBoardPagerAdapter(childFragmentManager, onBoardingItems)
        circleIndicator.attachPager(viewPager)
    }

    override fun observeViewModel(viewModel: OnBoardingViewModel) {
        viewModel.items.observe(this, Observer {
            setupPager(it)
        })
        viewModel.buttonText.observe(this, Observer {
            getStartedButton.text = it
        })

        // The callback is tied to this fragment's lifecycle, so while the fragment is started a
        // back press calls resetNavigation instead of the default back handling.
        activity?.onBackPressedDispatcher?.addCallback(this) { viewModel.resetNavigation() }
    }
}
