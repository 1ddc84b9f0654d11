/*
 * Dagger module handing out an AnalyticsManager, created fresh for every unscoped injection
 * request.
 */
package com.fenbevex.android.foodnetwork.app.base

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import dagger.Module
import dagger.Provides

@Module
class AnalyticsModule {
    @Provides
    fun provideAnalyticsManager() = AnalyticsManager()
}
