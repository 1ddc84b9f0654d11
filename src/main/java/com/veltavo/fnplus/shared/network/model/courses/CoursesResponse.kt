/*
 * Holds the course payload that Gson fills from the JSON keys named in each @SerializedName, plus
 * nested types for per-course progress. CoursesProgressResponse wraps a list of
 * CoursesProgressItem, and each item pairs a completion percentage with a CourseProgressAsset
 * holding an id and links. All four classes implement Serializable and define value equality by
 * hand: equals compares each declared property, and hashCode folds the same properties with the
 * factor 31.
 */
package com.veltavo.fnplus.shared.network.model.courses

import com.veltavo.fnplus.shared.network.dto.CollectionImages
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Instructor
import com.veltavo.fnplus.shared.network.dto.Links
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * With no constructor parameters the class gets a no-argument constructor, so Gson can build it,
 * run these initializers and then overwrite only the keys present in the JSON; a missing key keeps
 * its default, such as an empty id or a duration of 0.
 */
class CoursesResponse : Serializable {
    /**
     * Private and nullable: it is null when the key is absent and is read only by equals, hashCode
     * and toString.
     */
    @SerializedName("requires_entitlement")
    private val requiresEntitlement: Boolean? = null

    @SerializedName("id")
    val id: String = ""

    @SerializedName("type")
    val type: String = ""

    @SerializedName("links")
    val links: Links = Links()

    /**
     * Kept as the raw JSON string with no date parsing, and, like requiresEntitlement, reachable
     * only through equals, hashCode and toString.
     */
    @SerializedName("expiresAt")
    private val expiresAt: String? = null

    @SerializedName("title")
    val title: String = ""

    @SerializedName("description")
    val description: String? = null

    @SerializedName("duration")
    val duration: Int = 0

    @SerializedName("percent_likes")
    val percentLikes: Int = 0

    @SerializedName("images")
    val images: CollectionImages = CollectionImages(null)

    @SerializedName("instructors")
    val instructors: List<Instructor> = listOf()

    /**
     * Null when the key is missing, which equals treats as different from an empty list; recipes
     * behaves the same way.
     */
    @SerializedName("classes")
    val classes: ArrayList<CollectionItem>? = null

    @SerializedName("recipes")
    val recipes: ArrayList<CollectionItem>? = null

    /**
     * Compares all thirteen properties, private ones included; a field added to the class must go
     * here and into hashCode, or equal objects could hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoursesResponse) return false

        if (requiresEntitlement != other.requiresEntitlement) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (links != other.links) return false
        if (expiresAt != other.expiresAt) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (duration != other.duration) return false
        if (percentLikes != other.percentLikes) return false
        if (images != other.images) return false
        if (instructors != other.instructors) return false
        if (classes != other.classes) return false
        if (recipes != other.recipes) return false

        return true
    }

    override fun hashCode(): Int {
        // A null flag counts as 0, then each later property is added after multiplying by 31, in
        // the same order equals uses.
        var result = requiresEntitlement?.hashCode() ?: 0
        result = 31 * result + id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + links.hashCode()
        result = 31 * result + (expiresAt?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + duration
        result = 31 * result + percentLikes
        result = 31 * result + images.hashCode()
        result = 31 * result + instructors.hashCode()
        result = 31 * result + (classes?.hashCode() ?: 0)
        result = 31 * result + (recipes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Labels percentLikes with its JSON key percent_likes, while the other entries use their
        // Kotlin names.
        return "CoursesResponse(requiresEntitlement=$requiresEntitlement, id=$id, type=$type, links=$links, expiresAt=$expiresAt, title=$title, description=$description, duration=$duration, percent_likes=$percentLikes, images=$images, instructors=$instructors, classes=$classes, recipes=$recipes)"
    }

    /**
     * Declared without inner, so it holds no reference to a CoursesResponse; type and links are
     * private and feed only equals, hashCode and toString.
     */
    class CoursesProgressResponse(
        @SerializedName("type")
        private val type: String?,
        @SerializedName("items")
        val items: List<CoursesProgressItem>?,
        @SerializedName("links")
        private val links: Links?
    ) : Serializable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CoursesProgressResponse) return false

            if (type != other.type) return false
            if (items != other.items) return false
            if (links != other.links) return false

            return true
        }

        override fun hashCode(): Int {
            // With all three properties null the hash is 0; with only items set it is 31 times the
            // list's hash.
            var result = type?.hashCode() ?: 0
            result = 31 * result + (items?.hashCode() ?: 0)
            result = 31 * result + (links?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "CoursesProgressResponse(type=$type, items=$items, links=$links)"
        }

        /**
         * Both fields default to null, so an entry missing percent_complete or asset still parses,
         * but readers must null-check.
         */
        class CoursesProgressItem : Serializable {
            @SerializedName("percent_complete")
            val percentComplete: Int? = null

            @SerializedName("asset")
            val asset: CourseProgressAsset? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CoursesProgressItem) return false

                if (percentComplete != other.percentComplete) return false
                if (asset != other.asset) return false

                return true
            }

            override fun hashCode(): Int {
                // Example: percentComplete 40 and a null asset give 40, then 31 * 40 + 0 = 1240.
                var result = percentComplete ?: 0
                result = 31 * result + (asset?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "CoursesProgressItem(percent_complete=$percentComplete, asset=$asset)"
            }
        }

        /**
         * Unlike the item, its id and links default to an empty string and a new Links, so absent
         * keys leave non-null values.
         */
        class CourseProgressAsset : Serializable {
            @SerializedName("id")
            val id: String = ""

            @SerializedName("links")
            val links: Links = Links()

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CourseProgressAsset) return false

                if (id != other.id) return false
                if (links != other.links) return false

                return true
            }

            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + links.hashCode()
                return result
            }

            override fun toString(): String {
                return "CourseProgressAsset(id=$id, links=$links)"
            }
        }
    }
}
