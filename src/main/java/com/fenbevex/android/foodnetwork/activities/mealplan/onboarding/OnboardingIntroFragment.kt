/*
 * Shows the first meal-plan onboarding screen; tapping its continue button sets the continue flag
 * in the OnboardingViewModel to visible, and the fragment observes nothing from that view model.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.onboarding

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment

class OnboardingIntroFragment:
    ViewModelFragment<OnboardingViewModel>(
        OnboardingViewModel::class,
        R.layout.fragment_meal_plan_onboarding_intro,
        FragmentViewModelOwner.PARENT_FRAGMENT
    )
{

    override fun initViews(savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(R.id.introContinueButton).setOnClickListener { onContinueClicked(it) }
    }

    private fun onContinueClicked(v: View) {
        // Sets continueVisible to true; bindViewModel below is empty, so nothing in this fragment
        // reacts to the change.
        viewModel.showContinueButton()
    }

    override fun bindViewModel(viewModel: OnboardingViewModel) {
    }

    companion object {
        val TAG: String = OnboardingIntroFragment::class.java.simpleName

        fun newInstance() = OnboardingIntroFragment()
    }
}
