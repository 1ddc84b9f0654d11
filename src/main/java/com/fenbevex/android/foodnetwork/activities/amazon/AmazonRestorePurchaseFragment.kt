/*
 * Shows the restore-purchase screen of the Amazon upsell flow and forwards its button and link
 * taps to AmazonUpsellViewModel, which the base class obtains with the PARENT_ACTIVITY owner
 * setting. setupViews wires the click handlers and asks for config only on a fresh start.
 * observeViewModel turns config into images and text through populateUpsell, toggles the progress
 * bar, opens URLs in a custom tab and starts the account-conflict screen for a result.
 * populateUpsell writes to synthetic view references, so it must run while the fragment's view
 * exists.
 */
package com.fenbevex.android.foodnetwork.activities.amazon

import android.net.Uri
import android.os.Bundle
import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.utils.extensions.setOnThrottledClickListener
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.conflict.ConflictAccountActivity
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import kotlinx.android.synthetic.main.fragment_amazon_restore_purchase.*
import unnamed.AmazonUpsellViewModel
import com.veltavo.fnplus.shared.utils.TextFormatter
import com.fenbevex.android.foodnetwork.util.CustomTabsLauncher
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.RequestManager
import org.koin.android.ext.android.getKoin
import com.bumptech.glide.request.RequestOptions
import androidx.lifecycle.Observer
import timber.log.Timber

class AmazonRestorePurchaseFragment : ViewModelFragment<AmazonUpsellViewModel>(
    viewModelClass = AmazonUpsellViewModel::class,
    layoutRes = R.layout.fragment_amazon_restore_purchase,
    vmOwner = FragmentViewModelOwner.PARENT_ACTIVITY
) {
    /**
     * Resolved from Koin on first access, so the lookup happens at the first image load, not at
     * construction.
     */
    private val requestManager: RequestManager by lazy<RequestManager> {
        getKoin().get(RequestManager::class, null, null)
    }
    private val sharedPreferences: SharedPreferencesUtils by lazy<SharedPreferencesUtils> {
        getKoin().get(SharedPreferencesUtils::class, null, null)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        Timber.d("setupViews")
        // The activity can be null once the fragment is detached, and then the tap is ignored;
        // onSignUpClicked needs a live activity.
        btnSignUpAmazon.setOnThrottledClickListener {
            activity?.let {
                viewModel.onSignUpClicked(it)
            }
        }

        // Terms of Service Text View
        tosTextView
            .apply {
                onPrivacyNoticeClickListener = {
                    viewModel.onPrivacyNoticeClicked()
                }

                onVisitorAgreementClickListener = {
                    viewModel.onVisitorAgreementClicked()
                }
            }

        // On recreation with saved state the config request is not sent a second time.
        if (savedInstanceState == null) {
            viewModel.loadConfig()
        }
    }

    /**
     * Both images are circle-cropped and cross-faded in. When images is null, both loads get a
     * null model instead of being skipped.
     */
    fun populateUpsell(upsellAmazonSubscription: Config.UpsellHolder.UpsellAmazonSubscription) {
        val images = upsellAmazonSubscription.images


        requestManager.load(images?.background?.url)
            .apply(RequestOptions().circleCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(backgroundImage)


        requestManager.load(images?.foreground?.url)
            .apply(RequestOptions().circleCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(foregroundImage)

        // Populate Strings
        tvTitle.apply {
            text = TextFormatter.format(upsellAmazonSubscription.title)
        }
        tvSubTitle.apply {
            text = TextFormatter.format(upsellAmazonSubscription.subTitle)
        }
        tvUseAwl.apply {
            text = TextFormatter.format(upsellAmazonSubscription.useAwl)
        }
        tvContactSupport.apply {
            text = TextFormatter.format(upsellAmazonSubscription.contactSupport)
        }
    }

    override fun observeViewModel(viewModel: AmazonUpsellViewModel) {
        // Each emitted string is parsed into a Uri as it is. Nothing opens while the fragment has
        // no activity.
        viewModel.openUrl.observe(this, Observer<String> {
            activity?.let { activity -> CustomTabsLauncher.openLink(activity, Uri.parse(it)) }
        })

        viewModel.isLoading.observe(this, Observer<Boolean> { isLoading ->
            if (isLoading) {
                progressBar.show()
            } else {
                progressBar.hide()
            }
        })

        // A config without an Amazon subscription upsell leaves the screen as it is. This observer
        // is tied to the fragment's lifecycle, not viewLifecycleOwner, and populateUpsell touches
        // views.
        viewModel.config.observe(this, Observer<ConfigPresentation> { config ->
            config.upsellHolder?.amazonSubscription?.let {
                populateUpsell(it)
            }
        })

        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // under the request code kept on AmazonUpsellActivity.
        viewModel.authConflict.observe(viewLifecycleOwner, Observer<Unit> {
            Timber.d("authConflictAccount")
            context?.let {
                startActivityForResult(
                    ConflictAccountActivity.createIntent(it),
                    AmazonUpsellActivity.AMAZON_ACC_CONFLICT_REQUEST_CODE
                )
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
