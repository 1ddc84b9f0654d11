package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.LandingViewModel
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.ontv.chef.ChefDetailViewModel
import com.fenbevex.android.foodnetwork.payments.PurchaseViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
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
    viewModel { params -> AllShowsViewModelDefinition(this, params) }
    viewModel { params -> ClassFeedbackViewModelDefinition(this, params) }
    viewModel { params -> ClassViewModelDefinition(this, params) }
    viewModel { params -> ECommerceExploreTabDefinition(this, params) }
    viewModel { params -> InstructorsViewModelDefinition(this, params) }
    viewModel { params -> LoginViewModelDefinition(this, params) }
    viewModel { params -> NextUpViewModelDefinition(this, params) }
    viewModel { params -> SearchLandingViewModelFactory(this, params) }
    viewModel { params -> VideoPlayerViewModelDefinition(this, params) }
    viewModel { params -> QuestionsViewModelDefinition(this, params) }
    // the search filter pages, the nutrition page, the recipe note and the search suggestions
    viewModel { params -> FilterViewModelDefinition(this, params) }
    viewModel { params -> NutritionViewModelDefinition(this, params) }
    viewModel { params -> NoteViewModelFactory(this, params) }
    viewModel { params -> SuggestionsViewModelFactory(this, params) }
    // the purchase screen (payments/PurchaseActivity)
    viewModel { PurchaseViewModel() }
    // the settings menu, which offers the developer settings once they are unlocked
    viewModel { params -> SettingsMenuViewModelDefinition(this, params) }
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
    // the explore feed's Recipes and On TV tabs (RecipesFragment, OnTvFragment) and the
    // sub-landing pages (SubLandingFragment hands over its title and page URL, in that order)
    viewModel {
        com.fenbevex.android.foodnetwork.fragments.home.explore.tab.recipes.RecipesTab(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    viewModel {
        com.fenbevex.android.foodnetwork.fragments.home.explore.tab.ontv.OnTvExploreTab(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    viewModel { (title: String?, pageUrl: String?) ->
        com.fenbevex.android.foodnetwork.fragments.home.explore.tab.sublanding.SubLandingViewModel(
            title.orEmpty(), pageUrl.orEmpty(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    // end part: home
    // part: search
    // the recipe index screen (RecipeIndexActivity)
    factory(definition = SearchViewModel2Definition)
    // the search results screen and the search activity (SearchFragment, SearchActivity): the tab
    // to open comes as the parameter
    viewModel { params -> SearchViewModelFactory(this, params) }
    // the search inside a collection index (SearchIndexActivity)
    viewModel(definition = SearchViewModel3Definition)
    // end part: search
    // part: recipe
    // the review sheet (AddReviewBottomSheet) and the ingredient peek (IngredientPeekDialogFragment)
    viewModel { com.fenbevex.android.foodnetwork.activities.review.add.AddReviewViewModel(get(), get(), get(), get()) }
    viewModel { com.fenbevex.android.foodnetwork.adapters.singlerecipe.ingredientpeek.IngredientPeekViewModel(get(), get()) }
    // cooking mode (CookingStepsActivity): the recipe comes as the first parameter
    viewModel { params -> CookingStepsViewModelDefinition(this, params) }
    // end part: recipe
    // part: saves
    // the meal plan onboarding pages share the dialog's view model (MealPlanOnBoardingFragment)
    viewModel(definition = OnboardingViewModelDefinition)
    viewModel(definition = MealPlanViewModelDefinition)
    viewModel(definition = BrowseMealPlanViewModelDefinition)
    viewModel(definition = CuratedMealPlanViewModelDefinition)
    viewModel { params -> SaveContentViewModelDefinition(this, params) }
    viewModel { params -> SavesListViewModelDefinition(this, params) }
    viewModel { params -> UniversalSavesImportViewModelDefinition(this, params) }
    viewModel { params -> UniversalSavesViewModelDefinition(this, params) }
    // the meal plan's "add from saves" screen (MealPlanSavesActivity) and its two tabs
    viewModel(definition = MealPlanSavesTabsViewModelDefinition)
    viewModel { params -> MealPlanSavesListViewModelDefinition(this, params) }
    // the saves tabs (SavedItemsFragment, BoardFragment) with their shared saves scope, a board
    // (BoardContentActivity), the delete confirmation, a personal or imported recipe
    // (UniversalSavesRecipeActivity), my meal plan and its events, and the shopping list
    scope(named("saves_scope")) {
        SavesScopeDefinition(this)
        // the tabs read the delete confirmations as an Observable, the confirmation dialog as a PublishSubject
        scoped<io.reactivex.Observable<String>>(named("DELETE_CONFIRMATIONS_SUBJECT")) {
            get<io.reactivex.subjects.PublishSubject<String>>(named("DELETE_CONFIRMATIONS_SUBJECT"))
        }
    }
    viewModel { params -> SavedItemsViewModelDefinition(this, params) }
    viewModel(definition = SavedBoardsViewModelDefinition)
    viewModel { params -> BoardDetailViewModelDefinition(this, params) }
    viewModel { params -> DeleteRecipeViewModelDefinition(this, params) }
    viewModel { params -> ImportedRecipeViewModelDefinition(this, params) }
    viewModel { params -> MyMealPlanViewModelDefinition(this, params) }
    viewModel(definition = ShoppingListViewModelDefinition)
    viewModel(definition = RecipeBottomSheetViewModelDefinition)
    viewModel { params -> OnBoardingVariantViewModelDefinition(this, params) }
    viewModel { com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.abtest.AbTestViewModel(get()) }
    single(definition = MealPlanEventsDefinition)
    // end part: saves
    // part: shows
    factory(definition = ScheduleViewModelDefinition)
    // the show and season screens, episode playback, the video collection page and the recipe collection
    viewModel {
        com.fenbevex.android.foodnetwork.activities.shows.ShowDetailsViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    viewModel { params -> EpisodeCollectionViewModelDefinition(this, params) }
    viewModel {
        com.fenbevex.android.foodnetwork.activities.shows.EpisodePlaylistViewModel(get(), get(), get(), get(), get())
    }
    viewModel { com.fenbevex.android.foodnetwork.activities.video.collection.CollectionVideoViewModel(get()) }
    // the episode overlay (a bottom sheet over search, saves and boards)
    viewModel { com.fenbevex.android.foodnetwork.fragments.home.episodeoverlay.EpisodeOverlayViewModel(get(), get()) }
    viewModel { params -> RecipeCollectionViewModelDefinition(this, params) }
    // the class screen's repository (ClassViewModel), which it hands on to its pages
    factory { params -> CollectionItemRepositoryDefinition(this, params) }
    // end part: shows
    // part: account
    // getViewModel asks the scope for the type, so a factory serves the screen's view model.
    factory { SettingsViewModelDefinition(this, it) }
    factory(definition = ConflictAccountViewModelDefinition)
    factory(definition = OnBoardItemViewModelDefinition)
    factory(definition = SaveViewModelDefinition)
    factory(definition = UpdatePasswordViewModelDefinition)
    // the voice-assistant linking failure page (FailureFragment)
    factory { com.fenbevex.android.foodnetwork.fragments.alexa.failure.FailureViewModel() }
    // the sign-up, forgot-password and reset-password pages, and the front porch's recipe previews
    factory { SignUpViewModelDefinition(this, it) }
    factory { ForgotPasswordViewModelDefinition(this, it) }
    factory(definition = PasswordResetViewModelDefinition)
    factory { FrontPorchRecipeViewModelDefinition(this, it) }
    // voice-assistant linking (AlexaActivity and its pages): the helper stands in for the
    // assistant's sign-in and linking service and gives the screen its sign-in intent
    single { com.fenbevex.android.foodnetwork.activities.alexa.AlexaHelper() }
    single<com.fenbevex.android.foodnetwork.activities.alexa.AuthIntentProvider> {
        get<com.fenbevex.android.foodnetwork.activities.alexa.AlexaHelper>()
    }
    factory { com.fenbevex.android.foodnetwork.activities.alexa.AlexaViewModel(get(), get()) }
    factory { com.fenbevex.android.foodnetwork.fragments.alexa.linkingalexa.LinkingAlexaViewModel(get()) }
    // the sign-in conflict page (ConflictAccountActivity) and the purchase plans page
    factory(definition = AuthorizationConflictAccountViewModelDefinition)
    factory { com.fenbevex.android.foodnetwork.payments.SelectPlanViewModel() }
    // end part: account
    // part: classes
    // the live class screens: the lobby and its sheets share the class screen's repository
    viewModel { (classRepository: com.fenbevex.android.foodnetwork.repositories.CollectionItemRepository) ->
        com.fenbevex.android.foodnetwork.activities.classes.live.lobby.LiveClassLobbyViewModel(
            classRepository, get(), get(), get(), get(), get()
        )
    }
    // the lobby's pages (lander, tips, ingredients, tools)
    viewModel { (classRepository: com.fenbevex.android.foodnetwork.repositories.CollectionItemRepository) ->
        com.fenbevex.android.foodnetwork.activities.classes.live.lobby.navigation.LiveClassLobbyViewModel(classRepository, get())
    }
    // the live stream: the class screen's repository and the link data of the heartbeat
    viewModel { (classRepository: com.fenbevex.android.foodnetwork.repositories.CollectionItemRepository,
                 linkData: com.veltavo.fnplus.shared.analytics.AnalyticsLinkData) ->
        com.fenbevex.android.foodnetwork.activities.classes.live.lobby.stream.LiveClassLobbyViewModel(
            classRepository, linkData, get(), get(), get(), get(), get(), get(), get()
        )
    }
    // the previously-live stream: the class screen's repository, the heartbeat link data and the
    // class screen's progress repository
    viewModel { (classRepository: com.fenbevex.android.foodnetwork.repositories.CollectionItemRepository,
                 linkData: com.veltavo.fnplus.shared.analytics.AnalyticsLinkData,
                 progressRepository: com.fenbevex.android.foodnetwork.repositories.ProgressRepository) ->
        com.fenbevex.android.foodnetwork.activities.classes.previouslylive.details.stream.ClassDetailsStreamViewModel(
            classRepository, get(), linkData, progressRepository, get(), get(), get()
        )
    }
    // the class recipes drawer and its recipe page: the class screen's repository
    viewModel { (classRepository: com.fenbevex.android.foodnetwork.repositories.CollectionItemRepository) ->
        com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.recipes.RecipesViewModel(
            classRepository, get(), get(), get()
        )
    }
    // the meal plan's free-tier variant B (MyMealPlanAbTestHolderFragment)
    viewModel {
        com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.abtest.variantB.MyMealPlanVariantBViewModel(get())
    }
    // the next-up upsell: its class gate and its view model
    factory { com.fenbevex.android.foodnetwork.activities.classes.ClassPresenter(get()) }
    viewModel {
        com.fenbevex.android.foodnetwork.payments.NextUpClassUpsellViewModel(get(), get(), get(), get())
    }
    // the class screens that come in with the knot: the on-demand class (repository, link data,
    // course id, message), the previously-live class (repository, progress repository), the live
    // class detail (repository) and the course screen (course link)
    viewModel { params -> OnDemandClassViewModelDefinition(this, params) }
    viewModel { params -> PreviouslyLiveClassViewModelDefinition(this, params) }
    viewModel { (classRepository: com.fenbevex.android.foodnetwork.repositories.CollectionItemRepository) ->
        com.fenbevex.android.foodnetwork.activities.classes.live.LiveClassDetailViewModel(
            classRepository, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    viewModel { params -> CourseDetailsViewModelDefinition(this, params) }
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
    // sign-in (AuthActivity), the meal plan filter, the saves tab and the recipe screen
    viewModel { params -> AuthViewModelDefinition(this, params) }
    viewModel { params -> MealPlanFilterViewModelDefinition(this, params) }
    viewModel(definition = SavesViewModelDefinition)
    viewModel { params -> RecipeDetailViewModelFactory(this, params) }
    // the Explore tab's first page, which the main screen opens
    viewModel { params -> TopPicksViewModelFactory(this, params) }
    // the first launch's onboarding (StaticFrontPorchOnboardingActivity)
    viewModel { params -> FrontPorchViewModelDefinition(this, params) }
    // end part: start
}
