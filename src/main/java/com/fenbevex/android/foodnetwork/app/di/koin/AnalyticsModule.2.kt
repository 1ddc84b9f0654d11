package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.enhanced.EnhancedAnalyticsLogger
import com.veltavo.fnplus.shared.analytics.features.details.RecipeEnhancedTracker
import com.veltavo.fnplus.shared.analytics.features.home.HomeLandingAnalytics
import com.veltavo.fnplus.shared.analytics.features.payments.PaymentsAnalytics
import com.veltavo.fnplus.shared.analytics.features.reviews.RecipeDetailAnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.sxs.SxsAnalytics
import com.veltavo.fnplus.shared.analytics.reporters.UserIqReporter
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.google.gson.Gson
import com.fenbevex.android.foodnetwork.activities.classes.schedule.analytics.ScheduleAnalytics
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager
import com.fenbevex.android.foodnetwork.analytics.firebase.FirebaseAnalyticsTracker
import com.fenbevex.android.foodnetwork.authorization.create.analytics.CreateAccountAnalytics
import com.fenbevex.android.foodnetwork.authorization.login.analytics.ForgotPasswordAnalytics
import com.fenbevex.android.foodnetwork.authorization.login.analytics.LoginAnalytics
import com.fenbevex.android.foodnetwork.authorization.password.reset.analytics.PasswordResetAnalytics
import com.fenbevex.android.foodnetwork.authorization.signup.analytics.SignUpAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val analyticsModule = module {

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
    single { EnhancedAnalyticsLogger() }
    // A new tracker per injection; only the dependencies declared as single are shared between
    // instances.
    factory {
        RecipeEnhancedTracker(
            analyticsPersistentDataManager = get(),
            analyticsRepository = get(),
            enhancedAnalyticsReporter = get(),
            analyticsReporterProvider = get()
        )
    }
    // Koin resolves get() when the instance is first requested, so FirebaseAnalyticsTracker being
    // declared below is fine.
    single {
        EventTrackingManager(
            context = androidContext(),
            sessionUtils = get(),
            firebaseAnalyticsTracker = get()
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
            analyticsService = get(),
            analyticsRepository = get(),
            analyticsPersistentDataManager = get()
        )
    }
}

/**
 * Nothing is subscribed here; the href is mapped from each presentation emission once
 * UserIqReporter consumes the observable.
 */
private fun createAnalyticsReporter(
    configRepository: ConfigRepository,
    fnPlusApi: FnPlusApi,
    gson: Gson
): UserIqReporter {
    // Falls back to an empty href when the config has no UserIQ link
    val userIqHrefObservable = configRepository.getPresentationObservable()
        .map { it.userIq?.links?.userIq?.href.orEmpty() }
    return UserIqReporter(
        fnPlusApi = fnPlusApi,
        userIQHrefObservable = userIqHrefObservable,
        gson = gson
    )
}
