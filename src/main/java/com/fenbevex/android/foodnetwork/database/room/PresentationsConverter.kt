/*
 * Converts video and rating presentations and ContentItem.Self values to and from JSON strings for
 * Room columns, using one shared Gson. The static converter methods reach that Gson through the
 * lazily created singleton, so the first conversion builds the instance and runs its injection.
 */
package com.fenbevex.android.foodnetwork.database.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.fenbevex.android.foodnetwork.app.App
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoPresentation
import javax.inject.Inject

class PresentationsConverter private constructor() {

    @Inject
    lateinit var gson: Gson

    init {
        // Injection runs during construction, so gson is set before any converter can read it; the
        // app component must already exist when the first conversion happens.
        App.getAppComponent().inject(this)
    }

    // Bill Pugh Singleton pattern
    private object Holder {
        val converter = PresentationsConverter()
    }

    companion object {
        val instance: PresentationsConverter by lazy {
            Holder.converter
        }

        /**
         * Each read goes through instance, which returns the same object after its first access.
         */
        private val gson: Gson
            get() = instance.gson

        /**
         * Each type has a matching pair, so a value written by a ToJson method is read back by its
         * FromJson partner into the same class.
         */
        @JvmStatic
        @TypeConverter
        fun videoToJson(videoPresentation: VideoPresentation): String = gson.toJson(videoPresentation)

        @JvmStatic
        @TypeConverter
        fun videoFromJson(string: String): VideoPresentation = gson.fromJson(string, VideoPresentation::class.java)

        @JvmStatic
        @TypeConverter
        fun ratingToJson(ratingPresentation: RatingPresentation): String =
            gson.toJson(ratingPresentation)

        @JvmStatic
        @TypeConverter
        fun ratingFromJson(string: String): RatingPresentation = gson.fromJson(string, RatingPresentation::class.java)

        @JvmStatic
        @TypeConverter
        fun selfToJson(self: ContentItem.Self): String = gson.toJson(self)

        @JvmStatic
        @TypeConverter
        fun selfFromJson(string: String): ContentItem.Self = gson.fromJson(string, ContentItem.Self::class.java)
    }
}
