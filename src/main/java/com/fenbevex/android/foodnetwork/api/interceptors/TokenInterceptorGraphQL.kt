package com.fenbevex.android.foodnetwork.api.interceptors

import android.content.Context
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The GraphQL client's form of [TokenInterceptor]: the same platform mark and sign-in token, on
 * the requests that go to the GraphQL endpoint the config names (graphql.links.self). A request
 * to any other host (a link followed from a response) leaves without the token. With no config
 * loaded yet every request carries it.
 */
class TokenInterceptorGraphQL(
    applicationContext: Context,
    private val configRepository: ConfigRepository
) : TokenInterceptor(applicationContext) {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val graphQLUrl = configRepository.presentation?.graphQLUrl.orEmpty()
        val graphQLHost = okhttp3.HttpUrl.parse(graphQLUrl)?.host()
        if (graphQLHost != null && graphQLHost != request.url().host()) {
            return chain.proceed(request.newBuilder().header("X-Platform", "android").build())
        }
        return super.intercept(chain)
    }
}
