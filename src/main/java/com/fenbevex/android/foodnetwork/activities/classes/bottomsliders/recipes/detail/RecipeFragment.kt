/*
 * Shows one recipe from a class's recipe collection in a RecyclerView driven by a single
 * AssociatedRecipeAdapter. The view model is built from the hosting ClassDetailActivity's class
 * repository. The position stored in the fragment arguments picks which recipe of the observed
 * collection item is shown. View-model observers push the recipe and its saved flag into the
 * adapter, and a saved-state event opens sign-in. The adapter calls back through the tap, share
 * and long-press listeners, which open cooking steps, the save sheet or nutrition data.
 */
package com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.recipes.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.recipes.RecipesViewModel
import com.fenbevex.android.foodnetwork.activities.nutrition.NutritionDataActivity
import com.fenbevex.android.foodnetwork.activities.sxs.CookingStepsActivity
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.AssociatedRecipeAdapter
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnRecipeLongPressListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnRecipeSharedListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnRecipeTapListener
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class RecipeFragment : ViewModelFragment<RecipesViewModel>(RecipesViewModel::class,
        R.layout.fragment_recipe, FragmentViewModelOwner.SELF),
        OnRecipeLongPressListener,
        OnRecipeTapListener,
        OnRecipeSharedListener {

    val glideManager: com.bumptech.glide.RequestManager by inject()
    val networkClient: DeviceSessionProvider by inject()

    /**
     * Evaluated lazily on first use, once the fragment is attached; the cast throws if the host
     * activity is not a ClassDetailActivity.
     */
    private val viewModelParams: DefinitionParameters by lazy {
        parametersOf((activity as ClassDetailActivity).viewModel.classRepository)
    }

    override fun getViewModelParameters() = viewModelParams

    /**
     * Looked up again on every access, so it needs a created view (requireView throws otherwise)
     * and an adapter already installed by setupRecyclerView, or the cast fails.
     */
    val recipeAdapter: AssociatedRecipeAdapter
        get() {
            val recipeRecyclerView: RecyclerView =
                    requireView().findViewById(R.id.recipeRecyclerView)

            return recipeRecyclerView.adapter as AssociatedRecipeAdapter
        }

    override fun initViews(savedInstanceState: Bundle?) {
        setupRecyclerView(savedInstanceState)
    }

    fun setupRecyclerView(savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.recipeRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@RecipeFragment.context)
            // The saved bundle goes to the adapter so it can restore what saveState wrote into it
            // in onSaveInstanceState.
            adapter = AssociatedRecipeAdapter(savedInstanceState,
                    glideManager, this@RecipeFragment, this@RecipeFragment, networkClient)
        }
    }

    fun launchAuth() {
        context?.let {
            val intent = AuthActivity.createIntent(it)
            startActivityForResult(intent, 77)
        }
    }

    fun openCookingSteps(item: CollectionItem) {
        context?.let {
            startActivity(CookingStepsActivity.createIntent(it, item))
        }
    }

    fun openNutritionData(map: HashMap<String, String>) {
        context?.let {
            startActivity(NutritionDataActivity.createIntent(it, map))
        }
    }

    fun showSaveSheet(target: SaveContentBottomSheet.Target) {

        // Skips showing the sheet while the fragment is being removed, so no child dialog is added
        // to a fragment that is leaving.
        if (isRemoving) {
            return
        }

        SaveContentBottomSheet.create(target)
                .show(childFragmentManager, SaveContentBottomSheet.TAG)
    }

    override fun observeViewModel(viewModel: RecipesViewModel) = with(viewModel) {

        // If the position argument was never set, this yields 0, so the first recipe is shown.
        val position = arguments?.getInt(ARG_RECIPE_POSITION).valueOrZero()

        // getOrNull guards against a null list or an out-of-range index: with position 3 and two
        // recipes, nothing reaches the adapter and only a debug line is logged.
        getCollectionItemLiveData().observe(this@RecipeFragment,
                Observer { item ->
                    item.recipes
                            ?.getOrNull(position)
                            ?.let { recipe ->
                                viewModel.observeSavedState(recipe.itemId)
                                // The saved-state lookup for this recipe's id starts before the
                                // adapter receives the recipe, so the saved flag observed below
                                // matches the shown item.
                                recipeAdapter.setRecipe(recipe)
                            } ?: Timber.d("recipeItem null")
                })
        getRecipeSavedState().observe(this@RecipeFragment,
                Observer { recipeSaved -> recipeAdapter.setRecipeSaved(recipeSaved) })

        // Every saved-state event starts the sign-in flow.
        getSavedStateEvent().observe(this@RecipeFragment,
                Observer { launchAuth() })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The adapter writes its state before the superclass saves, so both end up in the same
        // bundle.
        recipeAdapter.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onRecipeTapped(recipeItem: CollectionItem) {
        openCookingSteps(recipeItem)
    }

    override fun onRecipeShared(recipeItem: CollectionItem) {
        // Passes the negation of the current flag, so an unsaved recipe is tracked as being saved
        // and vice versa.
        viewModel.trackSaveAction(recipeItem, !recipeItem.isSaved)
        showSaveSheet(SaveContentBottomSheet.Target.create(recipeItem))
    }

    override fun onRecipeLongPressed(item: CollectionItem) {
        // Long presses on recipes without nutrition data do nothing.
        item.nutrition?.let { openNutritionData(it) }
    }

    companion object {

        private const val ARG_RECIPE_POSITION = "arg_recipe_position"

        /**
         * Keeping the position in the arguments bundle lets a fragment recreated by the framework
         * show the same recipe.
         */
        fun newInstance(recipePosition: Int): Fragment {

            val fragment = RecipeFragment()

            val args = Bundle().apply {
                putInt(ARG_RECIPE_POSITION, recipePosition)
            }

            fragment.arguments = args

            return fragment
        }
    }
}
