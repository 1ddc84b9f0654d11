/*
 * Runs an account-linking flow inside a navigation host, steering pages by view-model events. On
 * observation it starts the view model and checks the account, then sends each page event to one
 * shared destination whose page is picked by the "CLASS_TYPE" argument, or sends failure to a
 * separate destination. An authorization event opens an external auth screen for a result, and the
 * returned code goes to submitAuthCode while a progress overlay stays up. Closing returns
 * RESULT_OK carrying the view model's analytics link data.
 */
package com.fenbevex.android.foodnetwork.activities.alexa

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.authorization.AuthNavigator
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import org.koin.android.ext.android.inject
import com.fenbevex.android.foodnetwork.activities.alexa.AlexaViewModel
import com.fenbevex.android.foodnetwork.activities.alexa.AuthIntentProvider
import com.fenbevex.android.foodnetwork.R.id as ViewIds
import androidx.navigation.Navigation
import androidx.core.os.bundleOf

class AlexaActivity : ViewModelActivity<AlexaViewModel>(
    viewModelClass = AlexaViewModel::class,
    layoutRes = R.layout.activity_alexa
), View.OnClickListener, AuthNavigator {

    /**
     * Resolved lazily through Koin on first use; supplies the intent that starts authorization.
     */
    private val navigator: AuthIntentProvider by inject()

    override fun setupViews(savedInstanceState: Bundle?) {
        findViewById<ImageButton>(ViewIds.closeBtn).setOnClickListener(this)
    }

    override fun observeViewModel(viewModel: AlexaViewModel) {
        viewModel.start()
        viewModel.checkAccount(this)

        viewModel.createAccountEvent().observe(this) {
            // All four page events use the same action, so the receiving destination must read the
            // "CLASS_TYPE" key to know which page to show.
            navigate(R.id.action_create_account, bundleOf("CLASS_TYPE" to "CREATE_ACCOUNT_PAGE"))
            // Each page event hides the progress shown by onAuthTypeSelected or onActivityResult once
            // the next page is requested.
            hideProgress()
        }
        viewModel.linkAccountEvent().observe(this) {
            navigate(R.id.action_create_account, bundleOf("CLASS_TYPE" to "LINK_ACCOUNT_PAGE"))
            hideProgress()
        }
        viewModel.askAlexaEvent().observe(this) {
            navigate(R.id.action_create_account, bundleOf("CLASS_TYPE" to "ASK_ALEXA_PAGE"))
            hideProgress()
        }
        viewModel.congratsEvent().observe(this) {
            navigate(R.id.action_create_account, bundleOf("CLASS_TYPE" to "CONGRATS_PAGE"))
            hideProgress()
        }
        viewModel.failureEvent().observe(this) {
            navigate(R.id.action_open_failure)
            hideProgress()
        }
        viewModel.authorizationEvent().observe(this) {
            // The request code 10 must match the check in onActivityResult, or the returned code
            // is never submitted.
            startActivityForResult(navigator.createAuthIntent(this), 10)
        }
    }

    /**
     * The bundle defaults to empty, so the failure navigation passes no arguments; the controller
     * is looked up from the navigationHost view on every call.
     */
    private fun navigate(destinationId: Int, bundle: Bundle = bundleOf()) {
        Navigation.findNavController(this, R.id.navigationHost).navigateSafely(destinationId, bundle, ignoreErrors = true)
    }

    /**
     * Every auth type takes the same path: show progress, then refresh the account with the flag
     * set to true.
     */
    override fun onAuthTypeSelected(type: AuthNavigator.AuthType) {
        showProgress()
        viewModel.refreshAccount(this, true)
    }

    override fun showMessage(message: String) {
    }

    /**
     * Only closeBtn is handled; a null view or any other id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.closeBtn -> finishWithResult()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 10 returns the authorization code in the "code" extra
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            // A missing intent or missing extra is passed on as an empty string rather than
            // skipping the submit.
            val result = data?.getStringExtra("code") ?: ""
            showProgress()
            viewModel.submitAuthCode(result, this@AlexaActivity)
        }
    }

    /**
     * Used by the close button, so the result is RESULT_OK even when the flow is left before
     * finishing.
     */
    fun finishWithResult() {
        val result = Intent()
        result.putExtra("analytics_link_data", viewModel.analyticsLinkData())
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    /**
     * The safe call leaves visibility untouched if the layout has no progressLayout.
     */
    fun showProgress() {
        findViewById<FrameLayout>(ViewIds.progressLayout)?.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        findViewById<FrameLayout>(ViewIds.progressLayout)?.visibility = View.GONE
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, AlexaActivity::class.java)
    }
}
