/*
 * Supplies the application context taken from the given Application, and builds a new
 * ConfigPresentationProvider on every call to its provider method.
 */
package com.fenbevex.android.foodnetwork.app.di

import android.app.Application
import android.content.Context
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider

class AppModule(val application: Application) {
    fun provideContext(): Context = application.applicationContext
    fun provideConfigPresentationProvider(): ConfigPresentationProvider = ConfigPresentationProvider()
}
