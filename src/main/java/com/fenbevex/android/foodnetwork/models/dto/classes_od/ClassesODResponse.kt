/*
 * Holds a class's metadata, images, recipe lists, instructors, trailer, video and timed scenes.
 * Each nested Scene turns its start timecode into milliseconds through VideoTimeUtils. SceneInfo's
 * isIntro then checks that value against zero to spot the opening scene.
 */
package com.fenbevex.android.foodnetwork.models.dto.classes_od

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.ContentItemModel
import com.veltavo.fnplus.shared.network.dto.Instructor
import com.veltavo.fnplus.shared.network.dto.Links
import com.veltavo.fnplus.shared.network.dto.ProgressResponse
import com.veltavo.fnplus.shared.network.dto.RecipeIngredients
import com.veltavo.fnplus.shared.utils.VideoTimeUtils
import com.fenbevex.android.foodnetwork.models.dto.Images
import java.io.Serializable

/**
 * The first five properties are var, so they can be changed after construction. expiresAt and
 * classesProgressResponse default to null, so they may be left unset when the object is built. Of
 * the list fields, recipe_ingredients, how_to_videos, tools, tasks and tips may be null; the rest
 * may not.
 */
data class ClassesODResponse(var id: String, var type: String, var links: Links, var expiresAt: String? = null,var classesProgressResponse: ProgressResponse? = null,
                             val experience: String?,
                             val title: String,
                             val description: String?,
                             val percent_likes: String?,
                             val requires_entitlement: Boolean,
                             val duration: String?,
                             val difficulty: String,
                             val images: Images,
                             val recipes: List<CollectionItem>,
                             val recipe_ingredients: List<RecipeIngredients>?,
                             val related_recipes: List<CollectionItem>,
                             val how_to_videos: List<CollectionItem>?,
                             val tools: List<String>?,
                             val tasks: List<String>?,
                             val tips: List<String>?,
                             val instructors: List<Instructor>,
                             val scenes: List<Scene>,
                             val trailer: CollectionItem,
                             val video: CollectionItem) :
                                ContentItemModel {

    /**
     * Implements Serializable, so a scene can go through Java serialization. ingredients is var,
     * so its list can be replaced after creation.
     */
    data class Scene(val start_timecode: String, val title: String, val description: String?,var ingredients: List<String>) :
        Serializable, SceneInfo {
        /**
         * Overrides SceneInfo's zero default, so isIntro is true only for a scene whose
         * start_timecode parses to 0 milliseconds.
         */
        override fun timeCode(): Long = VideoTimeUtils.parseTimestampToMillis(start_timecode)
    }
}
