package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.onboarding

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.fenbevex.android.foodnetwork.R

/**
 * One slide of the shopping list onboarding pager (OnboardingPagerAdapter): the title and the
 * description that the config document gives for it. position is the slide's 0-based index.
 */
class OnboardingSlideFragment : Fragment(R.layout.shopping_list_onboarding_slide) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.onboardingSlideTitle).text = args.getString(ARG_TITLE).orEmpty()
        view.findViewById<TextView>(R.id.onboardingSlideDescription).text = args.getString(ARG_DESCRIPTION).orEmpty()
    }

    companion object {
        private const val ARG_POSITION = "position"
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"

        fun newInstance(position: Int, title: String?, description: String?) = OnboardingSlideFragment().apply {
            arguments = bundleOf(ARG_POSITION to position, ARG_TITLE to title, ARG_DESCRIPTION to description)
        }
    }
}
