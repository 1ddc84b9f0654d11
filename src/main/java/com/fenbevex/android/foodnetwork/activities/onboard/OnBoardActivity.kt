/*
 * Turns navigation events from the onboarding view model into screen launches. The observer set up
 * in bindViewModel starts the main screen, the purchase screen built by the injected builder, or
 * the auth screen with the data carried by the event. The activity holds no state of its own
 * beyond that lazily injected builder.
 */
package com.fenbevex.android.foodnetwork.activities.onboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import org.koin.android.ext.android.inject
import unnamed.LiveDataObserver
import unnamed.OnBoardViewModel
import unnamed.PurchaseIntentBuilder

class OnBoardActivity : ViewModelActivity<OnBoardViewModel>(OnBoardViewModel::class, R.layout.activity_on_board) {

    companion object {
        /**
         * Explicit intent with no extras or flags.
         */
        fun createIntent(context: Context): Intent =
                Intent(context, OnBoardActivity::class.java)
    }

    /**
     * Resolved from Koin lazily on first access, so the builder is only created when an
     * OpenPurchase event arrives.
     */
    private val navigator: PurchaseIntentBuilder by inject()

    override fun bindViewModel(viewModel: OnBoardViewModel) {
        viewModel.navigation.observe(this, object : LiveDataObserver<OnBoardViewModel.Navigation> {
            override fun onChanged(data: OnBoardViewModel.Navigation) {
                when (data) {
                    OnBoardViewModel.Navigation.OpenMain -> startActivity(MainActivity.createIntent(this@OnBoardActivity))
                    OnBoardViewModel.Navigation.OpenPurchase ->  startActivity(navigator.createIntent(this@OnBoardActivity))
                    is OnBoardViewModel.Navigation.AuthRequired -> {
                        // Asks the auth screen to restart onboarding once sign-in completes, and
                        // passes on the event's link, ad placement and watchlist flag unchanged.
                        startActivity(
                            AuthActivity.createOnBoardIntent(
                                this@OnBoardActivity,
                                shouldInitOnBoardFlowAfterAuth = true,
                                afterAuthOpenLinkData = data.dataSourceLinkToOpen,
                                adPlacement = data.adPlacement,
                                shouldClearTemporaryWatchlist = data.shouldClearTemporaryWatchlist
                            )
                        )
                    }

                }
            }
        })
    }
    override fun initViews(savedInstanceState: Bundle?) {
        setupWindow()
    }


}
