/*
 * Shows variant B of the meal-plan test, whose continue button opens the subscription screen and
 * then reports the click to its view model.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.abtest.variantB

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.fenbevex.android.foodnetwork.R
import kotlinx.android.synthetic.main.meal_plan_free_tier_ab_test_layout_container.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.abtest.variantB.MyMealPlanVariantBViewModel
import com.veltavo.fnplus.shared.payments.SubscriptionNavigator

@Instrumented
class MyMealPlanVariantBFragment :
    Fragment(R.layout.meal_plan_free_tier_ab_test_layout_container),
    TraceFieldInterface {

    private val viewModel: MyMealPlanVariantBViewModel by viewModel()
    /**
     * Resolved lazily from Koin on first access, which here is the first click on the continue
     * button.
     */
    private val dependency: SubscriptionNavigator by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // continueButton comes from the synthetic layout binding, so the listener can only be
        // attached once the view exists, as it is here.
        continueButton.setOnClickListener {
            // The activity is started before the view model hears of the click; if createIntent or
            // startActivity throws, onContinueClicked is not called.
            startActivity(dependency.createIntent(requireContext()))
            viewModel.onContinueClicked()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun _nr_setTrace(trace: Trace?) {
    }

    companion object {
        fun createFragment(): MyMealPlanVariantBFragment {
            return MyMealPlanVariantBFragment()
        }
    }
}
