package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.LandingViewModel
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.ontv.chef.ChefDetailViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The ViewModels of the screens: each definition object of this folder registered with Koin's
 * viewModel DSL.
 */
val viewModelModule = module {
    // part: core
    // the definition objects of this folder whose view models are in the build
    viewModel(definition = SubstitutionViewModelDefinition)
    viewModel(definition = CreateAccountViewModelDefinition)
    viewModel { params -> RecipeReviewsViewModelFactory(this, params) }
    viewModel { params -> SearchResultsViewModelFactory(this, params) }
    viewModel { params -> SinglePageOnboardingViewModelFactory(this, params) }
    // end part: core
    // part: home
    viewModel { params -> SplashViewModelDefinition(this, params) }
    viewModel { params -> ExploreViewModelDefinition(this, params) }
    viewModel(definition = ProfileViewModelDefinition)
    viewModel { params -> ShowsTabDefinition(this, params) }
    viewModel { params -> SkillIndexViewModelDefinition(this, params) }
    viewModel { params -> SkillDetailViewModelDefinition(this, params) }
    viewModel { params -> TopPicksLiveClassesBlockViewModelDefinition(this, params) }
    viewModel { params -> ClassesExploreTabDefinition(this, params) }
    viewModel { params -> HowToExploreTabDefinition(this, params) }
    // end part: home
    // part: search
    // end part: search
    // part: recipe
    // end part: recipe
    // part: saves
    // the meal plan onboarding pages share the dialog's view model (MealPlanOnBoardingFragment)
    viewModel { com.fenbevex.android.foodnetwork.activities.mealplan.onboarding.OnboardingViewModel(get()) }
    viewModel(definition = MealPlanViewModelDefinition)
    viewModel(definition = BrowseMealPlanViewModelDefinition)
    viewModel(definition = CuratedMealPlanViewModelDefinition)
    viewModel { params -> SaveContentViewModelDefinition(this, params) }
    viewModel { params -> SavesListViewModelDefinition(this, params) }
    viewModel { params -> UniversalSavesImportViewModelDefinition(this, params) }
    viewModel { params -> UniversalSavesViewModelDefinition(this, params) }
    // end part: saves
    // part: shows
    factory(definition = ScheduleViewModelDefinition)
    // end part: shows
    // part: account
    // getViewModel asks the scope for the type, so a factory serves the screen's view model.
    factory { SettingsViewModelDefinition(this, it) }
    factory(definition = ConflictAccountViewModelDefinition)
    factory(definition = OnBoardItemViewModelDefinition)
    factory(definition = SaveViewModelDefinition)
    // end part: account
    // part: classes
    // end part: classes
    // part: start
    // the main screen's view model: its 18 dependencies in constructor order
    viewModel {
        LandingViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(),
        )
    }
    viewModel { ChefDetailViewModel(get()) }
    // the saves tab's first-visit onboarding page (OnBoardingLandingFragment)
    viewModel { params -> OnBoardingLandingViewModelDefinition(this, params) }
    // the diet and allergy preferences screen (UserPreferencesActivity)
    viewModel { params -> PreferencesViewModelDefinition(this, params) }
    // ingredient search: the upsell and search pages, and the landing page's categories
    viewModel { params -> IngredientSearchViewModelDefinition(this, params) }
    viewModel { params -> IngredientSearchViewModel2Definition(this, params) }
    // the shopping list's onboarding dialog and its pages (ShoppingListOnBoardingFragment)
    viewModel { params -> ShoppingListOnboardingViewModelDefinition(this, params) }
    // end part: start
}
