/*
 * A section header in the older recipe list model. It passes only headerText and fills every field
 * of the recipe item base with empty strings, -1, an empty video and a rating of -1f. Its empty
 * video URL makes the base pick the default autoplay state.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item

import android.annotation.SuppressLint

import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoHeartBeatPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoPresentation

import java.io.Serializable

@SuppressLint("WrongConstant")
class RecipeCollectionHeaderItemPresentation(val headerText: String) : RecipeCollectionItemPresentation("", "", "", "", "", "", "", VideoPresentation("", "", "", "", "", "", "", "", "", "", false, false, VideoHeartBeatPresentation()), -1, -1, -1, "", RatingPresentation(-1f, "")), Serializable
