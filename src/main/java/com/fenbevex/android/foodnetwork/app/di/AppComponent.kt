/*
 * Declares the application-wide objects a component exposes: the app context, the analytics
 * manager and the config presentation provider.
 */
package com.fenbevex.android.foodnetwork.app.di

import android.content.Context
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider

interface AppComponent {
    val context: Context
    val analyticsManager: AnalyticsManager
    val configPresentationProvider: ConfigPresentationProvider
}
