/*
 * Marker annotation with no parameters, kept at runtime for reflection.
 */
package com.fenbevex.android.foodnetwork.interfaces

@ProvideEmptyConstructor
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvideEmptyConstructor
