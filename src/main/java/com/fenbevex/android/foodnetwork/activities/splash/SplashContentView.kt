/*
 * Declares what the splash screen must be able to do: navigate for deep links, show the loaded
 * config, and show a network error when loading fails.
 */
package com.fenbevex.android.foodnetwork.activities.splash

import com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser.ISplashScreenNavigator
import com.fenbevex.android.foodnetwork.interfaces.ContentView
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentation

interface SplashContentView : ISplashScreenNavigator, ContentView<ConfigPresentation> {

    fun showNetworkError()

    fun showConfig(presentation: ConfigPresentation)
}
