/*
 * Hosts the settings screens inside a navigation host and provides their toolbar. It hands
 * SettingsViewModel and its layout to the base activity, sets up the toolbar in setupViews and
 * binds nothing. The toolbar's home button first pops the navigation back stack, and it finishes
 * the activity only when there is nothing left to pop. setTitle copies each title into a custom
 * toolbar TextView.
 */
package com.fenbevex.android.foodnetwork.activities.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ResourceIds
import com.fenbevex.android.foodnetwork.util.hideHomeAsUp
import com.fenbevex.android.foodnetwork.util.setBackArrowNoBg
import com.fenbevex.android.foodnetwork.util.setupActionBarWith
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity

class SettingsActivity : ViewModelActivity<SettingsViewModel>(
    viewModelClass = SettingsViewModel::class,
    layoutRes = R.layout.activity_settings
) {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // The base activity creates the view model itself, after these views.
        setupToolbar()
    }

    override fun bindViewModel(viewModel: SettingsViewModel) {
        // no op
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupActionBarWith(toolbar) {
            setBackArrowNoBg()
            hideHomeAsUp()
        }
    }


    override fun onOptionsItemSelected(item: MenuItem) : Boolean {
        if (item.itemId == android.R.id.home) {
            // popBackStack returns false when there is no entry left to pop, which is the only
            // case that closes the activity.
            if (!findNavController(R.id.navigationHost).popBackStack()) {
                finish()
            }
        }
        // The result always comes from super, even after home was handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The layout must contain R.id.toolbarTitle, or the assignment fails.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        findViewById<TextView>(R.id.toolbarTitle).text = title
    }
}
