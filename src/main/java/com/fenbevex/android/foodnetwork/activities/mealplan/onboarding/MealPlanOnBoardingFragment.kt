package com.fenbevex.android.foodnetwork.activities.mealplan.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.fenbevex.android.foodnetwork.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The meal plan onboarding dialog that MealPlanControllerFragment shows. It owns the
 * OnboardingViewModel that its pages ask for as their parent fragment's: the intro page comes
 * first, its continue (continueVisible) brings the steps pager, and the pager's continue on the
 * last step (nextStepEvents) closes the dialog.
 */
class MealPlanOnBoardingFragment : DialogFragment(R.layout.fragment_meal_plan_onboarding) {

    private val viewModel: OnboardingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation the child manager restores the page that was shown.
        if (savedInstanceState == null) {
            showPage(OnboardingIntroFragment.newInstance(), OnboardingIntroFragment.TAG)
        }
        viewModel.continueVisible.observe(viewLifecycleOwner) { visible ->
            if (visible && childFragmentManager.findFragmentByTag(OnboardingStepsFragment.TAG) == null) {
                showPage(OnboardingStepsFragment.newInstance(), OnboardingStepsFragment.TAG)
            }
        }
        viewModel.nextStepEvents.observe(viewLifecycleOwner) { dismiss() }
    }

    private fun showPage(page: Fragment, pageTag: String) {
        childFragmentManager.beginTransaction()
            .replace(R.id.onboardingContainer, page, pageTag)
            .commit()
    }

    companion object {
        val TAG: String = MealPlanOnBoardingFragment::class.java.simpleName

        fun newDialog() = MealPlanOnBoardingFragment()
    }
}
