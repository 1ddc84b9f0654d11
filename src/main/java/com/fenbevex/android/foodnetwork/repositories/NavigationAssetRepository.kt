/*
 * Reads navigation data from a bundled JSON asset and parses it with Gson on each subscription.
 * fromCallable defers opening the file, so a missing asset or a parse failure surfaces as onError
 * rather than being thrown at the caller.
 */
package com.fenbevex.android.foodnetwork.repositories

import android.content.Context
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import io.reactivex.Observable
import java.io.InputStreamReader

@Instrumented
class NavigationAssetRepository constructor(private val applicationContext: Context) {

    val navigation: Observable<NavigationResponse>
        get() = Observable.fromCallable {
            val inputStream = applicationContext.assets.open(MOCK_EXPLORE_JSON)
            // use closes the reader, and with it the asset stream, even when parsing throws.
            InputStreamReader(inputStream).use { inputStreamReader ->
                Gson().fromJson(inputStreamReader, NavigationResponse::class.java)
            }
        }

    companion object {
        private const val MOCK_EXPLORE_JSON = "golden_explore_mobile.json"
    }
}
