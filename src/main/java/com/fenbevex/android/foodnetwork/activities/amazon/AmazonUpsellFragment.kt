/*
 * Shows an upsell screen whose view model comes from the base class with the PARENT_ACTIVITY
 * owner, and whose views follow that model's LiveData. setupViews sends taps on the renew texts,
 * the start and maybe-later buttons and the terms links to view-model calls. It asks for loadData
 * only when there is no saved state. observeViewModel subscribes to the URL, plan, loading, config
 * and conflict streams, binds the bundle and plan period, and then calls load. onCreate installs a
 * back handler that pops child fragments before it finishes the activity.
 */
package com.fenbevex.android.foodnetwork.activities.amazon

import android.net.Uri
import android.os.Bundle
import androidx.activity.addCallback
import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.dto.Plan
import com.veltavo.fnplus.shared.utils.extensions.setOnThrottledClickListener
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.conflict.ConflictAccountActivity
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import kotlinx.android.synthetic.main.fragment_amazon_upsell.*
import org.koin.android.ext.android.inject
import unnamed.AmazonUpsellViewModel
import com.veltavo.fnplus.shared.utils.TextFormatter
import com.fenbevex.android.foodnetwork.util.CustomTabsLauncher
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import timber.log.Timber

class AmazonUpsellFragment :
    ViewModelFragment<AmazonUpsellViewModel>(AmazonUpsellViewModel::class, R.layout.fragment_amazon_upsell, FragmentViewModelOwner.PARENT_ACTIVITY) {

    /**
     * Koin injects this lazily on first access; only bindBundle uses it.
     */
    private val requestManager: RequestManager by inject()

    override fun setupViews(savedInstanceState: Bundle?) {
        Timber.d("setupViews")

        // The renew value and its label go to the same call, so tapping either one behaves the
        // same way.
        tvRenewsValue.setOnThrottledClickListener {
            viewModel.onRenewsClicked()
        }

        tvRenews.setOnThrottledClickListener {
            viewModel.onRenewsClicked()
        }

        // Skipped when the fragment is detached; inside apply, this is the host activity that is
        // passed to the view model.
        btnStart.setOnThrottledClickListener {
            activity?.apply {
                viewModel.onStartClicked(this)
            }
        }

        // Unlike the other buttons, this uses a plain listener, so repeated taps are not
        // throttled.
        btnMaybeLater.setOnClickListener {
            viewModel.onMaybeLaterClicked()
        }

        tvTermsOfService.apply {
            onPrivacyNoticeClickListener = { viewModel.onPrivacyClicked() }
            onVisitorAgreementClickListener = { viewModel.onAgreementClicked() }
        }

        // A non-null bundle means the fragment is being recreated, so the initial load is not
        // repeated.
        if (savedInstanceState == null) {
            viewModel.loadData()
        }
    }

    override fun observeViewModel(viewModel: AmazonUpsellViewModel) {
        // Each URL opens in a custom tab, but only while an activity is attached.
        viewModel.urlEvent.observe(viewLifecycleOwner) { url ->
            activity?.apply {
                CustomTabsLauncher.openLink(this, Uri.parse(url))
            }
        }
        viewModel.planLiveData.observe(viewLifecycleOwner) { plan ->
            bindPlan(plan)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                progressBar.show()
            } else {
                progressBar.hide()
            }
        }

        // A config without upsellHolder or amazonBundle leaves the bundle views as they were.
        viewModel.configLiveData.observe(viewLifecycleOwner) { config ->
            config.upsellHolder?.amazonBundle?.let { bundle ->
                bindBundle(bundle)
            }
        }

        viewModel.conflictEvent.observe(viewLifecycleOwner) {
            Timber.d("authConflictAccount")
            context?.let {
                // Request code for the account conflict screen
                startActivityForResult(
                    ConflictAccountActivity.createIntent(it),
                    100
                )
            }
        }

        // Runs on every call of observeViewModel, after all observers are attached, unlike
        // loadData, which the saved-state check guards.
        viewModel.load()

    }

    /**
     * Loads the four bundle images circle-cropped with a cross-fade. The title, subtitle and
     * support text go through TextFormatter, while the button and renew labels are set as given.
     */
    private fun bindBundle(bundle: Config.UpsellHolder.UpsellAmazonBundle) {
        requestManager
            .load(bundle.images?.primary?.url)
            .apply(RequestOptions().circleCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(ivPrimary)

        requestManager
            .load(bundle.images?.secondary?.url)
            .apply(RequestOptions().circleCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(ivSecondary)

        requestManager
            .load(bundle.images?.tertiary?.url)
            .apply(RequestOptions().circleCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(ivTertiary)

        requestManager
            .load(bundle.images?.quaternary?.url)
            .apply(RequestOptions().circleCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(ivQuaternary)

        tvTitle.text = TextFormatter.format(bundle.title)
        tvSubTitle.text = TextFormatter.format(bundle.subTitle)
        btnStart.text = bundle.startButtonText
        btnMaybeLater.text = bundle.maybeLaterText
        tvRenews.text = bundle.renewsText
        tvContactSupport.text = TextFormatter.format(bundle.supportText)
    }

    private fun bindPlan(plan: Plan) {
        // Known periods map to localized strings, e.g. "YEAR" shows R.string.Annually; any other
        // value, such as "WEEK", is shown unchanged.
        val planDisclaimer = when (plan.period) {
            "MONTH" -> getString(R.string.Monthly)
            "YEAR" -> getString(R.string.Annually)
            else -> plan.period
        }

        tvRenewsValue.text = planDisclaimer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered with this fragment as lifecycle owner, so it is removed on destroy.
        // The isAdded check turns it into a no-op once detached.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            if (!isAdded) return@addCallback

            // With two child entries stacked, one press pops one; only an empty child back stack
            // finishes the activity.
            if (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStack()
            } else {
                activity?.finish()
            }
        }
    }
}
