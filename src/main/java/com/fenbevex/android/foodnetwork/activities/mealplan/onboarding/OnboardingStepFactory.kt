package com.fenbevex.android.foodnetwork.activities.mealplan.onboarding

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.fenbevex.android.foodnetwork.R

/**
 * Builds one page of the meal plan onboarding pager (OnboardingStepsAdapter): a title, a subtitle
 * and an image, each given as a resource id.
 */
object OnboardingStepFactory {

    fun create(@StringRes title: Int, @StringRes subtitle: Int, @DrawableRes image: Int): Fragment =
        OnboardingStepFragment().apply {
            arguments = bundleOf(
                OnboardingStepFragment.ARG_TITLE to title,
                OnboardingStepFragment.ARG_SUBTITLE to subtitle,
                OnboardingStepFragment.ARG_IMAGE to image,
            )
        }
}

/**
 * One onboarding step; it shows only what its arguments name.
 */
class OnboardingStepFragment : Fragment(R.layout.fragment_meal_plan_onboarding_step) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.onboardingStepTitle).setText(args.getInt(ARG_TITLE))
        view.findViewById<TextView>(R.id.onboardingStepSubtitle).setText(args.getInt(ARG_SUBTITLE))
        view.findViewById<ImageView>(R.id.onboardingStepImage).setImageResource(args.getInt(ARG_IMAGE))
    }

    companion object {
        const val ARG_TITLE = "title"
        const val ARG_SUBTITLE = "subtitle"
        const val ARG_IMAGE = "image"
    }
}
