/*
 * Runs a two-step preferences flow in a ViewPager2, with diets on page 0 and allergies on page 1,
 * both built once the full settings list loads. Each press of the next button sends diets and
 * allergies to the view model. The first press also moves to page 1, and the second closes the
 * screen once a successful save is reported. Back on page 1 returns to page 0 instead of leaving.
 */
package com.fenbevex.android.foodnetwork.activities.preferences

import android.app.backup.BackupManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.util.showToast
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity

class UserPreferencesActivity :
    ViewModelActivity<PreferencesViewModel>(PreferencesViewModel::class, R.layout.activity_user_preferences) {

    private lateinit var viewPager: ViewPager2
    /**
     * Comes from the extra written by createIntent and is empty when absent. It is used only in
     * the allergy-save tracking.
     */
    private var sourcePage = ""
    /**
     * Tells the saveResult observer whether a successful save should close the screen: false for
     * the diet step, true for the allergy step.
     */
    private var shouldFinish = false
    private lateinit var adapter: PreferencesPagerAdapter
    private lateinit var userPreferences: UserPreferencesModel
    private lateinit var allPreferences: UserPreferencesModel

    override fun initViews(savedInstanceState: Bundle?) {
        sourcePage = intent.getStringExtra("sourcePage") ?: ""
        findViewById<LoadingView>(R.id.loading_view)?.visibility = View.VISIBLE
        viewModel.markDietPageVisited()
        viewModel.trackDietPageLoaded()

        viewPager = findViewById(R.id.user_preferences_view_pager)
        // With swiping off, pages change only through the next button and back handling.
        viewPager.isUserInputEnabled = false
        // Relabels the shared button: Next on the diet page, Done on the allergy page.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        findViewById<TextView>(R.id.next_button).text =
                            getString(R.string.user_preferences_next_button)
                    }
                    1 -> {
                        findViewById<TextView>(R.id.next_button).text =
                            getString(R.string.user_preferences_done_button)
                    }
                }
            }
        })

        findViewById<TextView>(R.id.next_button)?.setOnClickListener {
            if (viewPager.currentItem == 0) {
                viewPager.currentItem = 1
                shouldFinish = false
                submitPreferences(true)
                viewModel.trackDietPreferencesSet()
            } else {
                shouldFinish = true
                submitPreferences(false)
                viewModel.trackAllergyPreferencesSet(sourcePage)
            }
        }
        // Asks Android's backup service to schedule a backup each time the views are set up.
        BackupManager(application).dataChanged()
    }

    private fun submitPreferences(isUpdatingDiets: Boolean) {
        // The button stays disabled until saveResult or an error re-enables it, so taps can't
        // start overlapping saves.
        findViewById<TextView>(R.id.next_button)?.isEnabled = false
        val selectedDiets = pageFragment(0).getSelectedPreferenceNames()
        val selectedAllergies = if (isUpdatingDiets) {
            // Allergy choices are not read from the allergies fragment yet, so the ids of the
            // loaded user settings are sent instead.
            userPreferences.allergies.mapNotNull { it.id }
        } else {
            pageFragment(1).getSelectedPreferenceNames()
        }
        viewModel.savePreferences(selectedDiets, selectedAllergies)
    }

    /**
     * Finds a page's fragment by the tag FragmentStateAdapter gives it, "f" plus the item id. With
     * the default getItemId that id is the position, e.g. "f1" for allergies. A page not yet
     * created makes the cast throw.
     */
    private fun pageFragment(position: Int): UserPreferencesFragment =
        supportFragmentManager.findFragmentByTag("f" + adapter.getItemId(position)) as UserPreferencesFragment

    @Suppress("OverridingDeprecatedMember")
    override fun onBackPressed() {
        // Leaving the screen is possible only from the diet page.
        if (viewPager.currentItem == 0) {
            viewModel.trackDietBackClicked()
            super.onBackPressed()
        } else {
            viewPager.currentItem = viewPager.currentItem - 1
            viewModel.trackAllergyBackClicked()
        }
    }

    override fun observeViewModel(viewModel: PreferencesViewModel) {
        // The button is re-enabled after any result. The screen closes only when the save
        // succeeded on the allergy step.
        viewModel.saveResult.observe(this, Observer { result ->
            findViewById<TextView>(R.id.next_button)?.isEnabled = true

            if (result && shouldFinish) {
                finish()
            }
        })

        // The message is ignored in favour of a generic toast. The button comes back only if user
        // settings have loaded, since the diet-step save reads userPreferences.
        viewModel.observeErrors().observe(this, Observer { message ->
            showToast(getString(R.string.generic_service_error_message), false)
            findViewById<TextView>(R.id.next_button).isEnabled = ::userPreferences.isInitialized
            findViewById<LoadingView>(R.id.loading_view)?.visibility = View.GONE
        })

        // The pager gets an adapter only here, so until all settings arrive it has no pages and
        // pageFragment cannot run.
        viewModel.allSettings.observe(this, Observer { allSettings ->
            allPreferences = allSettings

            val trackingManager = viewModel.trackingManager
            adapter = PreferencesPagerAdapter(this, allPreferences, trackingManager)
            viewPager.adapter = adapter
        })

        viewModel.userSettings.observe(this, Observer { userSettings ->
            userPreferences = userSettings
            findViewById<TextView>(R.id.next_button).isEnabled = true
            findViewById<LoadingView>(R.id.loading_view)?.visibility = View.GONE

        })

        // Loading starts only after every observer is attached.
        viewModel.loadAllSettings()
        viewModel.loadUserSettings()
    }

    class PreferencesPagerAdapter(
        private val fragmentActivity: FragmentActivity,
        private val preferences: UserPreferencesModel,
        trackingManager: PreferencesTracker
    ) : FragmentStateAdapter(fragmentActivity) {

        /**
         * These hold the most recently created page fragments, and reading either before
         * createFragment has built it throws.
         */
        lateinit var dietsFragment: UserPreferencesFragment
        lateinit var allergiesFragment: UserPreferencesFragment

        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            // Position 0 builds the diet page, and any other position builds the allergy page.
            return when (position) {
                0 -> {
                    UserPreferencesFragment.newInstance(
                        UserPreferencesLayoutConfig(
                            fragmentActivity.getString(R.string.user_preferences_diet_title),
                            fragmentActivity.getString(R.string.user_preferences_see_more_of)
                        ),
                        ArrayList(preferences.diets)
                    ).apply {
                        dietsFragment = this
                    }
                }
                else -> {
                    UserPreferencesFragment.newInstance(
                        UserPreferencesLayoutConfig(
                            fragmentActivity.getString(R.string.user_preferences_allergies_title),
                            fragmentActivity.getString(R.string.user_preferences_see_less_of)
                        ),
                        ArrayList(preferences.allergies)
                    ).apply {
                        allergiesFragment = this
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The sourcePage extra set here is read back in initViews.
         */
        fun createIntent(context: Context, sourcePage: String): Intent {
            return Intent(context, UserPreferencesActivity::class.java).apply {
                putExtra("sourcePage", sourcePage)
            }
        }
    }
}
