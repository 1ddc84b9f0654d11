/*
 * Two string constants, RECIPE and VID, shared by code in the analytics factories package.
 */
package com.fenbevex.android.foodnetwork.models.analytics.factories

const val RECIPE = "Recipe"
const val VID = "Vid"
