/*
 * Factory for GigyaAPIManager, built from nine dependencies. get() calls create(), which passes
 * the providers themselves to the static newInstance. newInstance resolves each provider once and
 * calls the constructor. createInstance skips providers for callers that already hold the values.
 * Because Factory is implemented without a type argument, get() is declared to return Object, and
 * callers cast the result.
 */
package com.fenbevex.android.foodnetwork.gigya;

import android.content.Context;

import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.SignUpUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager;
import com.veltavo.fnplus.shared.analytics.AnalyticsService;
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter;
import com.veltavo.fnplus.shared.utils.logging.CrashReportingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds GigyaAPIManager from nine providers. Nothing is cached, so each get() returns a new
 * manager.
 */
public final class GigyaAPIManager_Factory implements Factory {

    /**
     * Each field holds a provider rather than a value, so dependencies are looked up at every
     * create() instead of when the factory is built.
     */
    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsService> analyticsServiceProvider;

    private final Provider<SessionUtils> sessionUtilsProvider;

    private final Provider<AnalyticsPersistentDataManager> analyticsPersistentDataManagerProvider;

    private final Provider<CrashReportingManager> crashReportingManagerProvider;

    /**
     * A provider of the ConfigPresentationProvider type; its get() yields the
     * ConfigPresentationProvider that is handed to the manager.
     */
    private final Provider<ConfigPresentationProvider> configPresentationProvider;

    private final Provider<ViewUtils> viewUtilsProvider;

    private final Provider<SignUpUtils> signUpUtilsProvider;

    private final Provider<NewRelicReporter> newRelicReporterProvider;

    /**
     * The provider types are all distinct, so a misordered argument list does not compile.
     */
    public GigyaAPIManager_Factory(Provider<Context> contextProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<SessionUtils> sessionUtilsProvider, Provider<AnalyticsPersistentDataManager> analyticsPersistentDataManagerProvider, Provider<CrashReportingManager> crashReportingManagerProvider, Provider<ConfigPresentationProvider> configPresentationProvider, Provider<ViewUtils> viewUtilsProvider, Provider<SignUpUtils> signUpUtilsProvider, Provider<NewRelicReporter> newRelicReporterProvider) {
        this.contextProvider = contextProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.sessionUtilsProvider = sessionUtilsProvider;
        this.analyticsPersistentDataManagerProvider = analyticsPersistentDataManagerProvider;
        this.crashReportingManagerProvider = crashReportingManagerProvider;
        this.configPresentationProvider = configPresentationProvider;
        this.viewUtilsProvider = viewUtilsProvider;
        this.signUpUtilsProvider = signUpUtilsProvider;
        this.newRelicReporterProvider = newRelicReporterProvider;
    }

    @Override
    public Object get() {
        // Returns the manager typed as Object to satisfy the raw Factory interface.
        return create();
    }

    public GigyaAPIManager create() {
        // The providers are passed through unresolved, so each create() triggers nine fresh get()
        // calls.
        return newInstance(contextProvider, analyticsServiceProvider, sessionUtilsProvider, analyticsPersistentDataManagerProvider, crashReportingManagerProvider, configPresentationProvider, viewUtilsProvider, signUpUtilsProvider, newRelicReporterProvider);
    }


    /**
     * Static, so the same construction can run without a factory instance when the providers are
     * given.
     */
    public static GigyaAPIManager newInstance(Provider<Context> contextProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<SessionUtils> sessionUtilsProvider, Provider<AnalyticsPersistentDataManager> analyticsPersistentDataManagerProvider, Provider<CrashReportingManager> crashReportingManagerProvider, Provider<ConfigPresentationProvider> configPresentationProvider, Provider<ViewUtils> viewUtilsProvider, Provider<SignUpUtils> signUpUtilsProvider, Provider<NewRelicReporter> newRelicReporterProvider) {
        // Java evaluates arguments left to right, so contextProvider is asked first. If any get()
        // throws, the later providers are not asked and no manager is built.
        return new GigyaAPIManager(contextProvider.get(), analyticsServiceProvider.get(), sessionUtilsProvider.get(), analyticsPersistentDataManagerProvider.get(), crashReportingManagerProvider.get(), configPresentationProvider.get(), viewUtilsProvider.get(), signUpUtilsProvider.get(), newRelicReporterProvider.get());
    }

    /**
     * For callers that already hold the nine dependencies and need no providers.
     */
    public static GigyaAPIManager createInstance(Context context, AnalyticsService analyticsService, SessionUtils sessionUtils, AnalyticsPersistentDataManager analyticsPersistentDataManager, CrashReportingManager crashReportingManager, ConfigPresentationProvider configPresentationProvider, ViewUtils viewUtils, SignUpUtils signUpUtils, NewRelicReporter newRelicReporter) {
        // The constructor argument order matches newInstance, so both paths build the same object
        // from the same values.
        return new GigyaAPIManager(context, analyticsService, sessionUtils, analyticsPersistentDataManager, crashReportingManager, configPresentationProvider, viewUtils, signUpUtils, newRelicReporter);
    }

}
