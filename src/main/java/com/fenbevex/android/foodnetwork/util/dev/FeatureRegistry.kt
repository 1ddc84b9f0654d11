/*
 * Declares an empty type with no members, implemented by FeaturesRegistryImpl.
 */
package com.fenbevex.android.foodnetwork.util.dev

interface FeatureRegistry
