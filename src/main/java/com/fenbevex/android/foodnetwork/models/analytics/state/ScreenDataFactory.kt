/*
 * Gathers one factory per app area behind a single injectable entry point, so callers reach, for
 * example, the home or myStuff builders through one object. The constructor receives the
 * AnalyticsManager, Gson, ContentItemUtils and Context by injection and gives each sub-factory the
 * subset it needs. All sub-factories are created eagerly at construction and share the same
 * AnalyticsManager.
 */
package com.fenbevex.android.foodnetwork.models.analytics.state

import android.content.Context

import com.google.gson.Gson
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.models.analytics.factories.ChefsScreenDataFactory
import com.fenbevex.android.foodnetwork.models.analytics.factories.MyRecipeCollectionScreenDataFactory
import com.fenbevex.android.foodnetwork.models.analytics.factories.MyStuffScreenDataFactory
import com.fenbevex.android.foodnetwork.models.analytics.factories.RecipeCollectionScreenDataFactory
import com.fenbevex.android.foodnetwork.models.analytics.factories.RecipeScreenDataFactory
import com.fenbevex.android.foodnetwork.models.analytics.factories.SearchScreenDataFactory
import com.fenbevex.android.foodnetwork.models.analytics.factories.VideoScreenDataFactory
import com.fenbevex.android.foodnetwork.util.ContentItemUtils

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class ScreenDataFactory
@Inject constructor(
    mManager: AnalyticsManager,
    mGson: Gson,
    mContentItemUtils: ContentItemUtils,
    mContext: Context
) {
    // The home and shows factories live in this package; the others are imported from the
    // factories package.
    val home: HomeScreenDataFactory = HomeScreenDataFactory(mManager)
    val shows: ShowsScreenDataFactory = ShowsScreenDataFactory(mManager, mContext)
    val recipeCollection: RecipeCollectionScreenDataFactory = RecipeCollectionScreenDataFactory(
        mManager
    )
    val recipe = RecipeScreenDataFactory(mManager, mContentItemUtils)
    val chefs: ChefsScreenDataFactory = ChefsScreenDataFactory(mManager, mContext)
    val search: SearchScreenDataFactory = SearchScreenDataFactory(mManager, mGson)
    val myStuff: MyStuffScreenDataFactory = MyStuffScreenDataFactory(mManager)
    val video: VideoScreenDataFactory = VideoScreenDataFactory(
        mManager,
        mContentItemUtils
    )
    val myRecipeCollection: MyRecipeCollectionScreenDataFactory = MyRecipeCollectionScreenDataFactory(
        mManager
    )
}
