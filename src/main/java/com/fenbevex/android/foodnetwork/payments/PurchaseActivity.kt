/*
 * Hosts the purchase flow. The activity reads mode, title, subtitle and image from its launch
 * intent, builds a navigation host for the purchase graph, and hands those values and itself to
 * the presenter. The presenter then drives the screen through the view and navigator callbacks
 * implemented here: dialogs, snackbars, the loading overlay and moves between the select-plan,
 * paywall and all-set destinations. Opening the store's subscription page sets a flag that
 * survives recreation through the saved state, and the next onStart restarts the app while it is
 * set.
 */
package com.fenbevex.android.foodnetwork.payments

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.veltavo.fnplus.shared.payments.PurchaseContract.MODE
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.authorization.password.update.UpdatePasswordActivity
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import org.koin.android.ext.android.inject
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.utils.AppRestarter
import com.veltavo.fnplus.shared.payments.PurchaseReportersFabric
import com.veltavo.fnplus.shared.payments.PurchaseNavigator
import com.veltavo.fnplus.shared.payments.PurchasePresenter
import com.veltavo.fnplus.shared.payments.PurchaseView
import com.fenbevex.android.foodnetwork.app.ext.navigateIfNotCurrent
import com.fenbevex.android.foodnetwork.util.setBackArrowNoBg
import com.fenbevex.android.foodnetwork.util.setupActionBarWith
import io.reactivex.Observable
import com.fenbevex.android.foodnetwork.interfaces.extensions.orDefault
import timber.log.Timber

/**
 * Serves as both the view and the navigator of the purchase contract, so attachView receives this
 * same instance twice, alongside the reporters object.
 */
