/*
 * Shows the variant B free-tier layout, whose sign-in button opens the authorization screen
 * through the intent built by AuthActivity.createIntent.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.abtest.variantB

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import kotlinx.android.synthetic.main.meal_plan_free_tier_ab_test_layout_container.*

class AbTestFragment : Fragment(R.layout.meal_plan_free_tier_ab_test_layout_container) {

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // The synthetic view lookup works only once the view exists, so the listener is set here
        // and not in onCreate.
        SignInButton.setOnClickListener { onSignInClick(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onSignInClick(v: View) {
        val context = requireContext()
        val intent = AuthActivity.createIntent(context)
        startActivity(intent)
    }
}
