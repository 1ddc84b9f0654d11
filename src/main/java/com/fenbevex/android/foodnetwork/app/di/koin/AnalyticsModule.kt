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
import com.veltavo.fnplus.shared.analytics.features.collection.RecipeCollectionAnalytics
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
import com.fenbevex.android.foodnetwork.activities.classes.nextup.analytics.NextUpAnalytics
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
import com.fenbevex.android.foodnetwork.authorization.password.reset.analytics.PasswordResetAnalytics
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

val analyticsModule = module {

    // Instances declared inside this block would live only as long as a scope opened with this
    // exact qualifier string. The string must match the one used wherever the scope is created, or
    // the lookup finds a different scope.
    scope(named("recipe_detail_scope_name")) {
    }

    // Only resolvable inside an open scope named "reviews"; each such scope gets its own
    // repository, and asking for it from the root scope fails.
    scope(named("reviews")) {
        scoped { RecipeDetailAnalyticsRepository() }
    }

    single { NewRelicReporter() }
    // Bound as UserIqReporter, the declared return type, so a get() for that type lands here, and
    // the mapped config observable is wired up once for the app's lifetime.
    single {
        createAnalyticsReporter(
            configRepository = get(),
            fnPlusApi = get(),
            gson = get()
        )
    }

    // The repository is registered only under the AnalyticsRepository type. Asking for
    // TiltedAnalyticsRepository by its concrete class finds no definition. Several trackers below
    // take analyticsRepository = get() and rely on this interface binding.
    single<AnalyticsRepository> {
        // Koin resolves these arguments lazily, when the repository is first requested, not when
        // the module is loaded. That is why the crash logger can be defined further down this
        // module and still be found. Order of definitions in the block does not matter for lookup.
        TiltedAnalyticsRepository(
            context = get(),
            analyticsGlobalContext = get(),
            analyticsSeasonName = get(),
            analyticsPersistentDataManager = get(),
            crashlyticsLogger = get(),
        )
    }

    single {
        AnalyticsParams()
    }

    single<DevicePlatform> {
        AndroidPlatform()
    }

    // Both arguments are matched by type, not by position. If the constructor takes two parameters
    // of the same type, both receive the same resolved instance.
    single {
        AnalyticsPersistentDataManager.Platform(get(), get())
    }

    single {
        AnalyticsPersistentDataManager(get(), get())
    }

    // The reporters are built once, when this singleton is first requested (AnalyticsModuleSingle8).
    single<AnalyticsReporterProvider> {
        AnalyticsModuleSingle8().invoke(this, it)
    }

    single<AnalyticsService> {
        AnalyticsService(get(), get())
    }

    single { EnhancedAnalyticsLogger() }

    // A new tracker per injection; only the dependencies declared as single are shared between
    // instances.
    factory {
        RecipeEnhancedTracker(
            analyticsPersistentDataManager = get(),
            analyticsLinkDataRepository = get(),
            enhancedAnalyticsLogger = get(),
            analyticsReporters = get()
        )
    }

    // Koin resolves get() when the instance is first requested, so FirebaseAnalyticsTracker being
    // declared below is fine.
    single {
        EventTrackingManager(
            context = androidContext(),
            sessionUtils = get(),
            firebaseAnalyticsManager = get()
        )
    }

    single {
        FirebaseAnalyticsTracker(
            context = androidContext(),
            systemUtils = get(),
            sessionUtils = get()
        )
    }

    // Each screen's analytics object is a factory, so no per-screen state leaks between
    // injections.
    factory {
        PaymentsAnalytics(
            analyticsService = get(),
            analyticsRepository = get()
        )
    }
    factory {
        SxsAnalytics(
            analyticsService = get(),
            analyticsRepository = get()
        )
    }
    factory {
        CreateAccountAnalytics(
            analyticsService = get(),
            analyticsRepository = get()
        )
    }
    factory {
        LoginAnalytics(
            analyticsService = get(),
            analyticsRepository = get()
        )
    }
    factory {
        ForgotPasswordAnalytics(
            analyticsService = get(),
            analyticsRepository = get()
        )
    }
    factory {
        PasswordResetAnalytics(
            analyticsService = get(),
            analyticsRepository = get()
        )
    }
    factory {
        SignUpAnalytics(
            analyticsService = get(),
            analyticsRepository = get()
        )
    }
    factory {
        ScheduleAnalytics(
            analyticsService = get(),
            analyticsRepository = get()
        )
    }
    factory {
        HomeLandingAnalytics(
            service = get(),
            repository = get(),
            persistentData = get()
        )
    }

    // Each of these trackers needs the same cluster of URL-parsing, nav, configuration and
    // app-version dependencies. Every one of them must have a definition somewhere in the loaded
    // modules, or building the tracker fails when the screen first asks for it.
    factory {
        ExploreTrackingManager(
            parseUrlUseCase = get(),
            featureNavAnalytics = get(),
            configurationWrapperUtil = get(),
            triggerBopUseCase = get(),
            evaluateBopUseCase = get(),
            settingsProvider = get(),
            appVersionUtil = get()
        )
    }

    factory {
        ClassesTrackingManager(
            parseUrlUseCase = get(),
            featureNavAnalytics = get(),
            contextUtil = get(),
            configurationWrapperUtil = get(),
            triggerBopUseCase = get(),
            evaluateBopUseCase = get(),
            appVersionUtil = get(),
            settingsProvider = get()
        )
    }

    factory {
        RecipesAnalytics(
            parseUrlUseCase = get(),
            featureNavAnalytics = get(),
            contextUtil = get(),
            configurationWrapperUtil = get(),
            triggerBopUseCase = get(),
            evaluateBopUseCase = get(),
            appVersionUtil = get(),
            settingsProvider = get()
        )
    }

    factory {
        ShowsAnalytics(
            parseUrlUseCase = get(),
            featureNavAnalytics = get(),
            contextUtil = get(),
            configurationWrapperUtil = get(),
            triggerBopUseCase = get(),
            evaluateBopUseCase = get(),
            appVersionUtil = get(),
            settingsProvider = get()
        )
    }

    factory {
        EmptyHomeAnalytics(
            parseUrlUseCase = get(),
            featureNavAnalytics = get(),
            contextUtil = get(),
            appVersionUtil = get()
        )
    }

    factory {
        AlexaAnalyticsFeature()
    }

    factory {
        HowtoAnalytics(analyticsService = get())
    }

    factory {
        ClassPlayerAnalytics(analyticsService = get())
    }

    factory {
        RecipePlayerAnalytics(analyticsService = get())
    }

    factory {
        ClassDetailsAnalytics(analyticsService = get())
    }

    factory {
        LobbyPageTracker(analyticsService = get())
    }

    factory {
        WatchPageTracker(analyticsService = get())
    }

    factory {
        RecipeAnalyticsTracker2(analyticsService = get())
    }

    factory {
        OnboardingAnalytics(get())
    }

    factory {
        RecipeAnalyticsTracker()
    }

    factory {
        SubstitutionsAnalytics(context = get())
    }

    factory {
        ReadReviewAnalytics(
            analyticsService = get(),
            context = get()
        )
    }

    factory {
        SavesBoardsTrackingManager(
            parseUrlUseCase = get(),
            featureNavAnalytics = get(),
            contextUtil = get(),
            configurationWrapperUtil = get(),
            triggerBopUseCase = get(),
            evaluateBopUseCase = get(),
            appVersionUtil = get()
        )
    }

    factory {
        RecipeCollectionAnalytics(
            parseUrlUseCase = get(),
            featureNavAnalytics = get(),
            contextUtil = get(),
            configurationWrapperUtil = get(),
            triggerBopUseCase = get(),
            evaluateBopUseCase = get(),
            appVersionUtil = get(),
            analyticsMapper = get(),
            settingsProvider = get()
        )
    }

    factory {
        ClassDetailsTracker(analyticsService = get())
    }

    factory {
        CourseDetailsAnalytics(contextUtil = get())
    }

    factory {
        LandingPageAnalytics(analyticsService = get(), context = get())
    }

    factory {
        ShowAnalytics(
            parseUrlUseCase = get(),
            featureNavAnalytics = get(),
            contextUtil = get(),
            configurationWrapperUtil = get(),
            triggerBopUseCase = get(),
            evaluateBopUseCase = get(),
            appVersionUtil = get(),
            settingsProvider = get()
        )
    }

    factory {
        SettingsTrackingManager(
            parseUrlUseCase = get(),
            featureNavAnalytics = get(),
            contextUtil = get(),
            configurationWrapperUtil = get(),
            triggerBopUseCase = get(),
            evaluateBopUseCase = get(),
            appVersionUtil = get(),
            settingsProvider = get()
        )
    }

    factory {
        SavesTrackingManager(
            parseUrlUseCase = get(),
            featureNavAnalytics = get(),
            contextUtil = get(),
            configurationWrapperUtil = get(),
            triggerBopUseCase = get(),
            evaluateBopUseCase = get(),
            appVersionUtil = get(),
            settingsProvider = get()
        )
    }

    factory {
        TalentAnalytics(
            parseUrlUseCase = get(),
            featureNavAnalytics = get(),
            contextUtil = get(),
            configurationWrapperUtil = get(),
            appVersionUtil = get()
        )
    }

    factory {
        PlaybackErrorReporter(analyticsService = get())
    }

    factory {
        BoardSavesAnalytics(analyticsService = get())
    }

    factory {
        // The helper is a factory, so each IAP feature built below gets its own helper instance
        // rather than a shared one.
        ReceiptUserIqHelper()
    }

    // The userIqHelper comes from the factory definition just above. Two features built at
    // different times never share the same helper.
    factory {
        AmazonBundleIapFeature(
            analyticsService = get(),
            userIqHelper = get(),
        )
    }

    factory {
        AmazonBundleUpsellFeature(analyticsService = get())
    }

    factory {
        AmazonBundleChoosePlanFeature(analyticsService = get())
    }

    factory {
        AmazonBundleLandingFeature(analyticsService = get())
    }

    factory {
        AmazonBundleExploreFeature(analyticsService = get())
    }

    factory {
        AmazonBundleReceiptFeature(analyticsService = get())
    }

    factory {
        AmazonBundleSubscriptionFeature(analyticsService = get())
    }

    factory {
        ExploreAnalytics(analyticsService = get())
    }

    factory {
        SavesOnBoardingTrackingManager(
            parseUrlUseCase = get(),
            featureNavAnalytics = get(),
            contextUtil = get(),
            configurationWrapperUtil = get(),
            triggerBopUseCase = get(),
            evaluateBopUseCase = get(),
            appVersionUtil = get(),
            settingsProvider = get()
        )
    }

    factory {
        ShoppingListTrackingManager(
            parseUrlUseCase = get(),
            featureNavAnalytics = get(),
            contextUtil = get(),
            configurationWrapperUtil = get(),
            triggerBopUseCase = get(),
            evaluateBopUseCase = get(),
            appVersionUtil = get(),
            settingsProvider = get()
        )
    }

    factory {
        CreateReviewAnalytics(analyticsService = get())
    }

    factory {
        ReviewAnalyticsSetup(analyticsService = get())
    }

    factory {
        LiveClassQuestionsAnalytics(analyticsService = get())
    }

    // This tracker takes both the service and the repository. Both resolve to the application-wide
    // singletons defined above, even though the tracker itself is recreated per request.
    factory {
        ClassDetailsAnalyticsTracker(
            analyticsService = get(),
            analyticsRepository = get()
        )
    }

    // The logger is registered under its own class and also, through bind, under
    // CrashReportingManager. Both lookups return the same single instance, so crash reports and
    // logs share one object. If the bind is dropped, every get<CrashReportingManager>() fails at
    // resolution time.
    single {
        CrashlyticsLogger(get(), get(), get())
    } bind CrashReportingManager::class

    factory {
        NextUpAnalytics(analyticsService = get(), context = get())
    }

    factory {
        MealPlanAnalytics(analyticsService = get())
    }

    // The search tracker asks for a string provider and a bop configuration utility that the other
    // trackers here do not use. Those must have definitions too, or only search screens fail to
    // build their tracker.
    factory {
        SearchAnalytics(
            analyticsService = get(),
            parseUrlUseCase = get(),
            stringProvider = get(),
            bopConfigurationUtil = get(),
            evaluateBopUseCase = get(),
            featureNavAnalytics = get(),
            triggerEnableBopStrategyUseCase = get(),
            appVersionUtil = get(),
            settingsProvider = get()
        )
    }

    factory {
        NavigationAnalytics()
    }

    factory {
        IngredientSearchAnalytics(
            analyticsService = get()
        )
    }

    factory {
        OnboardingSavesAnalytics(analyticsService = get())
    }

    factory {
        RecipeSaveAnalytics()
    }

    factory {
        HowToAnalytics(
            parseUrlUseCase = get(),
            featureNavAnalytics = get(),
            contextUtil = get(),
            configurationWrapperUtil = get(),
            triggerBopUseCase = get(),
            evaluateBopUseCase = get(),
            appVersionUtil = get(),
            settingsProvider = get()
        )
    }

    factory {
        PreferencesTracker(analyticsService = get())
    }

    factory {
        ImportedRecipeAnalytics()
    }

    factory {
        PersonalRecipeAnalytics()
    }

    factory {
        AddToMealPlanAnalytics()
    }

    factory {
        AddRecipesFromSavesAnalytics()
    }

    factory {
        IngredientPeekAnalytics()
    }

    factory {
        LiveClassesVideoPreviewAnalyticsManager()
    }

    factory {
        SkillsAnalyticsTracker(
            parseUrlUseCase = get(),
            featureNavAnalytics = get(),
            contextUtil = get(),
            configurationWrapperUtil = get(),
            triggerBopUseCase = get(),
            evaluateBopUseCase = get(),
            appVersionUtil = get(),
            settingsProvider = get()
        )
    }

    factory {
        SearchByIngredientAnalytics(
            parseUrlUseCase = get(),
            featureNavAnalytics = get(),
            contextUtil = get(),
            configurationWrapperUtil = get(),
            triggerBopUseCase = get(),
            evaluateBopUseCase = get(),
            appVersionUtil = get(),
            settingsProvider = get()
        )
    }

    factory {
        OnTvAnalytics()
    }

    factory {
        ShopAnalytics(analyticsService = get())
    }

    // The trace group is a singleton so that every caller recording app-start steps adds to the
    // same group. As a factory, each caller would get an empty, separate group.
    single {
        AppStartTraceGroup()
    }
}

/**
 * Nothing is subscribed here; the href is mapped from each presentation emission once
 * UserIqReporter consumes the observable.
 */
internal fun createAnalyticsReporter(
    configRepository: ConfigRepository,
    fnPlusApi: FnPlusApi,
    gson: Gson
): UserIqReporter {
    // Falls back to an empty href when the config has no UserIQ link
    val userIqHrefObservable = configRepository.presentationObservable()
        .map { it.userIq?.links?.userIq?.href.orEmpty() }
    return UserIqReporter(
        apiService = fnPlusApi,
        userIqHrefObservable = userIqHrefObservable,
        gSon = gson
    )
}
