/*
 * Builds one ApolloClient from an asynchronously supplied server URL and an OkHttpClient, then
 * shares that single client among four feature services exposed as properties.
 */
package com.veltavo.fnplus.shared.network.services

import com.apollographql.apollo.ApolloClient
import io.reactivex.Single
import okhttp3.OkHttpClient

class GraphQLApiService(
    serverUrlProvider: Single<String>,
    httpClient: OkHttpClient
) {

    val client: ApolloClient by lazy {
        serverUrlProvider.blockingGet().let { url ->
            ApolloClient.builder().serverUrl(url).okHttpClient(httpClient).build()
        }
    }

    /**
     * Reading client here forces the lazy block, so construction itself blocks until
     * serverUrlProvider emits.
     */
    val recipeNoteService = MyMealPlanService(client)

    val substitutionsService = SubstitutionsService(client)

    val skillsService = SkillsService(client)

    val gigyaMigrationService = GigyaMigrationService(client)
}
