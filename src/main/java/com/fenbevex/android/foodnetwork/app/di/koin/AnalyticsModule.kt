/*
 * Registers the app's analytics objects with Koin so that screens and view models can get them by
 * type. The shared pieces are singles that Koin creates on first request: the reporters, the
 * analytics repository and service, the persistent data, the platform values and the loggers. Most
 * feature trackers are factories, which build a new object on every request and receive those
 * shared singles through get(). One repository lives in a named recipe-detail scope instead of the
 * root. Declarations are lazy, so their order in the block does not decide creation order; any
 * type requested with get() but declared nowhere here, such as ConfigRepository, FnPlusApi or
 * Gson, has to be resolvable in the container the module is loaded into, or the request fails when
 * that definition is first resolved.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.DevicePlatform
import com.veltavo.fnplus.shared.analytics.ecommerce.ShopAnalytics
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.analytics.enhanced.EnhancedAnalyticsLogger
import com.veltavo.fnplus.shared.analytics.features.alexa.AlexaAnalyticsFeature
import com.veltavo.fnplus.shared.analytics.features.amazonbundle.AmazonBundleChoosePlanFeature
import com.veltavo.fnplus.shared.analytics.features.amazonbundle.AmazonBundleExploreFeature
import com.veltavo.fnplus.shared.analytics.features.amazonbundle.AmazonBundleIapFeature
import com.veltavo.fnplus.shared.analytics.features.amazonbundle.AmazonBundleLandingFeature
import com.veltavo.fnplus.shared.analytics.features.amazonbundle.AmazonBundleReceiptFeature
import com.veltavo.fnplus.shared.analytics.features.amazonbundle.AmazonBundleSubscriptionFeature
import com.veltavo.fnplus.shared.analytics.features.amazonbundle.AmazonBundleUpsellFeature
import com.veltavo.fnplus.shared.analytics.features.amazonbundle.ReceiptUserIqHelper
import com.veltavo.fnplus.shared.analytics.features.classes.ClassDetailsAnalytics
import com.veltavo.fnplus.shared.analytics.features.classes.ClassDetailsTracker
import com.veltavo.fnplus.shared.analytics.features.classes.CourseDetailsAnalytics
import com.veltavo.fnplus.shared.analytics.features.classes.LobbyPageTracker
import com.veltavo.fnplus.shared.analytics.features.classes.WatchPageTracker
import com.veltavo.fnplus.shared.analytics.features.classes.live.ClassDetailsAnalyticsTracker
import com.veltavo.fnplus.shared.analytics.features.classes.live.LiveClassesVideoPreviewAnalyticsManager
import com.veltavo.fnplus.shared.analytics.features.collection.RecipeCollectionAnalyticsTracker
import com.veltavo.fnplus.shared.analytics.features.details.IngredientPeekAnalytics
import com.veltavo.fnplus.shared.analytics.features.details.RecipeEnhancedTracker
import com.veltavo.fnplus.shared.analytics.features.details.SubstitutionsAnalytics
import com.veltavo.fnplus.shared.analytics.features.details.TalentAnalytics
import com.veltavo.fnplus.shared.analytics.features.home.ClassesTrackingManager
import com.veltavo.fnplus.shared.analytics.features.home.EmptyHomeAnalytics
import com.veltavo.fnplus.shared.analytics.features.home.ExploreTrackingManager
import com.veltavo.fnplus.shared.analytics.features.home.HomeLandingAnalytics
import com.veltavo.fnplus.shared.analytics.features.home.HowToAnalytics
import com.veltavo.fnplus.shared.analytics.features.home.RecipesAnalytics
import com.veltavo.fnplus.shared.analytics.features.home.ShowsAnalytics
import com.veltavo.fnplus.shared.analytics.features.mealplanning.AddRecipesFromSavesAnalytics
import com.veltavo.fnplus.shared.analytics.features.mealplanning.AddToMealPlanAnalytics
import com.veltavo.fnplus.shared.analytics.features.mealplanning.ImportedRecipeAnalytics
import com.veltavo.fnplus.shared.analytics.features.mealplanning.MealPlanAnalytics
import com.veltavo.fnplus.shared.analytics.features.mealplanning.PersonalRecipeAnalytics
import com.veltavo.fnplus.shared.analytics.features.navigation.NavigationAnalytics
import com.veltavo.fnplus.shared.analytics.features.onboarding.OnboardingAnalytics
import com.veltavo.fnplus.shared.analytics.features.payments.ExploreAnalytics
import com.veltavo.fnplus.shared.analytics.features.payments.PaymentsAnalytics
import com.veltavo.fnplus.shared.analytics.features.player.ClassPlayerAnalytics
import com.veltavo.fnplus.shared.analytics.features.player.HowtoAnalytics
import com.veltavo.fnplus.shared.analytics.features.player.RecipePlayerAnalytics
import com.veltavo.fnplus.shared.analytics.features.reviews.CreateReviewAnalytics
import com.veltavo.fnplus.shared.analytics.features.reviews.ReadReviewAnalytics
import com.veltavo.fnplus.shared.analytics.features.reviews.ReviewAnalyticsSetup
import com.veltavo.fnplus.shared.analytics.features.save.BoardSavesAnalytics
import com.veltavo.fnplus.shared.analytics.features.save.OnboardingSavesAnalytics
import com.veltavo.fnplus.shared.analytics.features.save.RecipeSaveAnalytics
import com.veltavo.fnplus.shared.analytics.features.save.SavesBoardsTrackingManager
import com.veltavo.fnplus.shared.analytics.features.save.SavesOnBoardingTrackingManager
import com.veltavo.fnplus.shared.analytics.features.save.SavesTrackingManager
import com.veltavo.fnplus.shared.analytics.features.search.IngredientSearchAnalytics
import com.veltavo.fnplus.shared.analytics.features.search.LandingPageAnalytics
import com.veltavo.fnplus.shared.analytics.features.search.SearchAnalytics
import com.veltavo.fnplus.shared.analytics.features.search.SearchByIngredientAnalytics
import com.veltavo.fnplus.shared.analytics.features.settings.SettingsTrackingManager
import com.veltavo.fnplus.shared.analytics.features.shopping.ShoppingListTrackingManager
import com.veltavo.fnplus.shared.analytics.features.show.ShowAnalytics
import com.veltavo.fnplus.shared.analytics.features.sxs.SxsAnalytics
import com.veltavo.fnplus.shared.analytics.ontv.OnTvAnalytics
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.AppStartTraceGroup
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.analytics.skill.SkillsAnalyticsTracker
import com.veltavo.fnplus.shared.utils.logging.CrashReportingManager
import com.veltavo.fnplus.shared.utils.logging.CrashlyticsLogger
import com.fenbevex.android.foodnetwork.activities.classes.schedule.analytics.ScheduleAnalytics
import com.fenbevex.android.foodnetwork.activities.preferences.PreferencesTracker
import com.fenbevex.android.foodnetwork.activities.recipe.analytics.RecipeAnalyticsTracker
import com.fenbevex.android.foodnetwork.activities.recipe.analytics.RecipeAnalyticsTracker2
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager
import com.fenbevex.android.foodnetwork.analytics.firebase.FirebaseAnalyticsTracker
import com.fenbevex.android.foodnetwork.analytics.managers.classes.LiveClassQuestionsAnalytics
import com.fenbevex.android.foodnetwork.authorization.create.analytics.CreateAccountAnalytics
import com.fenbevex.android.foodnetwork.authorization.login.analytics.ForgotPasswordAnalytics
import com.fenbevex.android.foodnetwork.authorization.login.analytics.LoginAnalytics
import com.fenbevex.android.foodnetwork.authorization.password.reset.analytics.ResetPasswordAnalytics
import com.fenbevex.android.foodnetwork.authorization.signup.analytics.SignUpAnalytics
import com.fenbevex.android.foodnetwork.util.AnalyticsParams
import com.fenbevex.android.foodnetwork.util.PlaybackErrorReporter

import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import com.veltavo.fnplus.shared.analytics.features.reviews.RecipeDetailAnalyticsRepository
import com.veltavo.fnplus.shared.analytics.reporters.UserIqReporter
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext

/**
 * The module has to be passed to the Koin application before any of these types can be requested.
 * Nothing is built when the module is loaded; each definition runs only when its type is first
 * requested (single) or on every request (factory).
 */
