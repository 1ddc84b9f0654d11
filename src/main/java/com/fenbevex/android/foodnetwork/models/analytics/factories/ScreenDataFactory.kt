/*
 * Creates one instance of each analytics sub-factory and exposes them as properties, all sharing
 * the AnalyticsManager passed in.
 */
package com.fenbevex.android.foodnetwork.models.analytics.factories

import android.content.Context
import com.google.gson.Gson
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.models.analytics.state.ShowsScreenDataFactory
import com.fenbevex.android.foodnetwork.util.ContentItemUtils

open class ScreenDataFactory

/**
 * These are plain constructor parameters, not properties, so they are used only to build the
 * sub-factories during initialization and are not kept on this object.
 */
constructor(
        mManager: AnalyticsManager,
        mGson: Gson,
        mContentItemUtils: ContentItemUtils,
        mContext: Context) {

    // This one is private, unlike the other sub-factories, which are public properties.
    private val arScreenDataFactory = ARScreenDataFactory()

    val homeScreenDataFactory: HomeScreenDataFactory = HomeScreenDataFactory(mManager)

    // ShowsScreenDataFactory is imported from the analytics.state package, not this one.
    val showsScreenDataFactory: ShowsScreenDataFactory = ShowsScreenDataFactory(mManager, mContext)

    val recipeCollectionScreenDataFactory = RecipeCollectionScreenDataFactory(mManager)

    val recipeScreenDataFactory = RecipeScreenDataFactory(mManager, mContentItemUtils)

    val chefsScreenDataFactory = ChefsScreenDataFactory(mManager, mContext)

    val searchScreenDataFactory = SearchScreenDataFactory(mManager, mGson)

    val savesScreenDataFactory = SavesScreenDataFactory(mManager)

    val myStuff = MyStuffScreenDataFactory(mManager)

    val videoScreenDataFactory = VideoScreenDataFactory(mManager, mContentItemUtils)

    val myRecipeCollectionScreenDataFactory = MyRecipeCollectionScreenDataFactory(mManager)

}
