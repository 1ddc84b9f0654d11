/*
 * Registers the app's repositories, mappers and reactive subjects with Koin so that other code can
 * obtain them by type and optional name. Most stateless mappers and per-screen repositories are
 * factories and are rebuilt on every request. Authorization, the shopping list, the meal plan
 * family and A/B testing are singles, so every consumer shares one instance. The meal plan
 * repositories are tied together through named RxJava subjects and so share loading, error and
 * change streams. Saved items and board details take runtime parameters, and three definitions
 * live in named scopes, where one instance lasts as long as its scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.ab.AbTestRepository
import com.veltavo.fnplus.shared.analytics.ab.adobe.AdobeAbTestRepository
import com.veltavo.fnplus.shared.analytics.ab.debug.DebugAbTestRepository
import com.veltavo.fnplus.shared.network.model.common.LandingPageModelMapper
import com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanMapper
import com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanTypeMapper
import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanMapper
import com.veltavo.fnplus.shared.network.model.mealplan.MealPlanScheduleMapper
import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanScheduleTypeMapper
import com.veltavo.fnplus.shared.network.model.mealplan.ScheduleDetailsMapper
import com.veltavo.fnplus.shared.network.model.mealplan.RecipeMapper
import com.veltavo.fnplus.shared.network.repositories.ImageUploadRepository
import com.veltavo.fnplus.shared.network.repositories.classes.LiveClassReactionsRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.BrowseMealPlanRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.CuratedMealPlanRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepositoryHub
import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.cacheing.SystemClock2
import com.veltavo.fnplus.shared.network.repositories.recipe.RecipeRepository
import com.veltavo.fnplus.shared.network.repositories.recipe.SubstitutionRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedItemsRepository
import com.veltavo.fnplus.shared.network.repositories.save.BoardDetailRepository
import com.veltavo.fnplus.shared.network.repositories.save.RecipeBoxRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.shoppinglist.ShoppingListRepository
import com.veltavo.fnplus.shared.network.repositories.shoppinglist.ShoppingListStorage
import com.veltavo.fnplus.shared.network.repositories.skill.SkillRepository
import com.veltavo.fnplus.shared.network.repositories.universalsaves.UniversalSavesRepository
import com.fenbevex.android.foodnetwork.activities.mealplan.saves.MealPlanSavesSelection
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch.CollectionRepository
import com.fenbevex.android.foodnetwork.activities.preferences.PreferencesRepository
import com.fenbevex.android.foodnetwork.activities.search.ingredient.SuggestedFiltersMapper
import com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser.DeepLinkRepository
import com.fenbevex.android.foodnetwork.analytics.managers.UserIqProgressManager
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.RecipeUIItemMapper
import com.fenbevex.android.foodnetwork.repositories.AuthorizationRepository
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository
import com.fenbevex.android.foodnetwork.repositories.ShareMyMealPlanRepository
import com.fenbevex.android.foodnetwork.repositories.ShareRecipeRepository
import com.fenbevex.android.foodnetwork.repositories.SettingsMenuRepository
import com.fenbevex.android.foodnetwork.repositories.StreamRepository
import com.fenbevex.android.foodnetwork.repositories.ClassExperienceRepository
import com.fenbevex.android.foodnetwork.repositories.CountdownRepository
import com.fenbevex.android.foodnetwork.repositories.BuildInfoRepository
import com.fenbevex.android.foodnetwork.repositories.IngredientSuggestionsRepository
import com.fenbevex.android.foodnetwork.repositories.NavigationAssetRepository
import com.fenbevex.android.foodnetwork.repositories.NextUpRepository
import com.fenbevex.android.foodnetwork.repositories.OnboardExperienceRepository
import com.fenbevex.android.foodnetwork.repositories.RecipeDetailsNavRepository
import com.fenbevex.android.foodnetwork.repositories.ReminderRepository
import com.fenbevex.android.foodnetwork.repositories.SearchRepository

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import com.veltavo.fnplus.shared.network.repositories.mealplan.cacheing.Clock
import com.veltavo.fnplus.shared.network.repositories.mealplan.cacheing.MealPlanCacheEntry
import com.fenbevex.android.foodnetwork.util.PreferencesShoppingListStore

import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.fenbevex.android.foodnetwork.repositories.ProgressRepository
import com.fenbevex.android.foodnetwork.repositories.QnaRepository
import org.koin.android.ext.koin.androidContext

/**
 * Definitions are only registered here and are resolved when requested, so their order in this
 * block does not matter. Singles are built on first request, and factories are built on every
 * request.
 */
