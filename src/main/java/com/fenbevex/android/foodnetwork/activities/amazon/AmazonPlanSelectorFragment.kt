/*
 * Shows the plans on offer as clickable cards, plus the choose-plan title and subtitle from
 * config, using a view model owned at the PARENT_ACTIVITY level. setupViews hooks the
 * terms-of-service link callbacks to the view model and asks it to load plans. observeViewModel
 * then rebuilds the cards on each plans emission, opens each emitted URL through
 * CustomTabsLauncher, and applies the upsell text once the config carries a choosePlan section.
 */
package com.fenbevex.android.foodnetwork.activities.amazon

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.dto.Plan
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.TermsOfServiceTextView
import org.koin.android.ext.android.inject
import unnamed.AmazonPlansViewModel
import com.fenbevex.android.foodnetwork.util.CustomTabsLauncher
import com.veltavo.fnplus.shared.utils.TextFormatter
import com.fenbevex.android.foodnetwork.R.id as ViewIds

class AmazonPlanSelectorFragment :
    ViewModelFragment<AmazonPlansViewModel>(
        viewModelClass = AmazonPlansViewModel::class,
        layoutRes = R.layout.fragment_plan_selector_amazon,
        vmOwner = FragmentViewModelOwner.PARENT_ACTIVITY
    ) {

    /**
     * Holds the CustomTabsLauncher object directly rather than injecting it.
     */
    private val linkHandler = CustomTabsLauncher
    private val imageUtils: ImageUtils by inject()

    override fun setupViews(savedInstanceState: Bundle?) {
        requireView().findViewById<TermsOfServiceTextView>(ViewIds.tvTermsOfService).onPrivacyNoticeClickListener = {
            viewModel.onPrivacyNoticeClick()
        }
        requireView().findViewById<TermsOfServiceTextView>(ViewIds.tvTermsOfService).onVisitorAgreementClickListener = {
            viewModel.onVisitorAgreementClick()
        }
        // Runs on every view setup, so plans are requested again whenever the view is recreated;
        // results arrive through the plans() observer.
        viewModel.loadPlans()
    }

    override fun observeViewModel(viewModel: AmazonPlansViewModel) {
        viewModel.plans().observe(this) { updatePlans(it) }
        viewModel.urlToOpen().observe(this) { url ->
            activity?.let { linkHandler.openLink(it, Uri.parse(url)) }
        }
        viewModel.config().observe(this) { presentation ->
            presentation.upsellHolder?.upsellAmazonBundle?.choosePlan?.let { decodedPresentation ->
                updateUpsell(decodedPresentation)
            }
        }
    }

    private fun updateUpsell(choosePlan: Config.UpsellHolder.UpsellAmazonBundle.ChoosePlan) {
        requireView().findViewById<TextView>(ViewIds.tvTitle).text =
            TextFormatter.format(choosePlan.title)
        requireView().findViewById<TextView>(ViewIds.tvSubTitle).text =
            TextFormatter.format(choosePlan.subTitle)

        requireView().findViewById<TermsOfServiceTextView>(ViewIds.tvTermsOfService).visibility =
            if (choosePlan.showTermsOfService != false) View.VISIBLE else View.GONE
    }

    private fun updatePlans(plans: List<Plan>) {
        // Clearing first makes each emission replace the cards instead of appending, and an empty
        // list leaves the container empty.
        requireView().findViewById<LinearLayout>(ViewIds.plansContainer).removeAllViews()
        val inflater = LayoutInflater.from(context)
        plans.forEach { plan ->
            inflater.inflate(
                R.layout.item_plan_card,
                requireView().findViewById<LinearLayout>(ViewIds.plansContainer),
                false
            )?.apply {
                findViewById<ImageView>(R.id.planImageView)?.let {
                    imageUtils.loadImage(
                        plan.images?.select?.url ?: plan.image ?: "",
                        it
                    )
                }
                // The whole card is the tap target, and it reports this card's plan to the view
                // model.
                setOnClickListener {
                    viewModel.selectPlan(plan)
                }
            }?.let {
                requireView().findViewById<LinearLayout>(ViewIds.plansContainer).addView(it)
            }
        }
    }
}
