/*
 * Puts a null-returning check in front of whichever Retrofit converter would otherwise parse a
 * response body. A body with a length of exactly zero yields null, and every other body goes to
 * the next converter in the chain.
 */
package com.fenbevex.android.foodnetwork.api.converters

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Converter factory that returns null for empty response bodies instead of handing them
 * to the next converter.
 */
class EmptyBodyConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Asks Retrofit for the next factory after this one that handles the type, so this factory
        // must be registered before the converter it wraps.
        val converter = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
        return EmptyBodyConverter(converter)
    }

    class EmptyBodyConverter(
        private val nextResponseBodyConverter: Converter<ResponseBody, Any>
    ) : Converter<ResponseBody, Any?> {
        override fun convert(value: ResponseBody): Any? {
            // contentLength() returns -1 when the length is unknown, and such a body still reaches
            // the next converter. Only a declared length of 0 produces null.
            return if (value.contentLength() != 0L) {
                nextResponseBodyConverter.convert(value)
            } else null
        }
    }
}