val repositoryModule = module {

    // Saves API version injected into the saved-items repositories
    single(named("universalSavesVersion")) { Integer.valueOf("2") }

    factory {
        CollectionRepository(
            apiService = get()
        )
    }

    factory {
        ProgressRepository(
            apiService2 = get()
        )
    }

    // As a single with no dependencies, any state this repository holds is shared by every screen
    // that injects it.
    single { DeepLinkRepository() }

    single {
        ReminderRepository(
            sharedPreferencesUtils = get(),
            analyticsService = get()
        )
    }

    factory {
        NextUpRepository(
            apiService2 = get()
        )
    }

    factory {
        SearchRepository(
            apiService = get(),
            configProvider = get(),
            unifiedApiService = get(),
            userSession = get()
        )
    }

    factory {
        ShareRecipeRepository(
            shareTextUtils = get(),
            sharingHandler = get()
        )
    }

    // androidContext() only works if the Koin app was started with a context, and resolution fails
    // otherwise.
    factory {
        SettingsMenuRepository(
            context = androidContext(),
            configProvider = get()
        )
    }

    // Being a single, it captures the six dependencies resolved on its first creation. Any of them
    // that is a factory is not refreshed afterwards.
    single {
        AuthorizationRepository(
            authApiManager = get(),
            sessionUtils = get(),
            systemUtils = get(),
            apiService = get(),
            configPresentationProvider = get(),
            suggestedFilterApiUseCase = get()
        )
    }

    // Callers must pass the set with parametersOf; without it resolution fails. Every injection
    // builds a new repository with its own set.
    factory { (types: Set<String>) ->
        SavedItemsRepository(
            savedTypes = types,
            apiService = get(),
            config = get(),
            savedItemsTransformer = get(),
            pageLimit = get(named("universalSavesVersion"))
        )
    }

    // Positional get() calls are resolved by the constructor's parameter types, so reordering
    // parameters can change what is injected.
    factory { QnaRepository(get()) }

    // The board link must be supplied with parametersOf, and every request builds a new repository
    // for that link.
    factory { (boardLink: String) -> BoardDetailRepository(boardLink, get(), get()) }

    factory {
        RecipeBoxRepository(
            apiService = get(),
            config = get(),
            pageLimit = get(named("universalSavesVersion"))
        )
    }

    factory {
        ClassExperienceRepository(
            config = get(),
            unifiedApiService = get(),
            prefsUtils = get()
        )
    }

    single {
        OnBoardingVariantRepository(
            configPresentationProvider = get(),
            sessionUtils = get(),
            preferencesUtils = get(),
            systemUtils = get()
        )
    }

    // Shared as one instance, so shopping-list state seen through it is the same on every screen
    // that injects it.
    single {
        ShoppingListRepository(
            config = get(),
            unifiedApiService = get(),
            preferences = get(),
            userSession = get()
        )
    }

    // These mappers are factories, so two injection sites never receive the same mapper instance.
    factory { RecipeUIItemMapper(get()) }
    factory { SuggestedFiltersMapper() }
    factory { CountdownRepository() }
    factory { StreamRepository(get()) }
    factory { SavedStateRepository(get(), get(), get()) }
    factory { BuildInfoRepository(get()) }
    factory { OnboardExperienceRepository(get()) }
    // Bound under the ShoppingListStorage interface, so any lookup of that interface gets this one
    // preferences-backed instance.
    single<ShoppingListStorage> { PreferencesShoppingListStore(get()) }
    factory { IngredientSuggestionsRepository(get(), get()) }
    factory { NavigationAssetRepository(androidContext()) }
    factory { RecipeDetailsNavRepository(get()) }
    factory { CuratedMealPlanMapper(get(), get()) }
    factory { CuratedMealPlanTypeMapper() }
    factory { RecipeMapper() }
    factory { MyMealPlanMapper(get()) }
    factory { MealPlanScheduleMapper(get()) }
    factory { LandingPageModelMapper(get()) }
    factory { ScheduleDetailsMapper(get()) }
    factory { MyMealPlanScheduleTypeMapper() }
    factory { UserIqProgressManager(get()) }
    // This is a separate PublishSubject<Throwable> for each boards_scope instance. It shares the
    // qualifier with the root Subject<String> "mealPlanError", and the requested type and scope
    // decide which of the two is returned.
    scope(named("boards_scope")) {
        scoped(named("mealPlanError")) { PublishSubject.create<Throwable>() }
    }
    // Within one scope instance, the boardLink passed on the first resolution fixes the
    // repository, and later parameters are not used to rebuild it.
    scope(named("board_details_scope")) {
        // Resolving from inside this scope returns the scoped instance. Outside it, the root
        // factory builds a new BoardDetailRepository instead, so the two never share state.
        scoped { (boardLink: String) -> BoardDetailRepository(boardLink, get(), get()) }
    }
    // MealPlanRepository and it's depdencies
    single<Subject<MealPlanCacheEntry>>(named("mealPlan")) { BehaviorSubject.create() }
    // BehaviorSubject replays its latest value to new subscribers, so late subscribers to
    // "mealPlan" and "mealPlanLoading" still see the current state. The PublishSubject streams
    // ("mealPlanError", "mealPlanChanged") only reach current subscribers, and events sent before
    // subscription are lost.
    single<Subject<String>>(named("mealPlanError")) { PublishSubject.create() }
    single<Subject<Boolean>>(named("mealPlanLoading")) { BehaviorSubject.create() }
    single<Subject<Long>>(named("mealPlanChanged")) { PublishSubject.create() }
    // Registered under the Clock interface, so a lookup for Clock receives this one SystemClock2.
    single<Clock> { SystemClock2() }
    // The subjects are the root-level named singles above, not the one scoped in "boards_scope",
    // because singles resolve from the root scope.
    single { MealPlanRepository(get(), get(named("mealPlan")), get(named("mealPlanLoading")), get(named("mealPlanChanged")), get(named("mealPlanError")), get(), get(), get()) }
    // This repository, MealPlanRepository, BrowseMealPlanRepository and the hub all receive the
    // same two loading and error subject instances. Anything emitted on one subject reaches every
    // subscriber of it, whichever repository it came through.
    single { CuratedMealPlanRepository(get(), get(), get(named("mealPlanLoading")), get(named("mealPlanError"))) }

    // Each positional get() is resolved by the parameter type at its position, and the named ones
    // by their qualifier, so argument order has to match the constructor.
    single { BrowseMealPlanRepository(get(), get(named("mealPlanLoading")), get(named("mealPlanError")), get(), get(), get()) }
    // The explicit Subject<...> type arguments make the lookups match the declared binding type
    // Subject. A lookup typed as a concrete subject class would not find these definitions.
    single { MealPlanRepositoryHub(get(), get(), get(), get<Subject<Boolean>>(named("mealPlanLoading")), get<Subject<String>>(named("mealPlanError"))) }
    single { ShareMyMealPlanRepository(get(), get()) }

    // As with board details, the first set of types passed in a given saves_scope instance decides
    // its repository for the life of that scope.
    scope(named("saves_scope")) {
        scoped { (types: Set<String>) -> SavedItemsRepository(types, get(), get(), get(), get(named("universalSavesVersion"))) }
    }

    factory { UniversalSavesRepository(get(), get(named("universalSavesVersion")), get()) }
    // Like the settings repository, this needs the Koin app to have been started with an Android
    // context.
    factory { ImageUploadRepository(androidContext(), get(), get(), get()) }
    // The boolean and string arguments are fixed here at registration and cannot be changed by
    // callers.
    single { AdobeAbTestRepository(get(), false, "release") }
    // The explicit type argument hands the debug repository the same AdobeAbTestRepository
    // singleton that is registered above, not a second copy.
    single { DebugAbTestRepository(get(), get<AdobeAbTestRepository>()) }
    // Adobe and Debug implementations are both registered as singles; AbTestRepository is the
    // Adobe one (AbTestRepositoryDefinition), and the automation stand-in in automation builds.
    single<AbTestRepository> { AbTestRepositoryDefinition(this, it) }

    factory { LiveClassReactionsRepository(get()) }
    // `this` is the resolving Koin scope and `it` the parameters holder. The single is registered
    // under whatever type that function returns.
    single { PreferencesRepositoryDefinition(this, it) }
    single { SubstitutionRepository(get()) }
    single { SkillRepository(get(), get()) }
    // This is the shared-library RecipeRepository. The app's own definition below is a different
    // type, so the two singles do not clash.
    single { RecipeRepository(get(), get()) }
    // the app's own recipe repository (the recipe screen, the ingredient peek, reviews, the front porch's previews)
    single { com.fenbevex.android.foodnetwork.app.di.koin.RecipeRepository(this, it) }
    // As a single, one selection instance is shared by everyone who injects it for as long as the
    // Koin app lives.
    single {
        MealPlanSavesSelection(get())
    }

}
