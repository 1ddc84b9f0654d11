/*
 * Shows the ingredient search upsell screen on top of the IngredientSearchViewModel supplied by
 * ViewModelFragment. When the views are set up, initViews records a search-refined event, hides
 * the upsell text and sends back-button clicks to the host activity's back handling. newInstance
 * stores the caller's origin string in the arguments bundle, and the destinationFrom property
 * reads it back from there.
 */
package com.fenbevex.android.foodnetwork.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.veltavo.fnplus.shared.utils.extensions.hide
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ResourceIds
import com.fenbevex.android.foodnetwork.activities.search.ingredient.IngredientSearchViewModel
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment

class IngredientSearchUpsellFragment : ViewModelFragment<IngredientSearchViewModel>(IngredientSearchViewModel::class, R.layout.fragment_ingredient_search_upsell) {

    override fun initViews(savedInstanceState: Bundle?) {
        viewModel.trackSearchRefined()

        // The upsell text view is hidden each time the views are set up.
        requireView().findViewById<TextView>(ResourceIds.upsellTextView).hide()
        requireView().findViewById<ImageView>(ResourceIds.backButton).setOnClickListener(this::onBackClicked)
    }

    override fun bindViewModel(viewModel: IngredientSearchViewModel) {
    }

    private fun onBackClicked(view: View) {
        // The activity is null once the fragment is detached, and the click then does nothing.
        activity?.onBackPressed()
    }

    companion object {
        private const val KEY_DESTINATION_FROM = "KEY_DESTINATION_FROM"

        val TAG: String = IngredientSearchUpsellFragment::class.java.simpleName

        /**
         * @param destinationFrom kept in the arguments and read back through the fragment's destinationFrom property
         */
        fun newInstance(destinationFrom: String?): IngredientSearchUpsellFragment {
            val result = IngredientSearchUpsellFragment()
            result.arguments = bundleOf(KEY_DESTINATION_FROM to destinationFrom)
            return result
        }
    }

    /**
     * Null when no arguments are set or when newInstance was given null.
     */
    val destinationFrom: String? get() = arguments?.getString(KEY_DESTINATION_FROM)
}
