/*
 * Declares ARScreenDataFactory, an empty class with no members or constructor parameters.
 */
package com.fenbevex.android.foodnetwork.models.analytics.factories

class ARScreenDataFactory
