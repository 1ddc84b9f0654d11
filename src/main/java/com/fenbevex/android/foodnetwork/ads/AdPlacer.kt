/*
 * Marker type for ad placers; it declares no members.
 */
package com.fenbevex.android.foodnetwork.ads

interface AdPlacer