val analyticsModule = module {

    // Instances declared inside this block live only as long as a scope opened with this exact
    // qualifier string (the recipe screen's and its review sheets'); each such scope gets its own
    // repository, and asking for it from the root scope fails.
    scope(named("recipe_detail_scope_name")) {
        // Within one open scope, repeated requests return the same repository, so every object
        // created in that scope shares it. Closing the scope drops the instance.
        scoped { RecipeDetailAnalyticsRepository() }
    }

    // Built with no dependencies; one instance serves the whole container.
    single { NewRelicReporter() }
    single {
        // Delegates to createAnalyticsReporter below. Each get() takes its type from the parameter
        // it fills. The single is registered under UserIqReporter, the function's declared return
        // type, so consumers must ask for that type.
        createAnalyticsReporter(
            configRepository = get(),
            fnPlusApi = get(),
            gson = get()
        )
    }

    // One repository holds the current page name and link data for every tracker below.
    single<AnalyticsRepository> {
        AnalyticsRepository()
    }

    single {
        // Both constructor arguments are resolved by their declared types on first request. After
        // that, the same AnalyticsParams object is returned to every caller.
        AnalyticsParams(get(), get())
    }

    single<DevicePlatform> {
        // The explicit type argument registers the value as DevicePlatform, so
        // get<DevicePlatform>() finds it even if Android is a subtype.
        DevicePlatform.Android
    }

    // The platform the persistent analytics data is stored for: this app runs on Android phones and
    // tablets (DevicePlatform.Android above).
    single {
        // No type argument is given here, unlike DevicePlatform above, so Koin registers this
        // value under the static type of the expression. A consumer must request that same type.
        AnalyticsPersistentDataManager.Platform.Android
    }

    single {
        // Built once on first request; every tracker that receives it shares that one instance and
        // whatever data it holds.
        AnalyticsPersistentDataManager(get(), get())
    }

    // The reporters are built once, when this singleton is first requested (AnalyticsReporterProviderDefinition).
    single<AnalyticsReporterProvider> {
        // `this` is the resolving scope and `it` the parameters given to get. Both are forwarded
        // unchanged to a new AnalyticsReporterProviderDefinition object, and the result of invoke
        // becomes the single. The type argument fixes the registration to
        // AnalyticsReporterProvider, so that result must be a subtype of it.
        AnalyticsReporterProviderDefinition().invoke(this, it)
    }

    single<AnalyticsService> {
        // Registered under AnalyticsService through the explicit type argument. Most trackers
        // below take this one shared instance as their first dependency.
        AnalyticsService(get(), get())
    }

    // One logger for the container, shared by every RecipeEnhancedTracker built below.
    single { EnhancedAnalyticsLogger() }

    factory {
        // A factory, so each request yields a new tracker, while its four collaborators are
        // resolved again each time by parameter type. Any of them declared as singles come back as
        // the same shared objects.
        RecipeEnhancedTracker(
            analyticsPersistentDataManager = get(),
            analyticsLinkDataRepository = get(),
            enhancedAnalyticsLogger = get(),
            analyticsReporters = get()
        )
    }

    single {
        // androidContext() throws when no Android context was supplied at Koin start, so this
        // single cannot be resolved before that.
        EventTrackingManager(
            context = androidContext(),
            sessionUtils = get(),
            firebaseAnalyticsManager = get()
        )
    }

    single {
        // Like EventTrackingManager, this needs the Android context supplied at Koin start and is
        // created once.
        FirebaseAnalyticsTracker(
            context = androidContext(),
            systemUtils = get(),
            sessionUtils = get()
        )
    }

    factory {
        // Named and positional get() calls resolve the same way, because each one infers its type
        // from the parameter it fills. Named arguments only make the mapping visible.
        PaymentsAnalytics(
            analyticsService = get(),
            analyticsRepository = get()
        )
    }
    factory {
        SxsAnalytics(get(), get())
    }
    factory {
        CreateAccountAnalytics(get(), get())
    }
    factory {
        LoginAnalytics(get(), get())
    }
    factory {
        ForgotPasswordAnalytics(get(), get())
    }
    factory {
        ResetPasswordAnalytics(
            analyticsService = get(),
            analyticsLinkDataRepository = get()
        )
    }
    factory {
        SignUpAnalytics(get(), get())
    }
    factory {
        ScheduleAnalytics(
            analyticsService = get(),
            analyticsRepository = get()
        )
    }
    factory {
        // Takes a third dependency besides the service and repository, resolved by its parameter
        // type.
        HomeLandingAnalytics(
            service = get(),
            repository = get(),
            persistentData = get()
        )
    }

    // Each of these trackers takes the service and the repository, both singles above.
    factory {
        ExploreTrackingManager(get(), get())
    }

    factory {
        ClassesTrackingManager(get(), get())
    }

    factory {
        RecipesAnalytics(get(), get())
    }

    factory {
        ShowsAnalytics(get(), get())
    }

    factory {
        EmptyHomeAnalytics(get(), get())
    }

    factory {
        AlexaAnalyticsFeature(get(), get())
    }

    factory {
        // The three player trackers below take only the service, with no repository.
        HowtoAnalytics(analyticsService = get())
    }

    factory {
        ClassPlayerAnalytics(analyticsService = get())
    }

    factory {
        RecipePlayerAnalytics(analyticsService = get())
    }

    factory {
        // Each class here is a separate registration. A request resolves only the exact class
        // asked for, so RecipeAnalyticsTracker and RecipeAnalyticsTracker2 never stand in for each
        // other.
        ClassDetailsAnalytics(get(), get())
    }

    factory {
        LobbyPageTracker(get(), get())
    }

    factory {
        WatchPageTracker(get(), get())
    }

    factory {
        RecipeAnalyticsTracker2(get(), get())
    }

    factory {
        OnboardingAnalytics(get(), get())
    }

    factory {
        RecipeAnalyticsTracker(get(), get())
    }

    factory {
        SubstitutionsAnalytics(get(), get())
    }

    // the recipe detail repository comes from the recipe screen's scope
    factory { ReadReviewAnalyticsDefinition.INSTANCE(this, it) }

    factory {
        SavesBoardsTrackingManager(get(), get())
    }

    factory {
        RecipeCollectionAnalyticsTracker(get(), get())
    }

    factory {
        ClassDetailsTracker(get(), get())
    }

    factory {
        CourseDetailsAnalytics(get(), get())
    }

    factory {
        LandingPageAnalytics(get(), get())
    }

    factory {
        // Takes a single dependency, resolved by its parameter type.
        ShowAnalytics(get())
    }

    factory {
        SettingsTrackingManager(get(), get())
    }

    factory {
        SavesTrackingManager(get(), get())
    }

    factory {
        TalentAnalytics(get(), get())
    }

    factory {
        // A new reporter per request, with one dependency resolved by type.
        PlaybackErrorReporter(get())
    }

    factory {
        BoardSavesAnalytics(get(), get())
    }

    factory {
        // The string is a fixed literal, not resolved from Koin. Every helper built here gets the
        // same value, and changing it means editing this line.
        ReceiptUserIqHelper("7.29.0")
    }

    factory {
        // Three collaborators, each resolved by its parameter type when the factory runs.
        AmazonBundleIapFeature(get(), get(), get())
    }

    factory {
        AmazonBundleUpsellFeature(get(), get())
    }

    factory {
        AmazonBundleChoosePlanFeature(get(), get())
    }

    factory {
        AmazonBundleLandingFeature(get(), get())
    }

    factory {
        AmazonBundleExploreFeature(get(), get())
    }

    factory {
        AmazonBundleReceiptFeature(get(), get())
    }

    factory {
        AmazonBundleSubscriptionFeature(get(), get())
    }

    factory {
        ExploreAnalytics(get(), get())
    }

    factory {
        SavesOnBoardingTrackingManager(get(), get())
    }

    factory {
        // Three collaborators, like the in-app purchase feature above.
        ShoppingListTrackingManager(get(), get(), get())
    }

    // Forwards the requesting scope and its parameters, so the result can depend on the scope it
    // is requested from. It is registered under the static type of that call's result.
    factory { CreateReviewAnalyticsFactory(this, it) }

    factory {
        // A new setup object per request, built from two dependencies resolved by type.
        ReviewAnalyticsSetup(get(), get())
    }

    factory {
        LiveClassQuestionsAnalytics(get())
    }

    factory {
        ClassDetailsAnalyticsTracker(get())
    }

    single {
        // One logger instance is served for both CrashlyticsLogger and CrashReportingManager
        // requests, so both share any state it keeps.
        CrashlyticsLogger()
    } bind CrashReportingManager::class

    // The definition is passed as a value instead of a lambda. NextUpAnalyticsFactory must
    // therefore have Koin's definition type, and the type it returns decides what this factory
    // registers.
    factory(definition = NextUpAnalyticsFactory)

    factory {
        // Three dependencies, each resolved by its parameter type.
        MealPlanAnalytics(get(), get(), get())
    }

    factory {
        SearchAnalytics(get(), get())
    }

    factory {
        NavigationAnalytics(get(), get())
    }

    factory {
        IngredientSearchAnalytics(get(), get())
    }

    factory {
        OnboardingSavesAnalytics(get(), get())
    }

    factory {
        RecipeSaveAnalytics(get(), get())
    }

    factory {
        HowToAnalytics(get(), get())
    }

    factory {
        PreferencesTracker(get(), get())
    }

    factory {
        ImportedRecipeAnalytics(get(), get())
    }

    factory {
        PersonalRecipeAnalytics(get(), get())
    }

    factory {
        AddToMealPlanAnalytics(get(), get())
    }

    factory {
        AddRecipesFromSavesAnalytics(get(), get())
    }

    factory {
        IngredientPeekAnalytics(get(), get())
    }

    factory {
        LiveClassesVideoPreviewAnalyticsManager(get())
    }

    factory {
        SkillsAnalyticsTracker(get(), get())
    }

    factory {
        SearchByIngredientAnalytics(get(), get())
    }

    factory {
        OnTvAnalytics(get(), get())
    }

    factory {
        ShopAnalytics(get(), get())
    }

    single {
        // A single, so every requester gets the same trace group and its state.
        AppStartTraceGroup()
    }
}

/**
 * Builds the UserIQ reporter from config, API and Gson instances passed in. Koin calls it from the
 * single above, but it also works with arguments passed directly. Each presentation emitted by the
 * config observable is mapped to its UserIQ link before the reporter sees it.
 */
internal fun createAnalyticsReporter(
    configRepository: ConfigRepository,
    fnPlusApi: FnPlusApi,
    gson: Gson
): UserIqReporter {
    // Falls back to an empty href when the config has no UserIQ link
    val userIqHrefObservable = configRepository.presentationObservable()
        .map { it.userIq?.links?.userIq?.href.orEmpty() }
    // The reporter receives the mapped stream rather than one resolved value, so it sees each href
    // that the config emits.
    return UserIqReporter(
        apiService = fnPlusApi,
        userIqHrefObservable = userIqHrefObservable,
        gSon = gson
    )
}
