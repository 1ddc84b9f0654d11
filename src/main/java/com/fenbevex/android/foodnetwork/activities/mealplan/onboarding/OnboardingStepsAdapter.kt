/*
 * Supplies the three meal-plan onboarding pages to a ViewPager, building each one as a new
 * fragment from OnboardingStepFactory with a title, subtitle and image chosen by page index.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fenbevex.android.foodnetwork.R

// Behavior 1: only the current fragment is resumed
class OnboardingStepsAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, 1) {

    override fun getItem(position: Int): Fragment {
        return createFragment(
            position
        )
    }

    override fun getCount(): Int {
        // Must match the branches in createFragment: the pager asks only for positions from 0 up
        // to this count, and any index outside 0 to 2 throws.
        return 3
    }

    private fun createFragment(position: Int): Fragment {
        // The state adapter calls this only when it holds no live fragment for the position, and
        // then applies any saved state to the new instance.
        return when (position) {
            0 -> createStep1Fragment()
            1 -> createStep2Fragment()
            2 -> createStep3Fragment()
            else -> throw IllegalArgumentException("Unknown on-boarding step detected: $position")

        }
    }

    private fun createStep1Fragment(): Fragment {
        return OnboardingStepFactory.create(
            R.string.meal_plan_onboarding_step1_title,
            R.string.meal_plan_onboarding_step1_subtitle,
            R.drawable.mealplan_new_user
        )
    }

    private fun createStep2Fragment(): Fragment {
        return OnboardingStepFactory.create(
            R.string.meal_plan_onboarding_step2_title,
            R.string.meal_plan_onboarding_step2_subtitle,
            R.drawable.mealplan_onboarding_step2
        )
    }

    private fun createStep3Fragment(): Fragment {
        return OnboardingStepFactory.create(
            R.string.meal_plan_onboarding_step3_title,
            R.string.meal_plan_onboarding_step3_subtitle,
            R.drawable.mealplan_onboarding_step3
        )
    }
}
