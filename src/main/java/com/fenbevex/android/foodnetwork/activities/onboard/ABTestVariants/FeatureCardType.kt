/*
 * Three feature card kinds, each holding a private uppercase type string.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants

enum class FeatureCardType(private val type: String) {
    Hero(type = "HERO"),
    SmallImage(type = "SMALL_IMAGE"),
    LargeImage(type = "LARGE_IMAGE");
}
