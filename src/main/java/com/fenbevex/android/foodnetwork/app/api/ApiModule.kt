/*
 * Dagger module that supplies the API manager, building a new, unscoped instance on each
 * injection.
 */
package com.fenbevex.android.foodnetwork.app.api

import com.fenbevex.android.foodnetwork.api.ApiManager
import dagger.Module
import dagger.Provides

@Module
class ApiModule {
    @Provides
    fun provideApiManager(): ApiManager {
        return ApiManager()
    }
}
