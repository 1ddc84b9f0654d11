/*
 * Shows a preview of one recipe, loaded from a fixed path, on an onboarding screen. onViewCreated
 * attaches a PreviewRecipeAdapter to recipeRecyclerView, and bindViewModel observes the view
 * model's recipe data, tracking a click and handing each emitted recipe to that adapter, while a
 * separate loading stream toggles the loading view. The previewAdapter getter depends on
 * setupRecyclerView having already set the adapter. Both initViews and onViewCreated set
 * getStartedButton's click listener, and only the one set last takes effect.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ResourceIds
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.RecipeUIItem
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import org.koin.android.ext.android.inject

class RecipeDetailPreviewFragment : ViewModelFragment<FrontPorchRecipeViewModel>(
        FrontPorchRecipeViewModel::class,
        R.layout.fragment_onboarding_recipe_detail_preview,
        FragmentViewModelOwner.SELF
) {
    private val requestManager: RequestManager by inject()
    private val userSession: DeviceSessionProvider by inject()

    /**
     * Looked up on every access; it throws if the view is gone or no adapter has been set yet.
     */
    private val previewAdapter: PreviewRecipeAdapter
        get() = requireView().findViewById<RecyclerView>(ResourceIds.recipeRecyclerView).adapter as PreviewRecipeAdapter

    /**
     * Passed unchanged to loadRecipeUi as the recipe to fetch.
     */
    val recipePath = "/itk/v4/recipes/4e6ce4bd-951b-4aa0-aed5-2bfad07390b8"

    /**
     * Throws a ClassCastException if the host activity is not a
     * DynamicFrontPorchOnboardingActivity.
     */
    private fun onContinueClicked(view: View) {
        (activity as DynamicFrontPorchOnboardingActivity).onGetStarted()
    }

    /**
     * Throws a ClassCastException if the host activity does not implement
     * HeroCardNavigationListener.
     */
    private fun onHeroCardButtonClicked(view: View) {
        (activity as HeroCardNavigationListener).onGetStarted()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(R.id.getStartedButton).setOnClickListener(::onHeroCardButtonClicked)
    }

    private fun updateLoadingVisibility(isLoading: Boolean) {
        requireView().findViewById<LoadingView>(ResourceIds.loadingView).isVisible = isLoading
    }

    private fun setupRecyclerView() {
        val adapter = PreviewRecipeAdapter(requestManager, userSession)
        // A span count of 1 lays the rows out as a single column.
        val layoutManager = GridLayoutManager(context, 1)
        requireView().findViewById<RecyclerView>(ResourceIds.recipeRecyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(ResourceIds.recipeRecyclerView).adapter = adapter
    }

    private fun showRecipe(recipe: RecipeUIItem){
        previewAdapter.setRecipe(recipe)
    }

    protected fun onRecipeLoaded(recipe: RecipeUIItem) {
        showRecipe(recipe)
    }

    override fun bindViewModel(viewModel: FrontPorchRecipeViewModel) {
        // Each emission both tracks a recipe click and rebuilds the adapter's rows.
        viewModel.loadRecipeUi(recipePath).observe(this) { recipe ->
            viewModel.trackRecipeClicked()
            onRecipeLoaded(recipe)

        }
        viewModel.loading.observe(this) {
            updateLoadingVisibility(it)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_onboarding_recipe_detail_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // A View keeps a single OnClickListener, so this replaces whatever listener was set on the
        // button earlier.
        requireView().findViewById<Button>(R.id.getStartedButton).setOnClickListener(::onContinueClicked)
    }
}
