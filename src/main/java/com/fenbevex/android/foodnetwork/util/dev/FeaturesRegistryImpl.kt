/*
 * Implements FeatureRegistry without adding any members or state.
 */
package com.fenbevex.android.foodnetwork.util.dev

class FeaturesRegistryImpl : FeatureRegistry
