/*
 * Shows either diet or allergy choices on a screen built from the arguments that newInstance
 * stores. initViews sets up the toolbar and texts, then creates the adapter over allPreferences.
 * It also observes userSettings on the view model shared with the activity, so the user's saved
 * choices get pre-checked. The mode depends only on whether the title matches the allergies title
 * string. getSelectedPreferenceNames reads the current choices back from the adapter.
 */
package com.fenbevex.android.foodnetwork.activities.preferences

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ResourceIds
import com.fenbevex.android.foodnetwork.util.setToolbar
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import org.koin.android.ext.android.inject
import java.util.ArrayList

class UserPreferencesFragment : ViewModelFragment<PreferencesViewModel>(PreferencesViewModel::class, R.layout.fragment_user_preferences) {

    companion object {
        private const val KEY_CONFIG = "KEY_CONFIG"
        private const val KEY_ALL_PREFS = "KEY_ALL_PREFS"

        /**
         * Both values go into the Bundle through putSerializable, which is why the list is typed
         * as an ArrayList.
         */
        fun newInstance(config: UserPreferencesLayoutConfig, allPreferences: ArrayList<UserPreferenceSetting>) =
            UserPreferencesFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_CONFIG, config)
                    putSerializable(KEY_ALL_PREFS, allPreferences)
                }
            }
    }

    /**
     * Scoped to the activity, so the same instance is shared with the host and its other
     * fragments.
     */
    override val viewModel: PreferencesViewModel by activityViewModels()
    /**
     * Falls back to a default config when there are no arguments or the key is absent.
     */
    private val layoutConfig: UserPreferencesLayoutConfig by lazy {
        arguments?.get(KEY_CONFIG) as UserPreferencesLayoutConfig? ?: UserPreferencesLayoutConfig()
    }
    /**
     * If the list is missing or not a List, the screen shows no items.
     */
    private val allPreferences: List<UserPreferenceSetting> by lazy {
         (arguments?.getSerializable(KEY_ALL_PREFS) as? List<UserPreferenceSetting>) ?: emptyList()
    }
    private val requestManager: RequestManager by inject()
    private val trackingManager: PreferencesTracker by inject()
    /**
     * Stays null until initViews runs; getSelectedPreferenceNames must only be called after that.
     */
    private var adapter: UserPreferencesAdapter? = null

    override fun initViews(savedInstanceState: Bundle?) {
        setToolbar(view?.findViewById(ResourceIds.userPreferencesToolbar))
        view?.findViewById<Toolbar>(ResourceIds.userPreferencesToolbar)?.apply {
            title = ""
            setNavigationOnClickListener(this@UserPreferencesFragment::onNavigationClick)
        }
        view?.findViewById<TextView>(ResourceIds.userPreferencesTitle)?.text = layoutConfig.titleText
        view?.findViewById<TextView>(ResourceIds.userPreferencesDescription)?.text = layoutConfig.descriptionText
        // The type only decides which tracker events the adapter sends.
        val type = if (isAllergyMode()) Type.ALLERGY else Type.DIET
        adapter = UserPreferencesAdapter(requireContext(), allPreferences, requestManager, trackingManager, type)
        (view?.findViewById<RecyclerView>(ResourceIds.userPreferencesList) as RecyclerView).adapter = adapter
        // Uses the same title comparison as isAllergyMode.
        if (layoutConfig.titleText == getString(R.string.user_preferences_allergies_title)){
            viewModel.trackAllergyPageLoaded()
        }

        // Every emission adds checks for that mode's saved ids; since markSelected never unchecks,
        // earlier selections stay selected.
        viewModel.userSettings.observe(this, Observer {
            adapter?.markSelected(if (isAllergyMode()) it.allergies else it.diets)
        })
    }


    fun getSelectedPreferenceNames(): List<String> {
        // Despite the name, this returns the ids of the selected items and drops null ids.
        return (adapter as UserPreferencesSelectedListener).items().mapNotNull { it.id }
    }

    /**
     * Any title other than the allergies title string puts the screen in diet mode.
     */
    fun isAllergyMode(): Boolean {
        return layoutConfig.titleText == getString(R.string.user_preferences_allergies_title)
    }

    private fun onNavigationClick(view: View) {
        activity?.onBackPressed()
    }

    override fun bindViewModel(viewModel: PreferencesViewModel) {
    }
}
