/*
 * Hosts a navigation graph that shows, imports or edits a recipe, set up entirely from the intent
 * extras that the companion factory methods write. On first creation, setupNavigation reads those
 * extras and installs the graph with start arguments. It then asks the view model to fetch the
 * link when one was passed, and goes straight to the edit screen when editing was requested. The
 * view model's two observables drive snackbars. The meal-plan snackbar's actions record a tracking
 * event and then open the main activity on the meal-plan or saves destination.
 */
package com.fenbevex.android.foodnetwork.activities.universalsaves

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.app.ext.navigateIfNotCurrent
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import com.fenbevex.android.foodnetwork.views.snackbar.BlueSnackBar

/**
 * Activity that handles various scenarios regarding recipe hosting
 * */
class UniversalSavesRecipeActivity: ViewModelActivity<ImportedRecipeViewModel>(
    ImportedRecipeViewModel::class,
    R.layout.activity_universal_recipe_detail
) {
    /**
     * The extra keys are private, so callers build intents through the factory methods below, each
     * of which sets its own mix of keys.
     */
    companion object {
        private const val EXTRA_IS_EDITING = "EXTRA_IS_EDITING"
        private const val EXTRA_ADD_TO_MP = "EXTRA_ADD_TO_MP"
        private const val EXTRA_IMPORTED_RECIPE_LINK = "EXTRA_IMPORTED_RECIPE_LINK"
        private const val EXTRA_RECIPE_SOURCE = "EXTRA_RECIPE_SOURCE"

        fun createImportedRecipeIntent(context: Context, importedRecipeLink: String): Intent {
            return Intent(context, UniversalSavesRecipeActivity::class.java).apply {
                putExtra(EXTRA_IS_EDITING, true)
                putExtra(EXTRA_ADD_TO_MP, true)
                putExtra(EXTRA_IMPORTED_RECIPE_LINK, importedRecipeLink)
            }
        }

        /**
         * No link extra is set here, so the activity treats the recipe as not imported and skips
         * the fetch.
         */
        fun createAddToMealPlanIntent(context: Context): Intent {
            return Intent(context, UniversalSavesRecipeActivity::class.java).apply {
                putExtra(EXTRA_IS_EDITING, true)
                putExtra(EXTRA_ADD_TO_MP, true)
            }
        }

        fun createEditIntent(context: Context): Intent {
            return Intent(context, UniversalSavesRecipeActivity::class.java).apply {
                putExtra(EXTRA_IS_EDITING, true)
                putExtra(EXTRA_ADD_TO_MP, false)
            }
        }

        /**
         * EXTRA_ADD_TO_MP is left unset here, and setupNavigation reads it with a default of
         * false.
         */
        fun createPersonalRecipeIntent(context: Context, personalRecipeLink: String): Intent {
            return Intent(context, UniversalSavesRecipeActivity::class.java).apply {
                putExtra(EXTRA_IMPORTED_RECIPE_LINK, personalRecipeLink)
                putExtra(EXTRA_IS_EDITING, true)
            }
        }

        /**
         * Creates an intent that opens the given recipe link without editing.
         *
         * @param context
         * @param recipeLink
         * @param recipeSource
         * */
        fun createRecipeIntent(
            context: Context,
            recipeLink: String,
            recipeSource: String? = null
        ): Intent {
            return Intent(context, UniversalSavesRecipeActivity::class.java).apply {

                putExtra(EXTRA_IMPORTED_RECIPE_LINK, recipeLink)
                putExtra(EXTRA_IS_EDITING, false)
                // recipeSource may be null, and a null string extra is read back as null by
                // getStringExtra, so the detail fragment then receives a null payload.
                putExtra(EXTRA_RECIPE_SOURCE, recipeSource)
                putExtra(EXTRA_ADD_TO_MP, false)
            }
        }
    }

    /**
     * Both values are lazy, so the first read of isImportedRecipe pulls the link extra from the
     * intent; it is true exactly when a link was supplied.
     */
    private val isImportedRecipe: Boolean by lazy { importedRecipeLink != null }
    private val importedRecipeLink: String? by lazy { intent.getStringExtra(EXTRA_IMPORTED_RECIPE_LINK) }

    /**
     * Runs from the snackbar's meal-plan action: it records the tracking event with the imported
     * flag, then leaves for the main activity.
     */
    private fun onMealPlanActionClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.trackMealPlanRemove(isImportedRecipe)
        openMealPlan()
    }

    private fun onSavesActionClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.trackMealPlanAdd(isImportedRecipe)
        openSaves()
    }

    private fun onRecipeAdded(@Suppress("UNUSED_PARAMETER") unit: Unit?) = showRecipeAddedSnackbar()

    private fun onRecipeAddedToMealPlan(@Suppress("UNUSED_PARAMETER") unit: Unit?) = showRecipeAddedToMealPlanSnackbar()

    /**
     * The guard on savedInstanceState skips setup on recreation, because NavHostFragment restores
     * its own graph and back stack; setting the graph again would reset them, and navigating again
     * would push the edit screen a second time.
     */
    override fun setupNavigation(savedInstanceState: Bundle?) {
        setupWindow()
        if (savedInstanceState == null) {
            // Missing extras default to false. For example, createPersonalRecipeIntent gives
            // isEdit = true, addToMp = false and imported = true, so the link is fetched and the
            // edit screen opens without the meal-plan option.
            val isEdit: Boolean = intent.getBooleanExtra(EXTRA_IS_EDITING, false)
            val payload: String? = intent.getStringExtra(EXTRA_RECIPE_SOURCE)
            val addToMp: Boolean = intent.getBooleanExtra(EXTRA_ADD_TO_MP, false)
            val navigationHost = supportFragmentManager.findFragmentById(
                R.id.usavesNavigationHost
            ) as NavHostFragment

            val navController = navigationHost.navController

            val graph = navController.navInflater.inflate(R.navigation.universal_saves_recipe_details)

            val imported = isImportedRecipe

            navController.setGraph(
                graph, UniversalSavesRecipeDetailFragment.createArgs(
                    payload,
                    addToMp,
                    imported
                )
            )

            // The !! holds because imported is true only when the link is non-null.
            if (imported) viewModel.fetchUserRecipeLink(importedRecipeLink!!)

            // Edit mode follows the action from the detail fragment to the edit fragment, passing
            // the same imported and add-to-meal-plan flags, with notes editing off.
            if (isEdit) navController.navigateIfNotCurrent(
                R.id.action_universalSavesRecipeDetailFragment_to_universalSavesEditPersonalRecipeFragment,
                UniversalSavesEditPersonalRecipeFragment.createArguments(
                    isImportedRecipe = imported,
                    isEditNotes = false,
                    addToMealPlanOption = addToMp
                )
            )
        }
    }

    /**
     * Opens the main activity on its meal-planning landing destination.
     */
    private fun openMealPlan() = startActivity(
        MainActivity.buildIntent(
            this@UniversalSavesRecipeActivity,
            LandingDestination.MealPlanning(),
            true
        )
    )

    private fun openSaves() = startActivity(
        MainActivity.buildIntent(
            this@UniversalSavesRecipeActivity,
            LandingDestination.Saves(),
            true
        )
    )

    /**
     * The snackbar carries a plan action and a saves action, and its 5000 ms duration gives the
     * user time to choose one.
     */
    private fun showRecipeAddedToMealPlanSnackbar() {
        val message = getString(R.string.universal_saves_snackbar_recipe_added_to_meal_plan)
        val mealPlanOption = getString(R.string.universal_saves_snackbar_plan)
        val savesOption = getString(R.string.universal_saves_snackbar_saves)
        val onMealPlanClick = View.OnClickListener { view -> onMealPlanActionClick(view) }
        val onSavesClick = View.OnClickListener { view -> onSavesActionClick(view) }
        // The snackbar is anchored to the singleRecipeParent container from this activity's
        // layout.
        BlueSnackBar.makeWithActions(
            findViewById<FrameLayout>(R.id.singleRecipeParent),
            message,
            mealPlanOption, savesOption,
            onMealPlanClick, onSavesClick
        )
            .setDuration(5000)
            .show()
    }

    private fun showRecipeAddedSnackbar() {
        val message = getString(R.string.universal_saves_snackbar_recipe_added)
        BlueSnackBar.make(
            findViewById<FrameLayout>(R.id.singleRecipeParent),
            message,
            BaseTransientBottomBar.LENGTH_SHORT
        )
            .show()
    }

    /**
     * Each emission of recipeLoadedObservable shows the short "recipe added" snackbar, and each
     * meal-plan update shows the two-action snackbar. Both observers are tied to the activity's
     * lifecycle.
     */
    override fun observeViewModel(viewModel: ImportedRecipeViewModel) {
        viewModel.recipeLoadedObservable.observe(this, ::onRecipeAdded)
        viewModel.mealPlanUpdatedObservable.observe(this, ::onRecipeAddedToMealPlan)
    }
}
