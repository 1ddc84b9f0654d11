package com.fenbevex.android.foodnetwork.payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import com.veltavo.fnplus.shared.network.dto.Plan
import com.veltavo.fnplus.shared.network.dto.PricePlansDescription

/**
 * The state of the plans screen: the yearly and the monthly plan of the served plans, which of
 * them is selected (yearly until the user picks), and the plan the user asks to subscribe to.
 */
class SelectPlanViewModel : BaseViewModel() {

    private val yearlyPlan = MutableLiveData<Plan>()
    private val monthlyPlan = MutableLiveData<Plan>()
    private val selectedPlan = MutableLiveData<Plan>()
    private val yearlyPlanSelected = MutableLiveData<Boolean>()

    /** One event per subscribe tap, not replayed to a later observer. */
    private val planToPurchase = SingleLiveEvent<Plan>()

    /** The period of the plan whose details are shown ("YEAR", "MONTH"; empty when unknown). */
    var planPeriod: String = ""
        private set

    fun yearlyPlan(): LiveData<Plan> = yearlyPlan

    fun monthlyPlan(): LiveData<Plan> = monthlyPlan

    fun selectedPlan(): LiveData<Plan> = selectedPlan

    fun isYearlyPlanSelected(): LiveData<Boolean> = yearlyPlanSelected

    fun planToPurchase(): LiveData<Plan> = planToPurchase

    /** The yearly plan is the one offered first. */
    fun initialize() {
        if (yearlyPlanSelected.value == null) {
            yearlyPlanSelected.value = true
        }
    }

    /**
     * A "YEAR" plan fills the yearly card, any other period the monthly card; the selection then
     * shows the details of the selected card's plan.
     */
    fun setPlansDescription(plansDescription: PricePlansDescription) {
        plansDescription.items.firstOrNull { it.period == "YEAR" }?.let { yearlyPlan.value = it }
        plansDescription.items.firstOrNull { it.period != "YEAR" }?.let { monthlyPlan.value = it }
        select(yearlyPlanSelected.value ?: true)
    }

    fun selectYearlyPlan() = select(true)

    fun selectMonthlyPlan() = select(false)

    fun setPlanPeriod(period: String) {
        planPeriod = period
    }

    /** Asks for the purchase of the selected plan; nothing happens before a plan is shown. */
    fun subscribe() {
        selectedPlan.value?.let { planToPurchase.value = it }
    }

    private fun select(yearly: Boolean) {
        yearlyPlanSelected.value = yearly
        (if (yearly) yearlyPlan.value else monthlyPlan.value)?.let { selectedPlan.value = it }
    }
}
