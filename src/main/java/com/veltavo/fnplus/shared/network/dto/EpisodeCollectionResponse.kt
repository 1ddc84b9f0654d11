/*
 * Models a collection of episodes returned by the server: its own metadata plus a list of nested
 * Episode entries, all written by Gson into private fields. Both classes define value equality
 * over every field, a matching 31-based hashCode and a toString that lists each field. equals,
 * hashCode and toString read the lateinit fields, so they may only run after deserialization has
 * set them.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

class EpisodeCollectionResponse : java.io.Serializable {

    /**
     * This is a nullable Boolean so an absent flag stays null instead of false; null and false
     * differ in equals and hashCode.
     */
    @SerializedName("requires_entitlement")
    private var requiresEntitlement: Boolean? = null

    /**
     * Kotlin throws UninitializedPropertyAccessException on any read of this lateinit field if the
     * JSON had no type.
     */
    @SerializedName("type")
    private lateinit var type: String

    /**
     * The same lateinit rule as type applies: a response without id makes equals, hashCode and
     * toString throw.
     */
    @SerializedName("id")
    private lateinit var id: String

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("description")
    private var description: String? = null

    @SerializedName("item_count")
    private var itemCount: Int? = null

    /**
     * Serialized as links; it is lateinit and non-null here, unlike the nullable link of Episode.
     */
    @SerializedName("links")
    private lateinit var link: Links

    @SerializedName("images")
    private var images: CollectionImages? = null

    /**
     * Gson builds this ArrayList from the items array, turning each element into an Episode; it is
     * null when items is absent.
     */
    @SerializedName("items")
    private var episodesList: ArrayList<Episode>? = null



    /**
     * Compares field by field in declaration order and stops at the first difference; episodesList
     * equality is element-wise through Episode.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EpisodeCollectionResponse) {
            return false
        }
        return if (this.requiresEntitlement != other.requiresEntitlement) {
            false
        } else if (this.type != other.type) {
            false
        } else if (this.id != other.id) {
            false
        } else if (this.title != other.title) {
            false
        } else if (this.description != other.description) {
            false
        } else if (this.itemCount != other.itemCount) {
            false
        } else if (this.link != other.link) {
            false
        } else if (this.images != other.images) {
            false
        } else {
            this.episodesList == other.episodesList
        }
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step so order
     * matters; null optional fields add 0. A Boolean true adds 1231 and false adds 1237, so a null
     * requiresEntitlement hashes differently from false.
     */
    override fun hashCode(): Int {
        var result = if (this.requiresEntitlement != null) this.requiresEntitlement!!.hashCode() else 0
        result = 31 * result + this.type.hashCode()
        result = 31 * result + this.id.hashCode()
        result = 31 * result + if (this.title != null) this.title!!.hashCode() else 0
        result = 31 * result + if (this.description != null) this.description!!.hashCode() else 0
        result = 31 * result + if (this.itemCount != null) this.itemCount!!.hashCode() else 0
        result = 31 * result + this.link.hashCode()
        result = 31 * result + if (this.images != null) this.images!!.hashCode() else 0
        result = 31 * result + if (this.episodesList != null) this.episodesList!!.hashCode() else 0
        return result
    }

    /**
     * Prints every field, including the full episode list, so the output grows with the length of
     * the list.
     */
    override fun toString(): String {
        return "EpisodeCollectionResponse(" +
                "requiresEntitlement=${this.requiresEntitlement}, " +
                "type=${this.type}, " +
                "id=${this.id}, " +
                "title=${this.title}, " +
                "description=${this.description}, " +
                "itemCount=${this.itemCount}, " +
                "link=${this.link}, " +
                "images=${this.images}, " +
                "episodesList=${this.episodesList})"
    }

    /**
     * One entry of items: episode metadata, CollectionItem references for show, video and recipes,
     * and progress data.
     */
    class Episode : java.io.Serializable {
        @SerializedName("requires_entitlement")
        private var requiresEntitlement: Boolean? = null

        /**
         * Reading type or id before Gson sets them throws, which affects equals, hashCode and
         * toString of this Episode and of any response holding it.
         */
        @SerializedName("type")
        private lateinit var type: String

        @SerializedName("id")
        private lateinit var id: String

        /**
         * This is nullable here, so an episode without links still hashes and prints.
         */
        @SerializedName("links")
        private var link: Links? = null

        @SerializedName("title")
        private var title: String? = null

        @SerializedName("description")
        private var description: String? = null

        /**
         * A boxed Int, so a missing season or episode number stays null rather than 0.
         */
        @SerializedName("season_number")
        private var seasonNumber: Int? = null

        @SerializedName("show_name")
        private var showName: String? = null

        @SerializedName("season_name")
        private var seasonName: String? = null

        @SerializedName("episode_number")
        private var episodeNumber: Int? = null

        @SerializedName("images")
        private var images: CollectionImages? = null

        /**
         * Compared with List equality, element by element in order.
         */
        @SerializedName("recipes")
        private var recipes: List<CollectionItem>? = null

        @SerializedName("show")
        private var show: CollectionItem? = null

        @SerializedName("tv_rating")
        private var tvRating: String? = null

        @SerializedName("video")
        private var video: CollectionItem? = null

        @SerializedName("progress_data")
        private var progressData: Progress? = null


        /**
         * Checks all 16 fields in declaration order; the first mismatch returns false, and the
         * last comparison, progressData, decides the rest.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Episode) {
                return false
            }

            return if (this.requiresEntitlement != other.requiresEntitlement) {
                false
            } else if (this.type != other.type) {
                false
            } else if (this.id != other.id) {
                false
            } else if (this.link != other.link) {
                false
            } else if (this.title != other.title) {
                false
            } else if (this.description != other.description) {
                false
            } else if (this.seasonNumber != other.seasonNumber) {
                false
            } else if (this.showName != other.showName) {
                false
            } else if (this.seasonName != other.seasonName) {
                false
            } else if (this.episodeNumber != other.episodeNumber) {
                false
            } else if (this.images != other.images) {
                false
            } else if (this.recipes != other.recipes) {
                false
            } else if (this.show != other.show) {
                false
            } else if (this.tvRating != other.tvRating) {
                false
            } else if (this.video != other.video) {
                false
            } else {
                this.progressData == other.progressData
            }
        }

        /**
         * Uses the same 31-based fold as the outer class over the same 16 fields. For example,
         * with only type "t" and id "i" set, the result is 31 * 116 + 105 = 3701, which is then
         * multiplied by 31 for each of the 13 remaining null fields, with Int overflow wrapping.
         */
        override fun hashCode(): Int {
            var result = if (this.requiresEntitlement != null) this.requiresEntitlement!!.hashCode() else 0
            result = 31 * result + this.type.hashCode()
            result = 31 * result + this.id.hashCode()
            result = 31 * result + if (this.link != null) this.link!!.hashCode() else 0
            result = 31 * result + if (this.title != null) this.title!!.hashCode() else 0
            result = 31 * result + if (this.description != null) this.description!!.hashCode() else 0
            result = 31 * result + if (this.seasonNumber != null) this.seasonNumber!!.hashCode() else 0
            result = 31 * result + if (this.showName != null) this.showName!!.hashCode() else 0
            result = 31 * result + if (this.seasonName != null) this.seasonName!!.hashCode() else 0
            result = 31 * result + if (this.episodeNumber != null) this.episodeNumber!!.hashCode() else 0
            result = 31 * result + if (this.images != null) this.images!!.hashCode() else 0
            result = 31 * result + if (this.recipes != null) this.recipes!!.hashCode() else 0
            result = 31 * result + if (this.show != null) this.show!!.hashCode() else 0
            result = 31 * result + if (this.tvRating != null) this.tvRating!!.hashCode() else 0
            result = 31 * result + if (this.video != null) this.video!!.hashCode() else 0
            result = 31 * result + if (this.progressData != null) this.progressData!!.hashCode() else 0
            return result
        }

        /**
         * Lists the fields in the same order as equals.
         */
        override fun toString(): String {
            return "Episode(" +
                    "requiresEntitlement=${this.requiresEntitlement}, " +
                    "type=${this.type}, " +
                    "id=${this.id}, " +
                    "link=${this.link}, " +
                    "title=${this.title}, " +
                    "description=${this.description}, " +
                    "seasonNumber=${this.seasonNumber}, " +
                    "showName=${this.showName}, " +
                    "seasonName=${this.seasonName}, " +
                    "episodeNumber=${this.episodeNumber}, " +
                    "images=${this.images}, " +
                    "recipes=${this.recipes}, " +
                    "show=${this.show}, " +
                    "tvRating=${this.tvRating}, " +
                    "video=${this.video}, " +
                    "progressData=${this.progressData})"
        }
    }
}
