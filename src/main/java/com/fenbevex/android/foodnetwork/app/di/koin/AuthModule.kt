/*
 * Registers a single SocialLoginManager in Koin, backed by a DaltonAuthRepository. The definition
 * resolves ten dependencies from the graph and hands them to provideAuth. provideAuth passes them
 * unchanged to createDaltonAuthRepository, which calls the constructor. Because the definition is
 * a single, every component that asks for SocialLoginManager shares one repository instance.
 */
@file:JvmName("AuthModuleKt")

package com.fenbevex.android.foodnetwork.app.di.koin

import android.content.Context
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.DaltonApi
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.services.GraphQLApiService
import com.veltavo.fnplus.shared.utils.logging.CrashReportingManager
import com.fenbevex.android.foodnetwork.auth.SocialAuthHandler
import com.fenbevex.android.foodnetwork.auth.SocialLoginManager
import com.fenbevex.android.foodnetwork.dalton.DaltonAuthRepository
import com.fenbevex.android.foodnetwork.util.SessionUtils
import org.koin.core.module.Module
import org.koin.dsl.module

val authModule: Module = module {

    // A Koin single is built on its first request and reused after that, so all ten dependencies
    // are resolved once.
    single {
        // Each get() resolves its type from the parameter it fills, so every one of these types
        // must already be registered in the Koin graph. Otherwise resolution fails when the
        // manager is first requested.
        provideAuth(
            context = get(),
            analyticsService = get(),
            sessionUtils = get(),
            analyticsPersistentDataManager = get(),
            crashReportingManager = get(),
            configRepository = get(),
            newRelicReporter = get(),
            daltonApi = get(),
            socialAuthHandler = get(),
            graphQLApiService = get()
        )
    }
}

/**
 * Silences the long-parameter-list lint check that the ten arguments would otherwise trigger.
 */
@Suppress("LongParameterList")
fun provideAuth(
    context: Context,
    analyticsService: AnalyticsService,
    sessionUtils: SessionUtils,
    analyticsPersistentDataManager: AnalyticsPersistentDataManager,
    crashReportingManager: CrashReportingManager,
    configRepository: ConfigRepository,
    newRelicReporter: NewRelicReporter,
    daltonApi: DaltonApi,
    socialAuthHandler: SocialAuthHandler,
    graphQLApiService: GraphQLApiService
) : SocialLoginManager  = createDaltonAuthRepository(
    context =context,
    analyticsService= analyticsService,
    sessionUtils = sessionUtils,
    analyticsPersistentDataManager = analyticsPersistentDataManager,
    crashReportingManager = crashReportingManager,
    configRepository = configRepository,
    newRelicReporter = newRelicReporter,
    daltonApi = daltonApi,
    socialAuthHandler = socialAuthHandler,
    graphQLApiService = graphQLApiService
)

/**
 * The arguments are passed by position, so their order must match the DaltonAuthRepository
 * constructor. Callers see only the SocialLoginManager type.
 */
internal fun createDaltonAuthRepository(
    context: Context,
    analyticsService: AnalyticsService,
    sessionUtils: SessionUtils,
    analyticsPersistentDataManager: AnalyticsPersistentDataManager,
    crashReportingManager: CrashReportingManager,
    configRepository: ConfigRepository,
    newRelicReporter: NewRelicReporter,
    daltonApi: DaltonApi,
    socialAuthHandler: SocialAuthHandler,
    graphQLApiService: GraphQLApiService
): SocialLoginManager = DaltonAuthRepository(
    context,
    analyticsService,
    sessionUtils,
    analyticsPersistentDataManager,
    crashReportingManager,
    configRepository,
    newRelicReporter,
    daltonApi,
    socialAuthHandler,
    graphQLApiService,
)
