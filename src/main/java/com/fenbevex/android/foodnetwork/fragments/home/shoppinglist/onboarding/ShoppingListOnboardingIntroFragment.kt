/*
 * Shows the onboarding intro screen. Once the view model publishes onboarding content, the two
 * title lines, description and button label are written into the layout, and tapping the button
 * raises the view model's intro event.
 */
package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.onboarding

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment

class ShoppingListOnboardingIntroFragment : ViewModelFragment<ShoppingListOnboardingViewModel>(
        ShoppingListOnboardingViewModel::class,
        R.layout.shopping_list_onboarding_intro_slide,
        FragmentViewModelOwner.PARENT_FRAGMENT) {

    companion object {
        val TAG: String = ShoppingListOnboardingIntroFragment::class.java.simpleName

        fun newInstance(): ShoppingListOnboardingIntroFragment = ShoppingListOnboardingIntroFragment()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        view!!.findViewById<Button>(R.id.onboardingIntroButton)!!.setOnClickListener(this::onContinueClicked)
    }

    override fun bindViewModel(viewModel: ShoppingListOnboardingViewModel) {
        // Observing with viewLifecycleOwner ties updates to the view's life, so bindOnboarding
        // only runs while view is non-null.
        viewModel.onboardingData
                .observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                    bindOnboarding(it)
                })
    }

    private fun onContinueClicked(view: View) {
        // Only signals the view model; what follows depends on whoever observes introEvent.
        viewModel.emitIntro()
    }

    /**
     * Empty strings from missing config are written as they are, leaving blank text.
     */
    private fun bindOnboarding(item: ShoppingListOnBoardingItem) {
        view!!.findViewById<TextView>(R.id.onboardingTitleLine1)!!.text = item.titleLine1
        view!!.findViewById<TextView>(R.id.onboardingTitleLine2)!!.text = item.titleLine2
        view!!.findViewById<TextView>(R.id.onboardingDescription)!!.text = item.description
        view!!.findViewById<Button>(R.id.onboardingIntroButton)!!.text = item.buttonText
    }

}
