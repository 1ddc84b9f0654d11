/*
 * Assembles the app's AnalyticsReporterProvider for Koin. It creates one reporter per analytics
 * backend, resolving each reporter's dependencies from the scope, and then hands the whole list to
 * the provider. The Qualtrics reporter is appended only when the build flag enables it, so the
 * list ends up with five reporters or six.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import org.koin.android.ext.koin.androidContext
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.analytics.reporters.AdobeReporter
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsReporter
import com.veltavo.fnplus.shared.analytics.reporters.ApptentiveReporter
import com.veltavo.fnplus.shared.analytics.reporters.OkHttpReporter
import com.veltavo.fnplus.shared.analytics.reporters.QualtricsReporter
import com.google.gson.Gson
import com.fenbevex.android.foodnetwork.BooleanConstants
import com.fenbevex.android.foodnetwork.analytics.managers.UserIqProgressManager
import com.fenbevex.android.foodnetwork.util.BuildVariant
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class AnalyticsReporterProviderDefinition : Function2<Scope, DefinitionParameters, AnalyticsReporterProvider> {
    override fun invoke(scope: Scope, params: DefinitionParameters): AnalyticsReporterProvider {
        // The list is mutable so the optional reporter can be appended below. Insertion order is
        // kept, so Qualtrics, when present, always comes last.
        val singleReporters: MutableList<AnalyticsReporter?> = mutableListOf<AnalyticsReporter?>(
            AdobeReporter(),
            ApptentiveReporter(
                scope.androidContext(), scope.get<AnalyticsPersistentDataManager>()
            ),
            OkHttpReporter(scope.get<OkHttpClient>()),
            UserIqProgressManager(scope.get<SharedPreferencesUtils>()),
            createAnalyticsReporter(
                (scope.get<ConfigRepository>()),
                (scope.get<com.veltavo.fnplus.shared.network.FnPlusApi>()),
                (scope.get<Gson>())
            )
        )
        // The Qualtrics reporter is only registered when the build enables it
        if (BooleanConstants.QUALTRICS_ENABLED) {
            // The second argument is true in every build except automation builds, so automation
            // runs construct the reporter with that switch off.
            singleReporters.add(
                QualtricsReporter(
                    scope.androidContext(),
                    !BuildVariant.isAutomationBuild
                )
            )
        }

        // The provider receives this same list instance; no copy is made here.
        return AnalyticsReporterProvider(singleReporters)
    }
}