internal class PurchaseActivity : ViewModelActivity<PurchaseViewModel>(PurchaseViewModel::class, R.layout.activity_purchase),
    PurchaseView,
    PurchaseNavigator {

    /**
     * Injected lazily on first access; onCreate configures it with setup and then attaches it.
     */
    val purchasePresenter: PurchasePresenter by inject()
    private val analyticsTracker: AnalyticsRepository by inject()
    /**
     * Used only in onStart, to restart the app after the user comes back from the store's
     * subscription page.
     */
    private val subscriptionManager: AppRestarter by inject()
    /**
     * Passed to the presenter in attachView as its second argument.
     */
    private val paywallRouter: PurchaseReportersFabric by inject()

    /**
     * Created in onCreate; every navigation, back and menu handler reads it, so none of them may
     * run before onCreate has assigned it.
     */
    private lateinit var finalHost: NavHostFragment

    /**
     * Set once the store's subscription page is opened; saved in onSaveInstanceState and restored
     * in onCreate, so a recreated activity still restarts the app on return.
     */
    private var restartAppAfterManageSubscription: Boolean = false

    override fun getActivity(): Activity = this

    /**
     * A missing extra falls back to an empty string, as do subTitle and purchaseTitle below.
     */
    private val image: String
        get() = intent.getStringExtra("image") ?: ""

    /**
     * Re-read on each access; createIntent stores the mode with toString and this getter turns it
     * back into a constant with valueOf.
     */
    private val mode: MODE
        get() = MODE.valueOf(intent.getStringExtra("mode").orDefault("NA"))

    private val subTitle: String
        get() = intent.getStringExtra("subTitle") ?: ""

    private val purchaseTitle: String
        get() = intent.getStringExtra("title") ?: ""

    /**
     * A failure in show is only logged, and the stream from observeRetry is returned either way,
     * so the presenter decides what a retry does.
     */
    override fun showErrorDialog(error: Throwable): Observable<Unit> {
        val dialog = PurchaseBottomDialog.newInstance()
        try {
            dialog.show(supportFragmentManager, "PURCHASE_BOTTOM_DIALOG_TAG")
        } catch (error: Throwable) {
            Timber.e(error, "error!!")
        }
        return dialog.observeRetry()
    }

    /**
     * The positive button opens the store's subscription page for the sku, which also arms the
     * restart flag; the negative button closes the purchase flow.
     */
    override fun showSubscriptionPausedDialog(sku: String?) {
        AlertDialog.Builder(this, R.style.DefaultAlert)
            .setTitle(R.string.upsell_subscription_on_pause_title)
            .setMessage(R.string.upsell_subscription_on_pause_message)
            .setPositiveButton(R.string.upsell_subscription_on_pause_btn_positive) { _, _ ->
                openSubscriptionsPage(sku)
            }
            .setNegativeButton(R.string.upsell_subscription_on_pause_btn_negative) { _, _ ->
                finish()
            }
            .show()
    }

    /**
     * Offers the same two choices as the paused dialog, with the on-hold texts.
     */
    override fun showOnHoldDialog(sku: String?) {
        AlertDialog.Builder(this, R.style.DefaultAlert)
            .setTitle(R.string.upsell_subscription_on_hold_title)
            .setMessage(R.string.upsell_subscription_on_hold_message)
            .setPositiveButton(R.string.upsell_subscription_on_hold_btn_positive) { _, _ ->
                openSubscriptionsPage(sku)
            }
            .setNegativeButton(R.string.upsell_subscription_on_hold_btn_negative) { _, _ ->
                finish()
            }
            .show()
    }

    /**
     * The message is HTML; its TextView gets a link movement method after the dialog is shown, so
     * links become tappable, and the chain stops quietly if that view is missing or is not a
     * TextView.
     */
    override fun showPendingAppleBillingDialog() {
        AlertDialog.Builder(this, R.style.DefaultAlert)
            .setMessage(HtmlUtils.toHtml(getString(R.string.upsell_subscription_pending_apple_billing_message)))
            .setPositiveButton(android.R.string.ok, DismissClickListener)
            .show()
            .findViewById<View>(android.R.id.message)
            ?.let { it as? TextView }
            ?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Tracks the link data when present, then opens the main screen on the explore tab with the
     * clear-top and new-task flags. This activity is not finished here.
     */
    override fun navigateToExplore(analyticsLinkData: AnalyticsLinkData?) {
        analyticsLinkData?.let(analyticsTracker::trackLink)

        startActivity(MainActivity.buildIntent(this)
            .apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("INITIAL_FRAGMENT_TAG", "explore")
                putExtra("analytics_link_data", analyticsLinkData)
            })
    }

    /**
     * With a null or empty sku the general subscriptions page opens; otherwise the sku and a
     * package name are added as query parameters. The flag is set after the view intent starts, so
     * the next onStart restarts the app.
     */
    fun openSubscriptionsPage(sku: String?) {
        val uri = if (sku.isNullOrEmpty())
            Uri.parse("https://play.google.com/store/account/subscriptions")
        else
            Uri.parse("https://play.google.com/store/account/subscriptions?sku=$sku&package=com.example.app")
        startActivity(Intent(Intent.ACTION_VIEW, uri))

        restartAppAfterManageSubscription = true
    }

    override fun navigateToAllSet() {
        finalHost.findNavController().navigateIfNotCurrent(R.id.app_action_purchaseAllSet)
    }

    override fun navigateToSelectPlan() {
        finalHost.findNavController().navigateIfNotCurrent(R.id.app_action_purchaseSelectPlan)
    }

    override fun navigateToSignIn() {
        startActivity(AuthActivity.createIntent(this))
    }

    override fun navigateToUpdatePassword() {
        startActivity(Intent(this, UpdatePasswordActivity::class.java))
    }

    /**
     * Posted to the decor view's queue, so it also works when called from onCreate before the
     * window is laid out; the snackbar is anchored on the content view with the error color.
     */
    override fun showMessage(message: String) {
        window.decorView.post {
            SnackbarFactory.create(message, window.decorView.findViewById(android.R.id.content), R.color.red_error, 0)
                .show()
        }
    }

    /**
     * As in showErrorDialog, a failing show is logged instead of thrown, but no retry stream is
     * returned.
     */
    override fun showRetryLaterDialog() {
        val dialog = RetryLaterDialog.newInstance()

        try {
            dialog.show(supportFragmentManager, "RETRY_LATER_DIALOG_TAG")
        } catch (error: Throwable) {
            Timber.e(error, "error!!")
        }
    }

    /**
     * The overlay is made visible, focused and clickable, so it takes the touches meant for the
     * screen underneath while loading.
     */
    override fun showLoadingOverlay() {
        findViewById<FrameLayout>(R.id.activityPurchaseLoadingOverlay).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.activityPurchaseLoadingOverlay).requestFocus()
        findViewById<FrameLayout>(R.id.activityPurchaseLoadingOverlay).isClickable = true
    }

    /**
     * Only the visibility is reset; a gone view receives no touches anyway.
     */
    override fun hideLoadingOverlay() {
        findViewById<FrameLayout>(R.id.activityPurchaseLoadingOverlay).visibility = View.GONE
    }

    override fun initViews(savedInstanceState: Bundle?) =
        initBaseViews()

    /**
     * The toolbar starts hidden with an empty title and a back arrow. The listener then hides it
     * on the paywall and shows it on other screens. On the all-set screen it only removes the Up
     * arrow and leaves the visibility as it was.
     */
    private fun setupActionBar() {
        setupActionBarWith(findViewById<Toolbar>(R.id.toolbar)) {
            setTitle("")
            setBackArrowNoBg()
        }

        findViewById<ViewGroup>(R.id.toolbar).visibility = View.INVISIBLE

        finalHost.findNavController().addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.app_purchasePaywall -> {
                    findViewById<ViewGroup>(R.id.toolbar).visibility = View.INVISIBLE
                }

                R.id.app_purchaseAllSet -> {
                    supportActionBar?.setDisplayHomeAsUpEnabled(false)
                }

                else -> {
                    findViewById<ViewGroup>(R.id.toolbar).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Order matters: commitNow attaches the nav host synchronously, so its controller exists
     * before the first navigate, and the presenter gets its intent values through setup before
     * attachView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finalHost = NavHostFragment.create(R.navigation.purchase)

        supportFragmentManager.beginTransaction()
            .replace(R.id.activityPurchaseFragmentsRoot, finalHost)
            .setPrimaryNavigationFragment(finalHost)
            .commitNow()

        // The flow always opens on the select-plan screen.
        finalHost.navController.navigateIfNotCurrent(R.id.app_action_purchaseSelectPlan)

        purchasePresenter.setup(
            mode = mode,
            title = purchaseTitle,
            subTitle = subTitle,
            image = image
        )
        purchasePresenter.attachView(this, paywallRouter, this)

        // The not-eligible snackbar appears only when createIntent was called with
        // showNotEligibleMessage set to true.
        if (intent.extras?.getBoolean("EXTRA_SHOW_NOT_ELIGIBLE_MESSAGE", false) == true) {
            showMessage(getString(R.string.amazon_bundle_error_not_eligible_for_offer))
        }

        // Restored after the presenter is attached; on a fresh start there is no saved state, so
        // the flag is false.
        restartAppAfterManageSubscription =
            savedInstanceState?.getBoolean("STATE_RESTART_APP_AFTER_MANAGE_SUBSCRIPTION") ?: false
    }

    /**
     * On return from the store page the flag is true and the app restarts. setupActionBar runs on
     * every start, not only the first.
     */
    override fun onStart() {
        super.onStart()

        if (restartAppAfterManageSubscription) {
            subscriptionManager.restart()
        }

        setupActionBar()
    }

    /**
     * A stateless listener shared by every pending-billing dialog; it only dismisses the dialog.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {

        override fun onClick(di: DialogInterface, i: Int) = di.dismiss()
    }

    /**
     * Tracks the link data at once, then after delay milliseconds sets RESULT_OK with the link
     * data and finishes. For example, a delay of 0 finishes on the next pass of the main loop.
     */
    override fun finishWithResult(
        delay: Long,
        analyticsLinkData: AnalyticsLinkData?,
        continueToPremiumContent: Boolean
    ) {
        analyticsLinkData?.let(analyticsTracker::trackLink)

        findViewById<FrameLayout>(R.id.activityPurchaseFragmentsRoot).postDelayed({
            setResult(RESULT_OK, Intent()
                .apply {
                    putExtra("analytics_link_data", analyticsLinkData)
                })
            finish()
        }, delay)
    }

    /**
     * Keeps the restart flag across recreation; onCreate reads it back under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("STATE_RESTART_APP_AFTER_MANAGE_SUBSCRIPTION",
            restartAppAfterManageSubscription)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both handled branches consume the event by returning true; any other item goes to the
        // superclass.
        return when (item.itemId) {
            android.R.id.home -> {
                // Up finishes on the all-set screen, or when navigateUp() finds no step; after a
                // step up the select-plan screen shows the plans again.
                if (finalHost.findNavController().currentDestination!!.id == R.id.app_purchaseAllSet || !finalHost.findNavController().navigateUp()) {
                    finish()
                } else {
                    purchasePresenter.onPlansShown()
                }
                true
            }

            R.id.actionClose -> {
                // The select-plan screen reports closing through its own presenter call; every
                // other destination reports the upsell's close through onBackPressed. The activity finishes either way.
                when (finalHost.findNavController().currentDestination!!.id) {
                    R.id.app_purchaseSelectPlan -> purchasePresenter.onPlansHidden()
                    else -> purchasePresenter.onBackPressed()
                }
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * On the paywall and select-plan screens a back press always finishes the activity after the
     * topmost child fragment reacts, if it is a BackPressHandler. On other screens the default
     * back handling runs.
     */
    override fun onBackPressed() {
        if (finalHost.findNavController().currentDestination!!.id == R.id.app_purchasePaywall ||
                finalHost.findNavController().currentDestination!!.id == R.id.app_purchaseSelectPlan) {
            // Let the topmost purchase screen react before the activity closes.
            (supportFragmentManager.findFragmentById(R.id.activityPurchaseFragmentsRoot)?.childFragmentManager?.fragments?.getOrNull(
                supportFragmentManager.findFragmentById(R.id.activityPurchaseFragmentsRoot)?.childFragmentManager?.fragments?.size?.minus(
                    1)
                    ?: 0) as? BackPressHandler)
                ?.onBackPressed()
            // Runs even when no fragment handled the press; for an empty child list the index is
            // -1, which getOrNull turns into null.
            finish()

        } else {
            super.onBackPressed()
        }
    }

    /**
     * Nothing from the view model is observed; the presenter drives the screen.
     */
    override fun bindViewModel(viewModel: PurchaseViewModel) = Unit

    companion object {

        /**
         * The extra keys written here must match the getters above and the not-eligible flag read
         * in onCreate.
         */
        fun createIntent(
            context: Context,
            mode: MODE,
            title: String,
            subTitle: String,
            image: String,
            showNotEligibleMessage: Boolean
        ): Intent =
            Intent(context, PurchaseActivity::class.java).apply {
                putExtra("mode", mode.toString())
                putExtra("title", title)
                putExtra("subTitle", subTitle)
                putExtra("image", image)
                putExtra("EXTRA_SHOW_NOT_ELIGIBLE_MESSAGE", showNotEligibleMessage)
            }
    }
}
