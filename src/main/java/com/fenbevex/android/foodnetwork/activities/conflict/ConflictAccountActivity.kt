/*
 * Hosts the account-conflict flow inside a navigation host and reports the chosen auth path back
 * to the activity that started it. initViews sets the nav graph's start destination and then the
 * toolbar. When an auth type is selected, onAuthTypeSelected sets an OK result and closes the
 * screen. Only LOGIN adds the AUTH_SUCCESS flag to that result. showMessage forwards text into the
 * view model's errorMessage.
 */
package com.fenbevex.android.foodnetwork.activities.conflict

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.NavController
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.authorization.AuthNavigator
import com.fenbevex.android.foodnetwork.util.extensions.findNavController
import com.fenbevex.android.foodnetwork.util.setBackArrowNoBg
import com.fenbevex.android.foodnetwork.util.setupActionBarWith
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import kotlinx.android.synthetic.main.activity_conflict_account.*

class ConflictAccountActivity :
    ViewModelActivity<ConflictAccountViewModel>(
        ConflictAccountViewModel::class,
        R.layout.activity_conflict_account
    ), AuthNavigator {

    companion object {
        /**
         * The outcome is delivered through setResult, so the activity should be started for a
         * result.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ConflictAccountActivity::class.java)
        }
    }

    override fun onAuthTypeSelected(type: AuthNavigator.AuthType) {
        when (type) {
            AuthNavigator.AuthType.LOGIN -> {
                setResult(
                    Activity.RESULT_OK, Intent().apply {
                        putExtra("AUTH_SUCCESS", true)
                    }
                )
            }
            else -> setResult(Activity.RESULT_OK)
        }
        finish()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupNavGraph()
        setupActionBar()
    }

    val navController: NavController
        get() = findNavController(R.id.nav_host_fragment)

    override fun showMessage(message: String) {
        viewModel.errorMessage.setValue(message)
    }

    override fun observeViewModel(viewModel: ConflictAccountViewModel) {
    }

    fun setupActionBar() {
        setupActionBarWith(toolbar) { setBackArrowNoBg() }
    }

    fun setupNavGraph() {
        val navGraph = navController.graph
        // The graph is fetched, given its new start destination and then assigned back, because
        // the change only takes effect on the controller through that assignment.
        navGraph.setStartDestination(R.id.conflict_account)
        navController.graph = navGraph
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
