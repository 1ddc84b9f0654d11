package com.fenbevex.android.foodnetwork.api.interceptors

import android.content.Context
import com.fenbevex.android.foodnetwork.util.EncryptedSharedPreferencesUtils
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * Marks every request of the app's Retrofit client as coming from the Android app and, while a
 * user is signed in, carries the sign-in token that SessionUtils keeps in the encrypted
 * preferences ("DALTON_AUTH_TOKEN") as the raw Authorization value, the form the auth calls use.
 * header() replaces a value the request already has under the same name.
 */
open class TokenInterceptor(context: Context) : Interceptor {

    private val encryptedPreferences by lazy { EncryptedSharedPreferencesUtils(context.applicationContext) }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("X-Platform", "android")
        authToken()?.let { builder.header("Authorization", it) }
        return chain.proceed(builder.build())
    }

    /** The stored token, or null when none is stored or the encrypted store can't be opened. */
    protected fun authToken(): String? = try {
        encryptedPreferences.getString("DALTON_AUTH_TOKEN")?.takeIf { it.isNotBlank() }
    } catch (e: Exception) {
        Timber.w(e, "sign-in token unreadable; request sent without it")
        null
    }
}
