/*
 * Lets the user pick a yearly or monthly subscription plan and start a purchase.
 * SelectPlanViewModel holds the plan state as LiveData, and bindViewModel routes each stream into
 * view updates. The presenter comes from the host PurchaseActivity in onAttach and is attached to
 * this view in onViewCreated. It pushes plan descriptions in through showPricePlans and reads the
 * chosen plan from getPlanSubject. Taps on the plan views and the subscribe button go to the view
 * model, which updates its LiveData and so closes the loop.
 */
package com.fenbevex.android.foodnetwork.payments

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.dto.Plan
import com.veltavo.fnplus.shared.network.dto.PricePlansDescription
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.PricePlanView

import io.reactivex.subjects.PublishSubject

import com.veltavo.fnplus.shared.payments.PricePlansView
import com.veltavo.fnplus.shared.payments.PurchasePresenter
import com.veltavo.fnplus.shared.utils.emphasize
import io.reactivex.Observable
import com.veltavo.fnplus.shared.utils.setRelativeSize
import com.veltavo.fnplus.shared.utils.setForegroundColorSpan

class SelectPlanFragment : ViewModelFragment<SelectPlanViewModel>(
    SelectPlanViewModel::class,
    R.layout.fragment_purchase_select_plan
), PricePlansView, BackPressHandler {
    /**
     * Carries each plan emitted by planToPurchase on to the presenter. It has no replay, so
     * emissions that happen before the presenter subscribes are lost.
     */
    private val planSubject = PublishSubject.create<Plan>()
    /**
     * Set in onAttach. onViewCreated and onBackPressed depend on it having been set first.
     */
    private lateinit var presenter: PurchasePresenter
    /**
     * initialize() runs before the click listeners exist. The select and subscribe calls resolve
     * on the view model through the with block.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        with(viewModel) {
            initialize()
            requireView().apply {
                findViewById<PricePlanView>(R.id.yearlyPlanView).setOnClickListener { selectYearlyPlan() }
                findViewById<PricePlanView>(R.id.monthlyPlanView).setOnClickListener { selectMonthlyPlan() }
                findViewById<TextView>(R.id.btnSubscribe).setOnClickListener { subscribe() }
            }
        }
        setHasOptionsMenu(true)
    }

    /**
     * The two plan views are always given opposite selected states, so exactly one shows as
     * selected.
     */
    fun updatePlanSelection(yearlyPlanSelected: Boolean) {
        requireView().apply {
            findViewById<PricePlanView>(R.id.yearlyPlanView).isSelected = yearlyPlanSelected
            findViewById<PricePlanView>(R.id.monthlyPlanView).isSelected = !yearlyPlanSelected

        }
    }

    fun bindPlanView(plan: Plan, planView: PricePlanView) {
        planView.setPlan(plan)
        planView.setVisible(true)
        // The subscribe button becomes visible as soon as either plan has been bound.
        requireView().findViewById<TextView>(R.id.btnSubscribe).setVisible(true)
    }

    fun bindPlanDetails(plan: Plan) {
        // The second promo item (index 1) supplies the charity text and the first item supplies
        // the meals line. A missing list or item falls back to an empty string.
        val links = plan.promo?.item?.getOrNull(1)?.text ?: ""

        requireView().apply {
            findViewById<TextView>(R.id.tvProvidesMeals).text =
                    plan.promo?.item?.firstOrNull()?.text ?: ""

            findViewById<TextView>(R.id.tvLegal).text = plan.legal
            findViewById<TextView>(R.id.tvCharity).text =
                formatCharityText(resources, links)
            // The plan's freeTrial value is substituted into the subscribe_free_trial format
            // string.
            findViewById<TextView>(R.id.btnSubscribe).text = String.format(getString(R.string.subscribe_free_trial), plan.freeTrial)
        }

        // A null period is passed on as an empty string.
        viewModel.setPlanPeriod(plan.period ?: "")
    }

    /**
     * A null list leaves the container untouched. Each call appends new rows without removing
     * earlier ones.
     */
    fun showBenefits(benefits: List<Config.UpsellHolder.Upsell.WhatYouGetItem>?) {
        if (benefits != null) {
            val layoutInflator = LayoutInflater.from(context)
            benefits.forEach {
                // The container is passed with attachToRoot false, so the row gets LinearLayout
                // params but is only added by the explicit addView below.
                val benefitView = layoutInflator.inflate(
                    R.layout.item_premium_benefit,
                    requireView().findViewById<LinearLayout>(R.id.llPremiumBenefits),
                    false
                )
                val benefitTextView = benefitView.findViewById<TextView>(R.id.tvBenefit)
                val labelImageView = benefitView.findViewById<ImageView>(R.id.ivLabel)

                // The title and description are joined by one space. Each span helper below is
                // given the title text, so styling targets only that part: a color, a size of 1.1
                // times, then emphasis.
                val benefitText = SpannableString("${it.title} ${it.description}")
                benefitText.setForegroundColorSpan(it.title, ContextCompat.getColor(requireContext(), R.color.malibu))
                benefitText.setRelativeSize(it.title, 1.1f)
                benefitText.emphasize(it.title)

                benefitTextView.text = benefitText

                // A label equal to "new" shows ic_new. Any other value, including null, shows the
                // blue check mark.
                labelImageView.setImageResource(
                    when (it.label) {
                        "new" -> R.drawable.ic_new
                        else -> R.drawable.ic_check_mark_blue
                    }
                )

                requireView().findViewById<LinearLayout>(R.id.llPremiumBenefits)
                    .addView(benefitView)
            }
        }
    }

    override fun bindViewModel(viewModel: SelectPlanViewModel) {
        // These observers use the fragment itself as lifecycle owner, and each one looks up its
        // views through requireView.
        viewModel.yearlyPlan().observe(this, Observer {
            bindPlanView(it, requireView().findViewById(R.id.yearlyPlanView))
        })
        viewModel.monthlyPlan().observe(this, Observer {
            bindPlanView(it, requireView().findViewById(R.id.monthlyPlanView))
        })
        viewModel.selectedPlan().observe(this, Observer {
            bindPlanDetails(it)
        })
        viewModel.isYearlyPlanSelected().observe(this, Observer {
            updatePlanSelection(it)
        })
        viewModel.planToPurchase().observe(this, Observer {
            planSubject.onNext(it)
        })
    }

    override fun showPricePlans(plansDescription: PricePlansDescription, upsellHolder: Config.UpsellHolder) {
        viewModel.setPlansDescription(plansDescription)
        showBenefits(upsellHolder.upsell?.whatYouGet)
    }

    /**
     * The subject is exposed only as an Observable, so the presenter can subscribe but cannot
     * emit.
     */
    override fun getPlanSubject(): Observable<Plan> = planSubject

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not a PurchaseActivity.
        presenter = (context as PurchaseActivity).purchasePresenter
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_select_plan, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching happens only once the view exists, because showPricePlans leads to
        // showBenefits, which calls requireView.
        presenter.attachPricePlansView(this)
    }

    override fun onBackPressed(): Boolean {
        // The presenter is notified, and false is returned in every case.
        presenter.onBackPressed()
        return false
    }

    companion object {
        private val TAG = SelectPlanFragment::class.java.simpleName
    }
}
