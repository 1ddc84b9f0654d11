package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.fenbevex.android.foodnetwork.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The shopping list onboarding: shown once to guests by ShoppingListLandingFragment as a dialog, or
 * put by ShoppingListControllerFragment among its child screens. It owns the
 * ShoppingListOnboardingViewModel that its two pages ask for as their parent fragment's: the intro
 * page comes first, its continue (introEvent) brings the slides pager, and the pager's last button
 * (skipEvent) closes the onboarding.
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
            showPage(ShoppingListOnboardingViewPagerFragment.newInstance(), ShoppingListOnboardingViewPagerFragment.TAG)
        }
        viewModel.skipEvent.observe(viewLifecycleOwner) { close() }
        viewModel.loadOnboarding()
    }

    private fun showPage(page: androidx.fragment.app.Fragment, pageTag: String) {
        childFragmentManager.beginTransaction()
            .replace(R.id.onboardingContainer, page, pageTag)
            .commit()
    }

    /**
     * Shown as a dialog it is dismissed; as a child screen it removes itself.
     */
    private fun close() {
        if (showsDialog) {
            dismiss()
        } else {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    companion object {
        val tag: String = ShoppingListOnBoardingFragment::class.java.simpleName

        fun newInstance() = ShoppingListOnBoardingFragment()

        fun getFragmentTag() = tag
    }
}
