/*
 * An OkHttp interceptor that passes the request on unchanged, then sets the entitlement cache from
 * any response header whose name contains "entitlement" in any case: a non-blank value gives true
 * and a blank one false, and with several such headers the last one decides.
 */
package com.veltavo.fnplus.shared.cache.repository

import okhttp3.Interceptor
import okhttp3.Response

class EntitlementInterceptor(private val entitlementInteractor: EntitlementCache) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        response.headers().names()
                .forEach { headerName ->
                    if(headerName.toLowerCase().contains("entitlement")) {
                        entitlementInteractor.update(!response.header(headerName).isNullOrBlank())
                    }
                }
        return response
    }

}
