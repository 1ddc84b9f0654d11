/*
 * Hosts the Amazon upsell flow. It picks the first screen from whether a pending purchase came in
 * the intent, then swaps screens, opens other activities or finishes in response to view model
 * events. The view model is built lazily from the intent extra written by createIntent, so that
 * extra decides between the restore and upsell screens. Screens replace one another in
 * fragmentContainer with commitNow, except the plan selector, which is added on top and put on the
 * back stack so closePlanSelector can pop it. Each onResume is forwarded to the view model.
 */
package com.fenbevex.android.foodnetwork.activities.amazon

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import kotlinx.android.synthetic.main.activity_upsell_amazon.*
import unnamed.AmazonUpsellViewModel
import unnamed.AmazonUpsellViewModel.Event
import unnamed.PendingPurchase
import com.veltavo.fnplus.shared.payments.SubscriptionNavigator
import org.koin.core.parameter.parametersOf
import org.koin.android.ext.android.getKoin
import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.android.ext.android.inject
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils

class AmazonUpsellActivity : ViewModelActivity<AmazonUpsellViewModel>(
    viewModelClass = AmazonUpsellViewModel::class,
    layoutRes = R.layout.activity_upsell_amazon
) {

    /**
     * Looked up lazily from Koin and used only for the NavigateToSubscription event.
     */
    private val router: SubscriptionNavigator by lazy<SubscriptionNavigator> {
        getKoin().get(SubscriptionNavigator::class, null, null)
    }

    /** Where the flag for the subscribed snackbar on the main screen is kept. */
    private val sharedPreferencesUtils: SharedPreferencesUtils by inject()

    companion object {
        // The same key is written in createIntent and read when the view model is built, so the
        // two must stay in step.
        private const val EXTRA_PENDING_PURCHASE = "EXTRA_PENDING_PURCHASE"

        // The restore fragment passes this code when it starts ConflictAccountActivity for a
        // result.
        const val AMAZON_ACC_CONFLICT_REQUEST_CODE = 100

        // With the default null, the extra holds null, pendingPurchase is expected to come out
        // null, and the upsell screen is shown first.
        fun createIntent(
            context: Context,
            pendingSubscription: PendingPurchase? = null
        ): Intent {
            return Intent(context, AmazonUpsellActivity::class.java).apply {
                putExtra(EXTRA_PENDING_PURCHASE, pendingSubscription)
            }
        }
    }

    override val viewModel: AmazonUpsellViewModel by lazy<AmazonUpsellViewModel> {
        // The parameters block reads the launch intent, so the pending purchase given to the view
        // model is the one from the intent that started this activity.
        getViewModel(clazz = AmazonUpsellViewModel::class, qualifier = null) {
            val pendingSub =
                intent.getParcelableExtra<PendingPurchase>(EXTRA_PENDING_PURCHASE)

            parametersOf(pendingSub)
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // After recreation the fragment manager already holds a fragment for the container, so the
        // first screen is not added a second time.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            showInitialFragment()
        }

        // Orientation is locked on every API level except 26 (Android 8.0).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            lockOrientation()
        }
    }

    private fun showInitialFragment() {
        // A pending purchase leads to the restore screen; with none, the upsell screen is shown.
        viewModel.pendingPurchase?.let {
            showRestoreFragment()
        } ?: showUpsellFragment()
    }

    private fun showAlreadySubscribedDialog() {
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.fragmentContainer,
                AlreadySubscribedDialog()
            )
            // commitNow applies the swap at once. It cannot be combined with addToBackStack, which
            // is why showPlanSelector uses commit.
            commitNow()
        }
    }

    private fun showHeadsUpDialog() {
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.fragmentContainer,
                HeadsUpDialog()
            )
            commitNow()
        }
    }

    private fun showRestoreFragment() {
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.fragmentContainer,
                AmazonRestorePurchaseFragment()
            )
            commitNow()
        }
    }

    private fun showPlanSelector() {
        supportFragmentManager.beginTransaction().apply {
            // add keeps the screen underneath in the container, so popping the back stack reveals
            // it again without rebuilding it.
            add(
                R.id.fragmentContainer,
                AmazonPlanSelectorFragment()
            )
            addToBackStack(null)
            commit()
        }
    }

    private fun showUpsellFragment() {
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.fragmentContainer,
                AmazonUpsellFragment()
            )
            commitNow()
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel.onResume()
    }

    override fun observeViewModel(viewModel: AmazonUpsellViewModel) {
        viewModel.navigationEvent.observe(this, Observer<Event> {
            when (it) {
                // The flag is stored before the delay so MainActivity can read it when it shows
                // the snackbar.
                Event.SubscriptionSuccessful -> {
                    // Set Preference Data to display snack bar for successful subscription
                    sharedPreferencesUtils.putBoolean(
                        "key_display_successfully_subscribed_snack",
                        true
                    )

                    // Display UI for 500ms
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Redirect to Home and finish activity
                        val intent =
                            MainActivity.buildIntent(this)
                        // If MainActivity is already in the task, CLEAR_TOP removes the activities
                        // above it instead of stacking a new copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                        // Runs 500 ms after the event, so the success state stays visible for that
                        // long before the activity closes.
                        finish()
                    }, 500)
                }
                Event.AlreadySubscribed -> showAlreadySubscribedDialog()
                Event.HeadsUp -> showHeadsUpDialog()
                // Unlike SubscriptionSuccessful, this branch does not call finish. The activity
                // leaves only if CLEAR_TOP clears it from above an existing MainActivity.
                Event.NavigateHome -> {
                    // Redirect to Home
                    val intent =
                        MainActivity.buildIntent(this)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }
                Event.Close -> {
                    // Finish activity
                    finish()
                }
                // Opens the subscription screen as a restore from home, then finishes so this flow
                // is not left behind it.
                Event.NavigateToSubscription -> {
                    val intent = router.createSubscriptionIntent(
                        context = this,
                        homeScreen = true,
                        isRestorePurchase = true
                    )
                    startActivity(intent)

                    finish()
                }
            }
        })

        viewModel.showPlanSelector.observe(this, Observer<Unit> {
            showPlanSelector()
        })

        // Pops the transaction added by showPlanSelector, removing the plan selector and showing
        // the screen under it.
        viewModel.closePlanSelector.observe(this, Observer<Unit> {
            supportFragmentManager.popBackStack()
        })

    }
}
