@file:JvmName("ChefDetailTransformerKt")

package com.fenbevex.android.foodnetwork.models.dto.collection.chef.detail

import com.fenbevex.android.foodnetwork.app.Types
import com.fenbevex.android.foodnetwork.app.appComponent
import com.fenbevex.android.foodnetwork.app.toSortPresentation
import com.fenbevex.android.foodnetwork.interfaces.extensions.booleanOrFalse
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection

/**
 * items must be non-null: both sorts dereference it with !!, so a null list throws
 * NullPointerException. A null name becomes an empty string.
 */
fun Collection.getAsChefDetailPresentationModel(): ChefDetailPresentationModel = NewChefDetailPresentation(
    name = name ?: "",
    popularRecipesSort = toSortPresentation(items!!, Types.popularRecipesTitle),
    recentRecipesSort = toSortPresentation(items!!, Types.recentRecipesTitle),
    recentRecipesIsInitialSort = recentlyAired.booleanOrFalse(),
    adPresentation = appComponent.configPresentationProvider.config.adPlacementPresentation.talent
)
