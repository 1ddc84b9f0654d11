/*
 * Hosts the meal-plan A/B test by observing the view model's state: a Loading state shows a
 * loading view, and a Data state swaps the chosen variant fragment into the child container and
 * reveals it. The view model decides the variant, and this fragment only reflects each state it
 * emits through updateVariant. The child fragment manager ties the variant's lifecycle to this
 * fragment. Observing with viewLifecycleOwner binds the observer to the current view, so a
 * recreated view registers a fresh observer and gets the latest state again.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.abtest

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.MyMealPlanFragment
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.abtest.variantB.MyMealPlanVariantBFragment
import kotlinx.android.synthetic.main.my_meal_plan_ab_test_holder_fragment.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.abtest.AbTestState as MyMealPlanAbTestState
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.abtest.AbTestViewModel as MyMealPlanAbTestViewModel

@Instrumented
class MyMealPlanAbTestHolderFragment :
    Fragment(R.layout.my_meal_plan_ab_test_holder_fragment),
    TraceFieldInterface {

    private val viewModel: MyMealPlanAbTestViewModel by viewModel()

    // Puts variant A (the regular meal plan) or variant B into the child container.
    private fun updateVariant(showVariantA: Boolean) {
        // replace removes any variant already in the container, so only one child is shown. If the
        // container already holds the requested variant, it is kept with its state.
        val current = childFragmentManager.findFragmentById(R.id.fragment_container)
        // The nested if picks which type counts as a match; for example, showVariantA true with a
        // MyMealPlanVariantBFragment present falls through to the replace.
        if (if (showVariantA) current is MyMealPlanFragment else current is MyMealPlanVariantBFragment) return
        // commit schedules the transaction rather than running it at once, so findFragmentById may
        // not see the new child until it executes.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                if (showVariantA) {
                    MyMealPlanFragment.newInstance()
                } else {
                    MyMealPlanVariantBFragment.createFragment()
                }
            )
            .commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.state.observe(
            viewLifecycleOwner
        ) { myMealPlanAbTestState ->
            if (myMealPlanAbTestState == MyMealPlanAbTestState.Loading) {
                loadingView.visibility = View.VISIBLE
                fragment_container.visibility = View.GONE
            } else if (myMealPlanAbTestState is MyMealPlanAbTestState.Data) {
                // The variant is requested before the container is made visible, so the shown
                // container gets the chosen variant.
                updateVariant(myMealPlanAbTestState.showVariantA)
                loadingView.visibility = View.GONE
                fragment_container.visibility = View.VISIBLE
            }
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
        /**
         * Builds the fragment with no arguments; the variant comes only from the view model's
         * state.
         */
        fun createFragment(): MyMealPlanAbTestHolderFragment {
            return MyMealPlanAbTestHolderFragment()
        }
    }
}
