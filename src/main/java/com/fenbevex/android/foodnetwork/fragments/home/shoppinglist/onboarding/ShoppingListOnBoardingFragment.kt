package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.fenbevex.android.foodnetwork.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The shopping list onboarding dialog that ShoppingListLandingFragment shows once to a guest. It
 * owns the ShoppingListOnboardingViewModel that its pages ask for as their parent fragment's and
 * loads the onboarding texts from the config: the intro page comes first, its continue
 * (introEvent) brings the slides pager, and the pager's button on the last slide (skipEvent)
 * closes the dialog.
 */
class ShoppingListOnBoardingFragment : DialogFragment(R.layout.fragment_shopping_list_onboarding) {

    private val viewModel: ShoppingListOnboardingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation the child manager restores the page that was shown.
        if (savedInstanceState == null) {
            showPage(ShoppingListOnboardingIntroFragment.newInstance(), ShoppingListOnboardingIntroFragment.TAG)
        }
        viewModel.introEvent.observe(viewLifecycleOwner) {
            if (childFragmentManager.findFragmentByTag(ShoppingListOnboardingViewPagerFragment.TAG) == null) {
                showPage(ShoppingListOnboardingViewPagerFragment.newInstance(), ShoppingListOnboardingViewPagerFragment.TAG)
            }
        }
        viewModel.skipEvent.observe(viewLifecycleOwner) { dismiss() }
        viewModel.loadOnboarding()
    }

    private fun showPage(page: Fragment, pageTag: String) {
        childFragmentManager.beginTransaction()
            .replace(R.id.onboardingContainer, page, pageTag)
            .commit()
    }

    companion object {
        val tag: String = ShoppingListOnBoardingFragment::class.java.simpleName

        fun getFragmentTag() = tag

        fun newInstance() = ShoppingListOnBoardingFragment()
    }
}
