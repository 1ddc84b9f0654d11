/*
 * Reads an error body into its first DaltonApiError; readBody buffers the whole body and reads a
 * clone, which leaves the buffered bytes for later readers.
 */
package com.veltavo.fnplus.shared.network

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.io.IOException
import java.nio.charset.Charset

import okhttp3.ResponseBody

import timber.log.Timber

/**
 * Parses the first API error from an error response body.
 */
@Throws(IOException::class)
fun parseFirstApiError(body: ResponseBody?): DaltonApiError? {
    if (body == null) {
        return null
    }
    try {
        val responseBody = body.readBody()
        val gson = Gson()
        val errors: DaltonApiErrors? = gson.fromJson(responseBody, DaltonApiErrors::class.java)
        // An empty errors list yields null.
        return errors?.apiErrorsList?.firstOrNull()
    } catch (e: JsonSyntaxException) {
        // Malformed JSON is logged and yields null, while an IOException from reading still
        // reaches the caller.
        Timber.e("Exception when parsing error response")
        return null
    }
}

@Throws(IOException::class)
fun ResponseBody.readBody(): String {
    source().request(java.lang.Long.MAX_VALUE)
    val buffer = source().buffer().clone()
    val charset = Charset.forName("UTF-8")
    return buffer.readString(charset)
}
