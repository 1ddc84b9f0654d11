/*
 * Top-level string constants; RECIPE and VID form suffixes in home analytics names.
 */
package com.fenbevex.android.foodnetwork.models.analytics.state

const val RECIPE = "Recipe"
const val OTN = "OTN"
const val VID = "Vid"
