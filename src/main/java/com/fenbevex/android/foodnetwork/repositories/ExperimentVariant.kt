/*
 * Enum listing two experiment variants, VariantA and VariantB.
 */
package com.fenbevex.android.foodnetwork.repositories

enum class ExperimentVariant {
    VariantA,
    VariantB,
}
