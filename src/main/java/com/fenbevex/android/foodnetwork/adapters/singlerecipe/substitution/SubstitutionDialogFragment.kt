/*
 * Shows a recipe's ingredient substitutions in a bottom sheet whose view model is scoped to the
 * sheet itself. newInstance stores the recipe in the arguments, and the recipe getter reads it
 * back from there. setupView gives the list its adapter, reports the page and asks the view model
 * to load rows for the current light or dark theme. bindViewModel then pushes each loaded row list
 * into that adapter and shows the spinner while loading runs.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.substitution

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseBottomSheetDialogFragment
import org.koin.android.ext.android.inject

/**
 * The ingredient substitution guide of a recipe, as a bottom sheet: the rows of
 * SubstitutionAdapter, loaded by SubstitutionViewModel. A link in the guide's description scrolls
 * to the ingredient it names. Opening the sheet reports the substitutions page for the recipe.
 */
class SubstitutionDialogFragment : BaseBottomSheetDialogFragment<SubstitutionViewModel>(
    SubstitutionViewModel::class,
    FragmentViewModelOwner.SELF
) {

    private val requestManager: RequestManager by inject()

    /**
     * Re-read from the arguments on each access; requireArguments throws when the sheet was not
     * built with arguments, as newInstance builds it.
     */
    private val recipe: CollectionItem
        get() = requireArguments().getSerializable(ARG_RECIPE) as CollectionItem

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_substitutions, container, false)

    override fun setupView(savedInstanceState: Bundle?, behavior: BottomSheetBehavior<View>?) {
        val recycler = requireView().findViewById<RecyclerView>(R.id.substitutionsRecycler)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        // The adapter passes the row index a description link points to; a negative index is
        // ignored, so the list scrolls only to a real position.
        recycler.adapter = SubstitutionAdapter(requestManager) { index ->
            if (index >= 0) recycler.smoothScrollToPosition(index)
        }
        // A sheet restored after a configuration change has saved state, so the page load is
        // reported only on first creation.
        if (savedInstanceState == null) {
            viewModel.trackPageLoad(recipe)
        }
        // Runs on every setup, restored or not, so the rows match the theme in force now.
        viewModel.loadSubstitutions(isLightTheme = !isNightMode())
    }

    override fun bindViewModel(viewModel: SubstitutionViewModel) {
        // The adapter is looked up through the view on each update, so this cast needs setupView
        // to have installed a SubstitutionAdapter.
        viewModel.items.observe(viewLifecycleOwner) { rows ->
            (requireView().findViewById<RecyclerView>(R.id.substitutionsRecycler).adapter as SubstitutionAdapter)
                .setItems(rows)
        }
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            requireView().findViewById<View>(R.id.substitutionsLoading).visibility =
                if (loading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Keeps only the night bits of uiMode; unset and 'no' both count as light.
     */
    private fun isNightMode(): Boolean =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    companion object {
        private const val ARG_RECIPE = "arg_recipe"

        val tag: String = SubstitutionDialogFragment::class.java.simpleName

        fun newInstance(recipe: CollectionItem): SubstitutionDialogFragment =
            SubstitutionDialogFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_RECIPE, recipe) }
            }
    }
}
